package com.brivetia.home

import com.brivetia.model.PlanType
import resource.R

/**
 * Returns the string resource shown for this plan type.
 */
fun PlanType.planStringRes(): Int = when (this) {
    PlanType.STANDARD -> R.string.p_plan_standard
    PlanType.PREMIUM -> R.string.p_plan_premium
    PlanType.ULTIMATE -> R.string.p_plan_ultimate
    // FREE has no plan name of its own, so it shows the upgrade prompt instead.
    PlanType.FREE -> R.string.p_plan_upgrade
}
