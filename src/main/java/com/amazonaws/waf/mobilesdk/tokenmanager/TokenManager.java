package com.amazonaws.waf.mobilesdk.tokenmanager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazonaws.waf.mobilesdk.exceptions.TokenException;
import com.amazonaws.waf.mobilesdk.challenge.ChallengeRequest;
import com.amazonaws.waf.mobilesdk.publicmodel.Challenge;
import com.amazonaws.waf.mobilesdk.publicmodel.Metrics;
import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.Signal;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;
import com.amazonaws.waf.mobilesdk.reflection.ReflectionRegistry;
import com.amazonaws.waf.mobilesdk.serialization.SerializationAdapter;
import com.amazonaws.waf.mobilesdk.signals.SignalCollector;
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration;
import com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.text.decoding.DecoderState;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.Generated;

import org.json.JSONObject;

/**
 * 客户端 WAFSDK 令牌管理器
 *
 * <p>该类負責從 WAF 檢索 WAFToken 及其到期狀態，並刷新它。
 */
public class TokenManager {
    // Counters stepped by the string decoder.
    private static int decodeFlowA;
    private static int decodeFlowB = 1;
    private static int decodeIntKey;
    private static char decodeCharKey;
    private static long decodeLongKey;
    // Counters that drive the parity checks in the methods below.
    private static int flowIndex = 1;
    private static final String TAG;
    private static int flowState;
    private Runnable refreshTask;
    private ScheduledExecutorService scheduler;
    private ExecutorService executor;
    private int retryCount;
    private final Object lock;
    private Timestamp nextRefreshTime;
    private Context context;
    private WAFConfiguration configuration;
    private TokenResult tokenResult;
    private List<WAFTokenResultCallback> pendingCallbacks;
    private Object metricsRecorder;
    private Gson gson;
    private Object challengeSolver;
    private Object httpClient;

    static {
        initKeys();
        TAG = TokenManager.class.getSimpleName();
        flowState = (flowIndex + 21) % 128;
    }

    private void handleRefreshResult(TokenResult result) {
        int counter = flowIndex + 75;
        flowState = counter % 128;
        if (counter % 2 != 0) {
            isRefreshOverdue();
            throw null;
        }
        if (isRefreshOverdue()) {
            int next = flowState + 63;
            flowIndex = next % 128;
            if (next % 2 == 0) {
                this.retryCount = 1;
            } else {
                this.retryCount = 0;
            }
        }
        long delay = computeRefreshDelay(result, this.retryCount);
        this.nextRefreshTime = new Timestamp(System.currentTimeMillis() + delay);
        if (result.getError() != null) {
            int next = flowIndex + 69;
            flowState = next % 128;
            if (next % 2 != 0) {
                boolean limitReached = isRetryLimitReached(this.retryCount);
                int unused = 43 / 0;
                if (!limitReached) {
                    setTokenResult(result);
                    this.retryCount = Math.min(this.retryCount + 1, 1000000);
                    scheduleRefresh();
                    recordRetryMetrics(this.metricsRecorder, result, this.retryCount);
                    return;
                }
            } else if (!isRetryLimitReached(this.retryCount)) {
                setTokenResult(result);
                this.retryCount = Math.min(this.retryCount + 1, 1000000);
                scheduleRefresh();
                recordRetryMetrics(this.metricsRecorder, result, this.retryCount);
                return;
            }
        }
        Object[] args = new Object[2];
        List<WAFTokenResultCallback> callbacks = updateResultAndDrainCallbacks(result);
        scheduleRefresh();
        args[0] = this.tokenResult;
        args[1] = callbacks;
        dispatch(args, 1392214051, -1392214051, (int) System.currentTimeMillis());
        this.retryCount = 0;
        recordRetryMetrics(this.metricsRecorder, result, this.retryCount);
    }

