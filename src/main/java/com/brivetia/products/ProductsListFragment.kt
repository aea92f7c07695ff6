/*
 * Shows a paywall that lists subscription products, shows the benefits of the selected plan, and
 * runs a purchase from order creation to server confirmation. onCreate builds the two adapters,
 * and onViewCreated binds them and the legal links before initData starts the payment service. The
 * service reports readiness through iPayListener.onPayInit, which loads the product list with
 * getData. The buy button calls buy, which creates a server order and hands it to the payment
 * service. onPayResult then confirms the order through checkOrderState before switching the parent
 * fragment to its success screen.
 */
package com.brivetia.products

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.pay.PayFactory
import app.pay.PayListener
import app.pay.PayParams
import app.pay.PayResult
import app.pay.PayService
import tracking.TrackerProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.BaseFragment
import com.brivetia.base.ui.activity.ExternalLinkWebViewActivity
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.base.ui.dialog.MessageDialogHelper
import com.brivetia.base.ui.view.ClickURLSpan
import com.brivetia.log.VLog
import com.brivetia.model.AckOrderRequest
import com.brivetia.model.OrderRequest
import com.brivetia.model.OrderState
import com.brivetia.model.PayChannel
import com.brivetia.model.PlanType
import com.brivetia.model.SubscriptionProduct
import com.brivetia.navigation.navController
import com.brivetia.network.RetrofitClient
import com.brivetia.network.ViduApi
import com.brivetia.products.adapter.EquityAdapter
import com.brivetia.products.adapter.ProductAdapter
import com.brivetia.products.databinding.FragmentProductsListBinding
import com.brivetia.products.vm.ProductsViewModel
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.JsonConfig
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.requestIO as launchOnFragment
import com.brivetia.utils.extension.withContextMain as runOnFragment
import com.brivetia.utils.extension.startActivityWith
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString

