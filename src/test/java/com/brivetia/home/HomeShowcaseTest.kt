package com.brivetia.home

import androidx.core.view.isVisible
import android.view.ViewGroup
import com.brivetia.R
import com.brivetia.home.dialog.WelcomePopupDialog
import com.brivetia.main.databinding.DialogWelcomeBinding
import com.brivetia.main.databinding.FragmentHomeRootBinding
import com.brivetia.navcomponent.MainFragment
import com.brivetia.navigation.NavIds
import com.brivetia.testing.awaitMain
import com.brivetia.testing.freshProcess
import com.brivetia.testing.signIn
import com.brivetia.testing.startStubServer
import com.brivetia.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The home tab from the app's start against the server stand-in (28 templates and its
 * activities seeded; 80 sign-up credits for a new user). The welcome (sign-up) and daily
 * credit popups that MainFragment.onResume brings up (the stand-in grants 20 daily credits once a
 * UTC day).
 */
@RunWith(RobolectricTestRunner::class)
class HomeShowcaseTest {
    /**
     * Started anew in setUp and stopped in tearDown, so each test signs in against its own server
     * state; tests also reach into it to change a user's daily-grant record.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The server starts before the encrypted store is set up and cleared, so every sign-in in
        // the test body goes to this run's server.
        server = startStubServer()
        AppPreferences.initSecureStorage(RuntimeEnvironment.getApplication())
        // The encrypted store outlives a test; a login (or welcome flag) kept from an earlier one
        // would be refused by this test's fresh stand-in.
        freshProcess()
    }

    /**
     * Stays null until launch or launchMain runs, so tearDown closes a shell only when one was
     * opened.
     */
    private var shell: MainShell? = null

    @After
    fun tearDown() {
        shell?.close()
        server.stop()
    }

    /**
     * Hosts HomeRootFragment on its own, without MainFragment, so no welcome or daily popup
     * appears and the balance stays at the 80 sign-up credits.
     */
    private fun launch() = MainShell { HomeRootFragment() }.launch().also { shell = it }

    /**
     * The cast holds only for shells built by launch; shells from launchMain go through homeIn.
     */
    private fun home(shell: MainShell) = FragmentHomeRootBinding.bind((shell.current as HomeRootFragment).requireView())

    @Test
    fun templatesBannerAndCreditsLoadAndShow() {
        signIn(server, "home@example.com")
        val shell = launch()
        val b = home(shell)

        // The list adapter and the activity section load separately, so the test waits for both
        // before it reads either.
        awaitMain { b.rvTemplateList.adapter is HomeRootFragment.TemplateListAdapter && b.slActivity.isVisible }
        awaitMain { b.tvIntegral.text.toString() == "80" }
        val templates = b.rvTemplateList.adapter as HomeRootFragment.TemplateListAdapter
        // 28 is the number of templates seeded on the stub server.
        assertEquals(28, templates.itemCount)
        assertEquals(true, b.tvActivityTitle.isVisible)
        assertEquals(true, b.rlIntegral.isVisible)
        assertEquals("Upgrade", b.tvLevel.text.toString())
    }

