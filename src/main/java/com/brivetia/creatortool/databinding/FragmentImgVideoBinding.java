/*
 * Gives a fragment typed access to every view of the fragment_img_video layout and to the two view
 * models the layout displays. The static inflate and bind methods create an instance, either from
 * a LayoutInflater or from a view that is already inflated. The constructor receives the views
 * already found and stores them in final fields that never change afterwards. The model fields are
 * set only through the abstract setShareVM and setVm, which a subclass such as
 * FragmentImgVideoBindingImpl implements to store the model and schedule a view refresh. The
 * getters just read the models back.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivetia.creatortool.LayoutIds;
import com.brivetia.creatortool.vm.CreatorToolSharedVM;
import com.brivetia.creatortool.vm.ImgVideoVM;

/**
 * Binding of fragment_img_video, the image-to-video form: its views and the two view models it
 * is bound to.
 */
public abstract class FragmentImgVideoBinding extends ViewDataBinding {
  /**
   * The subclass sets btn1080 and btn720 from the plan, the trials and the model version through
   * updateGenerateButton. It shows btn2 to btn4 only on a free plan, and btn8s only on a free plan
   * whose model is not V3_0.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btn1080;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btn2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btn3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btn4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btn720;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btn8s;

  /**
   * The enabled state of clCreate follows the credit estimate, and tvCreate and tvPoints below
   * show the create text and the cost worked out from the same credits and trials.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCreate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAmplitudeTip;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDurationTip;

  /**
   * ivImg0 and ivImg1 are the two picked-image slots. ivImgRemove0 and ivImgRemove1 are visible
   * only while their slot holds an image, and the icon of ivImgSwitch is faded while slot 1 is
   * empty.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImg0;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImg1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImgRemove0;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImgRemove1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImgSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivOffPeakTip;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivOptions;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivResolutionTip;

  @NonNull
  public final androidx.core.widget.NestedScrollView scroll;

  /**
   * rgDuration is bound both ways to the duration value, so a check made here is written back to
   * the view model.
   */
  @NonNull
  public final android.widget.RadioGroup rgDuration;

  @NonNull
  public final com.brivetia.creatortool.view.CustomRadioButton rg4s;

  @NonNull
  public final com.brivetia.creatortool.view.CustomRadioButton rg8s;

  @NonNull
  public final com.brivetia.creatortool.view.RadioGroupConstraintLayout rgResolution;

  @NonNull
  public final com.brivetia.creatortool.view.CustomRadioButton rgSpeed;

  @NonNull
  public final com.brivetia.creatortool.view.CustomRadioButton rg720;

  @NonNull
  public final com.brivetia.creatortool.view.CustomRadioButton rg1080;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchOffPeak;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCreate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPoints;

  /**
   * Null until setShareVM is called. The subclass reads the trial count, the plan and the model
   * from it on each refresh.
   */
  @Bindable
  protected CreatorToolSharedVM mShareVM;

  /**
   * Null until setVm is called. The prompt, the credits, both picked images and the duration are
   * read from this model.
   */
  @Bindable
  protected ImgVideoVM mVm;

  /**
   * _localFieldCount is the number of observed value slots the subclass watches (8 in
   * FragmentImgVideoBindingImpl). The view arguments arrive in the order the subclass casts them
   * from its bindings array, so this parameter order must match that array.
   */
  protected FragmentImgVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btn1080,
      androidx.appcompat.widget.AppCompatButton btn2,
      androidx.appcompat.widget.AppCompatButton btn3,
      androidx.appcompat.widget.AppCompatButton btn4,
      androidx.appcompat.widget.AppCompatButton btn720,
      androidx.appcompat.widget.AppCompatButton btn8s,
      androidx.constraintlayout.widget.ConstraintLayout clCreate,
      androidx.appcompat.widget.AppCompatEditText etPrompt,
      androidx.appcompat.widget.AppCompatImageView ivAmplitudeTip,
      androidx.appcompat.widget.AppCompatImageView ivDurationTip,
      androidx.appcompat.widget.AppCompatImageView ivImg0,
      androidx.appcompat.widget.AppCompatImageView ivImg1,
      androidx.appcompat.widget.AppCompatImageView ivImgRemove0,
      androidx.appcompat.widget.AppCompatImageView ivImgRemove1,
      androidx.appcompat.widget.AppCompatImageView ivImgSwitch,
      androidx.appcompat.widget.AppCompatImageView ivOffPeakTip,
      androidx.appcompat.widget.AppCompatImageView ivOptions,
      androidx.appcompat.widget.AppCompatImageView ivResolutionTip,
      androidx.core.widget.NestedScrollView scroll,
      android.widget.RadioGroup rgDuration,
      com.brivetia.creatortool.view.CustomRadioButton rg4s,
      com.brivetia.creatortool.view.CustomRadioButton rg8s,
      com.brivetia.creatortool.view.RadioGroupConstraintLayout rgResolution,
      com.brivetia.creatortool.view.CustomRadioButton rgSpeed,
      com.brivetia.creatortool.view.CustomRadioButton rg720,
      com.brivetia.creatortool.view.CustomRadioButton rg1080,
      androidx.appcompat.widget.SwitchCompat switchOffPeak,
      androidx.appcompat.widget.AppCompatTextView tvCreate,
      androidx.appcompat.widget.AppCompatTextView tvPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1080 = btn1080;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn720 = btn720;
    this.btn8s = btn8s;
    this.clCreate = clCreate;
    this.etPrompt = etPrompt;
    this.ivAmplitudeTip = ivAmplitudeTip;
    this.ivDurationTip = ivDurationTip;
    this.ivImg0 = ivImg0;
    this.ivImg1 = ivImg1;
    this.ivImgRemove0 = ivImgRemove0;
    this.ivImgRemove1 = ivImgRemove1;
    this.ivImgSwitch = ivImgSwitch;
    this.ivOffPeakTip = ivOffPeakTip;
    this.ivOptions = ivOptions;
    this.ivResolutionTip = ivResolutionTip;
    this.scroll = scroll;
    this.rgDuration = rgDuration;
    this.rg4s = rg4s;
    this.rg8s = rg8s;
    this.rgResolution = rgResolution;
    this.rgSpeed = rgSpeed;
    this.rg720 = rg720;
    this.rg1080 = rg1080;
    this.switchOffPeak = switchOffPeak;
    this.tvCreate = tvCreate;
    this.tvPoints = tvPoints;
  }

  /**
   * An implementation stores the model and requests a rebind. Passing null makes every value that
   * came from this model read as null on the next pass.
   */
  public abstract void setShareVM(@Nullable CreatorToolSharedVM shareVM);

  @Nullable
  public CreatorToolSharedVM getShareVM() {
    return mShareVM;
  }

  public abstract void setVm(@Nullable ImgVideoVM vm);

  @Nullable
  public ImgVideoVM getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is false, the root only supplies layout parameters and the inflated view is
   * not added to it.
   */
  @NonNull
  public static FragmentImgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentImgVideoBinding>inflateInternal(inflater, LayoutIds.fragment_img_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentImgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentImgVideoBinding>inflateInternal(inflater, LayoutIds.fragment_img_video, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_img_video instead of inflating a new one, and
   * casts the result to this type.
   */
  public static FragmentImgVideoBinding bind(@NonNull View view) {
    return (FragmentImgVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_img_video);
  }
}
