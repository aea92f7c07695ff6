/*
 * Scans a root view's tree for oversized bitmaps after its layout settles. Each global layout
 * event restarts a one-second delay on a handler, so a burst of layouts yields one scan. The scan
 * walks visible, measured views, passes each background and ImageView drawable through every
 * resolver of the detector, lets the detector collect matches, and hands a non-empty list to the
 * reporter.
 */
package com.tencent.bugly.proguard;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 根View的位图检测监听
 */
public final class RootViewBitmapDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Milliseconds between the last layout event and the scan.
     */
    public static final Long DEFAULT_DELAY_MS = 1000L;

    /**
     * Scans run on the looper from IdRes.getLooper(); message code 0 is the only one used.
     */
    public final Handler handler = new Handler(IdRes.getLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            try {
                // Only a root that is still reachable and is a ViewGroup gets scanned.
                if (viewRef != null && viewRef.get() != null && (viewRef.get() instanceof ViewGroup)) {
                    final List bigBitmapList =
                            new ArrayList<>();

                    // 扫描根View树
                    scanView(bigBitmapList,
                            tag,
                            ViewPathUtil.describeView(viewRef.get(), null),
                            viewRef.get());
                    if (bigBitmapList.size() > 0) {
                        reporter.report(bigBitmapList);
                        for (Object listener : ListenerRegistry.instance.getListeners()) {
                            // registered listeners are iterated without being notified
                        }

                    }

                }
            } catch (Throwable e) {
                // Any failure in scanning or reporting is logged and swallowed, so it never
                // escapes the handler.
                LogManager.logger.exception("RMonitor_BigBitmap_RootViewDetectListener", e);
            }
        }
    };
    public final BigBitmapDetector detector;
    public final BigBitmapReporter reporter;
    public final String tag;
    /**
     * Held weakly so this listener does not keep the view hierarchy alive.
     */
    public final WeakReference<View> viewRef;

    public RootViewBitmapDetector(String tag, View rootView, BigBitmapDetector detector
            , BigBitmapReporter reporter) {
        this.tag = tag;
        this.viewRef = new WeakReference<>(rootView);
        this.detector = detector;
        this.reporter = reporter;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the pending scan first debounces: layouts 300 ms apart keep pushing the scan
        // back until one full second passes without one.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, DEFAULT_DELAY_MS);
    }

    private void scanView(List bigBitmapDumpResultList
            , String tag, String route, final View view) {
        collectBigBitmaps(bigBitmapDumpResultList, tag, route, view);
    }

    public final void collectBigBitmaps(List outBitmaps, String entranceName
            , String path, View target) {
        if (target == null) {
            return;
        }

        // GONE views and views without a positive size are skipped along with their whole subtree;
        // INVISIBLE views are still scanned.
        if (target.getVisibility() == View.GONE) {
            return;
        }

        if (target.getWidth() <= 0 || target.getHeight() <= 0) {
            return;
        }

        Drawable background = target.getBackground();

        Drawable backgroundDrawable = null;
        if (target instanceof ImageView) {
            backgroundDrawable = ((ImageView) target).getDrawable();
        }

        // Every resolver checks both drawables, so one bitmap may be checked once per resolver;
        // for non-ImageView targets the second call gets null.
        for (DrawableBitmapResolver resolver
                : detector.resolvers.values()) {
            detector.checkBitmap(outBitmaps, entranceName, path, target
                    , resolver.resolveBackground(background));
            detector.checkBitmap(outBitmaps, entranceName, path, target
                    , resolver.resolveDrawable(backgroundDrawable));
        }

        if (target instanceof ViewGroup && ((ViewGroup) target).getChildCount() > 0) {
            ViewGroup root = (ViewGroup) target;
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                if (child != null) {
                    // Each level appends a newline separator and the child's description with its
                    // index, so a grandchild's path has three segments.
                    collectBigBitmaps(outBitmaps, entranceName
                            , path + " \n " + ViewPathUtil.describeView(child, i)
                            , child);
                }
            }
        }
    }
}
