/*
 * Abstract data binding for the pick_img_item layout. It exposes two image views, ivImg and
 * ivRemove, and one bindable PickImage. The generated subclass implements setPickImg to store the
 * value and schedule a rebind, and getPickImg returns whatever was last stored. The factory
 * overloads work as for the other layouts: without a component they use DataBindingUtil's default
 * one, then inflate or bind by the pick_img_item layout id.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.navigation.PickImage;

public abstract class PickImgItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivImg;
    @NonNull
    public final AppCompatImageView ivRemove;
    @Bindable
    protected PickImage mPickImg;


    public PickImgItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivImg, AppCompatImageView ivRemove
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.ivRemove = ivRemove;
    }

    @NonNull
    public static PickImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PickImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PickImgItemBinding>inflateInternal(inflater, LayoutIds.pick_img_item, root, attachToRoot, component);
    }
    @NonNull
    public static PickImgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PickImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller adds the returned view to a container itself.
        return ViewDataBinding.<PickImgItemBinding>inflateInternal(inflater, LayoutIds.pick_img_item, null, false, component);
    }
    public static PickImgItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PickImgItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from pick_img_item.
        return (PickImgItemBinding)bind(component, view, LayoutIds.pick_img_item);
    }

    /**
     * Implementations are expected to write mPickImg so that getPickImg returns the new value.
     */
    public abstract void setPickImg(@Nullable PickImage pickImg);

    @Nullable
    public PickImage getPickImg() {
        return mPickImg;
    }
}
