/*
 * Abstract data binding for the pick_img_add_item layout. It holds no variables, only the ivImg
 * image view. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those hand the layout id to ViewDataBinding's
 * inflateInternal or bind, which builds the concrete binding class.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.LayoutIds;

public abstract class PickImgAddItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivImg;


    /**
     * The view arrives already found by the subclass's mapBindings call and is stored once in a
     * final field.
     */
    public PickImgAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivImg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
    }

    @NonNull
    public static PickImgAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PickImgAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PickImgAddItemBinding>inflateInternal(inflater, LayoutIds.pick_img_add_item, root, attachToRoot, component);
    }
    @NonNull
    public static PickImgAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PickImgAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and not attached, so the caller must add the
        // returned root to a container itself.
        return ViewDataBinding.<PickImgAddItemBinding>inflateInternal(inflater, LayoutIds.pick_img_add_item, null, false, component);
    }
    public static PickImgAddItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PickImgAddItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from pick_img_add_item, since the lookup
        // goes by that layout id.
        return (PickImgAddItemBinding)bind(component, view, LayoutIds.pick_img_add_item);
    }
}
