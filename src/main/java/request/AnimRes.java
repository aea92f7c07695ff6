/*
 * Implements a blocking future for an image load. The object serves as the load's target and
 * listener: onResourceReady and onLoadFailed store the outcome and wake waiting threads, and get
 * blocks in waitForResult until a result, failure, cancellation or timeout. All state is guarded
 * by the instance monitor, and waiting and waking go through a Waiter on that monitor. getSize
 * reports the fixed width and height.
 */
package request;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class AnimRes implements FutureTarget, RequestListener {
    /**
     * Shared default used by the two-argument constructor, which also sets shouldBlock to true.
     */
    public static final Waiter waiter = new Waiter();
    public final int width;
    public final int height;
    /**
     * When true, waitForResult asserts it is off the main thread before waiting on an unfinished
     * load.
     */
    public final boolean shouldBlock;
    public final Waiter waiterHelper;
    public boolean cancelled;
    public boolean resourceReady;
    public boolean failed;
    public Object resource;
    public GlideException exception;
    public Request request;

    public AnimRes(int width, int height) {
        this(width, height, true, waiter);
    }

    public AnimRes(int width, int height, boolean shouldBlock, Waiter waiter) {
        this.width = width;
        this.height = height;
        this.shouldBlock = shouldBlock;
        waiterHelper = waiter;
    }

    public synchronized boolean onLoadFailed(GlideException e, java.lang.Object model, Target target, boolean isFirstResource) {
        this.failed = true;
        this.exception = e;
        // Waiter.notifyAll calls notifyAll on this object, which is legal only because this method
        // is synchronized and holds its monitor.
        this.waiterHelper.notifyAll(this);
        return false;
    }

    public synchronized boolean onResourceReady(java.lang.Object resource, java.lang.Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.resourceReady = true;
        this.resource = resource;
        this.waiterHelper.notifyAll(this);
        return false;
    }

    public synchronized void onResourceReady(Object resource, Transition glideAnimation) {
    }

    public void onLoadStarted(Drawable placeholder) {
    }

    public void onLoadFailed(Drawable errorDrawable) {
    }

    public synchronized void onLoadCleared(Drawable placeholder) {
    }

    public void getSize(SizeReadyCallback cb) {
        // Answers at once with the size given to the constructor.
        cb.onSizeReady(this.width, this.height);
    }

    public void removeCallback(SizeReadyCallback cb) {
    }

    public synchronized void setRequest(Request request) {
        this.request = request;
    }

    public synchronized Request getRequest() {
        return this.request;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Returns false if a result, failure or cancellation is already recorded; otherwise it marks
     * the future cancelled and wakes waiters, which then throw CancellationException.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        Request toClear = null;
        synchronized (this) {
            if (this.isDone()) {
                return false;
            }
            this.cancelled = true;
            this.waiterHelper.notifyAll(this);
            if (mayInterruptIfRunning) {
                // The request is detached and cleared only when interrupting is allowed; otherwise
                // it keeps running.
                toClear = this.request;
                this.request = null;
            }
        }

        // The request is cleared outside the lock.
        if (toClear != null) {
            toClear.clear();
        }

        return true;
    }

    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public synchronized boolean isDone() {
        return this.cancelled || this.resourceReady || this.failed;
    }

    public Object get() throws InterruptedException, ExecutionException {
        try {
            return this.waitForResult(null);
        } catch (TimeoutException e) {
            // An unbounded wait is not expected to end in a TimeoutException, so one is rethrown
            // as AssertionError.
            throw new AssertionError(e);
        }
    }

    public Object get(long time, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // A zero or negative timeout does not wait, so an unfinished load throws TimeoutException
        // at once.
        return this.waitForResult(timeUnit.toMillis(time));
    }

    public String toString() {
        String result = super.toString() + "[status=";
        String status;
        Request requestCopy = null;
        // State is read under the lock but the string is built outside it; the request is shown
        // only while pending.
        synchronized (this) {
            if (this.cancelled) {
                status = "CANCELLED";
            } else if (this.failed) {
                status = "FAILURE";
            } else if (this.resourceReady) {
                status = "SUCCESS";
            } else {
                status = "PENDING";
                requestCopy = this.request;
            }
        }

        if (requestCopy != null) {
            return result + status + ", request=[" + requestCopy + "]]";
        } else {
            return result + status + "]";
        }
    }

    // Waits until the request finishes, fails or is cancelled; a null timeout waits without limit.
    public final synchronized Object waitForResult(Long timeoutMillis) throws InterruptedException, ExecutionException, TimeoutException {
        // A finished load can be read on any thread; only a wait that may block triggers Glide's
        // background-thread assertion.
        if (this.shouldBlock && !this.isDone()) {
            Util.assertBackgroundThread();
        }

        if (this.cancelled) {
            throw new CancellationException();
        } else if (this.failed) {
            throw new ExecutionException(this.exception);
        } else if (this.resourceReady) {
            return this.resource;
        } else {
            if (timeoutMillis == null) {
                // wait(0) has no time limit and returns on notify.
                this.waiterHelper.waitFor(this, 0L);
            } else if (timeoutMillis > 0L) {
                long now = System.currentTimeMillis();

                // Each wake-up rechecks isDone and waits only for the remaining time: with a 1000
                // ms timeout and a wake-up after 300 ms, the next wait is 700 ms.
                for (long deadline = now + timeoutMillis; !this.isDone() && now < deadline; now = System.currentTimeMillis()) {
                    this.waiterHelper.waitFor(this, deadline - now);
                }
            }

            // Thread.interrupted also clears the thread's interrupt flag before
            // InterruptedException is thrown.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            } else if (this.failed) {
                throw new ExecutionException(this.exception);
            } else if (this.cancelled) {
                throw new CancellationException();
            } else if (!this.resourceReady) {
                throw new TimeoutException();
            } else {
                return this.resource;
            }
        }
    }

    /**
     * Both methods must run while holding the object's monitor, or Object.wait and notifyAll throw
     * IllegalMonitorStateException; every caller here is synchronized on the target.
     */
    public static class Waiter {
        public Waiter() {
        }

        public void waitFor(java.lang.Object object, long timeoutMillis) throws InterruptedException {
            object.wait(timeoutMillis);
        }

        public void notifyAll(java.lang.Object object) {
            object.notifyAll();
        }
    }
}
