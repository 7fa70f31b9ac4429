/*
 * Shows the game acceleration screen as a four-column grid of local games, or an empty-state group
 * instead. Data moves in a chain: config from the shared appViewModel yields game package ids,
 * SpeedViewModel writes them, a true saveStatus triggers a local reload, and localAppInfoList
 * fills the adapter. The scan controls restart that chain by requesting config with true. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.velmetro.vpn.ui.speed.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.BaseFragment
import com.velmetro.vpn.databinding.FragmentSpeedBinding
import com.velmetro.vpn.ui.bean.LocalAppInfoBean
import com.velmetro.vpn.ui.speed.view.adapter.SpeedLocalGamesAdapter
import com.velmetro.vpn.ui.speed.viewmodel.SpeedViewModel
import kotlinx.coroutines.launch

/**
 *     @desc   : 游戏加速
 */
class SpeedFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the view tree
     * after it is destroyed.
     */
    private var _binding: FragmentSpeedBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so every observer here is tied to
     * viewLifecycleOwner to stop in time.
     */
    private val binding get() = _binding!!

    lateinit var adapter: SpeedLocalGamesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mViewModel = ViewModelProvider(this)[SpeedViewModel::class.java]
        _binding = FragmentSpeedBinding.inflate(inflater, container, false)
        val root: View = binding.root

        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) {
            showLoading()
        }

        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) {
            hideLoading()
        }
        adapter = SpeedLocalGamesAdapter()
        binding.rv.layoutManager = GridLayoutManager(context, 4)

        binding.rv.adapter = adapter
        mViewModel.localAppInfoList.observe(viewLifecycleOwner) {
            // A failure and an empty success both show the empty group. Only a non-empty success
            // replaces the adapter data, so old items stay in the hidden grid.
            if (it.isSuccess) {
                if (it.data != null && it.data.size > 0) {
                    binding.rv.visibility = View.VISIBLE
                    binding.gpEmpty.visibility = View.GONE
                    adapter.setNewInstance(it.data.toMutableList())
                } else {
                    binding.rv.visibility = View.GONE
                    binding.gpEmpty.visibility = View.VISIBLE
                }
            } else {
                binding.rv.visibility = View.GONE
                binding.gpEmpty.visibility = View.VISIBLE
            }
        }

        binding.imgScan.setOnClickListener {
            // Same call as btnScan and txtScan; the result arrives through the configInfo observer
            // below.
            appViewModel.getConfigInfo(true)
        }

        // Initial request without the flag, made before observing configInfo; LiveData still
        // delivers the latest value once the observer attaches.
        appViewModel.getConfigInfo()
        appViewModel.configInfo.observe(viewLifecycleOwner) {
            // Each config emission pushes its package ids into the view model, whose saveStatus
            // answer drives the reload below.
            mViewModel.writeServiceGames(it.game_package_ids)
        }

        mViewModel.saveStatus.observe(viewLifecycleOwner) {
            // Only a true save status reloads; false leaves the grid unchanged.
            if (it) mViewModel.getAppListFromLocal(true)
        }

        binding.btnScan.setOnClickListener {
            appViewModel.getConfigInfo(true)
        }

        binding.txtScan.setOnClickListener {
            appViewModel.getConfigInfo(true)
        }

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast assumes the adapter holds only LocalAppInfoBean items.
                val item = adapter.getItem(position) as LocalAppInfoBean
                SpeedingActivity.startAction(
                    context,
                    item.appName,
                    item.packageName,
                    item.fromLocalApp,
                    item.appLogoUrl,
                    item.appLogo
                )
            }
        })

        // This follows the same empty and non-empty rule as the LiveData path. Both paths replace
        // the adapter data, so whichever emits last is what the grid shows. It stops with the view.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            mViewModel.getAppListFromLocalWithFlow(false, false).collect {

                if (it.size > 0) {
                    binding.rv.visibility = View.VISIBLE
                    binding.gpEmpty.visibility = View.GONE
                    adapter.setNewInstance(it.toMutableList())
                } else {
                    binding.rv.visibility = View.GONE
                    binding.gpEmpty.visibility = View.VISIBLE
                }
            }
        }

        appViewModel.speedingGameEntity.observe(viewLifecycleOwner) {
            // Rebinds every cell so each speed button re-checks its speeding state.
            adapter.notifyDataSetChanged()
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