@SensorsDataFragmentTitle(title = "sub_page")
class ProductsListFragment :
    BaseFragment<FragmentProductsListBinding>(LayoutIds.fragment_products_list, true, true, true, true) {
    /**
     * Created in onCreate; its selection callback keeps the benefits list in sync with the checked
     * product.
     */
    private lateinit var productsAdapter: ProductAdapter
    private lateinit var equityAdapter: EquityAdapter
    /**
     * Server API used for product lookup, order creation and order acknowledgement.
     */
    private var api: ViduApi = RetrofitClient.instance.getFileApi()
    private val vm by viewModels<ProductsViewModel>()
    /**
     * Read once when the fragment is constructed, so a later change to the stored user info is not
     * picked up here.
     */
    private val uid = AppPreferences.getUserInfo()?.id
    /**
     * Assigned in initData, so onDestroy relies on onViewCreated having run first.
     */
    private lateinit var pay: PayService

    /**
     * Payment callbacks; product loading waits for onPayInit, so prices from the payment service
     * are ready when the list is built.
     */
    private val iPayListener = object : PayListener {
        override fun onPayInit(success: Boolean) {
            // On a successful init the loading dialog stays open, and getData closes it when
            // loading finishes.
            if (success) {
                launchOnFragment {
                    getData()
                }
                return
            }
            LoadingDialogHelper.instance.dismissLoading()
            // Without a working payment environment the page is unusable, so the only dialog
            // action leaves the page.
            MessageDialogHelper.instance.showMessage(
                ContextCompat.getString(requireContext(), R.string.p_error),
                ContextCompat.getString(requireContext(), R.string.p_pay_env_error),
                ContextCompat.getString(requireContext(), R.string.p_pay_exit),
            ) {
                navController().goBack()
            }
        }

        // Lets the payment service ask for server-side confirmation of an order with the same
        // polling used after a purchase.
        override suspend fun onCheckOrder(clientOrderId: String, orderId: String, channel: PayChannel) {
            checkOrderState(AckOrderRequest(clientOrderId, channel, orderId))
        }

        override fun onPayResult(
            billResult: PayResult,
            orderId: String,
            payChannel: PayChannel,
        ) {
            when (billResult) {
                is PayResult.Success -> {
                    launchOnFragment {
                        // The success message is passed as the client order id, the first field of
                        // AckOrderRequest, together with the server order id.
                        val checkResult = checkOrderState(AckOrderRequest(billResult.message, payChannel, orderId))
                        runOnFragment {
                            LoadingDialogHelper.instance.dismissLoading()
                            // The purchase counts as done only when the server confirms it; a
                            // client-side success alone shows the failure toast.
                            if (checkResult) {
                                TrackerProvider.get().trackPaySuccess()
                                // Sets the hosting activity's result to 200 before the parent
                                // fragment moves to its success screen; the cast assumes the
                                // parent is a ProductsFragment.
                                requireActivity().setResult(200)
                                (parentFragment as ProductsFragment).goSuccess()
                            } else {
                                ToastUtils.showToast(R.string.p_pay_failed)
                                TrackerProvider.get().trackPayFailure()
                            }
                        }
                    }
                }

                is PayResult.Failed -> {
                    // A failed result closes the loading dialog that buy opened before starting
                    // payment.
                    LoadingDialogHelper.instance.dismissLoading()
                    VLog.w(TAG, "BillResult.Failed, ${billResult.code}")
                    ToastUtils.showToast(R.string.p_pay_failed)
                    TrackerProvider.get().trackPayFailure()
                }
            }
        }
    }

    /**
     * Creates a server order for the product, then starts payment with its id and parameter
     * string. The loading dialog opens only after the order exists, so a failed order shows just a
     * toast. Failures, including exceptions, share the same message.
     */
    private fun buy(product: SubscriptionProduct) {
        launchOnFragment {
            try {
                val res = api.createOrder(OrderRequest(product.id))
                if (res.isSuccess && res.data != null) {
                    val order = res.data!!
                    VLog.d(TAG, "orderStr==> ${order.paramsStr}")
                    LoadingDialogHelper.instance.showLoadingOnCurrentActivity()
                    val params =
                        PayParams(product.priceId ?: "", uid ?: "", order.orderId, order.paramsStr)
                    pay.pay(params)
                } else {
                    ToastUtils.showToast(R.string.p_create_order_failed)
                }
            } catch (err: Exception) {
                VLog.e(TAG, "err: $err")
                ToastUtils.showToast(R.string.p_create_order_failed)
            }
        }
    }

    // Polls the order state, waiting a little longer after each unsuccessful attempt.
    private suspend fun checkOrderState(req: AckOrderRequest): Boolean {
        // Makes at most two attempts. A failed response or a state other than SUCCESS waits i
        // seconds before the next attempt, so the waits are 1000 ms and then 2000 ms, and the
        // second wait comes after the last attempt. Example: first call returns PENDING, wait 1 s,
        // second returns SUCCESS, result true. An exception is logged and the loop moves on with
        // no wait. After two misses the result is false.
        var ret = false
        for (i in 1..2) {
            try {
                val res = api.ackOrder(req)
                if (!res.isSuccess) {
                    delay((i * 1000).toLong())
                    continue
                }

                if (OrderState.SUCCESS != res.data?.state) {
                    delay((i * 1000).toLong())
                    continue
                }

                ret = true
                break
            } catch (err: Exception) {
                VLog.e(TAG, "err: $err")
            }
        }
        return ret
    }

    /**
     * Builds the product list from server data and updates the UI. It ends by closing the loading
     * dialog, except on the early exit, which closes it before leaving.
     */
    private suspend fun getData() {
        try {
            val lfs = mutableListOf<ProductInfo>()
            // The request carries the product ids known to the payment factory, so the server
            // answers for those products.
            val res = api.getProducts(PayFactory.getGoogleProducts())
            if (res.isSuccess) {
                val spfs = res.data?.subscriptionProducts ?: listOf()
                // Only STANDARD plans from the server are shown here.
                val gpfs = spfs.filter { it.planType == PlanType.STANDARD }
                // With no STANDARD plan, or none marked available, nothing can be bought, so the
                // page goes straight to the parent's success screen.
                if (gpfs.isEmpty() || gpfs.all { it.available == false }) {
                    LoadingDialogHelper.instance.dismissLoading()
                    (parentFragment as ProductsFragment).goSuccess()
                    return
                }
                // The price from the payment service is preferred; when it has none for the price
                // id, the server price is formatted locally.
                lfs.addAll(gpfs.map {
                    return@map ProductInfo(
                        it,
                        pay.getPrice(it.priceId ?: "") ?: getPrice(it)
                    )
                })

                // Products supplied by the payment factory come after the server products and
                // always use the local price format.
                lfs.addAll(PayFactory.getSubscriptionProducts().map { ProductInfo(it, getPrice(it)) })
                runOnFragment {
                    productsAdapter.addAll(lfs)
                    // The benefits list follows whichever product the adapter reports as checked
                    // after the list is filled; with none, setEquity falls back to the standard
                    // benefits.
                    val validProduct = productsAdapter.getCheckedProduct()?.subscriptionProduct
                    setEquity(validProduct)
                }
            } else {
                ToastUtils.showToast(R.string.p_get_products_failed)
            }


        } catch (err: Exception) {
            VLog.e(TAG, "err: $err")
            ToastUtils.showToast(R.string.p_get_products_failed)
        }
        LoadingDialogHelper.instance.dismissLoading()
    }


    /**
     * Price is stored in minor units and divided by 100; for example 1999 becomes "19.99" after
     * the currency symbol, and a missing price gives "0.00".
     */
    private fun getPrice(it: SubscriptionProduct): String {
        val currencySymbol = ContextCompat.getString(requireContext(), it.currency.currencyToResId())
        return String.format("$currencySymbol%.2f", (it.price ?: 0).toFloat() / 100)
    }

    /**
     * The loading dialog opened here stays up until onPayInit fails or getData finishes.
     */
    private fun initData() {
        LoadingDialogHelper.instance.showLoadingOnCurrentActivity()
        pay = PayFactory.createGooglePay(requireActivity() as AppCompatActivity, iPayListener)
    }

    private fun initView() {
        binding.vm = vm
        // isDomestic decides whether the agreement link, its divider and the payment-consent
        // checkbox step apply.
        binding.isChina = AppInitializer.isDomestic()
        binding.ivClose.setOnClickListener {
            TrackerProvider.get().trackCloseClick()
            // Closing goes through the back dispatcher, so registered back callbacks still run.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.bottomLayout.tvPrivacyPolicy.run {
            // A transparent highlight hides the tap highlight on the link, and LinkMovementMethod
            // is needed for the span to receive clicks.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannedString(SpannableStringBuilder().apply {
                // The URL is passed to the span and comes back as endpoint, which opens in the
                // in-app web view.
                val label = "https://www.company.example/privacy?headless=false"
                val secondSpan = ClickURLSpan(
                    url = label,
                    color = ContextCompat.getColor(requireContext(), R.color.grey80),
                    clickListener = { endpoint ->
                        VLog.d(TAG, "privacy policy url: $endpoint")
                        activity!!.startActivityWith<ExternalLinkWebViewActivity>(
                            "endpoint" to endpoint
                        )
                    }
                )
                // The span runs from the length before the append to the length after it, covering
                // exactly the appended label; EXCLUSIVE_EXCLUSIVE keeps text added at either edge
                // outside the link.
                val secondStart = this.length
                append(ContextCompat.getString(requireContext(), R.string.p_privacy_policy))
                setSpan(
                    secondSpan,
                    secondStart,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }

        // The paid-service agreement and its divider show only for the domestic build.
        val visiable = if (AppInitializer.isDomestic()) View.VISIBLE else View.GONE
        binding.bottomLayout.d2.visibility = visiable
        binding.bottomLayout.tvPaidServiceAgreement.run {
            visibility = visiable
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannedString(SpannableStringBuilder().apply {
                // Built in the same way as the privacy link, with only the label text and log tag
                // differing.
                val label = "https://www.company.example/payment-policy?headless=false"
                val secondSpan = ClickURLSpan(
                    url = label,
                    color = ContextCompat.getColor(requireContext(), R.color.grey80),
                    clickListener = { endpoint ->
                        VLog.d(TAG, "paid service url: $endpoint")
                        activity!!.startActivityWith<ExternalLinkWebViewActivity>(
                            "endpoint" to endpoint
                        )
                    }
                )
                val secondStart = this.length
                append(ContextCompat.getString(requireContext(), R.string.p_paid_service_agreement))
                setSpan(
                    secondSpan,
                    secondStart,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }

        binding.bottomLayout.tvTermOfService.run {
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannedString(SpannableStringBuilder().apply {
                // Same link construction as the privacy policy, for the terms of service.
                val label = "https://www.company.example/terms?headless=false"
                val secondSpan = ClickURLSpan(
                    url = label,
                    color = ContextCompat.getColor(requireContext(), R.color.grey80),
                    clickListener = { endpoint ->
                        VLog.d(TAG, "term of service url: $endpoint")
                        activity!!.startActivityWith<ExternalLinkWebViewActivity>(
                            "endpoint" to endpoint
                        )
                    }
                )
                val secondStart = this.length
                append(ContextCompat.getString(requireContext(), R.string.p_term_of_service))
                setSpan(
                    secondSpan,
                    secondStart,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }


        binding.tvLearMore.apply {

            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = SpannedString(SpannableStringBuilder().apply {
                // The description text comes first without a link, and only the appended
                // learn-more label is clickable.
                append(ContextCompat.getString(requireContext(), R.string.p_subscribe_desc))
                val label = "https://faq.company.example/APP-FAQ"
                val secondSpan = ClickURLSpan(
                    url = label,
                    color = ContextCompat.getColor(requireContext(), R.color.brand_blue),
                    clickListener = { endpoint ->
                        VLog.d(TAG, "url: $endpoint")
                        activity!!.startActivityWith<ExternalLinkWebViewActivity>(
                            "endpoint" to endpoint
                        )
                    }
                )
                val secondStart = this.length
                append(ContextCompat.getString(requireContext(), R.string.p_learn_more))
                setSpan(
                    secondSpan,
                    secondStart,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }

        binding.rvEquity.adapter = equityAdapter
        binding.rvProducts.adapter = productsAdapter
        // Buying needs a checked product marked available, and nothing happens otherwise. Domestic
        // users must tick the payment-consent box; if it is unticked, the dialog's confirm action
        // ticks it and then buys. Other builds buy directly.
        binding.btnVerify.setOnClickListener {

            val product = productsAdapter.getCheckedProduct()
            VLog.d(TAG, "product: ${JsonConfig.json.encodeToString(product)}")
            val item = product?.subscriptionProduct

            if (item?.available == true) {
                if (AppInitializer.isDomestic()) {
                    if (binding.cbPayPrivacy.isChecked) {
                        TrackerProvider.get().trackBuyClick()
                        buy(item)
                    } else {
                        PayPrivacyDialog {
                            binding.cbPayPrivacy.isChecked = true
                            TrackerProvider.get().trackBuyClick()
                            buy(item)
                        }.show(childFragmentManager, "PayPrivacyDialog")
                    }
                } else {
                    TrackerProvider.get().trackBuyClick()
                    buy(item)
                }
            }
        }

        // The array needs at least three entries: the first and third are plain text, and only the
        // second becomes the link.
        val ups = resources.getStringArray(R.array.p_unsupported)
        binding.tvUnupported.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannedString(SpannableStringBuilder().run {
                append(ups[0])
                val label = "https://www.company.example"
                val secondSpan = ClickURLSpan(
                    url = label,
                    color = ContextCompat.getColor(requireContext(), R.color.brand_blue),
                    clickListener = {
                        VLog.d(TAG, "office website url: $it")
                        activity!!.startActivityWith<ExternalLinkWebViewActivity>(
                            "endpoint" to it
                        )
                    }
                )
                val secondStart = this.length
                append(ups[1])
                setSpan(
                    secondSpan,
                    secondStart,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(ups[2])
            })
        }

        binding.cbPayPrivacy.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannedString(SpannableStringBuilder().apply {
                // The consent checkbox text has a plain prefix, followed by a link to the payment
                // policy.
                val label = "https://www.company.example/payment-policy?headless=false"
                append(ContextCompat.getString(requireContext(), R.string.p_pay_privacy_content3))
                val secondSpan = ClickURLSpan(
                    url = label,
                    color = ContextCompat.getColor(requireContext(), R.color.brand_blue),
                    clickListener = { endpoint ->
                        VLog.d(TAG, "pay privacy url: $endpoint")
                        activity!!.startActivityWith<ExternalLinkWebViewActivity>(
                            "endpoint" to endpoint
                        )
                    }
                )
                val secondStart = this.length
                append(ContextCompat.getString(requireContext(), R.string.p_pay_privacy_content2))
                setSpan(
                    secondSpan,
                    secondStart,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }

        // Only logged; the checked state itself is read when the buy button is pressed.
        binding.cbPayPrivacy.setOnCheckedChangeListener { _, isChecked ->
            VLog.d(TAG, "pay privacy isChecked:${isChecked}")
        }

    }

    /**
     * Publishes whether the product can be bought and shows the benefit strings for its plan.
     * PREMIUM and ULTIMATE have their own arrays, and any other plan or a null product uses the
     * standard list. postValue lets this be called off the main thread.
     */
    fun setEquity(sp: SubscriptionProduct?) {
        vm.canBuyLiveData.postValue(sp?.available == true)
        val ids = when (sp?.planType) {
            PlanType.PREMIUM -> {
                R.array.p_equity_premium
            }

            PlanType.ULTIMATE -> {
                R.array.p_equity_ultimate
            }

            else -> {
                R.array.p_equity_standard
            }
        }
        equityAdapter.submitList(resources.getStringArray(ids).toList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback reads the current selection from the adapter itself, so the benefits follow
        // each change of checked product.
        productsAdapter = ProductAdapter {
            val product = productsAdapter.getCheckedProduct()
            VLog.d(TAG, "product: ${JsonConfig.json.encodeToString(product)}")
            setEquity(product?.subscriptionProduct)
        }

        // The benefits adapter starts with the standard list, so the view shows content before any
        // product is loaded.
        val ids = R.array.p_equity_standard
        equityAdapter = EquityAdapter(resources.getStringArray(ids).toList())
    }

    override fun onDestroy() {
        // Releases the payment service before the fragment itself is destroyed.
        pay.destroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views and adapters are bound before initData, so a quick onPayInit finds
        // productsAdapter attached.
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A loading dialog shown on the activity would otherwise stay open after this view is
        // gone.
        LoadingDialogHelper.instance.dismissLoading()
    }

    companion object {
        private const val TAG = "ProductsListFragment"
    }
}
