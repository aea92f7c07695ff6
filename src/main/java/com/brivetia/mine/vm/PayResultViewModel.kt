/*
 * Loads the user's subscription over the network and publishes its end date as a day/month/year
 * string for the UI to observe. getData launches the fetch in the view model's scope, so the fetch
 * is cancelled when the view model is cleared. The private suspend function makes the call,
 * formats the date and logs errors. The LiveData starts as an empty string, and an empty string is
 * also posted when the end time is the sentinel meaning no expiry.
 */
package com.brivetia.mine.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetia.network.RetrofitClient
import com.brivetia.network.ViduApi
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.offsetAt
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.char

class PayResultViewModel : ViewModel() {
    private var api: ViduApi = RetrofitClient.getFileApi()
    val endDateLiveData = MutableLiveData("")

    /**
     * 获取我的订阅信息
     */
    private suspend fun getMySubscription() {
        try {
            val response = api.getSubscriptions()

            // An unsuccessful response, a thrown exception or a missing subscription posts
            // nothing, so the LiveData keeps its previous value.
            if (response.isSuccess) {
                Log.d("PayResultViewModel", "Response data: ${response.data}")
                val data = response.data
                data?.let {
                    val subscription = it.subscription
                    if (subscription != null) {
                        // 3000-01-01 表示无到期时间
                        if (subscription.endTime != Instant.parse("3000-01-01T00:00:00Z")) {
                            val formatter = DateTimeComponents.Format {
                                dayOfMonth()
                                char('/')
                                monthNumber()
                                char('/')
                                year()
                            }
                            // The offset is taken at the end time itself, so the local zone rule
                            // for that date applies. For example, 2025-03-05T23:30Z in a UTC+2
                            // zone becomes 06/03/2025, because day and month are zero-padded.
                            val formattedDate =
                                subscription.endTime.format(
                                    formatter,
                                    TimeZone.currentSystemDefault().offsetAt(subscription.endTime)
                                )
                            endDateLiveData.postValue(formattedDate)
                        } else {
                            endDateLiveData.postValue("")
                        }
                    }
                }


            } else {
                val errorBody = response.message
                Log.e(
                    "PayResultViewModel",
                    "API Error - Code: ${response.code}, Message: ${response.message}, Error Body: $errorBody"
                )
            }
        } catch (e: Exception) {
            Log.e("PayResultViewModel", "API Exception", e)
            Log.e("PayResultViewModel", "Stack trace: ${e.stackTraceToString()}")
        }
    }

    fun getData() {
        viewModelScope.launch {
            getMySubscription()
        }
    }
}
