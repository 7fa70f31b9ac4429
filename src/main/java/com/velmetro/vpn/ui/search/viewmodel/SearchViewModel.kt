/*
 * Loads hot games and keyword search results through SearchRepository and publishes each outcome
 * as an UpdateUiState in its own LiveData. Search replies are checked against the latest keyword,
 * so a late answer cannot replace newer results. The hot list is cut to its first ten games. A
 * failure posts an unsuccessful state carrying an empty game list and the error message.
 */
package com.velmetro.vpn.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.request
import com.velmetro.vpn.net.response.GamesResponse
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.search.repository.SearchRepository

class SearchViewModel : BaseViewModel() {
    /**
     * Created lazily on the first request.
     */
    private val repository: SearchRepository by lazy { SearchRepository() }

    /**热门游戏 */
    var hotGames: MutableLiveData<UpdateUiState<GamesResponse>> = MutableLiveData()

    /**搜索游戏 */
    var searchGameList: MutableLiveData<UpdateUiState<GamesResponse>> = MutableLiveData()


    /** The last keyword searched; answers for earlier keywords are dropped. */
    private var lastKeyword = ""

    fun searchGame(keyword: String) {
        // Set before the request starts so each callback can compare its own keyword with the
        // newest one. For example, if "ab" and then "abc" are searched and the "ab" reply arrives
        // last, it is dropped.
        lastKeyword = keyword
        request(
            { repository.searchGames(keyword) },
            success = {
                    v -> if (keyword == lastKeyword) searchGameList.value = UpdateUiState(true, v)
            },
            error = { e ->
                if (keyword == lastKeyword) searchGameList.value =
                    UpdateUiState(false, GamesResponse(emptyList()), e.errorMsg)
            },
            false
            )
    }

    /**获取热门游戏 */
    fun getHotGameList() {
        request(
            { repository.getHotGameList(0, 1000, 1) },
            success = { v ->
                run {
                    // The end index is the smaller of the size and 10. So 25 games keep the first
                    // 10, 4 games keep all 4, and an empty list stays empty.
                    val subList = v.games.subList(
                        0,
                        if (v.games.size > 10) {
                            10
                        } else {
                            v.games.size
                        }
                    )
                    val response = GamesResponse(subList)
                    hotGames.value = UpdateUiState(true, response)
                }
            },
            error = { e ->
                hotGames.value =
                    UpdateUiState(false, GamesResponse(emptyList()), e.errorMsg)
            }
        )
    }

}
