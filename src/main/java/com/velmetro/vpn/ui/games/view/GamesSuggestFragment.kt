/*
 * Shows a pull-to-refresh grid of suggested games, four per row, with a banner carousel as the
 * list header and an A–Z letter column beside it. onCreateView wires the ViewModel observers,
 * builds both adapters and then requests the game list, banners and a version check; results come
 * back through LiveData into the adapters. The letter column and the game grid steer each other:
 * tapping a letter scrolls the grid, and scrolling the grid moves the letter highlight through
 * updateNumTipAdapter. The shared isIgnoreScroll flag keeps scroll events caused by a tap from
 * overwriting the tapped letter until scrolling goes idle.
 */
package com.velmetro.vpn.ui.games.view

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.velmetro.vpn.R
import com.velmetro.vpn.appViewModel
import com.velmetro.vpn.base.BaseFragment
import com.velmetro.vpn.databinding.FragmentSuggestBinding
import com.velmetro.vpn.net.response.BannerItem
import com.velmetro.vpn.net.response.GameItemResponse
import com.velmetro.vpn.ui.bean.NumberTipBean
import com.velmetro.vpn.ui.games.view.adapter.MyBannerAdapter
import com.velmetro.vpn.ui.games.view.adapter.NumberTipAdapter
import com.velmetro.vpn.ui.games.view.adapter.SuggestGamesAdapter2
import com.velmetro.vpn.ui.games.viewmodel.GamesViewModel
import com.velmetro.vpn.ui.speed.view.SpeedingActivity
import com.velmetro.vpn.ui.web.WebViewActivity
import com.velmetro.vpn.utils.update.UpdateUtils

class GamesSuggestFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter fails
     * with a null-pointer error if it is read outside that window.
     */
    private var _binding: FragmentSuggestBinding? = null
    private val binding get() = _binding!!

    lateinit var adapter2: SuggestGamesAdapter2

    lateinit var adapterNumTip: NumberTipAdapter
    lateinit var bannerView: Banner<BannerItem, MyBannerAdapter>

    lateinit var mVm: GamesViewModel

    /**
     * The games observer replaces the list only while this is 1, and pull-to-refresh resets it to
     * 1 before reloading.
     */
    var currentPage = 1

    /**
     * Set by a letter, top or bottom tap and cleared when the grid reaches SCROLL_STATE_IDLE;
     * while it is true, onScrolled skips updateNumTipAdapter so the tapped selection stays.
     */
    var isIgnoreScroll = false
    /**
     * Starts with no items; banner items arrive later through bannerView.setDatas in the banners
     * observer.
     */
    var adapterBanner = MyBannerAdapter(listOf());

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mVm =
            ViewModelProvider(this).get(GamesViewModel::class.java)
        _binding = FragmentSuggestBinding.inflate(inflater, container, false)
        val root: View = binding.root

        mVm.loadingChange.showDialog.observe(viewLifecycleOwner, Observer { showLoading() })
        mVm.loadingChange.dismissDialog.observe(viewLifecycleOwner, Observer { hideLoading() })
        initSuggestAdapter2()
        initNumberAdapter()
        // On success with data on page 1, the list becomes the games with a blank GameItemResponse
        // inserted at index 0, which the span lookup always stretches across the full row. The
        // refresh indicator is finished whether or not the call succeeded.
        mVm.appGames.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                val data = it.data;
                if (currentPage == 1 && data != null) {
                    val mlist = data.games.toMutableList()
                    mlist.add(0, GameItemResponse())
                    adapter2.setNewInstance(mlist)

                }
            } else {
                ToastUtils.showShort(it.errorMsg)
            }
            binding.smartRv.finishRefresh()
        })

        mVm.banners.observe(viewLifecycleOwner, Observer {
            val data = it.data;
            if (data != null) {
                bannerView.setDatas(data.banners)
            }
        })

        // On a successful response with data, builds an update entity and runs UpdateUtils with
        // both flags false; without a context, as when the fragment is detached, nothing happens.
        mVm.checkVersionResponse.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                it.data?.let {
                    context?.let { con ->
                        UpdateUtils(con, it.asUpdateEntity()).update(false, false)
                    }
                }
            }
        })
        // These requests run last so that the adapters, the banner view and the observers above
        // all exist before any result can be delivered.
        getAllGames();
        mVm.getBannerInfo()
        mVm.checkVersion();
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    fun getAllGames() {
        mVm.getSuggestGameList()
    }

    /**
     * Builds the game grid: an adapter with two item layouts, the inflated banner as header at
     * index 0, a 4-column GridLayoutManager, item clicks, pull-to-refresh and the scroll listener
     * that drives the letter column. bannerView must be assigned before initBanner runs, because
     * initBanner configures it.
     */
    fun initSuggestAdapter2() {
        adapter2 = SuggestGamesAdapter2()
        // View type 0 maps to item_a_z and type 1 to item_suggest_game; which type an item gets is
        // decided inside the delegate.
        val array = SparseIntArray()
        array.put(0, R.layout.item_a_z)
        array.put(1, R.layout.item_suggest_game)
        val delegate = SuggestGamesAdapter2.MultiTypeDelegate(array)
        adapter2.setMultiTypeDelegate(delegate)

        val bannerLayout = LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        bannerView = bannerLayout.findViewById(R.id.img_banner)
        initBanner();
        adapter2.setHeaderView(bannerLayout, 0);
        val layoutManager = GridLayoutManager(context, 4);
        // Position here indexes adapter2.data. Index 0 and every item with an empty package_id
        // take all 4 spans and form a full-width row, while any other item takes 1 span, so four
        // games share a row. For example, data [blank, item without package_id, g1..g5] lays out
        // as two full rows, then g1–g4, then g5 alone.
        adapter2.setGridSpanSizeLookup(object :GridSpanSizeLookup{
            override fun getSpanSize(
                gridLayoutManager: GridLayoutManager,
                viewType: Int,
                position: Int
            ): Int {
                return if (TextUtils.isEmpty(adapter2.data[position].package_id)
                    || position == 0
                ) {
                    4
                } else {
                    1
                }
            }
        })
        binding.rv.layoutManager = layoutManager


        binding.rv.adapter = adapter2
        // Taps on items with an empty package_id do nothing; any other item starts
        // SpeedingActivity with its name, package and icon.
        adapter2.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GameItemResponse
            if (TextUtils.isEmpty(item.package_id)) return@setOnItemClickListener
            SpeedingActivity.startAction(context, item.name, item.package_id, false, item.icon, null)
        }
        // Refresh reloads games and banners but not the version check.
        binding.smartRv.setOnRefreshListener() {
            currentPage = 1;
            getAllGames();
            mVm.getBannerInfo()
        }

        //recycleView滚动时更新index
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positions passed on are adapter positions, so they count the banner header;
                // updateNumTipAdapter subtracts headerLayoutCount before reading data.
                if (!isIgnoreScroll) {
                    val firstVisibleItem =
                        (recyclerView.layoutManager as GridLayoutManager)
                            .findFirstCompletelyVisibleItemPosition()
                    val lastCompletelyVisibleItemPosition =
                        (recyclerView.layoutManager as GridLayoutManager)
                            .findLastCompletelyVisibleItemPosition()
                    updateNumTipAdapter(
                        firstVisibleItem
                        , lastCompletelyVisibleItemPosition
                    )

                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.e("onScrollStateChanged---", newState.toString())
                //newState空闲状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reaching idle ends a tap-driven scroll, so later scrolling by the user
                    // updates the letter highlight again.
                    isIgnoreScroll = false;
                }
            }
        })
    }

    /**
     * Fills the side column with the 26 letters A to Z and wires three ways to move the grid: a
     * letter, the top button and the bottom button. Each one sets isIgnoreScroll first, so the
     * scroll events it causes do not rewrite the highlight.
     */
    fun initNumberAdapter() {
        adapterNumTip = NumberTipAdapter()
        binding.rvNumTip.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvNumTip.adapter = adapterNumTip
        val letters = mutableListOf<NumberTipBean>(
            NumberTipBean("A"),
            NumberTipBean("B"),
            NumberTipBean("C"),
            NumberTipBean("D"),
            NumberTipBean("E"),
            NumberTipBean("F"),
            NumberTipBean("G"),
            NumberTipBean("H"),
            NumberTipBean("I"),
            NumberTipBean("J"),
            NumberTipBean("K"),
            NumberTipBean("L"),
            NumberTipBean("M"),
            NumberTipBean("N"),
            NumberTipBean("O"),
            NumberTipBean("P"),
            NumberTipBean("Q"),
            NumberTipBean("R"),
            NumberTipBean("S"),
            NumberTipBean("T"),
            NumberTipBean("U"),
            NumberTipBean("V"),
            NumberTipBean("W"),
            NumberTipBean("X"),
            NumberTipBean("Y"),
            NumberTipBean("Z"),
        )
        adapterNumTip.setNewInstance(letters);
        adapterNumTip.setOnItemClickListener { adapter, view, position ->
            isIgnoreScroll = true;
            adapterNumTip.checkedIndex = position
            //查找列表中第一个相同的值的index
            val itemPosition =
                adapter2.getItemPosition(adapter2.data.firstOrNull { it.item_name == adapterNumTip.data[position].msg }) + adapter2.headerLayoutCount
            adapterNumTip.notifyDataSetChanged()
            binding.txtNumTop.background = null;
            binding.txtNumBottom.background = null
            // The match lookup yields -1 when no item has this letter's name, and -1 plus the
            // header count falls below the header count, so no scroll happens. Example: with one
            // header and letter C first found at data index 5, itemPosition is 6 and passes the
            // check.
            if (itemPosition >= adapter2.headerLayoutCount) {
                val layoutManager =
                    binding.rv.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount
                // These visible positions include partly shown rows, so when the target lies
                // between them, getChildAt(itemPosition - firstItemPosition) returns its view,
                // which is already laid out.
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()

                if (itemPosition >= firstItemPosition && itemPosition <= lastItemPosition) {
                    //说明当前要滚动到的位置已经显示了，直接移动让其顶在最顶部就行了
                    val top = binding.rv.getChildAt(itemPosition - firstItemPosition).top
                    binding.rv.scrollBy(0, top)
                } else {
                    var tempPosition = itemPosition
                    // A target inside the first row of positions scrolls to 0 instead, so the
                    // banner header stays in view; with 4 spans, itemPosition 3 becomes 0 while 9
                    // stays 9.
                    if (itemPosition - spanCount < 0) {
                        tempPosition = 0
                    }
                    layoutManager.scrollToPositionWithOffset(tempPosition, 0)
                }
            }

        }
        // The top and bottom buttons clear the letter selection (checkedIndex -1), highlight only
        // the pressed button and smooth-scroll to the start or the end of the grid.
        binding.txtNumTop.setOnClickListener {
            isIgnoreScroll = true;
            this.adapterNumTip.checkedIndex = -1
            this.adapterNumTip.notifyDataSetChanged()
            it.background = this.resources.getDrawable(R.drawable.bg_item_num_tip)
            binding.txtNumBottom.background = null;
            binding.rv.smoothScrollToPosition(0);

        }
        binding.txtNumBottom.setOnClickListener {
            isIgnoreScroll = true;
            this.adapterNumTip.checkedIndex = -1
            this.adapterNumTip.notifyDataSetChanged()
            it.background = this.resources.getDrawable(R.drawable.bg_item_num_tip)
            binding.txtNumTop.background = null;
            binding.rv.smoothScrollToPosition(this.adapter2.itemCount);

        }
    }

    fun initBanner() {
        // With the lifecycle observer, the banner follows this fragment's view lifecycle.
        bannerView.setAdapter(adapterBanner).addBannerLifecycleObserver(viewLifecycleOwner); //添加生命周期观察者
        bannerView.setIndicator(RectangleIndicator(context));//设置指示器，支持自定义
        // A type 1 banner opens its link title and URL in WebViewActivity, and a type 2 banner
        // opens SpeedingActivity for its attached game. Any other type, null data or a click while
        // the fragment has no context does nothing.
        bannerView.setOnBannerListener(object : OnBannerListener<BannerItem> {
            override fun OnBannerClick(data: BannerItem?, position: Int) {
                if (data != null) {
                    if (data.type == 1) {
                        context?.let {
                            WebViewActivity.startAction(it, data.link_title, data.link_url)
                        }
                    } else if (data.type == 2) {
                        context?.let {
                            SpeedingActivity.startAction(
                                it,
                                data.game.name,
                                data.game.package_id,
                                false,
                                data.game.icon,
                                null
                            )
                        }
                    }
                }
            }

        })
    }

    /**
     * 更新左侧文字列表
     */
    fun updateNumTipAdapter(position: Int, lastPosition: Int = -1) {
        Log.e("updateNumTipAdapter", "${position}--$lastPosition--${adapter2.data.size}");
        // Returns when no row is fully visible, which the layout manager reports as -1, or when
        // the list is empty.
        if (position == -1 || (adapter2.data.size == 0)) {
            return
        }
        // With the header fully at the top and a letter selected, clears the letter and highlights
        // the top button instead.
        if (position == 0 && this.adapterNumTip.checkedIndex != -1) {
            this.adapterNumTip.checkedIndex = -1
            this.adapterNumTip.notifyDataSetChanged()
            binding.txtNumTop.background = this.resources.getDrawable(R.drawable.bg_item_num_tip)
            binding.txtNumBottom.background = null;
            return
        } else if (lastPosition + 1 == adapter2.data.size || lastPosition == adapter2.data.size) {
            this.adapterNumTip.checkedIndex = -1
            this.adapterNumTip.notifyDataSetChanged()
            binding.txtNumBottom.background = this.resources.getDrawable(R.drawable.bg_item_num_tip)
            binding.txtNumTop.background = null;
            return
        }
        // Maps the first fully visible adapter position back to a data index, so position 7 with
        // one header reads data[6]; an out-of-range index gives null and leaves item_name null.
        val item_name = adapter2.getItemOrNull(position - adapter2.headerLayoutCount)?.item_name;
        // Nothing changes when the top row already belongs to the checked letter; with no letter
        // checked (-1), max makes the comparison use the first letter.
        if (this.adapterNumTip.getItem(
                Math.max(
                    0,
                    this.adapterNumTip.checkedIndex
                )
            ).msg == item_name
        ) {
            return;
        }
        //查找数据列表中第一个相同的值的 index
        val numberTipPosition =
            this.adapterNumTip.getItemPosition(this.adapterNumTip.data.firstOrNull {
                it.msg == item_name
            })
        // Only an item_name equal to one of the 26 letters moves the highlight; any other name
        // leaves the current selection and the button backgrounds as they are.
        if (numberTipPosition != -1) {
            this.adapterNumTip.checkedIndex = numberTipPosition
            this.adapterNumTip.notifyDataSetChanged()
            binding.txtNumTop.background = null
            binding.txtNumBottom.background = null
        }

    }

    override fun onResume() {
        super.onResume()
        if (appViewModel.isInForceUpdate.value == true) {
        }
    }
}
