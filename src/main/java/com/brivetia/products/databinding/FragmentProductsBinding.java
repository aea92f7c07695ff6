/*
 * Declares the view handles of the products layout (a fragment container, a background image and a
 * background view) and the static entry points that create or attach a binding for it. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to a deprecated overload. That overload passes LayoutIds.fragment_products to ViewDataBinding's
 * bind or inflateInternal and casts the result. A subclass supplies the views through the
 * constructor.
 */
package com.brivetia.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.brivetia.products.LayoutIds;

public abstract class FragmentProductsBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fm;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final View viewBg;

    public FragmentProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView fm, AppCompatImageView ivBg, View viewBg) {
        // The local field count is passed straight through; the subclass shown passes 0 because
        // this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.fm = fm;
        this.ivBg = ivBg;
        this.viewBg = viewBg;
    }

    /**
     * Attaches to an already inflated view, which must be the root of fragment_products for the
     * cast to this type to succeed.
     */
    public static FragmentProductsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentProductsBinding)bind(component, view, LayoutIds.fragment_products);
    }

    @NonNull
    public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout params a container would supply
        // are not applied to the root.
        return (FragmentProductsBinding)inflateInternal(inflater, LayoutIds.fragment_products, null, false, component);
    }

    @NonNull
    public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentProductsBinding)inflateInternal(inflater, LayoutIds.fragment_products, root, attachToRoot, component);
    }
}
