/*
 * Each adapter writes its text straight to the TextView; the enums are mapped to string resources
 * through billingPeriodToResId or planTypeToResId.
 */
package app.billing.text

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.ColorIds
import com.brivetia.model.BillingPeriod
import com.brivetia.model.PlanType
import com.brivetia.products.billingPeriodToResId
import com.brivetia.products.planTypeToResId
import com.brivetia.utils.extension.setGradientColors

/**
 * Binding adapters of the product rows (ItemProductBindingImpl): the billing period and plan
 * names, and the monthly credits as a gradient number. A null value clears the text.
 */
fun bindBillingPeriod(view: TextView, period: BillingPeriod?) {
    view.text = period?.let { view.context.getString(it.billingPeriodToResId()) } ?: ""
}

fun bindPlanType(view: TextView, planType: PlanType?) {
    view.text = planType?.let { view.context.getString(it.planTypeToResId()) } ?: ""
}

fun bindGradientNumber(view: TextView, number: Int?) {
    view.text = number?.toString() ?: ""
    // The blue gradient is applied on every bind, even when number is null and the text is empty.
    view.setGradientColors(
        ContextCompat.getColor(view.context, ColorIds.c_gradient_blue_start),
        ContextCompat.getColor(view.context, ColorIds.c_gradient_blue_end)
    )
}
