package com.brivetia.home

import androidx.core.view.isVisible
import com.brivetia.main.databinding.FragmentHomeRootBinding
import com.brivetia.navigation.NavIds
import com.brivetia.testing.awaitMain
import com.brivetia.testing.signIn
import com.brivetia.testing.startStubServer
import com.brivetia.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * J5: the home tab from the app's start against the server stand-in (four templates and its
 * activities seeded; 80 sign-up credits for a new user).
 */
@RunWith(RobolectricTestRunner::class)
class HomeShowcaseTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startStubServer()
        AppPreferences.initSecureStorage(RuntimeEnvironment.getApplication())
        // The encrypted store outlives a test; a login kept from an earlier one would be refused
        // by this test's fresh stand-in.
        AppPreferences.clearUserLogin()
    }

    private var shell: MainShell? = null

    @After
    fun tearDown() {
        shell?.close()
        server.stop()
    }

    private fun launch() = MainShell { HomeRootFragment() }.launch().also { shell = it }

    private fun home(shell: MainShell) = FragmentHomeRootBinding.bind((shell.current as HomeRootFragment).requireView())

    @Test
    fun templatesBannerAndCreditsLoadAndShow() {
        signIn(server, "home@example.com")
        val shell = launch()
        val b = home(shell)

        awaitMain { b.rvTemplateList.adapter is HomeRootFragment.TemplateListAdapter && b.slActivity.isVisible }
        awaitMain { b.tvIntegral.text.toString() == "80" }
        val templates = b.rvTemplateList.adapter as HomeRootFragment.TemplateListAdapter
        assertEquals(4, templates.itemCount)
        assertEquals(true, b.tvActivityTitle.isVisible)
        assertEquals(true, b.rlIntegral.isVisible)
        assertEquals("Upgrade", b.tvLevel.text.toString())
    }

    @Test
    fun loggedOutCreationCardAsksForLogin() {
        val shell = launch()
        val b = home(shell)
        assertFalse(b.rlIntegral.isVisible)

        b.slReferenceTextGenerate.performClick()
        shell.idle()
        assertEquals(NavIds.login, shell.navController.currentDestination?.id)
    }

    @Test
    fun loggedInTemplateOpensTheTemplateTool() {
        signIn(server, "maker@example.com")
        val shell = launch()
        val b = home(shell)
        awaitMain { b.rvTemplateList.adapter is HomeRootFragment.TemplateListAdapter }
        val adapter = b.rvTemplateList.adapter as HomeRootFragment.TemplateListAdapter
        awaitMain {
            b.rvTemplateList.measure(1080, 1920); b.rvTemplateList.layout(0, 0, 1080, 1920)
            b.rvTemplateList.findViewHolderForAdapterPosition(0) != null
        }
        val first = adapter.getItem(0)!!
        b.rvTemplateList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitMain { shell.navController.currentDestination?.id == NavIds.templateToolFragment }
        val args = shell.navController.currentBackStackEntry!!.arguments!!
        assertEquals(first.scene, args.getString("scene"))
        assertEquals(first.id, args.getString("tempId"))
    }

    @Test
    fun creationCardOpensTheCreatorToolWhenLoggedIn() {
        signIn(server, "cards@example.com")
        val shell = launch()
        home(shell).slReferenceImageGenerate.performClick()
        shell.idle()
        assertEquals(NavIds.creator_tool, shell.navController.currentDestination?.id)
        assertEquals(1, shell.navController.currentBackStackEntry!!.arguments!!.getInt("CreateToolArgs_type"))
    }
}
