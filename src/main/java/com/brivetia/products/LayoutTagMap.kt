/*
 * Maps billing period, plan type and currency enum values to string resource ids, so each value
 * can be shown as a localized label.
 */
package com.brivetia.products

import com.brivetia.R.string as StringRes
import com.brivetia.model.BillingPeriod
import com.brivetia.model.Currency
import com.brivetia.model.PlanType

fun BillingPeriod.billingPeriodToResId(): Int {
    // The when is an exhaustive expression with no else branch, so adding an enum value stops
    // compilation until it gets a label.
    val resId = when (this) {
        BillingPeriod.YEARLY -> StringRes.p_yearly
        BillingPeriod.MONTHLY -> StringRes.p_monthly
        // UNSPECIFIED shares the one-time label with ONE_TIME.
        BillingPeriod.UNSPECIFIED -> StringRes.p_one_time
        BillingPeriod.ONE_TIME -> StringRes.p_one_time
    }
    return resId
}

fun PlanType.planTypeToResId(): Int {
    val resId = when (this) {
        PlanType.STANDARD -> StringRes.p_plan_standard
        PlanType.PREMIUM -> StringRes.p_plan_premium
        PlanType.ULTIMATE -> StringRes.p_plan_ultimate
        PlanType.FREE -> StringRes.p_plan_free
    }
    return resId
}

fun Currency.currencyToResId(): Int {
    val resId = when (this) {
        Currency.CNY -> StringRes.p_cny
        Currency.USD -> StringRes.p_usd
    }
    return resId
}
