/*
 * Shows a two-pane game catalog, with categories on the left and the checked category's games on
 * the right, both fed by GamesViewModel LiveData. Loading starts with loadCategoryList; the
 * category observer then requests games for the checked index. The games observer fills the right
 * list, toggles the empty view and ends the pull-to-refresh animation. Category taps and
 * pull-to-refresh send the same game request, and tapping a game opens SpeedingActivity. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.velmetro.vpn.ui.games.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.velmetro.vpn.base.BaseFragment
import com.velmetro.vpn.databinding.FragmentCageBinding
import com.velmetro.vpn.net.response.CategoryItem
import com.velmetro.vpn.net.response.GameItemResponse
import com.velmetro.vpn.ui.games.view.adapter.CateLeftAdapter
import com.velmetro.vpn.ui.games.view.adapter.CateRightAdapter
import com.velmetro.vpn.ui.games.viewmodel.GamesViewModel
import com.velmetro.vpn.ui.speed.view.SpeedingActivity

/**
 * 游戏分类列表
 */
class GamesCageFragment : BaseFragment() {


    /**
     * Nulled in onDestroyView; reading binding outside the view's lifetime throws, for example
     * from a callback arriving after the view is gone.
     */
    private var _binding: FragmentCageBinding? = null
    private val binding get() = _binding!!
    lateinit var adapterCateRightAdapter: CateRightAdapter
    lateinit var adapterCateLeftAdapter: CateLeftAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, not its view; the observers below use viewLifecycleOwner, so
        // they are removed when the view is destroyed.
        val gameViewModel =
            ViewModelProvider(this)[GamesViewModel::class.java]

        _binding = FragmentCageBinding.inflate(inflater, container, false)
        binding.rvCageDetail.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapterCateRightAdapter = CateRightAdapter()
        binding.rvCageDetail.adapter = adapterCateRightAdapter

        binding.rvCage.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        adapterCateLeftAdapter = CateLeftAdapter()
        binding.rvCage.adapter = adapterCateLeftAdapter

        // Each successful result replaces the whole right list; on failure the previous games stay
        // in the adapter while the empty view shows and a toast gives errorMsg.
        gameViewModel.appGames.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                it.data?.let { gamesData ->
                    if (gamesData.games.size > 0) {
                        binding.viewEmptyGame.vp.visibility = View.INVISIBLE
                    } else {
                        binding.viewEmptyGame.vp.visibility = View.VISIBLE
                    }
                    // A fresh mutable list is built for the adapter rather than handing it the
                    // response's list.
                    adapterCateRightAdapter.setNewInstance(mutableListOf<GameItemResponse>().apply {
                        gamesData.games.forEach { gameItem ->
                            this.add(gameItem)
                        }
                    })
                }
            } else {
                binding.viewEmptyGame.vp.visibility = View.VISIBLE
                ToastUtils.showShort(it.errorMsg)
            }
            // Runs for success and failure alike, so every games response stops the animation
            // started by a pull or a category tap.
            binding.smartRv.finishRefresh()
        }

        gameViewModel.categoryList.observe(viewLifecycleOwner) { categoryResponse ->
            if (categoryResponse.isSuccess) {
                categoryResponse.data?.let { category ->
                    adapterCateLeftAdapter.setNewInstance(mutableListOf<CategoryItem>().apply {
                        category.category.forEach { categoryItem ->
                            this.add(categoryItem)
                        }
                    })
                    // Once categories arrive, games load for the checked category, if there is one.
                    adapterCateLeftAdapter.data.getOrNull(adapterCateLeftAdapter.checkedIndex)?.let {
                        gameViewModel.getAppGameList(it.id)
                    }
                }
            } else {
                ToastUtils.showShort(categoryResponse.errorMsg)
            }
        }

        adapterCateRightAdapter.setOnItemClickListener { adapter, view, position ->
            val gameItemResponse = adapter.getItem(position) as GameItemResponse
            // Only the tapped game's name, package_id and icon are forwarded from the item.
            SpeedingActivity.startAction(context,
                gameItemResponse.name,
                gameItemResponse.package_id,
                false,
                gameItemResponse.icon,
                null)
        }

        adapterCateLeftAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapterCateLeftAdapter.checkedIndex != position) {
                adapterCateLeftAdapter.checkedIndex = position
                // A full refresh redraws both the previously checked row and the new one.
                adapterCateLeftAdapter.notifyDataSetChanged()
                gameViewModel.getAppGameList(adapterCateLeftAdapter.data[adapterCateLeftAdapter.checkedIndex].id)
                // Plays the refresh animation without calling the refresh listener, so the request
                // above is not sent twice; the games observer finishes it.
                binding.smartRv.autoRefreshAnimationOnly()
            }

        }
        // Pull-to-refresh reloads the currently checked category; with none loaded it just ends.
        binding.smartRv.setOnRefreshListener {
            adapterCateLeftAdapter.data.getOrNull(adapterCateLeftAdapter.checkedIndex)?.let {
                gameViewModel.getAppGameList(it.id)
            } ?: binding.smartRv.finishRefresh()
        }
        // Called after both observers are attached, so the first category response is handled and
        // starts the initial game load.
        gameViewModel.loadCategoryList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, since the fragment instance can
        // outlive its view.
        _binding = null
    }
}
