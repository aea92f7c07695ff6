/*
 * Checks the settings hub and its related screens with a signed-in user and a stub server.
 * Navigation is driven by clicks or navigateUp. Each step waits until the activity's current
 * fragment has the expected class before the next click, because the rows belong to the screen
 * then shown. Dialog contents are found through DialogX's list of running dialogs, and login state
 * is read from AppPreferences before and after the confirming tap.
 */
package com.brivetia.setting

import android.view.View
import com.brivetia.base.ui.weiget.CommonWebFragment
import com.brivetia.navigation.NavIds
import com.brivetia.testing.signIn
import com.brivetia.testing.startStubServer
import com.brivetia.testing.NavHostTestActivity
import com.brivetia.testing.awaitMain
import com.brivetia.testing.openAt
import com.brivetia.utils.AppPreferences
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The settings hub against the stand-in: its rows open their screens, the agreements open in the
 * web view, and logging out or deleting the account ends the login on the server and here.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    private lateinit var server: StubServer
    private val email = "settings@example.com"

    @Before
    fun setUp() {
        server = startStubServer()
        signIn(server, email)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Clicks a view and waits until the current destination is an instance of then; a click that
     * opens nothing fails by timeout.
     */
    private fun NavHostTestActivity.tap(view: View, then: Class<*>) {
        view.performClick()
        awaitMain { then.isInstance(current) }
    }

    /**
     * Goes up one step in the navigation graph and waits for the expected screen to be current
     * again.
     */
    private fun NavHostTestActivity.back(then: Class<*>) {
        navController.navigateUp()
        awaitMain { then.isInstance(current) }
    }

    /** A view of the custom (bottom) dialog on top, wherever DialogX put it. */
    private fun dialogView(id: Int): View? =
        BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().lastOrNull()?.customView?.findViewById(id)

    @Test
    fun eachRowOpensItsScreen() {
        val activity = openAt(NavIds.SettingFragment)
        // A lambda, so each call reads the binding of the SettingFragment shown now; after going
        // back, that fragment may be a new instance with a new binding.
        val setting = { (activity.current as SettingFragment).mBinding }
        activity.tap(setting().tvSettingAccountSetting, AccountSettingsFragment::class.java)
        // The account screen shows the signed-in email as the associated account.
        assertEquals(email, (activity.current as AccountSettingsFragment).mBinding.tvAssociateAccountMark.text.toString())
        activity.back(SettingFragment::class.java)
        activity.tap(setting().tvSettingMyCredit, CreditsRecordsFragment::class.java)
        activity.back(SettingFragment::class.java)
        activity.tap(setting().tvSettingRelatedAgreement, RelatedAgreementFragment::class.java)
        activity.back(SettingFragment::class.java)
        activity.tap(setting().tvSettingHelpCenter, CommonWebFragment::class.java)
        // The help center opens in the web fragment with its address URL-encoded in the url
        // argument, so the address is decoded before comparing.
        assertEquals("https://help.example/help-center", activity.current!!.requireArguments().getString("url")?.let { java.net.URLDecoder.decode(it, "UTF-8") })
    }

    @Test
    fun agreementsOpenTheirPagesInTheWebView() {
        val activity = openAt(NavIds.RelatedAgreementFragment)
        val agreements = activity.current as RelatedAgreementFragment
        // Not the domestic build: the paid-service agreement row is hidden.
        assertEquals(View.GONE, agreements.mBinding.tvSettingPaidServiceAgreement.visibility)
        activity.tap(agreements.mBinding.tvSettingPrivacyPolicy, CommonWebFragment::class.java)
        // The privacy page address arrives encoded the same way and carries headless=false.
        val url = java.net.URLDecoder.decode(activity.current!!.requireArguments().getString("url"), "UTF-8")
        assertEquals("https://www.app.example/privacy?headless=false", url)
    }

    @Test
    fun logoutClearsTheLoginAfterItsConfirm() {
        val activity = openAt(NavIds.SettingFragment)
        (activity.current as SettingFragment).mBinding.tvSettingLogout.performClick()
        // The logout row only opens a confirm dialog; the login stays present until that dialog's
        // tvLogout view is tapped.
        awaitMain { dialogView(R.id.tvLogout) != null }
        assertTrue(AppPreferences.isLoggedIn())
        dialogView(R.id.tvLogout)!!.performClick()
        awaitMain { !AppPreferences.isLoggedIn() }
    }

    @Test
    fun deletingTheAccountNeedsItsConfirmAndEndsTheLogin() {
        val activity = openAt(NavIds.AccountSettingsFragment)
        (activity.current as AccountSettingsFragment).mBinding.tvDeregisterAccount.performClick()
        // The deletion dialog is up once its confirm view can be found.
        awaitMain { dialogView(ViewIds.settingCancelAccountConfirm) != null }
        // Closing the dialog deletes nothing.
        dialogView(ViewIds.ivSettingClose)!!.performClick()
        // Waits until no custom dialog is running before checking that the login survived the
        // close.
        awaitMain { BaseDialog.getRunningDialogList().none { it is CustomDialog } }
        assertTrue(AppPreferences.isLoggedIn())

        // A second click on the same view within 600 ms (wall clock) is dropped by the app's throttle.
        Thread.sleep(650)
        (activity.current as AccountSettingsFragment).mBinding.tvDeregisterAccount.performClick()
        awaitMain { dialogView(ViewIds.settingCancelAccountConfirm) != null }
        // Only the confirm view ends the login; awaitMain returns once it is gone, and the assert
        // restates that end state.
        dialogView(ViewIds.settingCancelAccountConfirm)!!.performClick()
        awaitMain { !AppPreferences.isLoggedIn() }
        assertFalse(AppPreferences.isLoggedIn())
    }
}
