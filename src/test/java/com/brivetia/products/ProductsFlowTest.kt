/*
 * Drives the subscription screens under Robolectric against a StubServer that each test starts,
 * signs a buyer into, and stops afterwards. Each test opens NavHostTestActivity at a destination,
 * waits with awaitMain for the child fragment inside ProductsFragment to settle, and then checks
 * views, dialogs or back-stack results. Whether the list or the pay result appears depends on the
 * subscription status set on the server. The last test saves and restores the activity while a
 * dialog is showing.
 */
package com.brivetia.products

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivetia.model.PlanType
import com.brivetia.model.SubscribeStatus
import com.brivetia.navigation.NavIds
import com.brivetia.setting.SettingFragment
import com.brivetia.testing.NavHostTestActivity
import com.brivetia.testing.awaitMain
import com.brivetia.testing.openAt
import com.brivetia.testing.signIn
import com.brivetia.testing.startStubServer
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The subscription screens from the settings row against the stand-in: the server's subscription
 * status picks the pay result or the product list; Play Billing has no service here, which the
 * list reports as a payment-environment error.
 */
@RunWith(RobolectricTestRunner::class)
class ProductsFlowTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same address signs in and receives the subscription through setSubscription, so the
     * server's status applies to the signed-in user.
     */
    private val email = "buyer@example.com"

    @Before
    fun setUp() {
        // A fresh server for each test keeps a subscription set in one test from reaching the
        // next.
        server = startStubServer()
        signIn(server, email)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns null until the child transaction commits, which is why every cast waits on awaitMain
     * first.
     */
    private fun child(products: ProductsFragment) = products.childFragmentManager.findFragmentById(ViewIds.fm)

    @Test
    fun withoutSubscriptionTheListOpensAndUnavailableBillingIsReported() {
        val activity = openAt(NavIds.productFragment)
        val products = activity.current as ProductsFragment
        awaitMain { child(products) != null }
        assertTrue(child(products) is ProductsListFragment)

        // The dialog opens asynchronously; last() takes the newest MessageDialog if more than one
        // is running.
        awaitMain { BaseDialog.getRunningDialogList().any { it is MessageDialog } }
        val dialog = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().last()
        assertEquals(app.getString(R.string.p_error), dialog.title.toString())
        assertEquals(app.getString(R.string.p_pay_env_error), dialog.message.toString())
        assertEquals(app.getString(R.string.p_pay_exit), dialog.okButton.toString())
    }

    @Test
    fun aFrozenSubscriptionShowsThePayResultAndCloseReturnsItsResult() {
        val end = Instant.parse("2031-05-07T12:00:00Z")
        server.setSubscription(email, PlanType.PREMIUM, SubscribeStatus.FROZEN, null, end)
        val activity = openAt(NavIds.SettingFragment)
        (activity.current as SettingFragment).mBinding.tvSettingSubscriptionPackage.performClick()
        awaitMain { activity.current is ProductsFragment }
        val products = activity.current as ProductsFragment
        awaitMain { child(products) is PayResultFragment }
        val result = child(products) as PayResultFragment

        // Formats the end the way the screen is expected to, as day/month/year in the default
        // zone, so the comparison holds in whatever zone the test runs.
        val shown = DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneId.systemDefault()).format(end)
        awaitMain { result.binding.tvDeadlineDate.text.toString() == shown }
        awaitMain { result.binding.tvFrozen.visibility == View.VISIBLE }
        assertEquals(View.GONE, result.binding.tvTitle.visibility)

        result.binding.ivClose.performClick()
        awaitMain { activity.current is SettingFragment }
        val entry = activity.navController.currentBackStackEntry!!
        // Closing hands its result to the previous entry's savedStateHandle; only the key's
        // presence is checked, not its value.
        assertTrue(entry.savedStateHandle.contains("PAY_RESULT_CLOSED"))
    }

    @Test
    fun aScreenRecreatedUnderThePayPrivacyDialogOpensTheListAgain() {
        val intent = Intent(app, NavHostTestActivity::class.java)
            .putExtra(NavHostTestActivity.START, NavIds.productFragment)
        val controller = Robolectric.buildActivity(NavHostTestActivity::class.java, intent).setup()
        awaitMain { child(controller.get().current as ProductsFragment) is ProductsListFragment }
        val list = child(controller.get().current as ProductsFragment) as ProductsListFragment
        // Showing the dialog through the list's child manager makes it one of the fragments saved
        // and rebuilt below.
        PayPrivacyDialog { }.show(list.childFragmentManager, "PayPrivacyDialog")
        awaitMain { list.childFragmentManager.findFragmentByTag("PayPrivacyDialog")?.isAdded == true }

        // The system builds the saved screens again, the dialog among them.
        val saved = Bundle()
        // Pausing and stopping before saving follows the system's order; the bundle then restores
        // a new activity built from the same intent.
        controller.pause().stop().saveInstanceState(saved)
        val restored = Robolectric.buildActivity(NavHostTestActivity::class.java, intent).setup(saved).get()
        awaitMain { child(restored.current as ProductsFragment) is ProductsListFragment }
    }
}
