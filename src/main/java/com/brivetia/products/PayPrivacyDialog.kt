/*
 * Shows a bottom sheet of payment privacy text in which only the second passage is a tappable
 * link, and reports agreement to the caller. onCreate applies the sheet style, onCreateView
 * inflates the binding and onViewCreated wires the buttons and builds the linked text. Binding is
 * only assigned in onCreateView, so it must run before onViewCreated. Agree dismisses and then
 * invokes agreeCallback, while cancel and close only dismiss.
 */
package com.brivetia.products

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import callback.ActionCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brivetia.base.ui.activity.ExternalLinkWebViewActivity
import com.brivetia.base.ui.view.ClickURLSpan
import com.brivetia.log.VLog
import com.brivetia.products.databinding.DialogPayPrivacyListBinding
import com.brivetia.utils.extension.setOnClickListener as setThrottledClickListener
import com.brivetia.utils.extension.startActivityWithExtras
import app.ids.ColorIds
import app.ids.StyleIds

/**
 * Pay privacy bottom-sheet dialog.
 *
 * Parameters:
 * - agreeCallback: `ActionCallback` invoked when the user agrees to the privacy policy. A dialog
 *   that the system recreates has none; ProductsFragment then replaces the list under it.
 */
class PayPrivacyDialog(private val agreeCallback: ActionCallback = {}) : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "PayPrivacyDialog"
    }

    private lateinit var binding: DialogPayPrivacyListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.BottomSheetDialogBg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, LayoutIds.dialog_pay_privacy_list, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setThrottledClickListener { dismiss() }

        // Needed so spans in the text receive taps; without it the link is drawn but inert.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.text = SpannedString(SpannableStringBuilder().apply {
            append(
                ContextCompat.getString(requireContext(), StringIds.p_pay_privacy_content1)
            )

            // On tap the span's URL is logged and then opened in the in-app web view activity
            // under the "endpoint" extra.
            val requestUrlSpan = ClickURLSpan(
                "https://www.service.example/payment-policy?headless=false",
                ContextCompat.getColor(
                    requireContext(),
                    ColorIds.brand_blue
                )
            ) { url ->
                VLog.d(TAG, "pay privacy url: " + url)

                activity!!.startActivityWithExtras(
                    ExternalLinkWebViewActivity::class.java,
                    "endpoint" to url
                )
            }
            // Records the length after the first passage, so the span covers only the second; with
            // 40 and 12 characters it spans 40 to 52.
            val start = length
            append(
                ContextCompat.getString(requireContext(), StringIds.p_pay_privacy_content2)
            )
            // Inclusive-exclusive means text inserted at start would join the link, text at the
            // end would not; nothing is appended afterwards.
            setSpan(
                requestUrlSpan,
                start,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })

        // Dismissal comes before the callback, so the callback runs as the sheet closes.
        binding.btnAgree.setOnClickListener {
            dismiss()
            agreeCallback.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
