/*
 * Connects to Google Play Billing when constructed, reports subscription purchases found at
 * startup, launches subscription purchase flows and looks up subscription prices. Every outcome
 * goes to the PayListener tagged with PayChannel.GOOGLE. onPayInit tells whether setup and the
 * startup purchase query succeeded, and onCheckOrder runs first for each existing purchase that
 * carries a profile id. pay() stores its params, queries product details on the IO dispatcher and
 * opens the billing flow. The flow's result then reaches purchasesUpdatedListener, which reads
 * those stored params to attach the order id, while getPrice() repeats the same product query and
 * returns a formatted price.
 */
package com.brivetia.googlepay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.pay.PayService as BaseInfo
import app.pay.PayListener
import app.pay.PayParams
import app.pay.PayResult

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.brivetia.model.PayChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GooglePay(
    private val activity: AppCompatActivity,
    val listener: PayListener
) : BaseInfo {

    /**
     * Written only by pay(), after its connection check passes. Until the first pay() call it is
     * null, and later callbacks always see the most recently stored params.
     */
    private var payParams: PayParams? = null

    /**
     * Checks run in order and the first match wins. With no stored order id, this reports failure
     * code 1006 with an empty order id, because there is no id to attach.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
        if (payParams?.orderId == null) {
            listener.onPayResult(
                PayResult.Failed(
                    billingResult.debugMessage,
                    "1006"
                ), "", PayChannel.GOOGLE
            )
            return@PurchasesUpdatedListener
        }

        // A cancellation returns OK-independent code 1003 here, so it must be tested before the
        // generic non-OK branch below, which would otherwise report it as 1004.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            listener.onPayResult(
                PayResult.Failed(
                    billingResult.debugMessage,
                    "1003"
                ), payParams!!.orderId, PayChannel.GOOGLE
            )
            return@PurchasesUpdatedListener
        }

        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            listener.onPayResult(
                PayResult.Failed(
                    billingResult.debugMessage,
                    "1004"
                ), payParams!!.orderId, PayChannel.GOOGLE
            )
            return@PurchasesUpdatedListener
        }

        // An OK response can still arrive with a null or empty list; that case gets its own code,
        // 1005.
        if (list.isNullOrEmpty()) {
            listener.onPayResult(
                PayResult.Failed(
                    billingResult.debugMessage,
                    "1005"
                ), payParams!!.orderId, PayChannel.GOOGLE
            )
            return@PurchasesUpdatedListener
        }

        // Only the first purchase's token is reported, so with two purchases in the list the
        // second token is never passed on.
        listener.onPayResult(
            PayResult.Success(list.first().purchaseToken),
            payParams!!.orderId,
            PayChannel.GOOGLE
        )
    }

    /**
     * Pending purchases are enabled for one-time products and prepaid plans. startConnection runs
     * inside apply, so connecting begins as soon as the object is constructed.
     */
    private val billingClient = BillingClient.newBuilder(activity)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build())
        .setListener(purchasesUpdatedListener)
        .build().apply {
            // 初始化后链接 Google Play 服务
            startConnection(object : BillingClientStateListener {
                // A disconnect after a successful setup also reports onPayInit(false), so the
                // listener can receive more than one init callback.
                override fun onBillingServiceDisconnected() {
                    // 连接 Google Play 服务失败
                    listener.onPayInit(false)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // 查询 Google Play 上的购买
                        val queryPurchasesParams =
                            QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()

                        // Only subscription purchases are queried, matching the SUBS type used by
                        // pay() and getPrice(). A failed query reports init failure and skips the
                        // order checks.
                        this@apply.queryPurchasesAsync(queryPurchasesParams) { billingResult1: BillingResult, purchases: MutableList<Purchase> ->
                            if (billingResult1.responseCode != BillingClient.BillingResponseCode.OK) {
                                listener.onPayInit(false)
                                return@queryPurchasesAsync
                            }

                            if (purchases.isEmpty()) {
                                listener.onPayInit(true)
                            } else {

                                // The onCheckOrder calls run one after another in a single
                                // coroutine, and onPayInit(true) follows only after every purchase
                                // has been handed over.
                                activity.lifecycleScope.launch {
                                    for (p in purchases) {
                                        val originalId = p
                                            .accountIdentifiers
                                            ?.obfuscatedProfileId

                                        // Purchases without a profile id are skipped. The id read
                                        // here is the order id that pay() attached to the billing
                                        // flow as its profile id.
                                        val orderId = originalId
                                            ?: continue

                                        listener.onCheckOrder(
                                            clientOrderId = p.purchaseToken,
                                            orderId = orderId,
                                            channel = PayChannel.GOOGLE
                                        )
                                    }
                                    listener.onPayInit(true)
                                }

                            }
                        }
                    } else {
                        listener.onPayInit(false)
                    }
                }
            })
        }

    /**
     * If the client is not connected, this returns without storing params or calling the listener.
     */
    override fun pay(params: PayParams) {
        // 判断一下 Google Play 连接是否正常
        if (BillingClient.ConnectionState.CONNECTED != billingClient.connectionState) {
            return
        }
        // Stored before the product query starts, so purchasesUpdatedListener can attach this
        // order id once the flow finishes.
        payParams = params

        // 虚拟物品查询
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The product id is queried as a subscription; an empty details list ends in failure
            // code 1000 below.
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(params.productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                    .build()

            val invoke: ProductDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)

            if (!invoke.productDetailsList.isNullOrEmpty()) {
                val productDetails = invoke.productDetailsList?.firstOrNull()
                // This parses as (!isNullOrEmpty()) == true, so the branch runs only when the
                // first product has at least one subscription offer; otherwise the result is code
                // 1001.
                if (!productDetails?.subscriptionOfferDetails.isNullOrEmpty() == true) {
                    // The first listed offer is chosen, and its offer token is what the billing
                    // flow uses.
                    val selectedOfferToken =
                        productDetails?.subscriptionOfferDetails?.firstOrNull()
                    if (selectedOfferToken == null) {
                        listener.onPayResult(
                            PayResult.Failed("productDetailsList null", "1001"),
                            params.orderId,
                            PayChannel.GOOGLE
                        )
                        return@launch
                    }

                    // 最后调用弹框
                    billingClient.launchBillingFlow(
                        activity,
                        BillingFlowParams.newBuilder()
                            .setObfuscatedAccountId(params.uid)
                            .setObfuscatedProfileId(params.orderId)
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(selectedOfferToken.offerToken)
                                        .build()
                                )
                            )
                            .build()
                    )
                } else {
                    listener.onPayResult(
                        PayResult.Failed("productDetailsList null", "1001"),
                        params.orderId,
                        PayChannel.GOOGLE
                    )
                }
            } else {
                listener.onPayResult(
                    PayResult.Failed("productDetailsList null", "1000"),
                    params.orderId,
                    PayChannel.GOOGLE
                )
            }
        }
    }

    /**
     * After endConnection the client is no longer CONNECTED, so later pay() calls return at the
     * connection check.
     */
    override fun destroy() {
        billingClient.endConnection()
    }

    /**
     * Runs in the caller's coroutine context, whereas pay() switches to Dispatchers.IO for the
     * same query.
     */
    override suspend fun getPrice(productId: String): String? {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        val invoke: ProductDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)

        val productDetailsList: List<ProductDetails>? = invoke.productDetailsList
        val productDetails = productDetailsList?.firstOrNull()
        // Takes the first pricing phase of the first offer. A null at any step, such as a missing
        // product or an offer with no phases, makes the result null.
        val formattedPrice =
            productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                ?.formattedPrice
        return formattedPrice
    }
}