    @Test
    fun loggedOutCreationCardAsksForLogin() {
        val shell = launch()
        val b = home(shell)
        // When logged out, the credits row is hidden.
        assertFalse(b.rlIntegral.isVisible)

        // idle lets the navigation run before the destination is read.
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
            // A RecyclerView that was never measured and laid out binds no view holders, so each
            // poll lays it out at 1080x1920 until position 0 exists.
            b.rvTemplateList.measure(1080, 1920); b.rvTemplateList.layout(0, 0, 1080, 1920)
            b.rvTemplateList.findViewHolderForAdapterPosition(0) != null
        }
        // The item is read before the click so its scene and id can be compared with the arguments
        // the navigation carries.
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
        // The reference-image card opens the creator tool with type 1.
        assertEquals(1, shell.navController.currentBackStackEntry!!.arguments!!.getInt("CreateToolArgs_type"))
    }

    /** The welcome popup showing over the activity, if any. */
    private fun popup(shell: MainShell): DialogWelcomeBinding? {
        // Walks the decor view's children. lastOrNull returns the newest popup that is not
        // dismissed, so once the welcome popup closes and the daily one opens, the daily one is
        // returned. It returns null when no popup is showing.
        val decor = shell.activity.window.decorView as ViewGroup
        val shown = (0 until decor.childCount).map { decor.getChildAt(it) }
            .lastOrNull { it is WelcomePopupDialog && !it.isDismiss } as WelcomePopupDialog?
        return shown?.let { DialogWelcomeBinding.bind(it.popupImplView) }
    }

    /**
     * Unlike launch, this hosts MainFragment, whose onResume brings up the popups.
     */
    private fun launchMain() = MainShell { MainFragment() }.launch().also { shell = it }

    /**
     * Right after launch, MainFragment may not yet hold a HomeRootFragment with a view, so this
     * polls until it does.
     */
    private fun homeIn(shell: MainShell): FragmentHomeRootBinding {
        var home: HomeRootFragment? = null
        awaitMain {
            home = (shell.current as MainFragment).childFragmentManager.fragments.filterIsInstance<HomeRootFragment>().firstOrNull()
            home?.view != null
        }
        return FragmentHomeRootBinding.bind(home!!.requireView())
    }

    @Test
    fun firstLoginShowsTheSignUpCreditOnce_thenTheDailyCreditRefreshesHome() {
        val login = signIn(server, "newcomer@example.com")
        // As the code login screen keeps it.
        AppPreferences.setFirstLogin(login.user.isFirstLogin)
        val shell = launchMain()
        val b = homeIn(shell)
        // The popup and the home balance update separately, so the test waits for both.
        awaitMain { popup(shell) != null && b.tvIntegral.text.toString() == "80" }
        val welcome = popup(shell)!!
        assertEquals(shell.activity.getString(R.string.welcome_dialog_welcome_title), welcome.tvTitle.text.toString())
        // The welcome popup shows the full sign-up credit: 80.
        assertEquals(80, welcome.creditNumberView.number)

        // Closing it asks for the day's credit: the stand-in grants 20, which shows and reaches home.
        welcome.btnConfirm.performClick()
        // Only the title tells the daily popup apart from the welcome popup.
        awaitMain { popup(shell)?.tvTitle?.text?.toString() == shell.activity.getString(R.string.welcome_dialog_daily_task_title) }
        assertEquals(20, popup(shell)!!.creditNumberView.number)
        // 80 sign-up credits plus the 20 daily credits gives 100 on home.
        awaitMain { b.tvIntegral.text.toString() == "100" }
        Thread.sleep(650)
        popup(shell)!!.btnConfirm.performClick()
        awaitMain { popup(shell) == null }

        // Coming back to the app shows neither again.
        shell.controller.pause().resume()
        awaitMain { true }
        Thread.sleep(500)
        shell.idle()
        assertNull(popup(shell))
    }

    @Test
    fun aLaterLoginShowsOnlyTheDailyCredit_andOnlyWhenTheServerGrantsIt() {
        // The same address signs in twice, and the flag stored comes from the second login, so no
        // welcome popup is expected.
        signIn(server, "regular@example.com")
        val login = signIn(server, "regular@example.com")
        AppPreferences.setFirstLogin(login.user.isFirstLogin)
        // Today's credit was already granted: the stand-in answers 0.
        val user = server.state.findUser("regular@example.com")!!
        // Marking today's UTC date as granted makes the server answer 0, so no daily popup
        // appears.
        user.lastDailyGrant = LocalDate.now(ZoneOffset.UTC)
        val shell = launchMain()
        val b = homeIn(shell)
        // With no grant, the balance stays at 80.
        awaitMain { b.tvIntegral.text.toString() == "80" }
        Thread.sleep(500)
        shell.idle()
        assertNull(popup(shell))

        // The next day's resume gets the credit.
        user.lastDailyGrant = null
        shell.controller.pause().resume()
        awaitMain { popup(shell) != null }
        assertEquals(shell.activity.getString(R.string.welcome_dialog_daily_task_title), popup(shell)!!.tvTitle.text.toString())
        // 80 plus the 20 granted on resume gives 100.
        awaitMain { b.tvIntegral.text.toString() == "100" }
    }
}
