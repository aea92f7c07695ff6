/*
 * Loads one page of credits records into userCreditsRecordsLiveData, using the page counter held
 * on UserViewmodel.
 */
package com.brivetia.network.viewmodel

import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.UserRepository

suspend fun UserViewmodel.userCreditsRecords(isRefresh: Boolean) {
    if (isRefresh) creditsRecordsPage = 0 else creditsRecordsPage++
    userCreditsRecordsLiveData.postLoading()
    UserRepository.userCreditsRecords(page = creditsRecordsPage).failure {
        // Roll back the increment so the next load-more asks for the same page again.
        if (!isRefresh) creditsRecordsPage--
        userCreditsRecordsLiveData.postError()
    }.collectSafely { data ->
        userCreditsRecordsLiveData.postSuccess(data)
    }
}
