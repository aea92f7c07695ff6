/*
 * Declares the typed binding for the crop_img_item layout, holding one image view and two bindable
 * inputs: a PickImage and a Boolean selected flag. The setters are abstract and left to an
 * implementing class, and the getters return the last stored values, null until set. Static
 * factories inflate the layout or bind an existing view of it, with or without a caller-supplied
 * binding component.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.navigation.PickImage;

public abstract class CropImgItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivImg;

    @Bindable
    protected PickImage mPickImg;

    /**
     * This is a boxed Boolean, so null is a third value distinct from false.
     */
    @Bindable
    protected Boolean mSelected;

    public abstract void setPickImg(@Nullable PickImage pickImage);

    public abstract void setSelected(@Nullable Boolean bool);

    @Nullable
    public PickImage getPickImg() {
        return this.mPickImg;
    }

    @Nullable
    public Boolean getSelected() {
        return this.mSelected;
    }

    /**
     * Only one view is passed in, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    public CropImgItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
    }

    @NonNull
    public static CropImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CropImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (CropImgItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.crop_img_item, parent, attachToParent, component);
    }

    @NonNull
    public static CropImgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CropImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CropImgItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.crop_img_item, null, false, component);
    }

    public static CropImgItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CropImgItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CropImgItemBinding) ViewDataBinding.bind(component, view, LayoutIds.crop_img_item);
    }
}
