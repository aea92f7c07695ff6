/*
 * Gives typed access to the views of the fragment_txt_video layout: each public final field points
 * at one view of that layout. Two bindable variables hold a CreatorToolSharedVM and a TextVideoVM
 * for the layout's expressions. Every static inflate and bind overload ends in ViewDataBinding
 * with LayoutIds.fragment_txt_video, so callers choose only the parent, the attach mode and the
 * binding component. The variable setters are abstract, so a concrete subclass decides how storing
 * a view model leads to a rebind, while the getters here just read the protected fields back.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.creatortool.view.CustomRadioButton;
import com.brivetia.creatortool.view.RadioGroupConstraintLayout;
import com.brivetia.creatortool.vm.CreatorToolSharedVM;
import com.brivetia.creatortool.vm.TextVideoVM;

/**
 * Cannot be instantiated directly; callers get an instance from inflate or bind, which return
 * whatever concrete subclass ViewDataBinding produces for this layout id.
 */
public abstract class FragmentTxtVideoBinding extends ViewDataBinding {
  /**
   * The view fields are marked NonNull, but the constructor stores its arguments without checks,
   * so the annotation holds only if the subclass passes a view for every slot.
   */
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
  public final ConstraintLayout clCreate;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final ConstraintLayout clRefRoot;

  @NonNull
  public final AppCompatEditText etPrompt;

  @NonNull
  public final FrameLayout flStyleAnimation;

  @NonNull
  public final FrameLayout flStyleGeneral;

  @NonNull
  public final AppCompatImageView ivAmplitudeTip;

  @NonNull
  public final AppCompatImageView ivAnimationBg;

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
  public final AppCompatImageView ivStyleBg;

  @NonNull
  public final AppCompatImageView ivStyleTip;

  /**
   * Typed as CardView despite its prefix, like rbStyleGeneral, so the view itself has no checked
   * state and no RadioGroup membership.
   */
  @NonNull
  public final CardView rbStyleAnimation;

  @NonNull
  public final CardView rbStyleGeneral;

  @NonNull
  public final RadioButton rg1;

  @NonNull
  public final RadioButton rg1080;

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
   * Declared with the RadioGroupConstraintLayout type rather than RadioGroup like rgAmount,
   * rgAmplitude, rgDuration and rgRatio, so its selection API is whatever that class provides.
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
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmplitude;

  @NonNull
  public final AppCompatTextView tvAnimationTxt;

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
  public final AppCompatTextView tvStyle;

  @NonNull
  public final AppCompatTextView tvStyleTxt;

  @NonNull
  public final AppCompatTextView tvTimeLeft;

  /**
   * Backing field for setShareVM, protected so the concrete subclass can assign it; it stays null
   * until a setter stores a value.
   */
  @Bindable
  protected CreatorToolSharedVM mShareVM;

  /**
   * Backing field for setVm, read back by getVm, which returns null before setVm runs.
   */
  @Bindable
  protected TextVideoVM mVm;

