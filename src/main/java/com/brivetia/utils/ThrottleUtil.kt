/*
 * Runs an action only if more than delay milliseconds have passed since the last run from the same
 * call site. The call site is keyed by method name and line in a shared map.
 */
package com.brivetia.utils

object ThrottleUtil {
    private val lastInvokeTimes = mutableMapOf<String, Long>()
    private val cache = mutableMapOf<String, Any?>()

    /**
     * 节流方法，防止在指定时间间隔内重复执行。
     *
     * @param delay 延迟时间（毫秒），默认为 500 毫秒。
     * @param runnable 要执行的操作。
     */
    fun throttle(delay: Long = 500, runnable: () -> Unit) {
        val key = callerKey()
        val currentTime = System.currentTimeMillis()
        // A new key starts at 0, so its first call runs.
        val lastInvokeTime = lastInvokeTimes.getOrPut(key) { 0L }

        // The comparison is strict: with delay 500 and a last run at 500, a call at 1000 is
        // dropped and a call at 1001 runs.
        if (currentTime - lastInvokeTime > delay) {
            lastInvokeTimes[key] = currentTime
            runnable()
        }
    }

    /**
     * 生成调用者的唯一标识符，基于堆栈信息。
     *
     * @return 返回调用者的方法名和行号。
     */
    fun callerKey(): String {
        // Index 4 is a fixed stack depth, so the key follows whichever frame sits at that depth.
        val stackTraceElement = Thread.currentThread().stackTrace[4]
        return stackTraceElement.methodName + ":" + stackTraceElement.lineNumber
    }
}
