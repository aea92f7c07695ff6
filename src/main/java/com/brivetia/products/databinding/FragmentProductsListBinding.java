/*
 * Exposes the views of the products list layout together with two bindable inputs, a Boolean flag
 * and a ProductsViewModel. The plain creation overloads supply DataBindingUtil's default component
 * and forward to deprecated overloads. Those pass LayoutIds.fragment_products_list to bind or
 * inflateInternal and cast the result. The setters are abstract and left to a subclass, while the
 * getters return the protected fields as last written, which are null until then.
 */
package com.brivetia.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.products.LayoutIds;
import com.brivetia.products.vm.ProductsViewModel;

public abstract class FragmentProductsListBinding extends ViewDataBinding {
    @NonNull
    public final BottomPrivacyBinding bottomLayout;

    @NonNull
    public final AppCompatButton btnVerify;

    @NonNull
    public final AppCompatCheckBox cbPayPrivacy;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final RecyclerView rvEquity;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final AppCompatTextView tvLearMore;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvUnupported;

    @Bindable
    protected Boolean mIsChina;

    @Bindable
    protected ProductsViewModel mVm;

    public FragmentProductsListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, BottomPrivacyBinding bottomLayout, AppCompatButton btnVerify,
        AppCompatCheckBox cbPayPrivacy, AppCompatImageView ivClose, NestedScrollView nsv,
        RecyclerView rvEquity, RecyclerView rvProducts, AppCompatTextView tvLearMore,
        AppCompatTextView tvTitle, AppCompatTextView tvUnupported) {
        // The count is passed through unchanged and sizes the base class's table of local field
        // observers.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnVerify = btnVerify;
        this.cbPayPrivacy = cbPayPrivacy;
        this.ivClose = ivClose;
        this.nsv = nsv;
        this.rvEquity = rvEquity;
        this.rvProducts = rvProducts;
        this.tvLearMore = tvLearMore;
        this.tvTitle = tvTitle;
        this.tvUnupported = tvUnupported;
    }

    /**
     * Uses the default DataBindingComponent; the view must be the root of fragment_products_list
     * for the cast to succeed.
     */
    public static FragmentProductsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentProductsListBinding)bind(component, view, LayoutIds.fragment_products_list);
    }

    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return (FragmentProductsListBinding)inflateInternal(inflater, LayoutIds.fragment_products_list, null, false, component);
    }

    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentProductsListBinding)inflateInternal(inflater, LayoutIds.fragment_products_list, root, attachToRoot, component);
    }

    /**
     * Left to the subclass to store the value and refresh the views; null is accepted, as the
     * annotation states.
     */
    public abstract void setIsChina(@Nullable Boolean isChina);

    @Nullable
    public Boolean getIsChina() {
        return mIsChina;
    }

    public abstract void setVm(@Nullable ProductsViewModel vm);

    @Nullable
    public ProductsViewModel getVm() {
        return mVm;
    }
}