  /**
   * Receives the root, the binding component and every view already located by the subclass, in
   * the declared parameter order. _localFieldCount goes to ViewDataBinding, which sizes its
   * per-field observer slots from it. The views are stored exactly as given.
   */
  public FragmentTxtVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btn1080, AppCompatButton btn2, AppCompatButton btn3, AppCompatButton btn4,
      AppCompatButton btn720, AppCompatButton btn8s, ConstraintLayout clCreate,
      ConstraintLayout clOptions, ConstraintLayout clPic, ConstraintLayout clRefRoot,
      AppCompatEditText etPrompt, FrameLayout flStyleAnimation, FrameLayout flStyleGeneral,
      AppCompatImageView ivAmplitudeTip, AppCompatImageView ivAnimationBg,
      AppCompatImageView ivDurationTip, AppCompatImageView ivIcon, AppCompatImageView ivIdea,
      AppCompatImageView ivOffPeakTip, AppCompatImageView ivOptions,
      AppCompatImageView ivResolutionTip, AppCompatImageView ivStyleBg, AppCompatImageView ivStyleTip,
      CardView rbStyleAnimation, CardView rbStyleGeneral, RadioButton rg1, RadioButton rg1080,
      CustomRadioButton rg11, CustomRadioButton rg169, RadioButton rg2, RadioButton rg3,
      RadioButton rg4, RadioButton rg4s, RadioButton rg5s, RadioButton rg720, RadioButton rg8s,
      CustomRadioButton rg916, RadioGroup rgAmount, RadioGroup rgAmplitude, RadioButton rgAuto,
      RadioGroup rgDuration, RadioButton rgLarge, RadioButton rgMedium, RadioGroup rgRatio,
      RadioGroupConstraintLayout rgResolution, RadioButton rgSmall, RadioButton rgSpeed,
      NestedScrollView scroll, SwitchCompat switchOffPeak, AppCompatTextView tv1080TimeLeft,
      AppCompatTextView tvAmount, AppCompatTextView tvAmplitude, AppCompatTextView tvAnimationTxt,
      AppCompatTextView tvCreate, AppCompatTextView tvDuration, AppCompatTextView tvOffPeak,
      AppCompatTextView tvOffPeakSwitchHint, AppCompatTextView tvPoints, AppCompatTextView tvRatio,
      AppCompatTextView tvResolution, AppCompatTextView tvStyle, AppCompatTextView tvStyleTxt,
      AppCompatTextView tvTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1080 = btn1080;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn720 = btn720;
    this.btn8s = btn8s;
    this.clCreate = clCreate;
    this.clOptions = clOptions;
    this.clPic = clPic;
    this.clRefRoot = clRefRoot;
    this.etPrompt = etPrompt;
    this.flStyleAnimation = flStyleAnimation;
    this.flStyleGeneral = flStyleGeneral;
    this.ivAmplitudeTip = ivAmplitudeTip;
    this.ivAnimationBg = ivAnimationBg;
    this.ivDurationTip = ivDurationTip;
    this.ivIcon = ivIcon;
    this.ivIdea = ivIdea;
    this.ivOffPeakTip = ivOffPeakTip;
    this.ivOptions = ivOptions;
    this.ivResolutionTip = ivResolutionTip;
    this.ivStyleBg = ivStyleBg;
    this.ivStyleTip = ivStyleTip;
    this.rbStyleAnimation = rbStyleAnimation;
    this.rbStyleGeneral = rbStyleGeneral;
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
    this.tvAmount = tvAmount;
    this.tvAmplitude = tvAmplitude;
    this.tvAnimationTxt = tvAnimationTxt;
    this.tvCreate = tvCreate;
    this.tvDuration = tvDuration;
    this.tvOffPeak = tvOffPeak;
    this.tvOffPeakSwitchHint = tvOffPeakSwitchHint;
    this.tvPoints = tvPoints;
    this.tvRatio = tvRatio;
    this.tvResolution = tvResolution;
    this.tvStyle = tvStyle;
    this.tvStyleTxt = tvStyleTxt;
    this.tvTimeLeft = tvTimeLeft;
  }

  /**
   * Abstract because storing the shared view model and scheduling a rebind are left to the
   * concrete subclass; the annotation allows passing null.
   */
  public abstract void setShareVM(@Nullable CreatorToolSharedVM shareVM);

  @Nullable
  public CreatorToolSharedVM getShareVM() {
    return mShareVM;
  }

  /**
   * Counterpart of setShareVM for the TextVideoVM variable.
   */
  public abstract void setVm(@Nullable TextVideoVM vm);

  @Nullable
  public TextVideoVM getVm() {
    return mVm;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which is null unless the app set
   * one, and passes the parent and attach flag through unchanged. Example: inflate(inflater,
   * container, false) gives the root view layout params from container, but leaves adding it to
   * the caller.
   */
  @NonNull
  public static FragmentTxtVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTxtVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflation paths end either here or in the two-argument overload below, and both pass
    // the same layout id, so the binding is always built for fragment_txt_video.
    return ViewDataBinding.<FragmentTxtVideoBinding>inflateInternal(inflater, LayoutIds.fragment_txt_video, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and nothing is attached; the
   * caller adds getRoot() itself.
   */
  @NonNull
  public static FragmentTxtVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTxtVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, which gives the same parentless inflation as the one-argument
    // overload but with an explicit component.
    return ViewDataBinding.<FragmentTxtVideoBinding>inflateInternal(inflater, LayoutIds.fragment_txt_video, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_txt_video; uses the default component like the
   * one-argument inflate.
   */
  public static FragmentTxtVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTxtVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_txt_video; the layout id
    // tells ViewDataBinding which binding class to build for that view.
    return (FragmentTxtVideoBinding)bind(component, view, LayoutIds.fragment_txt_video);
  }
}
