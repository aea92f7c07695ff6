/*
 * Gives a ConstraintLayout radio-group behaviour across nested containers. hook walks the view
 * tree and installs one shared childListener on every RadioButton it finds. When a button turns
 * checked, the listener calls setCheckedId, which records the id, unchecks every other button in a
 * second tree walk, and then notifies the OnCheckedChangeListener. The protect flag is the only
 * state shared between those walks and the listener.
 */
package com.brivetia.creatortool.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that keeps the radio buttons among its descendants mutually exclusive, like
 * RadioGroup does for its direct children, and reports the checked id.
 */
class RadioGroupConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioGroupConstraintLayout, checkedId: Int)
    }

    var checkedRadioButtonId: Int = View.NO_ID
        private set
    private var listener: OnCheckedChangeListener? = null
    /**
     * True only while setCheckedId runs its unchecking pass, so the changes that pass makes never
     * reach setCheckedId again.
     */
    private var protect = false

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (protect || !isChecked) return@OnCheckedChangeListener
        setCheckedId(button.id)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    /** Checks the radio button with [id] and unchecks the others. */
    fun check(id: Int) {
        // A button that is already checked does not change, so no listener call follows; an id
        // that does not belong to a RadioButton does nothing.
        if (id != View.NO_ID) {
            (findViewById<View>(id) as? RadioButton)?.isChecked = true
        } else {
            setCheckedId(View.NO_ID)
        }
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        // Runs for direct children only; hook then descends into a child that is a ViewGroup.
        view?.let { hook(it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        hook(this)
    }

    private fun hook(view: View) {
        if (view is RadioButton) {
            view.setOnCheckedChangeListener(childListener)
            // Takes over a checked state set in the layout without notifying the listener.
            if (view.isChecked) checkedRadioButtonId = view.id
        } else if (view is ViewGroup && view !== this || view === this) {
            val group = view
            for (i in 0 until group.childCount) hook(group.getChildAt(i))
        }
    }

    private fun setCheckedId(id: Int) {
        checkedRadioButtonId = id
        protect = true
        uncheckOthers(this, id)
        protect = false
        listener?.onCheckedChanged(this, id)
    }

    private fun uncheckOthers(group: ViewGroup, id: Int) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RadioButton) {
                if (child.id != id && child.isChecked) child.isChecked = false
            } else if (child is ViewGroup) {
                uncheckOthers(child, id)
            }
        }
    }
}
