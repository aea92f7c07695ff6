/*
 * Drives MainActivity through its start-up flows under Robolectric, with a fresh stub server and
 * fresh process state for every test. The flows are first launch, tab switching, declining the
 * privacy terms, e-mail code login, the invitation code, session expiry and the web views.
 * launch() keeps only one activity alive by finishing earlier ones first. awaitDestination() waits
 * on the main looper until a destination is current and its fragment is resumed. click() waits for
 * a view to show, then sleeps past the click throttle. tearDown finishes all activities, stops the
 * server and resets the session events, so no app-wide observer carries into the next test.
 */
package com.brivetia

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.brivetia.base.ui.activity.ExternalLinkWebViewActivity
import com.brivetia.home.HomeRootFragment
import com.brivetia.inspiration.InspirationRootFragment
import com.brivetia.template.TemplateRootFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brivetia.login.view.VerificationCodeInputView
import com.brivetia.navigation.NavIds
import com.brivetia.network.RetrofitClient
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.testing.awaitMain
import com.brivetia.utils.AppPreferences
import com.brivetia.testing.freshProcess
import com.brivetia.testing.resetSessionEvents
import com.brivetia.testing.latestToastText
import androidx.lifecycle.SavedStateHandle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The start jobs, each from MainActivity as the app joins its screens, against the server stand-in:
 * first launch (privacy popup, welcome guide), the e-mail code login, the invitation code, the web
 * views and session expiry.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * Replaced in every setUp, so each test talks to its own server and sees only the state it
     * seeded.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        // Published before freshProcess() and before any activity exists, so nothing built
        // afterwards can reach a previous test's server.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        freshProcess()
    }

    /** Launched activities, destroyed after each test as the system would (the 401 observer is app-wide). */
    private val launched = mutableListOf<ActivityController<out FragmentActivity>>()

    @After
    fun tearDown() {
        // Activities are finished before the server stops, so no screen is still requesting
        // against it; session events are reset last.
        finishAll()
        server.stop()
        resetSessionEvents()
    }

    private fun finishAll() {
        // Each lifecycle step of each activity runs in its own runCatching, so a step that throws
        // does not keep the remaining steps or activities from finishing.
        launched.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        launched.clear()
    }

    private fun launch(): FragmentActivity {
        // Finishes any earlier activity first, as a new process start would, so a relaunch within
        // one test only sees what earlier launches persisted in AppPreferences.
        finishAll()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()
    }

    private fun FragmentActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** Waits until [id] is the current destination and its screen is up. */
    private fun FragmentActivity.awaitDestination(id: Int) = awaitMain {
        // The cast yields null for a destination that is not a fragment destination, and then the
        // wait keeps going.
        val destination = nav().currentDestination as? FragmentNavigator.Destination
        val screen = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment
        // A current destination alone is not enough: the nav host's primary fragment must also be
        // of the destination's class and resumed, so its views and observers exist before the test
        // touches them.
        destination?.id == id && screen?.javaClass?.name == destination.className && screen.isResumed
    }

    private fun FragmentActivity.click(id: Int) {
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // hidden tabs or popups do not count.
        awaitMain { findViewById<View>(id)?.isShown == true }
        // Clicks on one view are throttled by wall-clock time (setIntervalClickListener).
        Thread.sleep(650)
        findViewById<View>(id)!!.performClick()
    }

    /** Privacy accepted and the guide seen: the app opens on the main shell. */
    private fun launchToMain(): FragmentActivity {
        // With both flags set before launch, the launcher skips the privacy popup and the guide
        // and routes straight to the main shell.
        AppPreferences.acceptPrivacy()
        AppPreferences.markWelcomeShown()
        return launch().apply { awaitDestination(NavIds.mainFragment) }
    }

    /** Logged out, the Me tab opens login. */
    private fun FragmentActivity.openLogin() {
        // Setting the selected item runs the same listener a tap would; while logged out, the Me
        // tab routes to login.
        findViewById<BottomNavigationView>(R.id.navi)!!.selectedItemId = R.id.mineFragment
        awaitDestination(NavIds.login)
    }

    @Test
    fun firstLaunchShowsThePrivacyPopupUntilAcceptedThenTheWelcomeGuide() {
        val activity = launch()
        // On a first launch the popup is up; accepting it stores the flag and moves on to the
        // welcome guide.
        activity.click(R.id.btnAccept)
        activity.awaitDestination(NavIds.welcomeGuideFragment)
        assertTrue(AppPreferences.getPrivacyAccepted())

        // A relaunch with privacy accepted but the guide not finished opens the guide again, this
        // time without the popup.
        val again = launch()
        again.awaitDestination(NavIds.welcomeGuideFragment)
        assertNull(again.findViewById<View>(R.id.btnAccept))
        // Two advances pass the guide and land on the main shell.
        again.click(R.id.icWelcomeAdvance)
        again.click(R.id.icWelcomeAdvance)
        again.awaitDestination(NavIds.mainFragment)

        // A third launch goes straight to the main shell, which shows that finishing the guide was
        // persisted.
        launch().awaitDestination(NavIds.mainFragment)
    }

    @Test
    fun theMainShellSwitchesTabsAndAsksForLoginForMeAndCreate() {
        val activity = launchToMain()
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        val navi = activity.findViewById<BottomNavigationView>(R.id.navi)!!
        // single() fails unless exactly one tab fragment is added and not hidden, so the check
        // also catches two tabs showing at once.
        fun shown() = main.childFragmentManager.fragments.single { it.isAdded && !it.isHidden }

        awaitMain { shown() is HomeRootFragment }
        navi.selectedItemId = R.id.templateFragment
        awaitMain { shown() is TemplateRootFragment }
        navi.selectedItemId = R.id.inspirationFragment
        awaitMain { shown() is InspirationRootFragment }

        navi.selectedItemId = R.id.mineFragment
        // The Me tab needs a login, so it opens the login screen instead of its tab.
        activity.awaitDestination(NavIds.login)
        activity.nav().popBackStack()
        activity.awaitDestination(NavIds.mainFragment)
        // After popping login, the last tab reached, Inspiration, is still selected rather than
        // Me.
        assertEquals(R.id.inspirationFragment, navi.selectedItemId)

        // Create likewise requires a login.
        navi.selectedItemId = R.id.createFragment
        activity.awaitDestination(NavIds.login)
    }

    @Test
    fun decliningThePrivacyTermsEndsTheProcess() {
        val activity = launch()
        awaitMain { activity.findViewById<View>(R.id.btnNotAccept) != null }
        val exit = runCatching {
            // The refusal calls System.exit(0); the trap turns it into a SecurityException whose
            // message carries the status, so the test JVM keeps running and can assert on "exit
            // 0".
            withExitTrap { activity.findViewById<View>(R.id.btnNotAccept)!!.performClick() }
        }.exceptionOrNull()
        assertEquals("exit 0", exit?.message)
        assertFalse(AppPreferences.getPrivacyAccepted())
    }

    @Test
    fun emailCodeLogsInAfterAWrongCodeIsRefused() {
        val activity = launchToMain()
        activity.openLogin()
        val receiver = "maker@example.com"

        activity.click(R.id.btnGetCode)
        // With the field empty nothing reaches the server, so it records no code for this address.
        assertNull(server.lastCode(receiver))

        activity.findViewById<EditText>(R.id.etLoginPhone)!!.setText("not-an-address")
        activity.click(R.id.btnGetCode)
        // An input that is not an e-mail address is refused on the device, with this toast.
        assertEquals(activity.getString(R.string.login_receiver_error), latestToastText())

        activity.findViewById<EditText>(R.id.etLoginPhone)!!.setText(receiver)
        activity.click(R.id.btnGetCode)
        activity.awaitDestination(NavIds.loginVerificationCode)
        // The server keeps the code it issued per receiver, and the test reads it back instead of
        // receiving mail.
        val code = server.lastCode(receiver)!!

        val input = activity.findViewById<VerificationCodeInputView>(R.id.vcvVerificationCode)!!
        // The code view holds exactly one EditText among its children; single() fails on any other
        // count.
        val field = (0 until input.childCount).map { input.getChildAt(it) }.filterIsInstance<EditText>().single()
        field.setText("000000")
        // Six wrong digits are sent and refused with this toast, and the login stays empty.
        awaitMain { latestToastText() == activity.getString(R.string.login_code_error) }
        assertFalse(AppPreferences.isLoggedIn())

        Thread.sleep(600)
        field.setText(code)
        // The right code is accepted, and the login is stored and returns to the main shell.
        awaitMain { AppPreferences.isLoggedIn() }
        activity.awaitDestination(NavIds.mainFragment)
        assertEquals(receiver, AppPreferences.getUserInfo()!!.email)
    }

    @Test
    fun invitationCodeIgnoresEmptyInputAndRefusesAnUnknownCode() {
        val activity = launchToMain()
        activity.openLogin()
        activity.click(R.id.tvInvitationCode)
        activity.awaitDestination(NavIds.InvitationCodeFragment)

        activity.click(R.id.btnGetCode)
        // An empty invitation code sends nothing and shows no toast at all.
        assertNull(ShadowToast.getLatestToast())

        activity.findViewById<EditText>(R.id.etInput)!!.setText("NOPE42")
        activity.click(R.id.btnGetCode)
        awaitMain { latestToastText() == activity.getString(R.string.login_invite_code_error) }
        // An unknown code is refused with a toast, and the screen stays on the invitation code
        // page.
        assertEquals(NavIds.InvitationCodeFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun anExpiredSessionClearsTheLoginAndOpensLogin() {
        val activity = launchToMain()
        // Stores a login whose token the server rejects; the user fields are filler, and only the
        // e-mail carries meaning.
        AppPreferences.saveUserLogin(
            com.brivetia.model.UserLogin("expired", com.brivetia.model.UserInfo(
                "", "", "a@b.c", "", "u1", null, "nick", "", "user", "active", com.brivetia.model.PlanType.FREE, emptyList()
            ))
        )
        // A view model built outside any screen is enough: the rejected request clears the login
        // and opens login through the app-wide session handling.
        UserViewmodel(SavedStateHandle()).getUserinfo()
        activity.awaitDestination(NavIds.login)
        assertFalse(AppPreferences.isLoggedIn())
    }

    @Test
    fun thePrivacyLinksOpenTheirPageInTheWebView() {
        val activity = launch()
        awaitMain { activity.findViewById<View>(R.id.content) != null }
        val content = activity.findViewById<android.widget.TextView>(R.id.content)!!
        val text = content.text as android.text.Spanned
        val links = text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
        // On a first launch, the privacy popup's text carries exactly two clickable spans; the
        // first one is tapped.
        assertEquals(2, links.size)
        links[0].onClick(content)

        // Robolectric only records the started intent, so the web activity is built from that
        // intent by hand.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ExternalLinkWebViewActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(ExternalLinkWebViewActivity::class.java, Intent(started)).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        // The page loads exactly the URL passed in the endpoint extra, and that extra must not be
        // null.
        assertEquals(started.getStringExtra("endpoint"), shadowOf(webView).lastLoadedUrl)
        assertNotNull(started.getStringExtra("endpoint"))
    }

    @Test
    fun theLoginTermsLinkOpensTheWebScreenAndBackReturnsToLogin() {
        val activity = launchToMain()
        activity.openLogin()
        // The e-mail login shows the terms as a link in its tips line.
        val tips = activity.findViewById<android.widget.TextView>(R.id.tvTips)!!
        val text = tips.text as android.text.Spanned
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).first().onClick(tips)
        // Unlike the privacy links, the terms link navigates inside the nav graph to a web
        // fragment rather than starting an activity.
        activity.awaitDestination(R.id.web_fragment)
        val container = activity.findViewById<android.view.ViewGroup>(R.id.fl_container)!!
        // The web view is the container's first child; the cast fails if another view is there.
        val webView = container.getChildAt(0) as WebView
        assertEquals("https://www.brivetia.com/terms?headless=false", shadowOf(webView).lastLoadedUrl)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back pops the web fragment and returns to login.
        activity.awaitDestination(NavIds.login)
    }

    /** Turns System.exit into an exception for the length of [block]. */
    @Suppress("DEPRECATION")
    private fun withExitTrap(block: () -> Unit) {
        val previous = System.getSecurityManager()
        // checkPermission allows everything, so only exit is intercepted while the block runs.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            block()
        } finally {
            // Restored in finally, so the previous manager is back even when exit was trapped and
            // the exception propagates.
            System.setSecurityManager(previous)
        }
    }
}
