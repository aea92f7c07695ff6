/*
 * A view model that reports two kinds of credit through shared flows of ApiResult: the daily
 * credit amount and the sign-up total. Each public method launches a coroutine and checks login
 * and flags from AppPreferences. It then registers a failure handler on a UserRepository flow,
 * collects the flow only if no error was recorded, and emits the outcome. Neither flow replays, so
 * collectors must subscribe before calling the method.
 */
package com.brivetia.home.feature.everydaycredit

import androidx.lifecycle.SavedStateHandle
import com.brivetia.model.EveryDayCredit
import com.brivetia.model.SignUpCredits
import com.brivetia.network.ApiResult
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.UserRepository
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.brivetia.network.ApiResponse

class WelcomeCreditViewmodel (state: SavedStateHandle) : BaseFrameViewModel(state) {

    /**
     * Built with no replay buffer, so a result emitted while nobody is collecting is dropped
     * rather than stored.
     */
    private val _signUpCreditsFlow = MutableSharedFlow<ApiResult>()
    val signUpCreditsFlow = _signUpCreditsFlow.asSharedFlow()

    private val _everyDayCreditFlow = MutableSharedFlow<ApiResult>()
    val everyDayCreditFlow = _everyDayCreditFlow.asSharedFlow()

    /**
     * Emits Error(-1) without any network call when the user is logged out or when the
     * welcome-dialog flag is already true.
     */
    fun getUserEveryDayCredit() = launch {
        // Check if user is logged in
        if (!AppPreferences.isLoggedIn()) {
            _everyDayCreditFlow.emit(ApiResult.Error(-1, "User is not logged in"))
            return@launch
        }

        // 当 isShowWelcomeDialog 为 true 时，不应该显示每日欢迎对话框
        if(AppPreferences.isShowWelcomeDialog()) {
            _everyDayCreditFlow.emit(ApiResult.Error(-1, "Daily welcome dialog has been shown"))
            return@launch
        }

        try {
            var hasError = false
            var errorCode = 0
            var errorMsg = ""
            var response: ApiResponse<*>? = null
            // The same flow goes to failure first and collectSafely second; hasError is read right
            // after failure returns, so only errors reported by then stop the collection.
            val flow = UserRepository.getUserEveryDayCredit()
            // The failure handler only records the error; the flow is collected only when none was reported
            flow.failure {
                hasError = true
                errorCode = it.code
                errorMsg = it.msg ?: "Unknown error"
            }
            if (!hasError) {
                // Each item is cast to ApiResponse<*>?; if the item is some other type, the cast
                // throws and the catch below turns it into Error(-1).
                flow.collectSafely { response = it as ApiResponse<*>? }
            }

            if (hasError) {
                _everyDayCreditFlow.emit(ApiResult.Error(errorCode, errorMsg))
                return@launch
            }

            if (response == null) {
                _everyDayCreditFlow.emit(ApiResult.Error(-1, "No data received"))
                return@launch
            }

            // If data is neither null nor EveryDayCredit, the cast throws into the catch; null
            // data becomes "Empty response body".
            val everyDayCredit = response?.data as EveryDayCredit?
            if (everyDayCredit != null) {
                // Only the credit field is sent, not the whole object.
                _everyDayCreditFlow.emit(ApiResult.Success(everyDayCredit.credit))
            }else{
                _everyDayCreditFlow.emit(ApiResult.Error(-1, "Empty response body"))
            }
        } catch (e: Exception) {
            // Every exception, including failed casts, becomes Error(-1) carrying its message or
            // "Unknown error".
            _everyDayCreditFlow.emit(ApiResult.Error(-1, e.message ?: "Unknown error"))
        }
    }


    /**
     * Users who are not on their first login, or who have already seen the home welcome, get
     * Success(0) with no request; Loading is emitted only once these gates pass.
     */
    fun signUpCredits() = launch {
        if (!AppPreferences.isLoggedIn()) {
            _signUpCreditsFlow.emit(ApiResult.Error(-1, "User is not logged in"))
            return@launch
        }

        if (!AppPreferences.isFirstLogin()) {
            _signUpCreditsFlow.emit(ApiResult.Success(0))
            return@launch
        }

        if (AppPreferences.isHomeWelcomeShown()) {
            _signUpCreditsFlow.emit(ApiResult.Success(0))
            return@launch
        }

        _signUpCreditsFlow.emit(ApiResult.Loading())

        try {
            var hasError = false
            var errorCode = 0
            var errorMsg = ""
            var credits: SignUpCredits? = null
            val flow = UserRepository.signUpCredits()
            // The failure handler only records the error; the flow is collected only when none was reported
            flow.failure {
                hasError = true
                errorCode = it.code
                errorMsg = it.msg ?: "Unknown error"
            }
            if (!hasError) {
                flow.collectSafely { credits = it }
            }

            if (hasError) {
                _signUpCreditsFlow.emit(ApiResult.Error(errorCode, errorMsg))
                return@launch
            }

            if (credits == null){
                _signUpCreditsFlow.emit(ApiResult.Error(-1, "No data received"))
                return@launch
            }

            // A missing part counts as 0. For example, 50 sign-up credits plus 20 invite credits
            // give 70, and 50 with null invites gives 50.
            val totalCredits = (credits?.signUpCredits ?: 0) + (credits?.invitesCredits ?: 0)

            _signUpCreditsFlow.emit(ApiResult.Success(totalCredits))
        } catch (e: Exception) {
            // Exceptions from the request or from collection end here as Error(-1), after Loading
            // has already been emitted.
            _signUpCreditsFlow.emit(ApiResult.Error(-1, e.message ?: "Unknown error"))
        }
    }
}
