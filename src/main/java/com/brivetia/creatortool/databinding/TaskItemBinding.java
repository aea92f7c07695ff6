/*
 * Abstract data binding for the task_item layout. It exposes ten child views, two of them
 * RecyclerViews, plus one bindable Task. The generated subclass implements setTask to store the
 * task and schedule a rebind, and getTask returns the last stored value. Without a component, the
 * factory overloads use DataBindingUtil's default one and inflate or bind by the task_item layout
 * id.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.model.Task;

public abstract class TaskItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivImgs;
    @NonNull
    public final AppCompatImageView ivImgsbg;
    @NonNull
    public final AppCompatImageView ivTypeLogo;
    @NonNull
    public final View line;
    @NonNull
    public final RecyclerView rvCreations;
    @NonNull
    public final RecyclerView rvImgs;
    @NonNull
    public final AppCompatTextView tvNum;
    @NonNull
    public final AppCompatTextView tvOffPeakMode;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvTypeName;
    @Bindable
    protected Task mTask;


    /**
     * The subclass must pass the views in exactly this parameter order, since several share a type
     * and a swap would still compile.
     */
    public TaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivImgs, AppCompatImageView ivImgsbg, AppCompatImageView ivTypeLogo
        , View line, RecyclerView rvCreations, RecyclerView rvImgs, AppCompatTextView tvNum
        , AppCompatTextView tvOffPeakMode, AppCompatTextView tvTitle, AppCompatTextView tvTypeName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImgs = ivImgs;
        this.ivImgsbg = ivImgsbg;
        this.ivTypeLogo = ivTypeLogo;
        this.line = line;
        this.rvCreations = rvCreations;
        this.rvImgs = rvImgs;
        this.tvNum = tvNum;
        this.tvOffPeakMode = tvOffPeakMode;
        this.tvTitle = tvTitle;
        this.tvTypeName = tvTypeName;
    }

    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TaskItemBinding>inflateInternal(inflater, LayoutIds.task_item, root, attachToRoot, component);
    }
    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and not attached; the caller adds the returned
        // root itself.
        return ViewDataBinding.<TaskItemBinding>inflateInternal(inflater, LayoutIds.task_item, null, false, component);
    }
    public static TaskItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TaskItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from task_item.
        return (TaskItemBinding)bind(component, view, LayoutIds.task_item);
    }

    /**
     * Implementations are expected to write mTask so getTask reflects the new value.
     */
    public abstract void setTask(@Nullable Task task);

    @Nullable
    public Task getTask() {
        return mTask;
    }
}
