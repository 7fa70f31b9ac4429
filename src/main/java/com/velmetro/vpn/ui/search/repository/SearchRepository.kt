/*
 * Wraps the game search and hot-list endpoints. It turns plain arguments into request objects and
 * hands the ApiResponse back to the caller to unwrap.
 */
package com.velmetro.vpn.ui.search.repository

import com.velmetro.vpn.base.ApiResponse
import com.velmetro.vpn.net.apiService
import com.velmetro.vpn.net.request.GameListRequest
import com.velmetro.vpn.net.request.SearchGameRequest
import com.velmetro.vpn.net.response.GamesResponse

/**
 * 搜索游戏的数据层
 */
class SearchRepository {

    // 搜索游戏
    suspend fun searchGames(keyword: String): ApiResponse<GamesResponse> {
        return apiService.searchGames(SearchGameRequest(keyword = keyword))
    }

    // 获取热门游戏列表
    suspend fun getHotGameList(cateId: Int, pageSize: Int, page: Int): ApiResponse<GamesResponse> {
        // The arguments are reordered as page, pageSize, cateId to match the positional order of
        // the GameListRequest constructor.
        return apiService.getHotGameList(GameListRequest(page, pageSize, cateId))
    }
}
