/*
 * Drives the games tab, its category page and search under Robolectric, and checks what they show
 * against the seed data the test backend serves. The seed is read from the same resource with the
 * backend's base URL filled in, so expected names, banner URLs and ids are all derived from it.
 * Each test starts logged out with an empty stored token, so tapping a game is expected to open
 * LoginActivity. The helpers find the home tab's child pages, tap laid-out rows, read the next
 * started intent and collect shown texts.
 */
package com.velmetro.vpn.ui.games

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.velmetro.vpn.Backend
import com.velmetro.vpn.MainActivity
import com.velmetro.vpn.R
import com.velmetro.vpn.base.AppDataStore
import com.velmetro.vpn.local.database.AppDataBase
import com.velmetro.vpn.net.response.CategoryResponse
import com.velmetro.vpn.net.stateCallBack.UpdateUiState
import com.velmetro.vpn.ui.games.view.GamesCageFragment
import com.velmetro.vpn.ui.games.view.GamesSuggestFragment
import com.velmetro.vpn.ui.games.viewmodel.GamesViewModel
import com.velmetro.vpn.ui.login.view.LoginActivity
import com.velmetro.vpn.ui.search.view.SearchActivity
import com.velmetro.vpn.ui.web.WebViewActivity
import com.velmetro.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class GamesTest {
    /**
     * The {base} placeholders are replaced with the backend's base URL, so URLs in the seed equal
     * the ones the app receives.
     */
    private val seed: JsonObject by lazy {
        val text = javaClass.classLoader!!.getResource("stub/backend/seed.json")!!.readText()
        JsonParser.parseString(text.replace("{base}", Backend.server.baseUrl())).asJsonObject
    }
    private val games by lazy { seed.getAsJsonArray("games").map { it.asJsonObject } }
    private fun JsonObject.str(name: String) = get(name).asString
    /**
     * Returns the names of seed games whose cate_id array holds the category, in seed order; a
     * game in several categories appears under each.
     */
    private fun namesIn(cate: Int) =
        games.filter { g -> g.getAsJsonArray("cate_id").any { it.asInt == cate } }.map { it.str("name") }

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        Backend.server
        // An empty access token starts each test logged out.
        AppDataStore.putData("access_token", "")
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main = it }

    /**
     * The home tab fragment is found by the tag made from its menu id; its child fragment manager
     * holds the suggest and category pages.
     */
    private fun <T : Fragment> page(type: Class<T>): T = main.supportFragmentManager
        .findFragmentByTag(R.id.navigation_home.toString())!!.childFragmentManager.fragments.filterIsInstance(type).first()

    /**
     * Waits for more than one entry in adapter2; the comparisons below skip its first entry.
     */
    private fun suggest() = page(GamesSuggestFragment::class.java).also { p ->
        waitUntil("recommended games") { p.adapter2.data.size > 1 }
    }

    /**
     * Advances the main looper's clock by ms and runs delayed posts such as scroll animations,
     * with no real waiting.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The row must be laid out: for an offscreen position findViewHolderForAdapterPosition returns
     * null and the !! throws.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next launch.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    /**
     * Collects the texts of shown TextViews depth first; a hidden view drops its whole subtree.
     */
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun recommendedListsSeedGamesUnderLetterHeadersWithBanner() {
        start()
        val page = suggest()
        // Groups games by item_name in sorted order, each letter followed by its games, e.g. A,
        // game1, game2, B, game3.
        val expected = games.groupBy { it.str("item_name") }.toSortedMap()
            .flatMap { (letter, group) -> listOf(letter) + group.map { it.str("name") } }
        // Header rows have an empty package_id and are compared by item_name; game rows are
        // compared by name.
        assertEquals(expected, page.adapter2.data.drop(1).map { if (it.package_id.isEmpty()) it.item_name else it.name })
        // Only the first three are looked for on screen, since later rows may lie below the
        // visible area.
        assertTrue(page.requireView().findViewById<View>(R.id.rv).texts().containsAll(expected.take(3)))
        waitUntil("banners") { page.bannerView.realCount > 0 }
        assertEquals(seed.getAsJsonArray("banners").map { it.asJsonObject.str("url") },
            (0 until page.bannerView.realCount).map { page.adapterBanner.getData(it).url })
    }

    @Test
    fun letterIndexJumpsToItsHeaderAndTopBottomButtonsScroll() {
        start()
        val page = suggest()
        val view = page.requireView()
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val layout = rv.layoutManager as GridLayoutManager
        fun header(letter: String) =
            page.adapter2.data.indexOfFirst { it.item_name == letter } + page.adapter2.headerLayoutCount
        for (letter in listOf("C", "J", "E")) {
            // Index rows start at A, so a letter's offset from 'A' is its row in rv_num_tip; for
            // example C is row 2.
            view.findViewById<RecyclerView>(R.id.rv_num_tip).tap(letter[0] - 'A')
            idleFor(500)
            // For E the expected first fully visible row is J's header; C and J each land on their
            // own header.
            assertEquals(letter, header("J".takeIf { letter == "E" } ?: letter), layout.findFirstCompletelyVisibleItemPosition())
        }
        view.findViewById<View>(R.id.txt_num_bottom).performClick()
        // The 3000 ms of looper time lets the scroll to the end finish before the last fully
        // visible position is read.
        idleFor(3000)
        assertEquals(page.adapter2.itemCount - 1, layout.findLastCompletelyVisibleItemPosition())
        view.findViewById<View>(R.id.txt_num_top).performClick()
        idleFor(3000)
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun pullToRefreshReloadsRecommended() {
        start()
        val page = suggest()
        val before = page.adapter2.data
        val refresh = page.requireView().findViewById<SmartRefreshLayout>(R.id.smartRv)
        refresh.autoRefresh()
        // The list must be a new object (an identity check) and the refresh layout back to idle;
        // its content must then equal the old list.
        waitUntil("reloaded list") { idleFor(50); page.adapter2.data !== before && refresh.state == RefreshState.None }
        assertEquals(before, page.adapter2.data)
    }

    @Test
    fun tappingAGameLoggedOutOpensLogin() {
        start()
        val page = suggest()
        // Finds the first game row by skipping header rows, which have an empty package_id, then
        // shifts by the adapter's header views to get the RecyclerView position.
        val first = page.adapter2.data.indexOfFirst { it.package_id.isNotEmpty() } + page.adapter2.headerLayoutCount
        page.requireView().findViewById<RecyclerView>(R.id.rv).tap(first)
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun bannerType1OpensWebPageAndType2TheSpeedingFlow() {
        start()
        val page = suggest()
        waitUntil("banners") { page.bannerView.realCount > 0 }
        val banners = seed.getAsJsonArray("banners").map { it.asJsonObject }
        fun click(type: Int): Intent {
            // The pager position is the banner's seed index plus one; false turns off smooth
            // scrolling so the page is current at once.
            page.bannerView.setCurrentItem(banners.indexOfFirst { it.get("type").asInt == type } + 1, false)
            idleFor(10)
            // The ViewPager2's first child is its inner RecyclerView, whose row at currentItem is
            // the page tapped.
            val pager = page.bannerView.viewPager2.getChildAt(0) as RecyclerView
            pager.tap(page.bannerView.currentItem)
            return started()
        }
        val web = click(1)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(banners.first { it.get("type").asInt == 1 }.str("link_url"), web.getStringExtra(WebViewActivity.INFO_URL))
        assertEquals(LoginActivity::class.java.name, click(2).component!!.className)
    }

    @Test
    fun categoriesShowEachCategorysGamesOnly() {
        start()
        // Tab 1 of tab_banner shows the category page.
        main.findViewById<TabLayout>(R.id.tab_banner).getTabAt(1)!!.select()
        val page = page(GamesCageFragment::class.java)
        val categories = seed.getAsJsonArray("categories").map { it.asJsonObject }
        waitUntil("categories") { page.adapterCateRightAdapter.data.isNotEmpty() }
        assertEquals(categories.map { it.str("name") }, page.adapterCateLeftAdapter.data.map { it.name })
        // The right list is expected to hold the first category's games without any tap.
        assertEquals(namesIn(categories[0].get("id").asInt), page.adapterCateRightAdapter.data.map { it.name })
        idleFor(10)
        val view = page.requireView()
        view.findViewById<RecyclerView>(R.id.rv_cage).tap(1)
        val second = namesIn(categories[1].get("id").asInt)
        waitUntil("second category's games") { idleFor(50); page.adapterCateRightAdapter.data.map { it.name } == second }
        // Keeps only the texts that are seed game names, dropping other labels in the rows.
        assertEquals(second, view.findViewById<View>(R.id.rv_cage_detail).texts().filter { it in games.map { g -> g.str("name") } })
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.view_empty_game).visibility)
        view.findViewById<RecyclerView>(R.id.rv_cage_detail).tap(0)
        assertEquals(LoginActivity::class.java.name, started().component!!.className)

        // An empty category answer, then a pull to refresh with no category to reload: the page stays.
        ViewModelProvider(page)[GamesViewModel::class.java].categoryList.value = UpdateUiState(true, CategoryResponse(emptyList()))
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.smartRv)
        refresh.autoRefresh()
        // Passes if the refresh returns to idle within the wait limit.
        waitUntil("refresh ended") { idleFor(50); refresh.state == RefreshState.None }
    }

    private fun openSearch(): SearchActivity {
        start()
        main.findViewById<View>(R.id.txt_search).performClick()
        // Builds SearchActivity from the intent MainActivity started, then waits for the hot game
        // list.
        return Robolectric.buildActivity(SearchActivity::class.java, started()).setup().get().also { s ->
            waitUntil("hot games") { s.adapterHotGame.data.isNotEmpty() }
        }
    }

    @Test
    fun searchShowsTopTenHotGamesThenOnlyMatchingGames() {
        val search = openSearch()
        val byId = games.associateBy { it.get("id").asInt }
        // The hot games must be the first ten ids of hot_game_ids, in that order, shown by name.
        assertEquals(seed.getAsJsonArray("hot_game_ids").take(10).map { byId[it.asInt]!!.str("name") },
            search.adapterHotGame.data.map { it.name })
        search.findViewById<EditText>(R.id.ed_search).setText("王者")
        val rv = search.findViewById<RecyclerView>(R.id.rv_search)
        waitUntil("results") { rv.visibility == View.VISIBLE }
        // The results must be every seed game whose name holds the query, in seed order.
        assertEquals(games.map { it.str("name") }.filter { "王者" in it }, search.adapterSearch.data.map { it.name })
        assertEquals(View.GONE, search.findViewById<View>(R.id.rv_hot_game).visibility)
        idleFor(10)
        rv.tap(0)
        assertEquals(LoginActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchWithNoMatchShowsEmptyViewAndClearingReturnsToHotList() {
        val search = openSearch()
        val edit = search.findViewById<EditText>(R.id.ed_search)
        val empty = search.findViewById<View>(R.id.view_empty)
        edit.setText("xyz")
        waitUntil("empty view") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, search.findViewById<View>(R.id.rv_search).visibility)
        edit.setText("")
        // There is no wait here: clearing the text must hide the empty view and show the hot list
        // at once.
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.rv_hot_game).visibility)

        // The answer to a search cleared before it came is not shown.
        val before = search.mVm.searchGameList.value
        edit.setText("王者")
        edit.setText("")
        // Waits until the answer to the cleared query lands in searchGameList; the hot list must
        // still show after it.
        waitUntil("late answer") { search.mVm.searchGameList.value !== before }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.rv_hot_game).visibility)
        assertEquals(View.GONE, search.findViewById<View>(R.id.rv_search).visibility)
    }

    @Test
    fun gamesTabStoresConfigPackageIdsInRoom() {
        // Room refuses queries on the main thread by default, so each dao call runs on a thread
        // that is joined.
        val dao = AppDataBase.instance.serviceGamesDao()
        AppDataStore.putData("old_version", 0)
        thread { dao.deleteAll() }.join()
        start()
        val ids = seed.getAsJsonObject("config").getAsJsonArray("game_package_ids").map { it.asString }
        waitUntil("service_games") {
            var stored = emptyList<String>()
            thread { stored = dao.getAll().map { it.packageId } }.join()
            // The stored ids must equal the config's game_package_ids in the same order.
            stored == ids
        }
    }
}
