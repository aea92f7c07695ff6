/*
 * Checks two rules of the pay code with a signed-in user and a stub server. First, PayFactory
 * returns the extra subscription products only when the google_review config entry is switched on
 * and its value parses as a product list. Second, the pay result screen shows or hides the
 * auto-renew row according to the subscription's status and end date. Each case reconfigures
 * ConfigStore or the server's subscription and reads the outcome, and tearDown empties the config
 * so a switch set here does not reach later tests.
 */
package com.brivetia.products

import android.view.View
import app.pay.PayFactory
import com.brivetia.model.BillingPeriod
import com.brivetia.model.Currency
import com.brivetia.model.PayChannel
import com.brivetia.model.PlanType
import com.brivetia.model.SubscribeStatus
import com.brivetia.model.SubscriptionProduct
import com.brivetia.navigation.NavIds
import com.brivetia.testing.awaitMain
import com.brivetia.testing.openAt
import com.brivetia.testing.signIn
import com.brivetia.testing.startStubServer
import config.ConfigStore
import kotlinx.serialization.encodeToString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.time.Instant

/**
 * The rules the subscription screens rest on: the google_review switch and its product list, and
 * what the pay result makes of the subscription's end (year 3000 = no end, so no renewal unless
 * frozen).
 */
@RunWith(RobolectricTestRunner::class)
class PayRulesTest {
    private lateinit var server: StubServer
    private val email = "rules@example.com"

    @Before
    fun setUp() {
        server = startStubServer()
        signIn(server, email)
    }

    @After
    fun tearDown() {
        server.stop()
        ConfigStore.update(emptyMap())
    }

    @Test
    fun extraProductsNeedTheReviewSwitchAndAReadableList() {
        val extra = SubscriptionProduct(
            77, BillingPeriod.YEARLY, PlanType.ULTIMATE, 9900, Currency.USD, "Ultimate", 5000,
            null, PayChannel.GOOGLE, "subscription", true, "ultimate_yearly"
        )
        // The server writes plans by their type names (ultimate_v2), which is what PlanType reads.
        val list = PayFactory.json.encodeToString(listOf(extra)).replace("\"ultimate\"", "\"ultimate_v2\"")

        // With no config entry at all, no extra products are offered.
        ConfigStore.update(emptyMap())
        assertEquals(emptyList<SubscriptionProduct>(), PayFactory.getSubscriptionProducts())

        // The entry's first field is the switch; when it is off, the list is ignored even though
        // it parses.
        ConfigStore.update(mapOf("google_review" to ConfigStore.Entry(false, list)))
        assertEquals(emptyList<SubscriptionProduct>(), PayFactory.getSubscriptionProducts())

        // Switched on with the readable list, the decoded product equals the one encoded above,
        // once the plan name has been rewritten.
        ConfigStore.update(mapOf("google_review" to ConfigStore.Entry(true, list)))
        assertEquals(listOf(extra), PayFactory.getSubscriptionProducts())

        // A truncated JSON value yields an empty list rather than an exception from
        // getSubscriptionProducts.
        ConfigStore.update(mapOf("google_review" to ConfigStore.Entry(true, "[{\"id\":")))
        assertEquals(emptyList<SubscriptionProduct>(), PayFactory.getSubscriptionProducts())
    }

    /**
     * Opens the products screen and waits until its child container holds the PayResultFragment
     * and the deadline date has been bound, so callers test visibility only after the subscription
     * has been shown.
     */
    private fun payResult(): PayResultFragment {
        val activity = openAt(NavIds.productFragment)
        val products = activity.current as ProductsFragment
        awaitMain { products.childFragmentManager.findFragmentById(ViewIds.fm) is PayResultFragment }
        val result = products.childFragmentManager.findFragmentById(ViewIds.fm) as PayResultFragment
        awaitMain { result.binding.tvDeadlineDate.text.isNotEmpty() }
        return result
    }

    /** The auto-renew row: the binding's private slot-5 container, bound to autoRenewalLiveData. */
    private fun PayResultFragment.renewRow(): View =
        binding.javaClass.getDeclaredField("mboundView5").apply { isAccessible = true }.get(binding) as View

    @Test
    fun aSubscriptionWithoutEndDoesNotRenewUnlessFrozen() {
        val noEnd = Instant.parse("3000-01-01T00:00:00Z")
        // Every setSubscription below is followed by a fresh payResult(), so each case is read
        // from a newly opened screen.
        server.setSubscription(email, PlanType.STANDARD, SubscribeStatus.ACTIVE, null, noEnd)
        val active = payResult()
        // The date text ends in the year, so an endless subscription shows 3000; the renew row is
        // hidden for it.
        awaitMain { active.binding.tvDeadlineDate.text.endsWith("/3000") }
        awaitMain { active.renewRow().visibility == View.GONE }

        // Frozen with the same end, the row comes back alongside the frozen label.
        server.setSubscription(email, PlanType.STANDARD, SubscribeStatus.FROZEN, null, noEnd)
        val frozen = payResult()
        awaitMain { frozen.binding.tvFrozen.visibility == View.VISIBLE }
        awaitMain { frozen.renewRow().visibility == View.VISIBLE }

        // An ordinary end date keeps the row visible while the subscription is active.
        server.setSubscription(email, PlanType.STANDARD, SubscribeStatus.ACTIVE, null, Instant.parse("2030-03-04T10:00:00Z"))
        val dated = payResult()
        awaitMain { dated.binding.tvDeadlineDate.text.endsWith("/2030") }
        awaitMain { dated.renewRow().visibility == View.VISIBLE }
    }
}
