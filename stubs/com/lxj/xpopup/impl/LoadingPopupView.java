/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a centred loading popup. It shows
 * the layout it was built with (or a progress bar and a text when it has none), puts the title into
 * the layout's first TextView (hidden when the title is empty) and, with Style.ProgressBar, shows the
 * layout's ProgressBar spinning.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    /**
     * The library also has a Spinner style, which is its default; here ProgressBar is the only
     * style and the default.
     */
    public enum Style {
        ProgressBar
    }

    private final int bindLayoutId;
    private CharSequence title;
    private Style style = Style.ProgressBar;

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        if (bindLayoutId != 0) {
            return super.createImplView(parent);
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        layout.addView(new TextView(getContext()));
        return layout;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        apply();
        return this;
    }

    public LoadingPopupView setStyle(Style style) {
        this.style = style;
        apply();
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        apply();
    }

    private void apply() {
        View impl = getPopupImplView();
        if (impl == null) {
            return;
        }
        TextView titleView = find(impl, TextView.class);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        ProgressBar progressBar = find(impl, ProgressBar.class);
        if (progressBar != null && style == Style.ProgressBar) {
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
