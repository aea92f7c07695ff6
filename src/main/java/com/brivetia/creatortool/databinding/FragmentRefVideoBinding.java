/*
 * Declares the typed binding for the fragment_ref_video layout. It holds one public field per view
 * with an id, two @Bindable view-model slots, and static factories that inflate or bind that
 * layout. Every factory routes to ViewDataBinding with LayoutIds.fragment_ref_video. That call
 * yields a subclass instance whose construction reaches the constructor here with the views
 * already found in the tree. The constructor only stores references; it reads no values and sets
 * no listeners. The view-model setters are abstract, so how the slots are stored and refreshed
 * lies outside this class.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.creatortool.view.CustomRadioButton;
import com.brivetia.creatortool.view.RadioGroupConstraintLayout;
import com.brivetia.creatortool.vm.CreatorToolSharedVM;
import com.brivetia.creatortool.vm.RefVideoVM;

public abstract class FragmentRefVideoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btn1080;
    @NonNull
    public final AppCompatButton btn2;
    @NonNull
    public final AppCompatButton btn3;
    @NonNull
    public final AppCompatButton btn4;
    @NonNull
    public final AppCompatButton btn720;
    @NonNull
    public final AppCompatButton btn8s;
    @NonNull
    public final FrameLayout btnAddImg;
    @NonNull
    public final ConstraintLayout clCreate;
    @NonNull
    public final ConstraintLayout clEmpty;
    @NonNull
    public final ConstraintLayout clOptions;
    @NonNull
    public final ConstraintLayout clPic;
    @NonNull
    public final ConstraintLayout clPicContent;
    @NonNull
    public final ConstraintLayout clRefRoot;
    @NonNull
    public final AppCompatEditText etPrompt;
    @NonNull
    public final RecyclerView gridPics;
    @NonNull
    public final AppCompatImageView ivAmplitudeTip;
    @NonNull
    public final AppCompatImageView ivDurationTip;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatImageView ivIdea;
    @NonNull
    public final AppCompatImageView ivOffPeakTip;
    @NonNull
    public final AppCompatImageView ivOptions;
    @NonNull
    public final AppCompatImageView ivResolutionTip;
    @NonNull
    public final RadioButton rg1;
    @NonNull
    public final RadioButton rg1080;
    /**
     * rg11, rg169 and rg916 are typed CustomRadioButton, while the other rg buttons are plain
     * RadioButton. A view of another class in the layout would not fit these types.
     */
    @NonNull
    public final CustomRadioButton rg11;
    @NonNull
    public final CustomRadioButton rg169;
    @NonNull
    public final RadioButton rg2;
    @NonNull
    public final RadioButton rg3;
    @NonNull
    public final RadioButton rg4;
    @NonNull
    public final RadioButton rg4s;
    @NonNull
    public final RadioButton rg5s;
    @NonNull
    public final RadioButton rg720;
    @NonNull
    public final RadioButton rg8s;
    @NonNull
    public final CustomRadioButton rg916;
    @NonNull
    public final RadioGroup rgAmount;
    @NonNull
    public final RadioGroup rgAmplitude;
    @NonNull
    public final RadioButton rgAuto;
    @NonNull
    public final RadioGroup rgDuration;
    @NonNull
    public final RadioButton rgLarge;
    @NonNull
    public final RadioButton rgMedium;
    @NonNull
    public final RadioGroup rgRatio;
    /**
     * This group is a RadioGroupConstraintLayout, unlike rgAmount, rgAmplitude, rgDuration and
     * rgRatio, which are RadioGroup. Code written for those four does not carry over to it
     * unchanged.
     */
    @NonNull
    public final RadioGroupConstraintLayout rgResolution;
    @NonNull
    public final RadioButton rgSmall;
    @NonNull
    public final RadioButton rgSpeed;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final SwitchCompat switchOffPeak;
    @NonNull
    public final AppCompatTextView tv1080TimeLeft;
    @NonNull
    public final AppCompatTextView tv720TimeLeft;
    @NonNull
    public final AppCompatTextView tvAddImg;
    @NonNull
    public final AppCompatTextView tvAmount;
    @NonNull
    public final AppCompatTextView tvAmplitude;
    @NonNull
    public final AppCompatTextView tvCreate;
    @NonNull
    public final AppCompatTextView tvDuration;
    @NonNull
    public final AppCompatTextView tvOffPeak;
    @NonNull
    public final AppCompatTextView tvOffPeakSwitchHint;
    @NonNull
    public final AppCompatTextView tvPoints;
    @NonNull
    public final AppCompatTextView tvRatio;
    @NonNull
    public final AppCompatTextView tvResolution;
    @NonNull
    public final AppCompatTextView tvTips;
    @Bindable
    protected CreatorToolSharedVM mShareVM;
    /**
     * Same pattern as mShareVM; getVm reads it back, and it is null until assigned.
     */
    @Bindable
    protected RefVideoVM mVm;

    /**
     * Parameters follow the fields in name order, for example btn1080, btn2, btn3, btn4, btn720.
     * Many share a type, so swapping two of the same type would still compile but store the wrong
     * view. Callers must match this order exactly.
     */
    public FragmentRefVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btn1080, AppCompatButton btn2,
            AppCompatButton btn3, AppCompatButton btn4, AppCompatButton btn720,
            AppCompatButton btn8s, FrameLayout btnAddImg, ConstraintLayout clCreate,
            ConstraintLayout clEmpty, ConstraintLayout clOptions, ConstraintLayout clPic,
            ConstraintLayout clPicContent, ConstraintLayout clRefRoot, AppCompatEditText etPrompt,
            RecyclerView gridPics, AppCompatImageView ivAmplitudeTip,
            AppCompatImageView ivDurationTip, AppCompatImageView ivIcon, AppCompatImageView ivIdea,
            AppCompatImageView ivOffPeakTip, AppCompatImageView ivOptions,
            AppCompatImageView ivResolutionTip, RadioButton rg1, RadioButton rg1080,
            CustomRadioButton rg11, CustomRadioButton rg169, RadioButton rg2, RadioButton rg3,
            RadioButton rg4, RadioButton rg4s, RadioButton rg5s, RadioButton rg720, RadioButton rg8s,
            CustomRadioButton rg916, RadioGroup rgAmount, RadioGroup rgAmplitude, RadioButton rgAuto,
            RadioGroup rgDuration, RadioButton rgLarge, RadioButton rgMedium, RadioGroup rgRatio,
            RadioGroupConstraintLayout rgResolution, RadioButton rgSmall, RadioButton rgSpeed,
            NestedScrollView scroll, SwitchCompat switchOffPeak, AppCompatTextView tv1080TimeLeft,
            AppCompatTextView tv720TimeLeft, AppCompatTextView tvAddImg, AppCompatTextView tvAmount,
            AppCompatTextView tvAmplitude, AppCompatTextView tvCreate, AppCompatTextView tvDuration,
            AppCompatTextView tvOffPeak, AppCompatTextView tvOffPeakSwitchHint, AppCompatTextView tvPoints,
            AppCompatTextView tvRatio, AppCompatTextView tvResolution, AppCompatTextView tvTips) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track. The views
        // are stored only after super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btn1080 = btn1080;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn720 = btn720;
        this.btn8s = btn8s;
        this.btnAddImg = btnAddImg;
        this.clCreate = clCreate;
        this.clEmpty = clEmpty;
        this.clOptions = clOptions;
        this.clPic = clPic;
        this.clPicContent = clPicContent;
        this.clRefRoot = clRefRoot;
        this.etPrompt = etPrompt;
        this.gridPics = gridPics;
        this.ivAmplitudeTip = ivAmplitudeTip;
        this.ivDurationTip = ivDurationTip;
        this.ivIcon = ivIcon;
        this.ivIdea = ivIdea;
        this.ivOffPeakTip = ivOffPeakTip;
        this.ivOptions = ivOptions;
        this.ivResolutionTip = ivResolutionTip;
        this.rg1 = rg1;
        this.rg1080 = rg1080;
        this.rg11 = rg11;
        this.rg169 = rg169;
        this.rg2 = rg2;
        this.rg3 = rg3;
        this.rg4 = rg4;
        this.rg4s = rg4s;
        this.rg5s = rg5s;
        this.rg720 = rg720;
        this.rg8s = rg8s;
        this.rg916 = rg916;
        this.rgAmount = rgAmount;
        this.rgAmplitude = rgAmplitude;
        this.rgAuto = rgAuto;
        this.rgDuration = rgDuration;
        this.rgLarge = rgLarge;
        this.rgMedium = rgMedium;
        this.rgRatio = rgRatio;
        this.rgResolution = rgResolution;
        this.rgSmall = rgSmall;
        this.rgSpeed = rgSpeed;
        this.scroll = scroll;
        this.switchOffPeak = switchOffPeak;
        this.tv1080TimeLeft = tv1080TimeLeft;
        this.tv720TimeLeft = tv720TimeLeft;
        this.tvAddImg = tvAddImg;
        this.tvAmount = tvAmount;
        this.tvAmplitude = tvAmplitude;
        this.tvCreate = tvCreate;
        this.tvDuration = tvDuration;
        this.tvOffPeak = tvOffPeak;
        this.tvOffPeakSwitchHint = tvOffPeakSwitchHint;
        this.tvPoints = tvPoints;
        this.tvRatio = tvRatio;
        this.tvResolution = tvResolution;
        this.tvTips = tvTips;
    }

    /**
     * No body here, so this class fixes neither how the value is kept nor when views refresh.
     */
    public abstract void setShareVM(@Nullable CreatorToolSharedVM ShareVM);

    /**
     * Returns the field as is, which can be null.
     */
    @Nullable
    public CreatorToolSharedVM getShareVM() {
        return mShareVM;
    }

    /**
     * Abstract like setShareVM; getVm returns whatever ends up in mVm.
     */
    public abstract void setVm(@Nullable RefVideoVM Vm);

    @Nullable
    public RefVideoVM getVm() {
        return mVm;
    }

    /**
     * Uses the default component from DataBindingUtil. When attachToRoot is true, the inflated
     * tree is added to root.
     */
    @NonNull
    public static FragmentRefVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the tree is inflated detached, and LayoutInflater ignores the root's XML
     * layout params because it has no parent to build them from.
     */
    @NonNull
    public static FragmentRefVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view already inflated from fragment_ref_video; nothing is inflated here.
     */
    public static FragmentRefVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each non-deprecated factory above forwards to one of these three overloads, which accept the
     * component as a plain Object.
     */
    @Deprecated
    @NonNull
    public static FragmentRefVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates by layout id and returns its binding, typed through the
        // explicit generic argument.
        return ViewDataBinding.<FragmentRefVideoBinding>inflateInternal(inflater, LayoutIds.fragment_ref_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRefVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, which is why the one-argument inflate returns a detached
        // tree.
        return ViewDataBinding.<FragmentRefVideoBinding>inflateInternal(inflater, LayoutIds.fragment_ref_video, null, false, component);
    }

    @Deprecated
    public static FragmentRefVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id; the cast relies on that id producing this binding
        // type.
        return (FragmentRefVideoBinding)bind(component, view, LayoutIds.fragment_ref_video);
    }
}
