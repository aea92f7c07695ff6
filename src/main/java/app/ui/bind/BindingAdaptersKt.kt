/*
 * Data-binding helpers that map plan type, model version, resolution and remaining trial counts
 * onto the visibility, text and background of generation controls, and convert between
 * radio-button ids and option values. The getChecked and setChecked functions form pairs over the
 * same ViewIds constants. Readers fall back to a default option when nothing matching is checked.
 * Writers call check only when the id differs, so a two-way binding does not feed back on itself.
 * The visibility functions share one shape: branch on version, then on whether the resolution
 * string equals "1080", then on plan type and count.
 */
@file:JvmName("BindingAdaptersKt")

package app.ui.bind

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.creatortool.DrawableRes
import com.brivetia.creatortool.StringRes
import com.brivetia.creatortool.ViewIds
import com.brivetia.creatortool.bean.Amplitude
import com.brivetia.creatortool.bean.Ratio
import com.brivetia.model.ModelVersion
import com.brivetia.model.PlanType
import com.brivetia.model.TaskCredits

/**
 * Shows the button only for FREE plans, with background chosen after visibility; for example V1_5
 * at a resolution other than "1080", FREE, remainingCount null counts as 0 and the button becomes
 * VISIBLE.
 */
fun updateGenerateButton(
    btn: Button,
    type: PlanType?,
    remainingCount: Int?,
    version: ModelVersion?,
    resolution: String,
    generateType: String
) {
    // A null or unlisted version matches the empty else branch, so the button stays GONE.
    var visible = false
    when (version) {
        ModelVersion.V1_5 -> {
            // Under V1_5 at "1080" a FREE plan shows the button whatever the count; at any other
            // resolution it also needs a count of zero or less.
            if ("1080" == resolution) {
                if (type == PlanType.FREE) visible = true
            } else {
                if (type == PlanType.FREE && (remainingCount ?: 0) <= 0) visible = true
            }
        }

        ModelVersion.V2_0 -> {
            if ("1080" == resolution) {
                // The "ref" generate type at "1080" hides the button under V2_0 for every plan.
                if ("ref" == generateType) {
                    visible = false
                } else {
                    if (type == PlanType.FREE) visible = true
                }
            } else {
                if (type == PlanType.FREE && (remainingCount ?: 0) <= 0) visible = true
            }
        }

        // V3_0 reverses the resolution rule: only "1080" can show the button, and only for FREE
        // with no remaining count.
        ModelVersion.V3_0 -> {
            if ("1080" == resolution) {
                if (type == PlanType.FREE && (remainingCount ?: 0) <= 0) visible = true
            } else {
                visible = false
            }
        }

        else -> {}
    }
    btn.visibility = if (visible) View.VISIBLE else View.GONE
    // Reads back the visibility just set, so the checked drawable goes only on a visible V3_0
    // button; every other case resets to the unchecked drawable so a reused view keeps no stale
    // background.
    if (btn.visibility == View.VISIBLE && ModelVersion.V3_0 == version) {
        btn.background =
            ContextCompat.getDrawable(btn.context, DrawableRes.shape_option_checked_vip)
    } else {
        btn.background =
            ContextCompat.getDrawable(btn.context, DrawableRes.shape_option_uncheck_vip)
    }
}

/**
 * Never returns null: an empty selection (id -1) or an unknown id reads as AUTO, matching the ids
 * that setCheckedAmplitude writes.
 */
fun RadioGroup.getCheckedAmplitude(): Amplitude? {
    val checkedId = checkedRadioButtonId
    return if (checkedId == ViewIds.rgAuto) {
        Amplitude.AUTO
    } else if (checkedId == ViewIds.rgSmall) {
        Amplitude.SMALL
    } else if (checkedId == ViewIds.rgMedium) {
        Amplitude.MEDIUM
    } else if (checkedId == ViewIds.rgLarge) {
        Amplitude.LARGE
    } else {
        Amplitude.AUTO
    }
}

/**
 * Falls back to A169 when nothing matching is checked, so the result is never null.
 */
fun RadioGroup.getCheckedRatio(): Ratio? {
    val checkedId = checkedRadioButtonId
    return if (checkedId == ViewIds.rg169) {
        Ratio.A169
    } else if (checkedId == ViewIds.rg11) {
        Ratio.A11
    } else if (checkedId == ViewIds.rg916) {
        Ratio.A916
    } else {
        Ratio.A169
    }
}

/**
 * Returns 1 to 4 for the four ids and 1 otherwise, the same numbers setCheckedIndex accepts.
 */
