/*
 * Bottom sheet offering two options and a close icon: each option runs its callback and then
 * dismisses, while close only dismisses, and both callbacks default to doing nothing.
 */
package com.brivetia.base.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.base.ui.databinding.DialogModelSelectionBinding
import app.resources.Styles

class ModelSelectionDialog(
    context: Context,
    onOption1Click: () -> Unit = {},
    onOption2Click: () -> Unit = {}
) : BottomSheetDialog(context, Styles.ModelSelectionDialog) {

    companion object {
        private const val TAG = "ModelSelectionDialog"
    }

    private var binding: DialogModelSelectionBinding

    init {
        binding = DialogModelSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A clickable root consumes taps that land on the sheet between its controls.
        binding.root.isClickable = true
        binding.root.isFocusable = true

        binding.btnOption1.setOnClickListener {
            // The callback runs before dismiss, so it still sees the dialog showing.
            onOption1Click.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnOption2.setOnClickListener {
            onOption2Click.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
