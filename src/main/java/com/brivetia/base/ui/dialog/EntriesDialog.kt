/*
 * Presents entries in a bottom sheet as a horizontal row of tappable icon-and-label pairs built in
 * code rather than through an adapter. Init installs the lazily inflated layout and calls
 * setupDialog, which sets the title, wires the close icon and passes only visible entries to
 * addEntriesToLayout. That method chains each icon after the previous one and pins each label
 * under its icon, and tapping either view hands the dialog to the entry's onClick before
 * dismissing.
 */
package com.brivetia.base.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.Styles
import app.resources.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.base.ui.databinding.DialogEntriesBinding

class EntriesDialog(
    context: Context,
    private val title: String,
    private val entries: List<EntriesAdapter.EntryItem>
) : BottomSheetDialog(context, Styles.ModelSelectionDialog) {

    private val binding: DialogEntriesBinding by lazy {
        DialogEntriesBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setContentView(binding.root)
        setupDialog()
    }

    private fun setupDialog() {
        binding.tvTitle.text = title

        binding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Hidden entries get no views at all, so index 0 below is the first visible entry, not the
        // first one given.
        val visibleItems = entries.filter { it.visible }
        addEntriesToLayout(visibleItems)
    }

    private fun addEntriesToLayout(items: List<EntriesAdapter.EntryItem>) {
        val layout = binding.layoutEntries
        val layoutInflater = LayoutInflater.from(context)
        val constraintSet = ConstraintSet()

        // Placeholder read only when index > 0, by which point it holds the previous icon's id.
        var lastItemId = ConstraintSet.START

        items.forEachIndexed { index, item ->
            // Inflate icon layout
            val iconView = layoutInflater.inflate(LayoutIds.item_entry, null)
            // Every pair comes from the same two layouts, so fresh ids give the ConstraintSet a
            // unique target for each view.
            val iconId = ViewCompat.generateViewId()
            iconView.id = iconId
            iconView.findViewById<ImageView>(ViewIds.ivIcon)?.setImageResource(item.iconResId)

            // Inflate label layout
            val labelView = layoutInflater.inflate(LayoutIds.item_entry_label, null) as TextView
            val labelId = ViewCompat.generateViewId()
            labelView.id = labelId
            labelView.text = item.text

            // Set click listeners
            val clickListener = View.OnClickListener {
                // The entry's handler runs while the dialog is still showing; dismiss follows.
                item.onClick.invoke(this)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            iconView.setOnClickListener(clickListener)
            labelView.setOnClickListener(clickListener)

            // Add to layout
            val constraintLayoutParamsIcon = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val constraintLayoutParamsLabel = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            layout.addView(iconView, constraintLayoutParamsIcon)
            layout.addView(labelView, constraintLayoutParamsLabel)

            // Apply constraints
            constraintSet.clone(layout)

            // With first margin m and spacing h, three entries place icon 1 at parent start + m,
            // icon 2 at icon 1's end + h and icon 3 at icon 2's end + h.
            if (index == 0) {
                // First item: constrain to parent start
                constraintSet.connect(
                    iconId,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    context.resources.getDimensionPixelSize(DimenIds.entry_first_item_margin_left)
                )
            } else {
                // Subsequent items: constrain to previous item
                constraintSet.connect(
                    iconId,
                    ConstraintSet.START,
                    lastItemId,
                    ConstraintSet.END,
                    context.resources.getDimensionPixelSize(DimenIds.entry_item_horizontal_margin)
                )
            }

            constraintSet.connect(iconId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)

            // Label constraints
            constraintSet.connect(labelId, ConstraintSet.START, iconId, ConstraintSet.START, 0)
            // Tying the label's start and end to the icon's start and end centers it horizontally
            // under the icon.
            constraintSet.connect(labelId, ConstraintSet.END, iconId, ConstraintSet.END, 0)
            constraintSet.connect(
                labelId,
                ConstraintSet.TOP,
                iconId,
                ConstraintSet.BOTTOM,
                context.resources.getDimensionPixelSize(DimenIds.entry_label_margin_top)
            )

            constraintSet.applyTo(layout)
            // The next entry chains off this icon's end, not its label's end.
            lastItemId = iconId
        }
    }
}