    /**
     * Runs one of the operations below; which one is derived from the three int arguments.
     */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int notSecond = ~second;
        int notSeed = ~seed;
        int notFirst = ~first;
        int selector = first * -958 + second * -958
                + (~(notSecond | notSeed) | ~(notFirst | seed) | ~(notSeed | first)) * 959
                + ~(second | first) * -959
                + (~(first | seed) | (~(notFirst | notSeed) | ~(notSecond | seed))) * 959;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        return notifyCallbacksImpl(args);
                    }
                    return shutdownExecutors(args);
                }
                return fetchTokenBlocking(args);
            }
            return refreshNow(args);
        }
        TokenManager manager = (TokenManager) args[0];
        int counter = TokenManager.flowIndex;
        flowState = (counter + 47) % 128;
        if (manager.nextRefreshTime == null) {
            counter += 53;
            flowState = counter % 128;
            if (counter % 2 != 0) {
                return Boolean.TRUE;
            }
            return Boolean.TRUE;
        }
        return new Timestamp(System.currentTimeMillis()).before(manager.nextRefreshTime);
    }

    private static Object refreshNow(Object[] args) {
        TokenManager manager = (TokenManager) args[0];
        int counter = flowIndex + 115;
        flowState = counter % 128;
        if (counter % 2 != 0) {
            TokenResult current = manager.tokenResult;
            manager.handleRefreshResult(manager.refreshToken(manager.metricsRecorder));
            throw null;
        }
        TokenResult current = manager.tokenResult;
        manager.handleRefreshResult(manager.refreshToken(manager.metricsRecorder));
        return null;
    }

    private void startBackgroundRefresh() {
        int counter = flowState + 75;
        flowIndex = counter % 128;
        if (counter % 2 == 0) {
            TokenManager manager = this;
            Runnable runnable = this.refreshTask = () -> manager.refresh();
            this.scheduler.execute(runnable);
            int unused = 86 / 0;
            return;
        }
        TokenManager manager = this;
        Runnable runnable = this.refreshTask = () -> manager.refresh();
        this.scheduler.execute(runnable);
    }

    public final void setToken(String token) {
        long currentTimeMillis = System.currentTimeMillis();
        long tokenRefreshDelay = this.configuration.getTokenRefreshDelaySec() * 1000L;
        WAFToken wafToken = new WAFToken(token);
        TokenResult.Success result = TokenResult.fromToken(wafToken, this.configuration);
        this.nextRefreshTime = new Timestamp(currentTimeMillis + tokenRefreshDelay);
        setTokenResult(result);
        if (this.configuration.isSetTokenCookie()) {
            flowState = (flowIndex + 79) % 128;
            storeTokenCookie(wafToken);
        }
        int counter = flowIndex + 33;
        flowState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    private List<WAFTokenResultCallback> updateResultAndDrainCallbacks(TokenResult result) {
        List<WAFTokenResultCallback> callbacks;
        synchronized (this.lock) {
            this.tokenResult = result;
            callbacks = new ArrayList<>(this.pendingCallbacks);
            this.pendingCallbacks.clear();
        }
        return callbacks;
    }

    public static void initKeys() {
        decodeLongKey = -5411960244142830580L;
        decodeIntKey = -313226228;
        decodeCharKey = '\u6012';
    }

    private static WAFToken parseToken(Gson gson, String json) {
        flowState = (flowIndex + 103) % 128;
        WAFToken token = gson.fromJson(json, WAFToken.class);
        flowState = (flowIndex + 115) % 128;
        return token;
    }

    @Generated
    public final TokenResult getTokenResult() {
        int state = TokenManager.flowState;
        TokenResult result = this.tokenResult;
        flowIndex = (state + 17) % 128;
        return result;
    }

    private String solveChallenge(Challenge challenge) {
        try {
            flowState = (flowIndex + 109) % 128;
            long startTime = System.currentTimeMillis();
            Object solver = this.challengeSolver;
            Throwable failure;
            failed: {
                Map map;
                String solution;
                try {
                    Object[] args = {challenge};
                    map = ReflectionRegistry.cache;
                    Object method = map.get(-1169270452);
                    if (method == null) {
                        method = ((Class) ReflectionRegistry.loadClass((android.os.Process.myPid() >> 22) + 182,
                                ExpandableListView.getPackedPositionType(0L) + 49,
                                (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                                .getMethod("findFromException", Challenge.class);
                        map.put(-1169270452, method);
                    }
                    solution = (String) ((Method) method).invoke(solver, args);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                Object recorder = this.metricsRecorder;
                Metrics.MetricName metricName = Metrics.MetricName.SOLVE_DURATION;
                double value = elapsed;
                Metrics.MetricUnit unit = Metrics.MetricUnit.MILLISECONDS;
                try {
                    Object[] args = new Object[3];
                    args[2] = unit;
                    args[1] = value;
                    args[0] = metricName;
                    Object method = map.get(-499570670);
                    if (method == null) {
                        method = ((Class) ReflectionRegistry.loadClass(KeyEvent.getDeadChar(0, 0) + 288,
                                (ViewConfiguration.getTapTimeout() >> 16) + 42, (char) View.getDefaultSize(0, 0)))
                                .getMethod("SDKError", Metrics.MetricName.class, double.class,
                                        Metrics.MetricUnit.class);
                        map.put(-499570670, method);
                    }
                    ((Method) method).invoke(recorder, args);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                flowState = (flowIndex + 55) % 128;
                return solution;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private String requestToken(Challenge challenge, List<Signal> signals, String encodedSignals, String solution) {
        try {
            WAFToken currentToken = this.tokenResult.getToken();
            Challenge challengeData = challenge;
            char mask = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int keyOffset = TextUtils.indexOf("", '0', 0) + 1276155611;
            Object[] decoded = new Object[1];
            decodeString("", "\0\0\0\0", mask, "", keyOffset, decoded);
            String decodedValue = ((String) decoded[0]).intern();
            String domainName = this.configuration.getDomainName();
            String currentTokenValue = currentToken == null ? null : currentToken.getValue();
            Object recorder = this.metricsRecorder;
            Throwable failure;
            failed: {
                Map map;
                List metrics;
                try {
                    map = ReflectionRegistry.cache;
                    Object method = map.get(-544946011);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionRegistry.loadClass(
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 287,
                                42 - Gravity.getAbsoluteGravity(0, 0), (char) (-1 - MotionEvent.axisFromString(""))))
                                .getMethod("getValue", null);
                        map.put(-544946011, method);
                    }
                    metrics = (List) ((Method) method).invoke(recorder, null);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                ChallengeRequest request = new ChallengeRequest(challengeData, solution, encodedSignals, decodedValue,
                        domainName, signals, currentTokenValue, metrics);
                String body = this.gson.toJson(request);
                Object client = this.httpClient;
                URL applicationIntegrationURLObject = this.configuration.getApplicationIntegrationURLObject();
                String response;
                try {
                    Object[] args = new Object[2];
                    args[1] = body;
                    args[0] = applicationIntegrationURLObject;
                    Object method = map.get(-110040931);
                    if (method == null) {
                        int first = View.resolveSize(0, 0) + 85;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionRegistry.loadClass(first,
                                54 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 12392)))
                                .getMethod("SDKError", URL.class, String.class);
                        map.put(-110040931, method);
                    }
                    response = (String) ((Method) method).invoke(client, args);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                String tag = TokenManager.TAG;
                String prettyBody = new JSONObject(body).toString(2);
                try {
                    Object[] args = new Object[2];
                    args[1] = prettyBody;
                    args[0] = tag;
                    Object method = map.get(-936281755);
                    if (method == null) {
                        method = ((Class) ReflectionRegistry.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 43,
                                (ViewConfiguration.getTapTimeout() >> 16) + 43,
                                (char) (41360 - View.combineMeasuredStates(0, 0))))
                                .getMethod("values", String.class, String.class);
                        map.put(-936281755, method);
                    }
                    ((Method) method).invoke(null, args);
                    return response;
                } catch (Throwable t) {
                    failure = t;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static Boolean isNetworkConnected(Context context) {
        boolean connected;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                flowState = (flowIndex + 111) % 128;
                if (activeNetworkInfo.isConnected()) {
                    flowState = (flowIndex + 7) % 128;
                    connected = true;
                } else {
                    connected = false;
                }
            } else {
                connected = false;
            }
        } catch (SecurityException unused) {
            return null;
        }
        Boolean result = connected;
        int counter = flowIndex + 23;
        flowState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final void storeTokenCookie(WAFToken token) {
        int counter = flowState + 113;
        flowIndex = counter % 128;
        CookieManager cookieManager;
        found: {
            if (counter % 2 == 0) {
                cookieManager = (CookieManager) CookieHandler.getDefault();
                int unused = 57 / 0;
                if (cookieManager != null) {
                    break found;
                }
            } else {
                cookieManager = (CookieManager) CookieHandler.getDefault();
                if (cookieManager != null) {
                    break found;
                }
            }
            cookieManager = new CookieManager();
            CookieHandler.setDefault(cookieManager);
        }
        try {
            char mask = (char) (View.combineMeasuredStates(0, 0) + 8666);
            int keyOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1672762466;
            Object[] decoded = new Object[1];
            decodeString("", "\0\0\0\0", mask,
                    "", keyOffset, decoded);
            String cookieName = ((String) decoded[0]).intern();
            HttpCookie httpCookie = new HttpCookie(cookieName, token.getValue());
            httpCookie.setDomain(this.configuration.getCookieDomain());
            httpCookie.setMaxAge(86400L);
            httpCookie.setPath(this.configuration.getTokenCookiePath());
            httpCookie.setVersion(0);
            cookieManager.getCookieStore().add(new URI(this.configuration.getCookieDomain()), httpCookie);
        } catch (URISyntaxException e) {
            Log.e(TAG, "Unable to store waf token in cookie handler : ", e);
            return;
        }
        flowState = (flowIndex + 109) % 128;
    }

    private void deliverToken(WAFTokenResultCallback callback) {
        int counter = flowIndex + 33;
        flowState = counter % 128;
        int parity = counter % 2;
        delivered: {
            Exception failure;
            try {
                if (parity == 0) {
                    callback.onTokenResult(this.tokenResult.getToken(), null);
                    break delivered;
                }
                callback.onTokenResult(this.tokenResult.getToken(), null);
            } catch (Exception e) {
                failure = e;
                Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", failure);
                return;
            }
            try {
                throw null;
            } catch (Exception e) {
                failure = e;
            }
            Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", failure);
            return;
        }
        int next = flowState + 57;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 2 / 0;
        }
    }

    private boolean isRetryLimitReached(int attempts) {
        flowState = (flowIndex + 69) % 128;
        if (attempts >= this.configuration.getMaxRetryCount()) {
            return true;
        }
        int counter = flowIndex + 71;
        flowState = counter % 128;
        if (counter % 2 != 0) {
            int unused = 86 / 0;
        }
        return false;
    }

    private static Object shutdownExecutors(Object[] args) {
        TokenManager manager = (TokenManager) args[0];
        int counter = flowState + 115;
        flowIndex = counter % 128;
        if (counter % 2 == 0) {
            ScheduledExecutorService scheduler = manager.scheduler;
            throw null;
        }
        ExecutorService scheduler = manager.scheduler;
        if (scheduler != null) {
            scheduler.shutdown();
        }
        ExecutorService executor = manager.executor;
        if (executor != null) {
            executor.shutdown();
        }
        flowState = (flowIndex + 29) % 128;
        return null;
    }

    private long computeRefreshDelay(TokenResult result, int attempts) {
        long delay;
        if (result.getError() != null && !isRetryLimitReached(attempts)) {
            delay = this.configuration.getMaxErrorTokenRefreshDelayMSec();
            if (!isRetryLimitReached(attempts)) {
                int counter = flowIndex + 115;
                flowState = counter % 128;
                delay = Math.min(counter % 2 != 0 ? (long) Math.pow(2.0, attempts) ^ 0x64L
                        : (long) Math.pow(2.0, attempts) * 100L, delay);
            }
        } else {
            delay = 1000L * this.configuration.getTokenRefreshDelaySec();
            flowIndex = (flowState + 73) % 128;
        }
        flowIndex = (flowState + 111) % 128;
        return delay;
    }

    private void deliverRetryExhaustedError(WAFTokenResultCallback callback) {
        try {
            callback.onTokenResult(null, new SDKError.RetriesExhausted(this.tokenResult.getError()));
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", e);
            return;
        }
        int counter = flowState + 25;
        flowIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    public static void notifyCallbacks(TokenResult result, List<WAFTokenResultCallback> callbacks) {
        dispatch(new Object[]{result, callbacks}, 1392214051, -1392214051, (int) System.currentTimeMillis());
    }

    public final void shutdown() {
        dispatch(new Object[]{this}, 1953949543, -1953949539, System.identityHashCode(this));
    }

    private void setTokenResult(TokenResult result) {
        synchronized (this.lock) {
            this.tokenResult = result;
        }
    }

    private static Object notifyCallbacksImpl(Object[] args) {
        TokenResult result = (TokenResult) args[0];
        List callbacks = (List) args[1];
        flowIndex = (flowState + 57) % 128;
        if (result.isValid()) {
            WAFToken token = result.getToken();
            Iterator iterator = callbacks.iterator();
            flowState = (flowIndex + 99) % 128;
            while (iterator.hasNext()) {
                WAFTokenResultCallback callback = (WAFTokenResultCallback) iterator.next();
                try {
                    callback.onTokenResult(token, null);
                } catch (Exception e) {
                    Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", e);
                }
            }
            return null;
        }
        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            WAFTokenResultCallback callback = (WAFTokenResultCallback) iterator.next();
            try {
                callback.onTokenResult(null, result.getError());
            } catch (Exception e) {
                Log.e(TAG, "Exception occurred in customer implementation of tokenResultCallback", e);
                continue;
            }
            flowState = (flowIndex + 85) % 128;
        }
        flowIndex = (flowState + 27) % 128;
        return null;
    }

    public final Runnable enqueueCallback(WAFTokenResultCallback callback) {
        Runnable runnable;
        synchronized (this.lock) {
            if (this.tokenResult.isValid()) {
                TokenManager manager = this;
                runnable = () -> manager.deliverToken(callback);
            } else if (this.retryCount > this.configuration.getMaxRetryCount()
                    && (Boolean) dispatch(new Object[]{this}, -1084788954, 1084788955, System.identityHashCode(this))) {
                TokenManager manager = this;
                runnable = () -> manager.deliverRetryExhaustedError(callback);
            } else {
                this.pendingCallbacks.add(callback);
                runnable = null;
            }
        }
        return runnable;
    }

    private static Object fetchTokenBlocking(Object[] args) {
        try {
            int attempt = 0;
            TokenManager manager = (TokenManager) args[0];
            if (manager.tokenResult.isValid()) {
                TokenResult current = manager.tokenResult;
                int counter = flowIndex + 113;
                flowState = counter % 128;
                if (counter % 2 != 0) {
                    throw null;
                }
                return current;
            }
            TokenResult result = new TokenResult.Failure();
            Object recorder;
            try {
                Map map = ReflectionRegistry.cache;
                Object constructor = map.get(1420178332);
                if (constructor == null) {
                    constructor = ((Class) ReflectionRegistry.loadClass(288 - TextUtils.getCapsMode("", 0, 0),
                            42 - Drawable.resolveOpacity(0, 0), (char) Color.blue(0))).getDeclaredConstructor(null);
                    map.put(1420178332, constructor);
                }
                recorder = ((Constructor) constructor).newInstance(null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            flowIndex = (flowState + 5) % 128;
            while (true) {
                done: {
                    Exception failure;
                    retryFailed: {
                        try {
                            if (result.isValid()) {
                                break done;
                            }
                        } catch (Exception e) {
                            failure = e;
                            break retryFailed;
                        }
                        flowState = (flowIndex + 25) % 128;
                        try {
                            if (attempt < manager.configuration.getMaxRetryCount()) {
                                result = manager.refreshToken(recorder);
                                if (result.getError() != null) {
                                    Thread.sleep(manager.computeRefreshDelay(result, attempt));
                                    attempt++;
                                    recordRetryMetrics(recorder, result, attempt);
                                }
                                continue;
                            }
                            break done;
                        } catch (Exception e) {
                            failure = e;
                        }
                    }
                    Log.e(TAG, "Unable to retrieve a new token", failure);
                    SDKError error = SDKError.fromException(failure);
                    WAFToken token = manager.tokenResult.getToken();
                    TokenResult.Failure failed = new TokenResult.Failure();
                    TokenResult.Failure.setError(failed, error);
                    TokenResult.Failure.setToken(failed, token);
                    result = failed;
                    break;
                }
                flowIndex = (flowState + 105) % 128;
                break;
            }
            manager.tokenResult = result;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final TokenResult fetchToken() {
        return (TokenResult) dispatch(new Object[]{this}, 565949708, -565949705, System.identityHashCode(this));
    }

    public TokenManager(Context context, WAFConfiguration configuration) {
        try {
            Map map;
            ScheduledExecutorService scheduledService;
            try {
                map = ReflectionRegistry.cache;
                Object method = map.get(1140585478);
                if (method == null) {
                    method = ((Class) ReflectionRegistry.loadClass(42 - TextUtils.indexOf("", ""),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 43, (char) (View.resolveSize(0, 0) + 41360)))
                            .getMethod("getValue", null);
                    map.put(1140585478, method);
                }
                scheduledService = (ScheduledExecutorService) ((Method) method).invoke(null, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            this.scheduler = scheduledService;
            ExecutorService executorService;
            try {
                Object method = map.get(615487425);
                if (method == null) {
                    method = ((Class) ReflectionRegistry.loadClass(42 - Color.argb(0, 0, 0, 0),
                            (ViewConfiguration.getTapTimeout() >> 16) + 43,
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 41360)))
                            .getMethod("valueOf", null);
                    map.put(615487425, method);
                }
                executorService = (ExecutorService) ((Method) method).invoke(null, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            this.executor = executorService;
            this.retryCount = 0;
            this.lock = new Object();
            this.nextRefreshTime = null;
            this.context = context;
            this.configuration = configuration;
            this.tokenResult = new TokenResult.Failure();
            this.pendingCallbacks = new ArrayList<>();
            Object recorder;
            try {
                Object constructor = map.get(1420178332);
                if (constructor == null) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    constructor = ((Class) ReflectionRegistry.loadClass(288
                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            42 - TextUtils.getOffsetBefore("", 0), (char) KeyEvent.keyCodeFromString("")))
                            .getDeclaredConstructor(null);
                    map.put(1420178332, constructor);
                }
                recorder = ((Constructor) constructor).newInstance(null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            this.metricsRecorder = recorder;
            this.gson = new GsonBuilder().registerTypeAdapterFactory(new SerializationAdapter()).create();
            Object solver;
            try {
                Object constructor = map.get(-271412112);
                if (constructor == null) {
                    int first = 182 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    constructor = ((Class) ReflectionRegistry.loadClass(first,
                            50 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                            .getDeclaredConstructor(null);
                    map.put(-271412112, constructor);
                }
                solver = ((Constructor) constructor).newInstance(null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            this.challengeSolver = solver;
            Object client;
            try {
                Object constructor = map.get(-526593378);
                if (constructor == null) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    constructor = ((Class) ReflectionRegistry.loadClass(85
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            53 - Color.alpha(0), (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 12392)))
                            .getDeclaredConstructor(null);
                    map.put(-526593378, constructor);
                }
                client = ((Constructor) constructor).newInstance(null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            this.httpClient = client;
            if (configuration.isBackgroundRefreshEnabled()) {
                startBackgroundRefresh();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private boolean isRefreshOverdue() {
        int counter = TokenManager.flowIndex;
        flowState = (counter + 15) % 128;
        if (this.nextRefreshTime == null) {
            counter += 29;
            flowState = counter % 128;
            return true;
        }
        if (System.currentTimeMillis() > this.nextRefreshTime.getTime() + 5000L) {
            flowState = (TokenManager.flowIndex + 65) % 128;
            return true;
        }
        return false;
    }

    private void scheduleRefresh() {
        int counter = (flowState + 59) % 128;
        flowIndex = counter;
        Date refreshTime = this.nextRefreshTime;
        long delay;
        if (refreshTime != null) {
            counter += 85;
            flowState = counter % 128;
            delay = refreshTime.getTime() - System.currentTimeMillis();
        } else {
            delay = 0L;
        }
        this.scheduler.schedule(this.refreshTask, delay, TimeUnit.MILLISECONDS);
        int next = flowIndex + 111;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Decodes {@code input} with the given key material and stores the resulting string in {@code result[0]}.
     */
    private static void decodeString(String input, String keyText, char mask, String seedText, int keyOffset,
            Object[] result) {
        try {
            Object seedSource;
            if (seedText != null) {
                decodeFlowB = (decodeFlowA + 125) % 128;
                seedSource = seedText.toCharArray();
            } else {
                seedSource = seedText;
            }
            char[] seed = (char[]) seedSource;
            char[] key = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            char[] data = (char[]) (input != null ? input.toCharArray() : input);
            DecoderState state = new DecoderState();
            int seedLength = seed.length;
            char[] seedCopy = new char[seedLength];
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            System.arraycopy(seed, 0, seedCopy, 0, seedLength);
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            seedCopy[0] ^= mask;
            keyCopy[2] += (char) keyOffset;
            int dataLength = data.length;
            char[] output = new char[dataLength];
            state.index = 0;
            while (state.index < dataLength) {
                decodeFlowA = (decodeFlowB + 47) % 128;
                Throwable failure;
                failed: {
                    Map map;
                    int keyIndex;
                    int seedIndex;
                    try {
                        Object[] args = {state};
                        map = ReflectionRegistry.cache;
                        Object method = map.get(1319844763);
                        if (method == null) {
                            method = ((Class) ReflectionRegistry.loadClass(
                                    383 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    50 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) (ImageFormat.getBitsPerPixel(0) + 64694))).getMethod("", Object.class);
                            map.put(1319844763, method);
                        }
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] nextArgs = {state};
                        Object nextMethod = map.get(-996925743);
                        if (nextMethod == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            nextMethod = ((Class) ReflectionRegistry.loadClass(packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1, 42 - Color.blue(0),
                                    (char) (63063 - android.os.Process.getGidForName("")))).getMethod("", Object.class);
                            map.put(-996925743, nextMethod);
                        }
                        seedIndex = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    int mixed = seedCopy[state.index % 4] * 32718;
                    char keyChar = keyCopy[keyIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) keyChar;
                        mixArgs[1] = mixed;
                        mixArgs[0] = state;
                        mixMethod = map.get(1215102502);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            mixMethod = ((Class) ReflectionRegistry.loadClass(330 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    53 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (23753 - AndroidCharacter.getMirror('0'))))
                                    .getMethod("", Object.class, intType, intType);
                            map.put(1215102502, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    int product = seedCopy[seedIndex] * 32718;
                    char nextKeyChar = keyCopy[keyIndex];
                    char nextChar;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) nextKeyChar;
                        charArgs[0] = product;
                        Object charMethod = map.get(-411515746);
                        if (charMethod == null) {
                            charMethod = ((Class) ReflectionRegistry.loadClass(AndroidCharacter.getMirror('0') + 134,
                                    49 - (ViewConfiguration.getEdgeSlop() >> 16), (char) Color.argb(0, 0, 0, 0)))
                                    .getMethod("", intType, intType);
                            map.put(-411515746, charMethod);
                        }
                        nextChar = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    keyCopy[seedIndex] = nextChar;
                    char current = seedCopy[seedIndex] = state.current;
                    int position = state.index;
                    output[position] = (char) (int) (current ^ data[position]
                            ^ (decodeLongKey ^ 0xb4e4dad4ed548c0cL)
                            ^ (int) (decodeIntKey ^ 0xb4e4dad4ed548c0cL)
                            ^ (char) (int) (decodeCharKey ^ 0xb4e4dad4ed548c0cL));
                    state.index = position + 1;
                    decodeFlowA = (decodeFlowB + 71) % 128;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(output);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private Challenge fetchChallenge() {
        try {
            flowState = (flowIndex + 51) % 128;
            long startTime = System.currentTimeMillis();
            Object client = this.httpClient;
            URL applicationIntegrationURLObject = this.configuration.getApplicationIntegrationURLObject();
            Throwable failure;
            failed: {
                Map map;
                String response;
                try {
                    Object[] args = {applicationIntegrationURLObject};
                    map = ReflectionRegistry.cache;
                    Object method = map.get(-1954422949);
                    if (method == null) {
                        method = ((Class) ReflectionRegistry.loadClass(84 - MotionEvent.axisFromString(""),
                                53 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 12392)))
                                .getMethod("SDKError", URL.class);
                        map.put(-1954422949, method);
                    }
                    response = (String) ((Method) method).invoke(client, args);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                Challenge challenge = this.gson.fromJson(response, Challenge.class);
                long elapsed = System.currentTimeMillis() - startTime;
                Object recorder = this.metricsRecorder;
                Metrics.MetricName metricName = Metrics.MetricName.CHALLENGE_FETCH_DURATION;
                double value = elapsed;
                Metrics.MetricUnit unit = Metrics.MetricUnit.MILLISECONDS;
                try {
                    Object[] args = new Object[3];
                    args[2] = unit;
                    args[1] = value;
                    args[0] = metricName;
                    Object method = map.get(-499570670);
                    if (method == null) {
                        int first = 288 - KeyEvent.normalizeMetaState(0);
                        int second = ExpandableListView.getPackedPositionGroup(0L) + 42;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionRegistry.loadClass(first, second,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                .getMethod("SDKError", Metrics.MetricName.class, double.class,
                                        Metrics.MetricUnit.class);
                        map.put(-499570670, method);
                    }
                    ((Method) method).invoke(recorder, args);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                if (challenge == null) {
                    throw new TokenException("Unable to retrieve get challenge object");
                }
                int counter = flowState + 91;
                flowIndex = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                return challenge;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void refresh() {
        dispatch(new Object[]{this}, -1405719397, 1405719399, System.identityHashCode(this));
    }

    private Future<Challenge> fetchChallengeAsync() {
        flowIndex = (flowState + 79) % 128;
        TokenManager manager = this;
        Future<Challenge> future = this.executor.submit(() -> manager.fetchChallenge());
        int counter = flowState + 85;
        flowIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return future;
    }

    private boolean isBeforeNextRefresh() {
        return (Boolean) dispatch(new Object[]{this}, -1084788954, 1084788955, System.identityHashCode(this));
    }

    private static void recordRetryMetrics(Object recorder, TokenResult result, int attempts) {
        try {
            flowState = (flowIndex + 71) % 128;
            Metrics.MetricName metricName = Metrics.MetricName.RETRY_COUNT;
            double value = attempts;
            Metrics.MetricUnit unit = Metrics.MetricUnit.COUNT;
            try {
                Object[] args = new Object[3];
                args[2] = unit;
                args[1] = value;
                args[0] = metricName;
                Map map = ReflectionRegistry.cache;
                Object method = map.get(-499570670);
                if (method == null) {
                    method = ((Class) ReflectionRegistry.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 288,
                            42 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getMethod("SDKError", Metrics.MetricName.class, double.class,
                                    Metrics.MetricUnit.class);
                    map.put(-499570670, method);
                }
                ((Method) method).invoke(recorder, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            result.recordMetrics(recorder);
            flowState = (flowIndex + 9) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private TokenResult refreshToken(Object recorder) {
        try {
            TokenResult current = this.tokenResult;
            long startTime = System.currentTimeMillis();
            new Timestamp(startTime);
            Date refreshTime = this.nextRefreshTime;
            if (refreshTime != null) {
                int counter = flowState + 5;
                flowIndex = counter % 128;
                int parity = counter % 2;
                refreshTime.getTime();
            }
            Metrics.MetricName startMetric = Metrics.MetricName.REFRESH_START;
            double startValue = startTime;
            Metrics.MetricUnit unit = Metrics.MetricUnit.MILLISECONDS;
            Map map;
            Class<Double> doubleType = double.class;
            try {
                Object[] args = new Object[3];
                args[2] = unit;
                args[1] = startValue;
                args[0] = startMetric;
                map = ReflectionRegistry.cache;
                Object method = map.get(-499570670);
                if (method == null) {
                    method = ((Class) ReflectionRegistry.loadClass(288 - Color.argb(0, 0, 0, 0),
                            TextUtils.indexOf("", '0', 0) + 43,
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getMethod("SDKError", Metrics.MetricName.class, doubleType, Metrics.MetricUnit.class);
                    map.put(-499570670, method);
                }
                ((Method) method).invoke(recorder, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            TokenResult result;
            try {
                try {
                    Boolean connected = isNetworkConnected(this.context);
                    if (connected != null && !connected) {
                        SDKError error = SDKError.NETWORK_UNAVAILABLE;
                        WAFToken token = current.getToken();
                        TokenResult.Failure failure = new TokenResult.Failure();
                        result = failure;
                        TokenResult.Failure.setError(failure, error);
                        TokenResult.Failure.setToken(failure, token);
                    } else {
                        Future<Challenge> challengeFuture = fetchChallengeAsync();
                        long signalsStart = System.currentTimeMillis();
                        List<Signal> signals = SignalCollector.collect(this.context, this.configuration);
                        Metrics.MetricName signalsMetric = Metrics.MetricName.SIGNAL_COLLECTION_DURATION;
                        double signalsDuration = System.currentTimeMillis() - signalsStart;
                        try {
                            Object[] args = new Object[3];
                            args[2] = unit;
                            args[1] = signalsDuration;
                            args[0] = signalsMetric;
                            Object method = map.get(-499570670);
                            if (method == null) {
                                int first = (ViewConfiguration.getTouchSlop() >> 8) + 288;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionRegistry.loadClass(first,
                                        43 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        (char) Color.red(0)))
                                        .getMethod("SDKError", Metrics.MetricName.class, doubleType,
                                                Metrics.MetricUnit.class);
                                map.put(-499570670, method);
                            }
                            ((Method) method).invoke(recorder, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        String encodedSignals;
                        try {
                            Object[] args = {signals};
                            Object method = map.get(1428065525);
                            if (method == null) {
                                method = ((Class) ReflectionRegistry.loadClass(41 - TextUtils.indexOf("", '0', 0),
                                        42 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        (char) (ExpandableListView.getPackedPositionChild(0L) + 41361)))
                                        .getMethod("getValue", List.class);
                                map.put(1428065525, method);
                            }
                            encodedSignals = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        Challenge challenge = challengeFuture.get();
                        challenge.setToken(encodedSignals);
                        String solution = solveChallenge(challenge);
                        long requestStart = System.currentTimeMillis();
                        String response = requestToken(challenge, signals, encodedSignals, solution);
                        long requestDuration = System.currentTimeMillis() - requestStart;
                        try {
                            Object method = map.get(1115304770);
                            if (method == null) {
                                int first = 287 - (byte) KeyEvent.getModifierMetaStateMask();
                                int second = 42 - (android.os.Process.myPid() >> 22);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionRegistry.loadClass(first, second,
                                        (char) (1 - (zoomControlsTimeout < 0L ? -1
                                                : zoomControlsTimeout == 0L ? 0 : 1))))
                                        .getMethod("valueOf", null);
                                map.put(1115304770, method);
                            }
                            ((Method) method).invoke(recorder, null);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        Metrics.MetricName requestMetric = Metrics.MetricName.TOKEN_REQUEST_DURATION;
                        double requestValue = requestDuration;
                        try {
                            Object[] args = new Object[3];
                            args[2] = unit;
                            args[1] = requestValue;
                            args[0] = requestMetric;
                            Object method = map.get(-499570670);
                            if (method == null) {
                                method = ((Class) ReflectionRegistry.loadClass(TextUtils.indexOf("", "") + 288,
                                        42 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        (char) ExpandableListView.getPackedPositionGroup(0L)))
                                        .getMethod("SDKError", Metrics.MetricName.class, doubleType,
                                                Metrics.MetricUnit.class);
                                map.put(-499570670, method);
                            }
                            ((Method) method).invoke(recorder, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        WAFToken token = parseToken(this.gson, response);
                        current = TokenResult.fromToken(token, this.configuration);
                        if (this.configuration.isSetTokenCookie()) {
                            flowState = (flowIndex + 123) % 128;
                            storeTokenCookie(token);
                        }
                        result = current;
                    }
                } catch (Exception e) {
                    SDKError error = SDKError.fromException(e);
                    WAFToken token = current.getToken();
                    TokenResult.Failure failure = new TokenResult.Failure();
                    TokenResult.Failure.setError(failure, error);
                    TokenResult.Failure.setToken(failure, token);
                    Log.e(TAG, "Exception occurred during token refresh", e);
                    result = failure;
                }
            } catch (Throwable error) {
                long endTime = System.currentTimeMillis();
                Metrics.MetricName endMetric = Metrics.MetricName.REFRESH_END;
                try {
                    Object[] args = new Object[3];
                    args[2] = unit;
                    args[1] = (double) endTime;
                    args[0] = endMetric;
                    Object method = map.get(-499570670);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionRegistry.loadClass(289
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 42,
                                (char) KeyEvent.normalizeMetaState(0)))
                                .getMethod("SDKError", Metrics.MetricName.class, doubleType, Metrics.MetricUnit.class);
                        map.put(-499570670, method);
                    }
                    ((Method) method).invoke(recorder, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                long duration = endTime - startTime;
                Metrics.MetricName durationMetric = Metrics.MetricName.REFRESH_DURATION;
                try {
                    Object[] args = new Object[3];
                    args[2] = unit;
                    args[1] = (double) duration;
                    args[0] = durationMetric;
                    Object method = map.get(-499570670);
                    if (method == null) {
                        int first = 288 - TextUtils.indexOf("", "");
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionRegistry.loadClass(first,
                                43 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("SDKError", Metrics.MetricName.class, doubleType, Metrics.MetricUnit.class);
                        map.put(-499570670, method);
                    }
                    ((Method) method).invoke(recorder, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw error;
            }
            long endTime = System.currentTimeMillis();
            Metrics.MetricName endMetric = Metrics.MetricName.REFRESH_END;
            try {
                Object[] args = new Object[3];
                args[2] = unit;
                args[1] = (double) endTime;
                args[0] = endMetric;
                Object method = map.get(-499570670);
                if (method == null) {
                    int first = (android.os.Process.myTid() >> 22) + 288;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    method = ((Class) ReflectionRegistry.loadClass(first,
                            43 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) TextUtils.indexOf("", "")))
                            .getMethod("SDKError", Metrics.MetricName.class, doubleType, Metrics.MetricUnit.class);
                    map.put(-499570670, method);
                }
                ((Method) method).invoke(recorder, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            long duration = endTime - startTime;
            Metrics.MetricName durationMetric = Metrics.MetricName.REFRESH_DURATION;
            try {
                Object[] args = new Object[3];
                args[2] = unit;
                args[1] = (double) duration;
                args[0] = durationMetric;
                Object method = map.get(-499570670);
                if (method == null) {
                    method = ((Class) ReflectionRegistry.loadClass(TextUtils.getOffsetAfter("", 0) + 288,
                            42 - ExpandableListView.getPackedPositionType(0L),
                            (char) View.getDefaultSize(0, 0)))
                            .getMethod("SDKError", Metrics.MetricName.class, doubleType, Metrics.MetricUnit.class);
                    map.put(-499570670, method);
                }
                ((Method) method).invoke(recorder, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
