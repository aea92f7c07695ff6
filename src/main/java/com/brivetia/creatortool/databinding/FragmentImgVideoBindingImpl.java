package com.brivetia.creatortool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivetia.creatortool.BR;
import com.brivetia.creatortool.ViewIds;
import com.brivetia.creatortool.vm.CreatorToolSharedVM;
import com.brivetia.creatortool.vm.ImgVideoVM;

/**
 * Finds the views of fragment_img_video by id (slot 0 is the root) and holds the two view models.
 * The form reads and writes its state through the fragment, so there are no binding expressions.
 */
public class FragmentImgVideoBindingImpl extends FragmentImgVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.btn1080, 1);
    sViewsWithIds.put(ViewIds.btn2, 2);
    sViewsWithIds.put(ViewIds.btn3, 3);
    sViewsWithIds.put(ViewIds.btn4, 4);
    sViewsWithIds.put(ViewIds.btn720, 5);
    sViewsWithIds.put(ViewIds.btn8s, 6);
    sViewsWithIds.put(ViewIds.clCreate, 7);
    sViewsWithIds.put(ViewIds.etPrompt, 8);
    sViewsWithIds.put(ViewIds.ivAmplitudeTip, 9);
    sViewsWithIds.put(ViewIds.ivDurationTip, 10);
    sViewsWithIds.put(ViewIds.ivImg0, 11);
    sViewsWithIds.put(ViewIds.ivImg1, 12);
    sViewsWithIds.put(ViewIds.ivImgRemove0, 13);
    sViewsWithIds.put(ViewIds.ivImgRemove1, 14);
    sViewsWithIds.put(ViewIds.ivImgSwitch, 15);
    sViewsWithIds.put(ViewIds.ivOffPeakTip, 16);
    sViewsWithIds.put(ViewIds.ivOptions, 17);
    sViewsWithIds.put(ViewIds.ivResolutionTip, 18);
    sViewsWithIds.put(ViewIds.scroll, 19);
    sViewsWithIds.put(ViewIds.rgDuration, 20);
    sViewsWithIds.put(ViewIds.rg4s, 21);
    sViewsWithIds.put(ViewIds.rg8s, 22);
    sViewsWithIds.put(ViewIds.rgResolution, 23);
    sViewsWithIds.put(ViewIds.rgSpeed, 24);
    sViewsWithIds.put(ViewIds.rg720, 25);
    sViewsWithIds.put(ViewIds.rg1080, 26);
    sViewsWithIds.put(ViewIds.switchOffPeak, 27);
    sViewsWithIds.put(ViewIds.tvCreate, 28);
    sViewsWithIds.put(ViewIds.tvPoints, 29);
  }

  public FragmentImgVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private FragmentImgVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatButton) bindings[1],
        (androidx.appcompat.widget.AppCompatButton) bindings[2],
        (androidx.appcompat.widget.AppCompatButton) bindings[3],
        (androidx.appcompat.widget.AppCompatButton) bindings[4],
        (androidx.appcompat.widget.AppCompatButton) bindings[5],
        (androidx.appcompat.widget.AppCompatButton) bindings[6],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
        (androidx.appcompat.widget.AppCompatEditText) bindings[8],
        (androidx.appcompat.widget.AppCompatImageView) bindings[9],
        (androidx.appcompat.widget.AppCompatImageView) bindings[10],
        (androidx.appcompat.widget.AppCompatImageView) bindings[11],
        (androidx.appcompat.widget.AppCompatImageView) bindings[12],
        (androidx.appcompat.widget.AppCompatImageView) bindings[13],
        (androidx.appcompat.widget.AppCompatImageView) bindings[14],
        (androidx.appcompat.widget.AppCompatImageView) bindings[15],
        (androidx.appcompat.widget.AppCompatImageView) bindings[16],
        (androidx.appcompat.widget.AppCompatImageView) bindings[17],
        (androidx.appcompat.widget.AppCompatImageView) bindings[18],
        (androidx.core.widget.NestedScrollView) bindings[19],
        (android.widget.RadioGroup) bindings[20],
        (com.brivetia.creatortool.view.CustomRadioButton) bindings[21],
        (com.brivetia.creatortool.view.CustomRadioButton) bindings[22],
        (com.brivetia.creatortool.view.RadioGroupConstraintLayout) bindings[23],
        (com.brivetia.creatortool.view.CustomRadioButton) bindings[24],
        (com.brivetia.creatortool.view.CustomRadioButton) bindings[25],
        (com.brivetia.creatortool.view.CustomRadioButton) bindings[26],
        (androidx.appcompat.widget.SwitchCompat) bindings[27],
        (androidx.appcompat.widget.AppCompatTextView) bindings[28],
        (androidx.appcompat.widget.AppCompatTextView) bindings[29]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.shareVM == variableId) {
      setShareVM((CreatorToolSharedVM) variable);
    } else if (BR.vm == variableId) {
      setVm((ImgVideoVM) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setShareVM(@Nullable CreatorToolSharedVM shareVM) {
    this.mShareVM = shareVM;
  }

  @Override
  public void setVm(@Nullable ImgVideoVM vm) {
    this.mVm = vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
