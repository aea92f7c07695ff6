/*
 * Loads the user's credit balance and subscription state and exposes them through LiveData.
 * getData runs getMyCredit and then getMySubscription one after the other in a single coroutine.
 * The subscription step then calls checkGooglePayChannel with the subscription's product id, which
 * sets priceId and googlePayLiveData. A failed response or an exception stops only the step it
 * happens in, logs any exception, and leaves values posted earlier in place.
 */
package com.brivetia.products.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetia.model.PlanType
import com.brivetia.model.SubscribeStatus
import com.brivetia.network.RetrofitClient
import com.brivetia.network.ViduApi
import kotlinx.coroutines.launch
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.char
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime

internal class PayResultViewModel : ViewModel() {
    private var api: ViduApi = RetrofitClient.getFileApi()
    val autoRenewalLiveData = MutableLiveData<Boolean>()
    val planTypeLiveData = MutableLiveData<PlanType>()
    val frozenLiveData = MutableLiveData(false)
    val creditLiveData = MutableLiveData(0)
    val endDateLiveData = MutableLiveData("")
    val googlePayLiveData = MutableLiveData(false)
    var priceId: String? = null
    /**
     * Credit is requested first. A failure there is caught inside getMyCredit, so the subscription
     * request still runs.
     */
    fun getData() {
        viewModelScope.launch {
            getMyCredit()
            getMySubscription()
        }
    }

    private suspend fun getMyCredit() {
        try {
            val resp = api.getCredit()
            if (!resp.isSuccess) return
            val creditInfo = resp.data ?: return
            creditLiveData.postValue(creditInfo.credits)
        } catch (e: Exception) {
            Log.e("PayResultViewModel", "err: $e")
        }
    }

    /**
     * Queries the google channel's products and looks for a subscription product whose id equals
     * productId. A match copies its priceId and posts true. Missing data or no match, including
     * the -1 used when there is no subscription, posts false and leaves priceId unchanged.
     */
    private suspend fun checkGooglePayChannel(productId: Int) {
        try {
            val resp = api.getProducts(listOf("google"))
            if (!resp.isSuccess) return
            val allProducts = resp.data
            val product = allProducts?.subscriptionProducts?.find {
                it.id == productId
            }
            product?.let {
                priceId = it.priceId
            }
            googlePayLiveData.postValue(product != null)
        } catch (e: Exception) {
            Log.e("PayResultViewModel", "err: $e")
        }
    }

    private suspend fun getMySubscription() {
        try {
            val resp = api.getSubscriptions()
            if (!resp.isSuccess) return
            val subscriptionInfo = resp.data ?: return
            val sub = subscriptionInfo.subscription
            sub?.let {
                // Formats the end instant as day/month/year using the system zone's offset at that
                // instant, so the shown date follows the local calendar day.
                val endDate = it.endTime.format(
                    DateTimeComponents.Format {
                        dayOfMonth()
                        char('/')
                        monthNumber()
                        char('/')
                        year()
                    },
                    TimeZone.currentSystemDefault().offsetAt(it.endTime)
                )
                endDateLiveData.postValue(endDate)
                val isFrozen = it.status == SubscribeStatus.FROZEN
                frozenLiveData.postValue(isFrozen)
                planTypeLiveData.postValue(it.planType)
                //是否自动续费logic
                val isAutoRenew = !(it.endTime.toLocalDateTime(TimeZone.currentSystemDefault()).year == 3000 && !isFrozen)
                autoRenewalLiveData.postValue(isAutoRenew)
            }
            // This runs even when there is no subscription, passing -1. It is skipped when the
            // request fails or returns no data, because those paths return earlier.
            val productId = sub?.productID ?: -1
            checkGooglePayChannel(productId)
        } catch (e: Exception) {
            Log.e("PayResultViewModel", "err: $e")
        }
    }
}