fun RadioGroup.getCheckedIndex(): Int {
    val checkedId = checkedRadioButtonId
    return if (checkedId == ViewIds.rg1) {
        1
    } else if (checkedId == ViewIds.rg2) {
        2
    } else if (checkedId == ViewIds.rg3) {
        3
    } else if (checkedId == ViewIds.rg4) {
        4
    } else {
        1
    }
}

/**
 * Only 4, 5 or 8 come out, with 4 for an empty or unknown selection, matching setCheckedDuration.
 */
fun RadioGroup.getCheckedDuration(): Int {
    val checkedId = checkedRadioButtonId
    return if (checkedId == ViewIds.rg4s) {
        4
    } else if (checkedId == ViewIds.rg5s) {
        5
    } else if (checkedId == ViewIds.rg8s) {
        8
    } else {
        4
    }
}

/**
 * STANDARD, PREMIUM and ULTIMATE see the option wherever version and resolution allow it; FREE
 * needs refTaskCount above 0 as well. For example V3_0, "1080", FREE with count 2 gives VISIBLE,
 * while count 0 or null gives GONE.
 */
fun updateRadioVisibility(
    rb: RadioButton,
    type: PlanType?,
    refTaskCount: Int?,
    version: ModelVersion?,
    resolutionString: String?,
    generateType: String
) {
    var visibility = View.GONE
    if (version == ModelVersion.V1_5) {
        if ("1080" == resolutionString) {
            visibility = if (type == PlanType.FREE) {
                View.GONE
            } else if (type == PlanType.STANDARD || type == PlanType.PREMIUM || type == PlanType.ULTIMATE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            visibility =
                if (type == PlanType.FREE) {
                    if ((refTaskCount ?: 0) > 0) View.VISIBLE else View.GONE
                } else if (type == PlanType.STANDARD || type == PlanType.PREMIUM || type == PlanType.ULTIMATE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    } else if (version == ModelVersion.V2_0) {
        if ("1080" == resolutionString) {
            // As in updateGenerateButton, "ref" at "1080" hides the option under V2_0 even for
            // paid plans.
            visibility = if ("ref" == generateType) {
                View.GONE
            } else {
                if (type == PlanType.FREE) {
                    View.GONE
                } else if (type == PlanType.STANDARD || type == PlanType.PREMIUM || type == PlanType.ULTIMATE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            visibility =
                if (type == PlanType.FREE) {
                    if ((refTaskCount ?: 0) > 0) View.VISIBLE else View.GONE
                } else if (type == PlanType.STANDARD || type == PlanType.PREMIUM || type == PlanType.ULTIMATE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    } else if (version == ModelVersion.V3_0) {
        visibility =
            if ("1080" == resolutionString) {
                if (type == PlanType.FREE) {
                    if ((refTaskCount ?: 0) > 0) View.VISIBLE else View.GONE
                } else if (type == PlanType.STANDARD || type == PlanType.PREMIUM || type == PlanType.ULTIMATE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                // V3_0 at any resolution other than "1080" hides the option for every plan.
                View.GONE
            }
    } else {
        visibility = View.GONE
    }
    rb.visibility = visibility
}

/**
 * A task that cannot be submitted shows "0" while trial uses remain and clears the text otherwise.
 * Submittable or unknown credits show costCredits, which is empty when either value is null.
 */
fun setCreditCost(tv: TextView, taskCredits: TaskCredits?, remainingCount: Int?) {
    if (taskCredits != null && !taskCredits.canSubmit) {
        val count = remainingCount ?: 0
        tv.text = if (count > 0) "0" else null
    } else {
        tv.text = taskCredits?.costCredits?.toString()
    }
}

/**
 * A null amplitude leaves the selection alone; skipping an equal id avoids a redundant check call
 * and the listener callback it fires.
 */
fun RadioGroup.setCheckedAmplitude(amplitude: Amplitude?) {
    var checkedId: Int? = null
    when (amplitude) {
        Amplitude.AUTO -> checkedId = ViewIds.rgAuto
        Amplitude.SMALL -> checkedId = ViewIds.rgSmall
        Amplitude.MEDIUM -> checkedId = ViewIds.rgMedium
        Amplitude.LARGE -> checkedId = ViewIds.rgLarge
        else -> checkedId = null
    }
    if (checkedId != null && checkedId != checkedRadioButtonId) {
        this.check(checkedId)
    }
}

fun RadioGroup.setCheckedRatio(ratio: Ratio?) {
    var checkedId: Int? = null
    when (ratio) {
        Ratio.A169 -> checkedId = ViewIds.rg169
        Ratio.A11 -> checkedId = ViewIds.rg11
        Ratio.A916 -> checkedId = ViewIds.rg916
        else -> checkedId = null
    }
    if (checkedId != null && checkedId != checkedRadioButtonId) {
        this.check(checkedId)
    }
}

/**
 * Values outside 1 to 4 match no branch, so checkedId stays null and the current selection is
 * kept.
 */
fun RadioGroup.setCheckedIndex(index: Int?) {
    var checkedId: Int? = null
    when (index) {
        1 -> checkedId = ViewIds.rg1
        2 -> checkedId = ViewIds.rg2
        3 -> checkedId = ViewIds.rg3
        4 -> checkedId = ViewIds.rg4
        null -> checkedId = null
    }
    if (checkedId != null && checkedId != checkedRadioButtonId) {
        this.check(checkedId)
    }
}

/**
 * Any duration other than 4, 5 or 8, for example 6, leaves the group unchanged.
 */
fun RadioGroup.setCheckedDuration(duration: Int?) {
    var checkedId: Int? = null
    when (duration) {
        4 -> checkedId = ViewIds.rg4s
        5 -> checkedId = ViewIds.rg5s
        8 -> checkedId = ViewIds.rg8s
        null -> checkedId = null
    }
    if (checkedId != null && checkedId != checkedRadioButtonId) {
        this.check(checkedId)
    }
}

/**
 * Null credits disable the layout and add a translucent overlay; known credits enable it and set
 * the foreground to null, removing an overlay left from before.
 */
fun setCreditsEnabled(cl: ConstraintLayout, taskCredits: TaskCredits?) {
    var foreground: Drawable? = null
    if (taskCredits == null) {
        cl.isEnabled = false
        foreground =
            ContextCompat.getDrawable(cl.context, DrawableRes.shape_c8_strans70)
    } else {
        cl.isEnabled = true
    }
    cl.foreground = foreground
}

/**
 * Uses the same test as setCreditCost: the out-of-credits label appears only when credits are
 * known, cannot be submitted, and the remaining count is 0 or null.
 */
fun setCreateButtonText(tv: TextView, taskCredits: TaskCredits?, remainingCount: Int?) {
    if (taskCredits != null && !taskCredits.canSubmit) {
        if ((remainingCount ?: 0) > 0) {
            tv.text = ContextCompat.getString(tv.context, StringRes.c_ref_btn_create)
        } else {
            tv.text =
                ContextCompat.getString(
                    tv.context,
                    StringRes.c_ref_btn_create_out_of_credits
                )
        }
    } else {
        tv.text = ContextCompat.getString(tv.context, StringRes.c_ref_btn_create)
    }
}

/**
 * Under V3_0 the label shows only at "1080", and paid plans also need a positive count. Under V1_5
 * and V2_0 it shows only away from "1080" for FREE with a positive count. For example V2_0,
 * "1080", FREE, count 3 gives GONE.
 */
fun setTrailsTimeLeft(
    tv: TextView,
    type: PlanType?,
    refTaskCount: Int?,
    version: ModelVersion?,
    resolutionString: String?
) {
    var visibility = View.GONE
    if (version == ModelVersion.V3_0) {
        if ("1080" == resolutionString) {
            visibility =
                if (type == PlanType.FREE) {
                    if ((refTaskCount ?: 0) > 0) View.VISIBLE else View.GONE
                } else if ((type == PlanType.STANDARD || type == PlanType.PREMIUM || type == PlanType.ULTIMATE) && (refTaskCount
                        ?: 0) > 0
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    } else if (version == ModelVersion.V2_0 || version == ModelVersion.V1_5) {
        if (!("1080" == resolutionString)) {
            visibility =
                if (type == PlanType.FREE && (refTaskCount ?: 0) > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
    tv.visibility = visibility
    // Text is set even while hidden: counts above 1 use the plural string and 0, 1 or null the
    // singular one, with refTaskCount as the format argument.
    tv.text = if ((refTaskCount ?: 0) > 1) {
        String.format(
            ContextCompat.getString(tv.context, StringRes.c_trails_time_left),
            refTaskCount
        )
    } else {
        String.format(
            ContextCompat.getString(tv.context, StringRes.c_trails_1_time_left),
            refTaskCount
        )
    }
}

/**
 * Notifies the inverse binding first so the bound value reads the new selection, then reports the
 * same group and id to the auto-track helper.
 */
fun onRadioChecked(listener: InverseBindingListener?, group: RadioGroup?, checkId: Int) {
    listener?.onChange()
    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkId)
}

/**
 * A RadioGroup holds one checked-change listener, so this replaces any earlier one; with a null
 * listener only the tracking still runs.
 */
fun RadioGroup.bindCheckedChange(listener: InverseBindingListener?) {
    setOnCheckedChangeListener { radioGroup: RadioGroup?, checkId: Int ->
        onRadioChecked(
            listener,
            radioGroup,
            checkId
        )
    }
}
