/*
 * Tests the template gallery with no login, against a stub server. TemplateRootFragment builds one
 * tab for all templates plus one per category, each tab being a TemplateListFragment whose list
 * pages through the server's templates. The tests reach the inner lists by searching the root's
 * child fragments for their categoriesId argument, and they read tab titles through the
 * CommonNavigator. Each test keeps its launched shell in a field, so tearDown closes it before
 * stopping the server.
 */
package com.brivetia.template

import androidx.recyclerview.widget.RecyclerView
import com.brivetia.home.MainShell
import com.brivetia.template.databinding.FragmentTemplateListBinding
import com.brivetia.template.databinding.FragmentTemplateRootBinding
import com.brivetia.testing.awaitMain
import com.brivetia.testing.startStubServer
import com.brivetia.utils.AppPreferences
import com.scwang.smart.refresh.layout.constant.RefreshState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * The template gallery against the stand-in (categories Effects, Portrait, Fun; 28 templates,
 * two of them in Fun; pages of 20).
 */
@RunWith(RobolectricTestRunner::class)
class TemplateGalleryTest {
    private lateinit var server: StubServer
    private var shell: MainShell? = null

    @Before
    fun setUp() {
        server = startStubServer()
        AppPreferences.initSecureStorage(RuntimeEnvironment.getApplication())
        // Clears any saved login so the gallery loads as a signed-out user.
        AppPreferences.clearUserLogin()
    }

    @After
    fun tearDown() {
        shell?.close()
        server.stop()
    }

    /**
     * Finds the list of the tab at position: tab 0 has no categoriesId, and tab n has the n-th of
     * the three category ids. Only fragments with a created view count, so the result is null
     * until the view exists and callers keep waiting.
     */
    private fun listOn(root: TemplateRootFragment, position: Int): RecyclerView? =
        root.childFragmentManager.fragments.filterIsInstance<TemplateListFragment>()
            .firstOrNull { it.arguments?.getString("categoriesId") == (if (position == 0) null else listOf("effects", "portrait", "fun")[position - 1]) && it.view != null }
            ?.let { FragmentTemplateListBinding.bind(it.requireView()).rvTemplateList }

    @Test
    fun categoriesBecomeTabsAndEachTabListsItsTemplates() {
        val shell = MainShell { TemplateRootFragment() }.launch().also { shell = it }
        val root = shell.current as TemplateRootFragment
        val b = FragmentTemplateRootBinding.bind(root.requireView())

        // Four pages: the All tab plus the three categories.
        awaitMain { (b.vp2Template.adapter?.itemCount ?: 0) == 4 }
        val navigator = b.tbTemplateTobIndicator.navigator as CommonNavigator
        assertEquals(4, navigator.adapter.count)
        assertEquals("All", (navigator.getPagerTitleView(0) as android.widget.TextView).text.toString())
        assertEquals("Fun", (navigator.getPagerTitleView(3) as android.widget.TextView).text.toString())

        // The All tab first shows one page of 20 of the 28 templates.
        awaitMain { listOn(root, 0)?.adapter?.itemCount == 20 }

        (navigator.getPagerTitleView(3) as android.view.View).performClick()
        // Clicking the Fun title moves the pager to page 3, whose list holds only the two Fun
        // templates.
        awaitMain { b.vp2Template.currentItem == 3 && listOn(root, 3)?.adapter?.itemCount == 2 }
    }

    @Test
    fun loadMorePagesThroughTheGalleryAndAFailedPageIsAskedAgain() {
        val shell = MainShell { TemplateRootFragment() }.launch().also { shell = it }
        val root = shell.current as TemplateRootFragment
        awaitMain { listOn(root, 0)?.adapter?.itemCount == 20 }
        val list = root.childFragmentManager.fragments.filterIsInstance<TemplateListFragment>()
            .first { it.arguments?.getString("categoriesId") == null && it.view != null }
        val srl = FragmentTemplateListBinding.bind(list.requireView()).srlTemplateRefresh

        // A failed page keeps the rows, and the next load-more asks for the same page again.
        server.stop()
        // autoLoadMore returns true when it starts a load; with the server down the load fails,
        // and the state returning to None with 20 rows still listed shows that nothing was added.
        assertTrue(srl.autoLoadMore())
        awaitMain { srl.state == RefreshState.None }
        assertEquals(20, listOn(root, 0)?.adapter?.itemCount)
        // A new server is started for the retry, and the field is reassigned so tearDown stops
        // this one.
        server = startStubServer()

        assertTrue(srl.autoLoadMore())
        // The retry asks for the second page again and gets the remaining 8 rows: 20 + 8 = 28.
        awaitMain { listOn(root, 0)?.adapter?.itemCount == 28 && srl.state == RefreshState.None }
        // The last row is checked by its name as well, not only by the count.
        assertEquals("Glow 24", (listOn(root, 0)?.adapter as TemplateListFragment.TemplateAdapter).items.last().scene_name)
        // The last page reached: a further pull loads nothing.
        assertFalse(srl.autoLoadMore())
    }
}
