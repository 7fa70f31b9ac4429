/*
 * Loads game, category, banner and version-check data through GamesRepository and publishes each
 * outcome on a LiveData as an UpdateUiState. Every request call gets three things: a repository
 * call, a handler that stores a success state and a handler that stores a failure state. The
 * failure state holds an empty or default response plus the error message. appGames is shared by
 * getAppGameList and getSuggestGameList, so whichever of the two finishes last decides what
 * observers see.
 */
package com.velmetro.vpn.ui.games.viewmodel

import androidx.lifecycle.MutableLiveData

import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.R
import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.base.launch
import com.velmetro.vpn.base.request
import com.velmetro.vpn.net.request.CheckVersionRequest
import com.velmetro.vpn.net.response.BannerResponse
import com.velmetro.vpn.net.response.CategoryResponse
import com.velmetro.vpn.net.response.CheckVersionResponse
import com.velmetro.vpn.net.response.GameItemResponse
import com.velmetro.vpn.net.response.GamesResponse
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.games.repository.GamesRepository

class GamesViewModel : BaseViewModel() {
    val repository by lazy { GamesRepository() }

    var appGames = MutableLiveData<UpdateUiState<GamesResponse>>()
    var banners = MutableLiveData<UpdateUiState<BannerResponse>>()
    var categoryList = MutableLiveData<UpdateUiState<CategoryResponse>>()
    var checkVersionResponse = MutableLiveData<UpdateUiState<CheckVersionResponse>>()

    fun loadCategoryList() {
        request({ repository.getCategory() }, {
            categoryList.value = UpdateUiState(true, CategoryResponse(it.category))
        }, {
            categoryList.value = UpdateUiState(false, CategoryResponse(emptyList()), it.errorMsg)
        })
    }

    fun getAppGameList(cateId: Int = 0) {
        // Passes cateId, which defaults to 0, together with the fixed arguments 1000 and 1.
        request({ repository.getAppGameList(cateId, 1000, 1) }, {
            appGames.value = UpdateUiState(true, GamesResponse(it.games))
        }, {
            appGames.value = UpdateUiState(false, GamesResponse(emptyList()), it.errorMsg)
        })
    }

    fun getSuggestGameList() {
        request({ repository.getSuggestGameList(0, 1000, 1) }, {
            // Example: names A, A, B become [header A, A, A, header B, B]. A name that comes back
            // after another group gets a second header. Games with an empty name before any other
            // name get no header, because tempName starts empty.
            val mData = emptyList<GameItemResponse>().toMutableList()
            var tempName = ""
            it.games.forEach { game ->
                // Insert a header item whenever the group name changes
                if (game.item_name != tempName) {
                    tempName = game.item_name
                    mData.add(GameItemResponse(item_name = tempName))
                }
                mData.add(game)
            }
            appGames.value = UpdateUiState(true, GamesResponse(mData))
        }, {
            appGames.value = UpdateUiState(false, GamesResponse(emptyList()), it.errorMsg)
        })
    }

    fun writeServiceGames(serviceGames: List<String>) {
        // The result is ignored, and the empty lambda means nothing is published.
        launch({ repository.writeGamesPackageIdBetweenOnDay(serviceGames) }, {})
    }


    fun getBannerInfo() {
        request({ repository.getBannerInfo() }, {
            banners.value = UpdateUiState(true, it)
        }, {
            banners.value = UpdateUiState(false, BannerResponse(), it.errorMsg)
        })
    }

    fun checkVersion() {
        request({
            // The channel id is read from an integer resource, while the version string sent is
            // fixed.
            repository.checkVersion(
                CheckVersionRequest(
                    MyApplication.instance.resources.getInteger(R.integer.channelId),
                    "1.6"
                )
            )
        }, {
            checkVersionResponse.value = UpdateUiState(true, it)
        },{
            checkVersionResponse.value = UpdateUiState(false, CheckVersionResponse(), it.errorMsg)
        })
    }


}
