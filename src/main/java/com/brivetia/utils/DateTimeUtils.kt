/*
 * Time helpers: a check for whether a timestamp falls on today's day of the year, and a countdown.
 * The countdown emits values and waits on a background dispatcher, hands each value to onTick in
 * the owner's lifecycle scope, and calls a finish callback only on normal completion.
 */
package com.brivetia.utils

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import kotlinx.coroutines.Dispatchers

object DateTimeUtils {

    fun isSameDay(time: Long): Boolean {
        val cal: Calendar = Calendar.getInstance()
        val now: Calendar = Calendar.getInstance()
        now.time = Date()
        cal.time = Date(time)
        val day = cal[Calendar.DAY_OF_YEAR] - now[Calendar.DAY_OF_YEAR]
        return day == 0
    }

    fun startCountDown(
        lifecycleOwner: LifecycleOwner,
        start: Long,
        delay: Long,
        step: Long,
        onTick: (Long) -> Unit,
        finishCallback: (() -> Unit)?,
    ): Job {
        // The returned Job can be cancelled to stop the countdown early.
        return flow {
            // counts down from start to 0, waiting between values but not after 0
            for (count in start downTo 0 step step) {
                emit(count)
                if (count != 0L) {
                    delay(delay)
                }
            }
        }.catch {
            Log.e("flow", "startCountDown: $it"
            )
        }.flowOn(Dispatchers.Default)
            .onEach {
                onTick(it)
        }.onCompletion {
            // A null cause means normal completion; errors swallowed by catch also end this way.
            // Cancellation, from the Job or the lifecycle, skips the callback.
            if (it == null){
                finishCallback?.invoke()
            }
        }.launchIn(lifecycleOwner.lifecycleScope)
    }
}
