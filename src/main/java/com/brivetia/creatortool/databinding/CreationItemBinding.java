/*
 * Declares the typed binding for the creation_item layout: ten non-null view references, seven
 * bindable inputs describing a creation and its task, and static factories that inflate or bind
 * the layout. The setters are abstract. CreationItemBindingImpl implements them to store the
 * value, mark a dirty bit and request a rebind, after which its executeBindings pushes the inputs
 * into the views. The getters only read back what the setters stored and return null until a value
 * is set. Only the vip input is observed for changes; the others update the views only when set
 * again.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.model.Creation;
import com.brivetia.model.PlanType;
import com.brivetia.model.TaskState;
import com.brivetia.model.TaskType;

import listener.ClickCallback;

/**
 * Extends ViewDataBinding, which supplies rebind scheduling and the root view, while subclasses
 * supply executeBindings.
 */
public abstract class CreationItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnHd;
    @NonNull
    public final AppCompatButton btnRePrompt;
    @NonNull
    public final AppCompatButton btnStatusCancel;
    @NonNull
    public final AppCompatImageView ivCover;
    @NonNull
    public final AppCompatImageView loading;
    @NonNull
    public final ContentLoadingProgressBar progressbar;
    @NonNull
    public final AppCompatTextView tvHD;
    @NonNull
    public final AppCompatTextView tvStatusSubTitle;
    @NonNull
    public final AppCompatTextView tvStatusTitle;
    @NonNull
    public final AppCompatTextView tvTaskCount;

    @Bindable
    protected Creation mCreation;

    @Bindable
    protected ClickCallback mOnUpgradeMembershipListener;

    @Bindable
    protected String mResolution;

    @Bindable
    protected Integer mSampleCount;

    @Bindable
    protected TaskState mState;

    @Bindable
    protected TaskType mType;

    /**
     * This is the only LiveData input. The implementation registers it, so a new value marks the
     * vip dirty bit without setVip being called again.
     */
    @Bindable
    protected LiveData<PlanType> mVip;

    /**
     * Each setter is implemented in CreationItemBindingImpl. A null argument is accepted and
     * handed on to the TaskViewBindings calls as is.
     */
    public abstract void setCreation(@Nullable Creation creation);

    public abstract void setOnUpgradeMembershipListener(@Nullable ClickCallback clickCallback);

    public abstract void setResolution(@Nullable String str);

    public abstract void setSampleCount(@Nullable Integer num);

    public abstract void setState(@Nullable TaskState taskState);

    public abstract void setType(@Nullable TaskType taskType);

    public abstract void setVip(@Nullable LiveData<PlanType> liveData);

    @Nullable
    public Creation getCreation() {
        return this.mCreation;
    }

    @Nullable
    public ClickCallback getOnUpgradeMembershipListener() {
        return this.mOnUpgradeMembershipListener;
    }

    @Nullable
    public String getResolution() {
        return this.mResolution;
    }

    @Nullable
    public Integer getSampleCount() {
        return this.mSampleCount;
    }

    @Nullable
    public TaskState getState() {
        return this.mState;
    }

    @Nullable
    public TaskType getType() {
        return this.mType;
    }

    @Nullable
    public LiveData<PlanType> getVip() {
        return this.mVip;
    }

    /**
     * Views arrive in this fixed order, and CreationItemBindingImpl supplies them from its
     * bindings array. _localFieldCount is the number of observable inputs, which is 1 there.
     */
    public CreationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnHd, AppCompatButton btnRePrompt, AppCompatButton btnStatusCancel, AppCompatImageView ivCover, AppCompatImageView loading, ContentLoadingProgressBar progressbar, AppCompatTextView tvHD, AppCompatTextView tvStatusSubTitle, AppCompatTextView tvStatusTitle, AppCompatTextView tvTaskCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHd = btnHd;
        this.btnRePrompt = btnRePrompt;
        this.btnStatusCancel = btnStatusCancel;
        this.ivCover = ivCover;
        this.loading = loading;
        this.progressbar = progressbar;
        this.tvHD = tvHD;
        this.tvStatusSubTitle = tvStatusSubTitle;
        this.tvStatusTitle = tvStatusTitle;
        this.tvTaskCount = tvTaskCount;
    }

    @NonNull
    public static CreationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (CreationItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.creation_item, parent, attachToParent, component);
    }

    @NonNull
    public static CreationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CreationItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.creation_item, null, false, component);
    }

    /**
     * Wraps an already inflated view. The lookup is keyed by LayoutIds.creation_item, so the view
     * must come from that layout.
     */
    public static CreationItemBinding bind(@NonNull View view2) {
        return bind(view2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreationItemBinding bind(@NonNull View view2, @Nullable Object component) {
        return (CreationItemBinding) ViewDataBinding.bind(component, view2, LayoutIds.creation_item);
    }
}
