package com.brivetia.home.feature.everydaycredit

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import tracking.trackEvent
import com.brivetia.base.ui.AppViewmodel
import com.brivetia.home.dialog.PopupStyle
import com.brivetia.home.dialog.WelcomePopupDialog
import com.brivetia.log.VLog
import com.brivetia.network.ApiResult
import com.brivetia.utils.AppPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Singleton holder that manages all welcome/credit popup logic.
 * 1. Listens for signup credits, shows "sign up Success" popup with close action, then fetches every day credits.
 * 2. Listens for every day credits and shows the daily task popup only when not due.
 * 3. Handles lifecycle management and safety checks.
 */
class EveryDayCreditHolder private constructor() : DefaultLifecycleObserver {

    private var fragment: Fragment? = null
    private var creditViewmodel: WelcomeCreditViewmodel? = null
    private var appViewmodel: AppViewmodel? = null
    private var signUpCreditsJob: Job? = null
    private var everyDayCreditJob: Job? = null

    // Whether the every-day-credit observer has been started
    private var isObserving = false

    // Blocks duplicate every-day-credit requests while the welcome popup is on screen
    private var isDailyRequestPending = false

    private fun setup(hostFragment: Fragment, hostAppViewmodel: AppViewmodel) {
        fragment = hostFragment
        // The view model is scoped to the host fragment's store, so it lives only as long as that
        // fragment does.
        creditViewmodel = hostFragment.createViewModelLazy(
            WelcomeCreditViewmodel::class,
            { hostFragment.viewModelStore }
        ).value
        appViewmodel = hostAppViewmodel
        hostFragment.lifecycle.addObserver(this)
    }

    /**
     * Sets up observer for sign-up credits.
     * On first success: shows sign-up popup, then starts the every-day-credit observer and request.
     * On subsequent successes: starts the every-day-credit observer and request directly.
     */
    private fun setupSignUpCreditsObserver() {
        val currentFragment = fragment ?: return
        val vm = creditViewmodel ?: return

        // onResume runs on every resume, so the previous collector is cancelled first; otherwise
        // each resume would add one more collector.
        signUpCreditsJob?.cancel()
        signUpCreditsJob = currentFragment.lifecycleScope.launch {
            vm.signUpCreditsFlow.collectLatest { result ->
                when (result) {
                    is ApiResult.Loading -> {
                        VLog.i(TAG, "Loading sign up credits")
                    }
                    is ApiResult.Success -> {
                        val credits = result.data
                        // Show sign-up popup only the first time there are credits to show
                        if (credits != 0 && !AppPreferences.isHomeWelcomeShown()) {
                            // With no context, nothing is marked or requested for this emission,
                            // so the next resume tries again.
                            val ctx = currentFragment.context ?: return@collectLatest
                            // The close callback uses this captured reference rather than the
                            // field, which onDestroy sets to null.
                            val dailyVM = vm
                            // Marked before the popup is shown, so a later emission that arrives
                            // while it is open cannot show it a second time.
                            AppPreferences.markHomeWelcome()
                            // Block the daily-request observer until the sign-up popup is closed
                            isDailyRequestPending = true
                            WelcomePopupDialog.showWelcomePopup(ctx, PopupStyle.FIRST_WELCOME, credits as Int) {
                                // Close: resume daily-request logic
                                isDailyRequestPending = false
                                if (!isObserving) {
                                    observeEveryDayCredit()
                                    isObserving = true
                                }
                                dailyVM.getUserEveryDayCredit()
                            }
                            trackEvent("onboarding_modal_exposure") { put("modal_name", "signupreward_modal") }
                        } else if (!isDailyRequestPending) {
                            if (!isObserving) {
                                observeEveryDayCredit()
                                isObserving = true
                            }
                            vm.getUserEveryDayCredit()
                        }
                    }
                    is ApiResult.Error -> {
                        VLog.i(TAG, "Error loading sign up credits: ${result.message}")
                    }
                }
            }
        }
    }

    /**
     * Observes the every-day-credit flow.
     * Shows the daily task popup only when credits > 0 and not due.
     */
    private fun observeEveryDayCredit() {
        val currentFragment = fragment ?: return
        val vm = creditViewmodel ?: return

        everyDayCreditJob?.cancel()
        everyDayCreditJob = currentFragment.lifecycleScope.launch {
            vm.everyDayCreditFlow.collectLatest { result ->
                when (result) {
                    is ApiResult.Loading -> {
                        VLog.i(TAG, "Loading every day credit")
                    }
                    is ApiResult.Success -> {
                        val creditValue = result.data
                        // Zero or negative credit shows nothing, but scoreUpdated still runs on
                        // every success.
                        if ((creditValue as Int) > 0 && !AppPreferences.isDailyWelcomeDue()) {
                            VLog.i(TAG, "EVERY DAY CREDIT RECEIVED")
                            // Clearing the flag lets the next sign-up success call
                            // observeEveryDayCredit again, which cancels this job and starts a new
                            // one.
                            isObserving = false
                            handleCreditData(creditValue)
                        }
                        appViewmodel?.scoreUpdated()
                    }
                    is ApiResult.Error -> {
                        VLog.i(TAG, "Error loading every day credit: ${result.message}")
                    }
                }
            }
        }
    }

    private fun handleCreditData(creditValue: Int) {
        val currentFragment = fragment
        // The daily flag is marked only when the popup is actually shown, so a credit that arrives
        // while the fragment is hidden does not mark it.
        if (currentFragment?.isResumed == true && currentFragment.isVisible) {
            currentFragment.context?.let { ctx ->
                AppPreferences.markDailyWelcome()
                WelcomePopupDialog.showWelcomePopup(ctx, PopupStyle.DAILY_TASK, creditValue)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The collector is started before the request so the emission it triggers is collected.
        setupSignUpCreditsObserver()
        // Re-trigger sign-up credits on every resume
        creditViewmodel?.signUpCredits()
    }

    companion object {
        const val TAG = "EveryDayCreditHolder_TAG"
        /**
         * One shared instance: each attach replaces the fragment and view models held from the
         * previous attach.
         */
        private val instance = EveryDayCreditHolder()

        fun attach(fragment: Fragment, appViewmodel: AppViewmodel) {
            instance.setup(fragment, appViewmodel)
        }

        /**
         * The name MainFragment.onResume calls; the same as attach.
         */
        fun show(fragment: Fragment, appViewmodel: AppViewmodel) = attach(fragment, appViewmodel)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        signUpCreditsJob?.cancel()
        signUpCreditsJob = null
        everyDayCreditJob?.cancel()
        everyDayCreditJob = null
        fragment?.lifecycle?.removeObserver(this)
        fragment = null
        creditViewmodel = null
        appViewmodel = null
        isObserving = false
        isDailyRequestPending = false
    }
}
