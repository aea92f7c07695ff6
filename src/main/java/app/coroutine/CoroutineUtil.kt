/*
 * Starts suspend blocks directly on the calling thread without dispatching, using
 * coroutine-library internals that the file-level suppression makes reachable. startCoroutine
 * drives a plain continuation, while the two runInScope functions drive a ScopeCoroutine and turn
 * its final state into a return value, COROUTINE_SUSPENDED, or a thrown exception. A caller that
 * gets COROUTINE_SUSPENDED back must treat the call as suspended, because the scope will deliver
 * the result later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal object CoroutineUtil {

    // Runs block in the calling thread and resumes completion with its result unless it suspended.
    @JvmStatic
    fun startCoroutine(
        block: suspend Any?.() -> Any?,
        receiver: Any?,
        completion: Continuation<Any?>
    ) {
        val actualCompletion = probeCoroutineCreated(completion)
        val coroutine = try {
            val context = actualCompletion.context
            // Installs the context's thread-local elements for the synchronous start; the finally
            // block restores them even when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                probeCoroutineResumed(actualCompletion)
                block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A DispatchException is unwrapped so completion sees the underlying failure.
            val cause = if (e is DispatchException) e.cause else e
            actualCompletion.resumeWith(Result.failure(cause))
            return
        }
        // When suspended, the block resumes completion itself later, so resuming here would resume
        // it twice.
        if (coroutine !== COROUTINE_SUSPENDED) {
            actualCompletion.resumeWith(Result.success(coroutine))
        }
    }

    // Runs block undispatched in the scope; a timeout raised by this same scope is not rethrown.
    @JvmStatic
    fun <V : Any?, T : Any?> runInScope(
        scopeCoroutine: ScopeCoroutine<T>,
        receiver: V,
        block: suspend V.() -> T
    ): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scopeCoroutine)
        } catch (throwable: Throwable) {
            // A synchronous throw becomes an exceptional state and goes through makeCompletingOnce
            // like a normal result.
            CompletedExceptionally(throwable)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        } else {
            val r = scopeCoroutine.makeCompletingOnce(result)
            // Children are still running; the scope resumes the caller once they finish, so this
            // call reports suspension.
            if (r === COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            } else {
                scopeCoroutine.afterCompletionUndispatched()
                if (r is CompletedExceptionally) {
                    val cause = r.cause
                    // The timeout came from this scope, so the block's own outcome wins: its
                    // exception is thrown or its value returned. Timeouts from other coroutines
                    // and all other failures are rethrown.
                    if (cause is TimeoutCancellationException && cause.coroutine === scopeCoroutine) {
                        if (result is CompletedExceptionally) {
                            throw result.cause
                        }
                        return result
                    } else {
                        throw cause
                    }
                } else {
                    // Strips the internal state wrapper to give the plain result value.
                    return r.unboxState()
                }
            }
        }
    }

    // Runs block undispatched in the scope and rethrows any failure.
    @JvmStatic
    fun <V : Any?, T : Any?> runInScopeUndispatched(
        scopeCoroutine: ScopeCoroutine<T>,
        receiver: V,
        block: suspend V.() -> T
    ): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scopeCoroutine)
        } catch (throwable: Throwable) {
            CompletedExceptionally(throwable)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        } else {
            val r = scopeCoroutine.makeCompletingOnce(result)
            if (r === COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            } else {
                scopeCoroutine.afterCompletionUndispatched()
                if (r is CompletedExceptionally) {
                    throw r.cause
                }
                return r.unboxState()
            }
        }
    }
}
