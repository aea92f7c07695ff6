/*
 * Shows the screen after a successful payment. The stored user's plan type goes into the view
 * model's LiveData, and an observer turns it into a list of plan benefits for the RecyclerView.
 * Three footer links open policy pages in an in-app web view. Back press and the close icon both
 * pop the back stack with the same PAY_RESULT_CLOSED key, so the previous screen gets one outcome
 * for either exit.
 */
package com.brivetia.products

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.BaseFragment
import com.brivetia.base.ui.activity.ExternalLinkWebViewActivity
import com.brivetia.base.ui.view.ClickURLSpan
import com.brivetia.model.PlanType
import com.brivetia.navigation.navController
import com.brivetia.products.adapter.EquityAdapter
import com.brivetia.products.databinding.FragmentPayResultBinding
import com.brivetia.products.vm.PayResultViewModel
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.extension.startActivity
import com.brivetia.products.R.array as ArrayIds
import app.ids.ColorIds
import com.brivetia.R.string as StringRes
import tracking.TrackerProvider

//支付成功
@SensorsDataFragmentTitle(title = "credits_detail")
class PayResultFragment :
    BaseFragment<FragmentPayResultBinding>(
        LayoutIds.fragment_pay_result,
        true,
        true,
        true,
        true
    ) {

    /**
     * Starts empty; the planTypeLiveData observer in initView submits the real list.
     */
    private val equityAdapter = EquityAdapter(emptyList())
    private val vm: PayResultViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as owner to addCallback means the callback intercepts back presses
        // only while the fragment is at least started, and is removed when the fragment is
        // destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController().popBackStackWithResult("PAY_RESULT_CLOSED", "")
            }

        }

        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        binding.vm = vm
        // postValue queues the value onto the main thread, and the observer added below still
        // receives it because LiveData hands its latest value to each new active observer; a
        // missing user gives null here, which falls through to the standard list.
        vm.planTypeLiveData.postValue(AppPreferences.getUserInfo()?.subsPlan)
        /////bottom
        binding.bottomLayout.tvPrivacyPolicy.highlightColor = 0
        // Without LinkMovementMethod the TextView does not route taps to the span's click
        // callback.
        binding.bottomLayout.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.bottomLayout.tvPrivacyPolicy.text = SpannedString(SpannableStringBuilder().apply {
            // The builder is still empty, so start is 0 and the span covers the whole appended
            // label.
            val start = length
            append(ContextCompat.getString(requireContext(), StringRes.p_privacy_policy))
            setSpan(
                ClickURLSpan(
                    "https://www.studio.example/privacy?headless=false",
                    ContextCompat.getColor(requireContext(), ColorIds.grey80)
                ) {
                    // The callback's argument is passed to the web view activity under the
                    // "endpoint" key.
                    activity!!.startActivity<ExternalLinkWebViewActivity>("endpoint" to it)
                },
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })

        // The divider and the paid service agreement link appear only when isDomestic is true; the
        // hidden link still gets its text set below.
        binding.bottomLayout.d2.isVisible = AppInitializer.isDomestic()
        binding.bottomLayout.tvPaidServiceAgreement.isVisible = AppInitializer.isDomestic()

        binding.bottomLayout.tvPaidServiceAgreement.highlightColor = 0
        binding.bottomLayout.tvPaidServiceAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.bottomLayout.tvPaidServiceAgreement.text =
            SpannedString(SpannableStringBuilder().apply {
                val start = length
                append(ContextCompat.getString(requireContext(), StringRes.p_paid_service_agreement))
                setSpan(
                    ClickURLSpan(
                        "https://www.studio.example/payment-policy?headless=false",
                        ContextCompat.getColor(requireContext(), ColorIds.grey80)
                    ) {
                        activity!!.startActivity<ExternalLinkWebViewActivity>("endpoint" to it)
                    },
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            })

        binding.bottomLayout.tvTermOfService.highlightColor = 0
        binding.bottomLayout.tvTermOfService.movementMethod = LinkMovementMethod.getInstance()
        binding.bottomLayout.tvTermOfService.text = SpannedString(SpannableStringBuilder().apply {
            val start = length
            append(ContextCompat.getString(requireContext(), StringRes.p_term_of_service))
            setSpan(
                ClickURLSpan(
                    "https://www.studio.example/terms?headless=false",
                    ContextCompat.getColor(requireContext(), ColorIds.grey80)
                ) {
                    activity!!.startActivity<ExternalLinkWebViewActivity>("endpoint" to it)
                },
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })

        // Logs the close tap before leaving, then pops with the same key and empty value as the
        // back press handler.
        binding.ivClose.setOnClickListener {
            //关闭点击
            TrackerProvider.tracker().trackCloseClick()
            navController().popBackStackWithResult("PAY_RESULT_CLOSED", "")
        }

        binding.rvEquity.adapter = equityAdapter
        binding.btnRenew.setOnClickListener { navController().popBackStackWithResult("PAY_RESULT_CLOSED", "") }

        vm.planTypeLiveData.observe(viewLifecycleOwner) { planType ->
            val equityList: List<String>
            // PREMIUM and ULTIMATE each have their own array; any other value, including null,
            // gets the standard array.
            when (planType) {
                PlanType.PREMIUM -> equityList = resources.getStringArray(ArrayIds.p_equity_premium).toList()
                PlanType.ULTIMATE -> equityList =
                    resources.getStringArray(ArrayIds.p_equity_ultimate).toList()
                else -> equityList = resources.getStringArray(ArrayIds.p_equity_standard).toList()
            }
            equityAdapter.submitList(equityList)
        }

        // Logs the tap, then builds the store's subscription page address from vm.priceId as sku
        // and this app's package name, and opens it with a plain VIEW intent so the system picks
        // the handler.
        binding.btnRenew.setOnClickListener {//管理订阅
            //管理订阅点击
            TrackerProvider.tracker().trackRenewClick()
            val url = "https://play.google.com/store/account/subscriptions?sku=${vm.priceId}&package=${context?.packageName}"
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        }
        // Runs last, after the binding and observer are in place, so loaded data reaches views
        // that are already wired.
        vm.getData()
    }
}
