/*
 * Runs a game search screen that switches between a hot-game list and search results as the user
 * types in the search box. Non-empty text asks the view model to search, and clearing the text
 * brings back the hot list. Both lists are filled from the view model's LiveData, and a tap on an
 * item in either list opens the speeding screen for that game. The adapters are created after the
 * observers are registered, which works because LiveData only delivers to an observer once the
 * activity is started.
 */
package com.velmetro.vpn.ui.search.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivitySearchBinding
import com.velmetro.vpn.ui.bean.SearchHotGameBean
import com.velmetro.vpn.ui.search.view.adapter.HotGameAdapter
import com.velmetro.vpn.ui.search.view.adapter.SearchAdapter
import com.velmetro.vpn.ui.search.viewmodel.SearchViewModel
import com.velmetro.vpn.ui.speed.view.SpeedingActivity

/**
 * 搜索游戏
 */
class SearchActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchBinding
    lateinit var mVm: SearchViewModel
    //热门游戏adapter
    lateinit var adapterHotGame: HotGameAdapter
    //搜索结果adapter
    lateinit var adapterSearch: SearchAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mVm = ViewModelProvider(this).get(SearchViewModel::class.java)
        binding.txtCancel.setOnClickListener() {
            // Uses the back dispatcher so that closing here behaves the same as a system back
            // press.
            this.onBackPressedDispatcher.onBackPressed()
        }
        binding.edSearch.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit that leaves text in the box sends a new search, so typing five letters
            // makes five calls to searchGame.
            override fun afterTextChanged(s: Editable?) {
                // TextUtils.isEmpty is true for both a null Editable and zero length, so either
                // case restores the hot list without a search.
                if (TextUtils.isEmpty(s)){
                    binding.gpHotGame.visibility = View.VISIBLE
                    binding.viewEmpty.vp.visibility = View.GONE
                    binding.rvSearch.visibility = View.GONE
                } else{
                    mVm.searchGame(s.toString())
                }
            }

        })
        //热门游戏列表
        mVm.hotGames.observe(this) {
            // A failed hot-game load keeps whatever list is already shown and only shows the error
            // message.
            if (it.isSuccess) {
                it.data?.let() {
                    //设置热门游戏数据
                    adapterHotGame.setNewInstance(it.games.toMutableList())
                }
            } else {
                //获取热门游戏异常
                ToastUtils.showShort(it.errorMsg)
            }
        }
        //搜索游戏
        mVm.searchGameList.observe(this) {
            // An answer that comes after the text was cleared leaves the hot list as it is.
            if (TextUtils.isEmpty(binding.edSearch.text)) return@observe
            if (it.isSuccess) {
                it.data?.let() {
                    binding.gpHotGame.visibility = View.GONE
                    // The result count picks the view to show. For example, 3 games shows the
                    // result list and 0 games shows the empty view. The hot list is hidden in both
                    // cases.
                    if(it.games != null && it.games.size > 0) {
                        binding.viewEmpty.vp.visibility = View.GONE
                        binding.rvSearch.visibility = View.VISIBLE
                    } else{
                        binding.viewEmpty.vp.visibility = View.VISIBLE
                        binding.rvSearch.visibility = View.GONE
                    }
                    adapterSearch.setNewInstance(it.games.toMutableList())
                }
            } else {
                //搜索游戏异常
                binding.rvSearch.visibility = View.GONE
                binding.viewEmpty.vp.visibility = View.VISIBLE
                binding.gpHotGame.visibility = View.GONE
                ToastUtils.showShort(it.errorMsg)
            }
        }
        // This request goes out before the adapters exist. Its result reaches the observer only
        // after onCreate has finished and initialised them.
        mVm.getHotGameList()
        //初始化热门游戏列表
        initHotGameAdapter()
        //初始化搜索结果列表
        initSearchAdapter()
        // The view model's loading events drive the base activity's loading dialog.
        mVm.loadingChange.showDialog.observe(this){
            showLoading()
        }
        mVm.loadingChange.dismissDialog.observe(this){
            hideLoading()
        }
    }
    fun initSearchAdapter() {
        binding.rvSearch.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapterSearch = SearchAdapter()
        binding.rvSearch.adapter = adapterSearch
        // The tapped item is read from the adapter at click time, so it always belongs to the
        // result set currently shown.
        adapterSearch.setOnItemClickListener { _, _, pos ->
            val gameBean = adapterSearch.getItem(pos)
            SpeedingActivity.startAction(this, gameBean.name, gameBean.package_id, false, gameBean.icon, null)
        }
    }
    fun initHotGameAdapter() {
        binding.rvHotGame.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapterHotGame = HotGameAdapter()
        binding.rvHotGame.adapter = adapterHotGame
        // Sets the starting state: the hot list is visible, and the empty view and search results
        // are hidden until a search answers.
        binding.gpHotGame.visibility = View.VISIBLE
        binding.viewEmpty.vp.visibility = View.GONE
        binding.rvSearch.visibility = View.GONE
        adapterHotGame.setOnItemClickListener { _, _, pos ->
            val gameBean = adapterHotGame.getItem(pos)
            SpeedingActivity.startAction(this, gameBean.name, gameBean.package_id, false, gameBean.icon, null)
        }
        listOf(
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)"),
            SearchHotGameBean("绝地求生(国际版)")
        )
    }
}
