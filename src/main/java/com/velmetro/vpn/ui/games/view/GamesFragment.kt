/*
 * Builds a two-tab games screen: a pager over a suggestion page and a cage page, plus a search
 * field that opens the search activity. Each new view asks the shared app view model for user and
 * config info, then forwards each arriving config's game package ids to this fragment's view
 * model.
 */
package com.velmetro.vpn.ui.games.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.databinding.FragmentGamesBinding
import com.velmetro.vpn.ui.games.view.adapter.AdapterViewPager
import com.velmetro.vpn.ui.games.viewmodel.GamesViewModel
import com.velmetro.vpn.ui.search.view.SearchActivity

class GamesFragment : Fragment() {

    lateinit var mVm : GamesViewModel

    lateinit var listFragment: List<Fragment>
    lateinit var listTitle: List<String>
    lateinit var adapterViewPager: AdapterViewPager

    private var _binding: FragmentGamesBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the fragment rather than its view, so a rebuilt view gets the same view model.
        mVm = ViewModelProvider(this)[GamesViewModel::class.java]

        _binding = FragmentGamesBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must run before the adapter is built, because listFragment is lateinit.
        initFragment()
        // Titles match pages by position, so this order must follow listFragment.
        listTitle = listOf(getString(R.string.games_suggest), getString(R.string.games_cage))
        adapterViewPager = AdapterViewPager(childFragmentManager, listFragment, listTitle)
        binding.vp.adapter = adapterViewPager
        binding.tabBanner.setupWithViewPager(binding.vp,true)
        binding.txtSearch.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }
        appViewModel.getUserInfo()
        appViewModel.getConfigInfo()
        // Bound to the view lifecycle, so the observer is removed at onDestroyView and re-added
        // with each new view.
        appViewModel.configInfo.observe(viewLifecycleOwner){
            mVm.writeServiceGames(it.game_package_ids)
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until the next onCreateView.
        _binding = null
    }

    fun initFragment(){
        listFragment = listOf(GamesSuggestFragment(),GamesCageFragment())
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
