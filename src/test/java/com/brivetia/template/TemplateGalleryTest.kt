package com.brivetia.template

import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.brivetia.home.MainShell
import com.brivetia.model.TemplateList
import com.brivetia.network.viewmodel.TemplateViewmodel
import com.brivetia.template.databinding.FragmentTemplateListBinding
import com.brivetia.template.databinding.FragmentTemplateRootBinding
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
import com.brivetia.testing.startStubServer
import com.brivetia.utils.AppPreferences
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * J6: the template gallery against the stand-in (categories Effects, Portrait, Fun; four templates,
 * two of them in Fun).
 */
@RunWith(RobolectricTestRunner::class)
class TemplateGalleryTest {
    private lateinit var server: StubServer
    private var shell: MainShell? = null

    @Before
    fun setUp() {
        server = startStubServer()
        AppPreferences.initSecureStorage(RuntimeEnvironment.getApplication())
        AppPreferences.clearUserLogin()
    }

    @After
    fun tearDown() {
        shell?.close()
        server.stop()
    }

    private fun listOn(root: TemplateRootFragment, position: Int): RecyclerView? =
        root.childFragmentManager.fragments.filterIsInstance<TemplateListFragment>()
            .firstOrNull { it.arguments?.getString("categoriesId") == (if (position == 0) null else listOf("effects", "portrait", "fun")[position - 1]) && it.view != null }
            ?.let { FragmentTemplateListBinding.bind(it.requireView()).rvTemplateList }

    @Test
    fun categoriesBecomeTabsAndEachTabListsItsTemplates() {
        val shell = MainShell { TemplateRootFragment() }.launch().also { shell = it }
        val root = shell.current as TemplateRootFragment
        val b = FragmentTemplateRootBinding.bind(root.requireView())

        awaitMain { (b.vp2Template.adapter?.itemCount ?: 0) == 4 }
        val navigator = b.tbTemplateTobIndicator.navigator as CommonNavigator
        assertEquals(4, navigator.adapter.count)
        assertEquals("All", (navigator.getPagerTitleView(0) as android.widget.TextView).text.toString())
        assertEquals("Fun", (navigator.getPagerTitleView(3) as android.widget.TextView).text.toString())

        awaitMain { listOn(root, 0)?.adapter?.itemCount == 4 }

        (navigator.getPagerTitleView(3) as android.view.View).performClick()
        awaitMain { b.vp2Template.currentItem == 3 && listOn(root, 3)?.adapter?.itemCount == 2 }
    }

    @Test
    fun pagingMovesOnAndStepsBackWhenAPageFails() {
        val vm = TemplateViewmodel(SavedStateHandle())
        var pages = mutableListOf<TemplateList>()
        var failed = false
        vm.templatesListLiveData.observe(ResumedOwner(), onSuccess = { pages.add(it) }, onError = { failed = true })

        vm.getTemplatesList(null, true)
        awaitMain { pages.size == 1 }
        assertEquals(0, vm.templatesListPage)
        assertEquals(4, pages[0].total)

        vm.getTemplatesList("fun", false)
        awaitMain { pages.size == 2 }
        assertEquals(1, vm.templatesListPage)
        assertEquals(0, pages[1].templates.size)

        server.stop()
        vm.getTemplatesList("fun", false)
        awaitMain { failed }
        assertEquals(1, vm.templatesListPage)
        server = startStubServer()
    }
}
