/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the base of every popup. show()
 * inflates the subclass's getImplLayoutId() into a container (once, or again after a dismiss when
 * the popup is destroyed on dismiss), calls onCreate(), adds the popup as a full-screen layer to the
 * activity's decor view (dimmed when it has a shadow background), then calls onShow(). dismiss()
 * takes the layer away again and calls onDismiss() and doAfterDismiss(). Back presses and taps
 * outside the content dismiss it when the builder allows it; otherwise they are swallowed.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    private static final long ANIMATION_DURATION = 250L;

    /** Options from XPopup.Builder; a popup shown without a builder uses the defaults. */
    public PopupInfo popupInfo;

    private final PopupContainer container;
    private View implView;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        container = new PopupContainer(context);
        setFocusableInTouchMode(true);
    }

    /** The layout this popup shows. */
    protected abstract int getImplLayoutId();

    /** The inflated implementation layout; null before the first show. */
    public View getPopupImplView() {
        return implView;
    }

    /** The content container that holds the implementation layout. */
    public FrameLayout getPopupContentView() {
        return container;
    }

    /** The activity the popup is shown over, or null when the context holds none. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Largest width of the content in px; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in px; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Width of the content in px; 0 to size it by its layout. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Height of the content in px; 0 to size it by its layout. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Where the popup type puts its content and how wide it is by default. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** The animation a popup type uses when the builder sets none. */
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** Builds the content view; the default inflates getImplLayoutId() into the container. */
    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Called once the implementation layout is inflated, before the popup is first shown. */
    protected void onCreate() {
    }

    /** Called each time the popup has been laid out on screen. */
    protected void onShow() {
    }

    /** Called when a dismiss starts, while the popup is still attached. */
    protected void onDismiss() {
    }

    /** Called after the popup has been removed from the screen. */
    protected void doAfterDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * In this stub isShow and isDismiss are always opposite; the library also has Showing and
     * Dismissing states, during which both return false.
     */
    public boolean isDismiss() {
        return !showing;
    }

    private PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        PopupInfo info = info();
        if (!created) {
            container.removeAllViews();
            implView = createImplView(container);
            container.addView(implView);
            created = true;
            onCreate();
        }
        container.maxWidth = getMaxWidth();
        container.maxHeight = getMaxHeight();
        FrameLayout.LayoutParams params = createContentLayoutParams();
        // A layout that asks for the full width gets it, up to the largest width.
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT && implView.getLayoutParams() != null
                && implView.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (getPopupWidth() > 0) {
            params.width = getPopupWidth();
        }
        if (getPopupHeight() > 0) {
            params.height = getPopupHeight();
        }
        if (container.getParent() == null) {
            addView(container, params);
        } else {
            container.setLayoutParams(params);
        }
        setBackgroundColor(info.hasShadowBg ? XPopup.getMaskColor() : Color.TRANSPARENT);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        registerBack(activity);
        requestFocus();
        container.setVisibility(View.INVISIBLE);
        post(() -> {
            if (!showing) {
                return;
            }
            container.setVisibility(View.VISIBLE);
            animateIn();
            if (info().autoOpenSoftInput) {
                openSoftInput();
            }
            // Here onShow runs as soon as the enter animation starts; the library calls it once
            // the show animation has finished.
            onShow();
        });
        return this;
    }

    private void registerBack(Activity activity) {
        if (!(activity instanceof ComponentActivity)) {
            return;
        }
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (info().isDismissOnBackPressed) {
                    dismiss();
                }
            }
        };
        ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
    }

    private void animateIn() {
        PopupAnimation animation = info().popupAnimation != null ? info().popupAnimation : getDefaultAnimation();
        container.animate().cancel();
        switch (animation) {
            case ScaleAlphaFromCenter:
                container.setAlpha(0f);
                container.setScaleX(0.9f);
                container.setScaleY(0.9f);
                container.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
                break;
            case TranslateFromTop:
                container.setTranslationY(-(container.getBottom() > 0 ? container.getBottom() : getHeight()));
                container.animate().translationY(0f).setDuration(ANIMATION_DURATION).start();
                break;
            case TranslateFromBottom:
                container.setTranslationY(getHeight() - container.getTop());
                container.animate().translationY(0f).setDuration(ANIMATION_DURATION).start();
                break;
            default:
                break;
        }
    }

    private void openSoftInput() {
        EditText editText = findEditText(container);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Takes the popup off the screen at once. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // Here onDismiss runs before the popup leaves the screen; the library calls it at the end
        // of its dismiss, after the exit animation, from doAfterDismiss.
        onDismiss();
        container.animate().cancel();
        container.setAlpha(1f);
        container.setScaleX(1f);
        container.setScaleY(1f);
        container.setTranslationY(0f);
        View focus = findFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (info().isDestroyOnDismiss) {
            container.removeAllViews();
            removeView(container);
            implView = null;
            created = false;
        }
        doAfterDismiss();
        Runnable runnable = afterDismiss;
        afterDismiss = null;
        if (runnable != null) {
            runnable.run();
        }
    }

    /** Dismisses the popup, whether or not its show animation has finished. */
    public void smartDismiss() {
        dismiss();
    }

    /** Dismisses the popup and runs the given code once it is gone. */
    public void dismissWith(Runnable runnable) {
        if (!showing) {
            return;
        }
        afterDismiss = runnable;
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            container.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY()) && info().isDismissOnTouchOutside) {
                dismiss();
            }
        }
        // The layer is modal: touches never reach the views under it.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backCallback == null) {
            if (event.getAction() == KeyEvent.ACTION_UP && info().isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Holds the content and keeps it within the popup's largest width and height. */
    static final class PopupContainer extends FrameLayout {
        int maxWidth;
        int maxHeight;

        PopupContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
