/*
 * Abstract binding for the dialog_model_list layout that exposes its close icon, model list and
 * title as final fields filled by a subclass constructor. Every static inflate and bind overload
 * ends up calling ViewDataBinding with LayoutIds.dialog_model_list. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.LayoutIds;

public abstract class DialogModelListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvModelList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * passes 0.
     */
    public DialogModelListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivClose,
        androidx.recyclerview.widget.RecyclerView rvModelList, androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvModelList = rvModelList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent root supplies layout params, and attachToRoot decides whether the inflated
        // view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogModelListBinding>inflateInternal(inflater, LayoutIds.dialog_model_list, root, attachToRoot, component);
    }
    @NonNull
    public static DialogModelListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the root's layout params are not resolved
        // against any container.
        return ViewDataBinding.<DialogModelListBinding>inflateInternal(inflater, LayoutIds.dialog_model_list, null, false, component);
    }

    public static DialogModelListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogModelListBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind finds the binding for this layout id on the given view; the cast assumes
        // it is a DialogModelListBinding.
        return (DialogModelListBinding)bind(component, view, LayoutIds.dialog_model_list);
    }
}
