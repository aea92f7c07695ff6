/*
 * Connects the image-to-video form's views to ImgVideoVM and CreatorToolSharedVM and keeps them in
 * step. Setting either model, or a change in any of eight observed LiveData values, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and registers the current LiveData instances again. It then runs only the blocks whose mask
 * overlaps the bits it took. Two inverse listeners carry the prompt text and the checked duration
 * back into the view model, so those two values flow both ways.
 */
package com.brivetia.creatortool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.ui.bind.BindingAdaptersKt;
import app.ui.bind.PickImageLoadKt;
import com.brivetia.creatortool.BR;
import com.brivetia.creatortool.DrawableRes;
import com.brivetia.creatortool.ViewIds;
import com.brivetia.creatortool.vm.CreatorToolSharedVM;
import com.brivetia.creatortool.vm.ImgVideoVM;
import com.brivetia.model.ModelBean;
import com.brivetia.model.ModelVersion;
import com.brivetia.model.PlanType;
import com.brivetia.model.TaskCredits;
import com.brivetia.navigation.PickImage;

/**
 * Finds the views of fragment_img_video by id (slot 0 is the root) and binds them as the text and
 * reference pages bind theirs: the prompt both ways, the picked images in their slots, the
 * estimate on the create button, the duration both ways, and the plan's locked options.
 */
public class FragmentImgVideoBindingImpl extends FragmentImgVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each layout id maps to its index in the array that mapBindings fills. Indices 1 to 29 must
    // match the casts in the private constructor, and index 0 is the root.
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

  /** Writes the typed prompt back into vm.promptLiveData. */
  private final InverseBindingListener etPromptandroidTextAttrChanged = () -> {
    // The model is copied to a local once, so the object that is checked for null is the same one
    // that is called. With no model, the typed text is dropped.
    ImgVideoVM vm = mVm;
    if (vm != null) vm.getPromptLiveData().setValue(TextViewBindingAdapter.getTextString(etPrompt));
  };
  /** Writes the checked duration back into vm.durationLiveData. */
  private final InverseBindingListener rgDurationcheckAttrChanged = () -> {
    // With no model, the checked duration is dropped. Otherwise the group's checked option, as
    // read by getCheckedDuration, becomes the new duration value.
    ImgVideoVM vm = mVm;
    if (vm != null) vm.getDurationLiveData().setValue(BindingAdaptersKt.getCheckedDuration(rgDuration));
  };

  /** Bits 0..6 are the LiveData slots below, 7 the vm, 8 the shared VM, 9 a full rebind. */
  private long mDirtyFlags = 0x3ffL;

  /**
   * mapBindings fills 30 slots: the root plus one per id in sViewsWithIds. The private constructor
   * then casts them.
   */
  public FragmentImgVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private FragmentImgVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 8 as the local field count, one for each LiveData slot 0 to 7 registered in
    // executeBindings.
    super(bindingComponent, root, 8,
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
    // setRootTag records this binding on the root view. invalidateAll then marks every bit dirty,
    // so the first pass binds every view and attaches the listeners.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x3ff sets all ten bits. This includes bit 9, which alone attaches the text watcher and
      // the checked-change listener.
      mDirtyFlags = 0x3ffL;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is waiting for executeBindings, which clears all of them at once.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any other variable id, so the caller learns that this layout has no such
    // variable.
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
    synchronized (this) {
      // Bit 8 reruns only the blocks that read the shared model: the credit block and the
      // locked-option block.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.shareVM);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable ImgVideoVM vm) {
    this.mVm = vm;
    synchronized (this) {
      // Bit 7 reruns every block that reads this model, including the one that attaches the option
      // listeners again.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  /** Slots: 0 prompt, 1 credit, 2 image 0, 3 image 1, 4 duration, 5 trial, 6 plan, 7 model. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-value change, reported with BR.all, marks a slot; other field ids leave the
    // flags untouched. Example: when the model LiveData in slot 7 changes, Math.min gives 6, so
    // bit 6 (0x40) is set and the 0x360 block reruns.
    if (fieldId != BR.all) return false;
    synchronized (this) {
      mDirtyFlags |= 1L << Math.min(localFieldId, 6);
    }
    return true;
  }

  private static <T> T value(LiveData<T> data) {
    // Returns null both when the model is missing and when the LiveData holds no value yet, so
    // every adapter below must accept null.
    return data != null ? data.getValue() : null;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      // Because the flags are taken and cleared under the lock, a change that arrives during this
      // pass sets fresh bits and leads to another pass instead of being lost.
      dirty = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ImgVideoVM vm = mVm;
    CreatorToolSharedVM shareVM = mShareVM;
    // Each LiveData is null when its model is null. Registering null in a slot drops that slot's
    // observer, so clearing a model stops its updates.
    MutableLiveData<String> prompt = vm != null ? vm.getPromptLiveData() : null;
    MutableLiveData<TaskCredits> credit = vm != null ? vm.getCreditLiveData() : null;
    MutableLiveData<PickImage> image0 = vm != null ? vm.getPickImage0LiveData() : null;
    MutableLiveData<PickImage> image1 = vm != null ? vm.getPickImage1LiveData() : null;
    MutableLiveData<Integer> duration = vm != null ? vm.getDurationLiveData() : null;
    MutableLiveData<Integer> trial = shareVM != null ? shareVM.getTrialLiveData() : null;
    MutableLiveData<PlanType> plan = shareVM != null ? shareVM.getPlanTypeLiveData() : null;
    MutableLiveData<ModelBean> model = shareVM != null ? shareVM.getModelLiveData() : null;
    // Registering the current instances on every pass follows a model swap: if a getter now
    // returns a different LiveData, the old one stops being observed.
    updateLiveDataRegistration(0, prompt);
    updateLiveDataRegistration(1, credit);
    updateLiveDataRegistration(2, image0);
    updateLiveDataRegistration(3, image1);
    updateLiveDataRegistration(4, duration);
    updateLiveDataRegistration(5, trial);
    updateLiveDataRegistration(6, plan);
    // The model shares slot 6's bit with the plan: both drive the locked options.
    updateLiveDataRegistration(7, model);

    // 0x281 is bit 0 (prompt), bit 7 (vm) and bit 9 (full rebind). Example: typing "cat" runs the
    // inverse listener and the LiveData becomes "cat". Slot 0 then sets bit 0, and this block
    // writes "cat" back to the same box.
    if ((dirty & 0x281L) != 0) {
      // setText leaves the box alone when the text already matches, so typing does not loop.
      TextViewBindingAdapter.setText(etPrompt, value(prompt));
    }
    // 0x28c is bits 2 and 3 (the two image slots) plus vm and full rebind. Both slots are redrawn
    // together because the fallback for slot 1 depends on slot 0.
    if ((dirty & 0x28cL) != 0) {
      PickImage first = value(image0);
      PickImage second = value(image1);
      PickImageLoadKt.loadPickImageOptions(ivImg0, first);
      // Slot 1 shows a faded placeholder until slot 0 holds an image.
      PickImageLoadKt.loadWithFallback(ivImg1, first, second);
      ivImgRemove0.setVisibility(first != null ? View.VISIBLE : View.GONE);
      ivImgRemove1.setVisibility(second != null ? View.VISIBLE : View.GONE);
      // The swap needs an image in slot 1; without one its icon is faded.
      ivImgSwitch.setImageResource(second != null ? DrawableRes.c_ic_img_exchange : DrawableRes.c_ic_img_exchange_trans);
    }
    // 0x3a2 is credit (bit 1), trial (bit 5), vm, shared VM and full rebind. The enabled state of
    // the create area, its text and the cost all use the same credits and trials.
    if ((dirty & 0x3a2L) != 0) {
      TaskCredits credits = value(credit);
      Integer trials = value(trial);
      BindingAdaptersKt.setCreditsEnabled(clCreate, credits);
      BindingAdaptersKt.setCreateButtonText(tvCreate, credits, trials);
      BindingAdaptersKt.setCreditCost(tvPoints, credits, trials);
    }
    // 0x290 is the duration slot plus vm and full rebind. setCheckedDuration receives null when no
    // duration is set.
    if ((dirty & 0x290L) != 0) {
      BindingAdaptersKt.setCheckedDuration(rgDuration, value(duration));
    }
    // 0x360 is trial, the shared plan and model bit 6, the shared VM and full rebind. Example: a
    // FREE plan with V3_0 hides btn8s and rg8s and shows btn2 to btn4, while a paid plan with
    // another version shows only rg8s. A null plan counts as not free.
    if ((dirty & 0x360L) != 0) {
      PlanType planType = value(plan);
      Integer trials = value(trial);
      ModelBean bean = value(model);
      ModelVersion version = bean != null ? bean.getModelVersion() : null;
      boolean free = PlanType.FREE == planType;
      BindingAdaptersKt.updateGenerateButton(btn1080, planType, trials, version, "1080", "img");
      BindingAdaptersKt.updateGenerateButton(btn720, planType, trials, version, "720", "img");
      BindingAdaptersKt.updateRadioVisibility(rg1080, planType, trials, version, "1080", "img");
      BindingAdaptersKt.updateRadioVisibility(rg720, planType, trials, version, "720", "img");
      // As on the text page: a free plan gets the locked 8 s and amount buttons.
      btn8s.setVisibility(free && version != ModelVersion.V3_0 ? View.VISIBLE : View.GONE);
      rg8s.setVisibility(free || version == ModelVersion.V3_0 ? View.GONE : View.VISIBLE);
      int amount = free ? View.VISIBLE : View.GONE;
      btn2.setVisibility(amount);
      btn3.setVisibility(amount);
      btn4.setVisibility(amount);
    }
    // Only a full rebind (bit 9) attaches these two listeners, so they are set after invalidateAll
    // rather than on every value change.
    if ((dirty & 0x200L) != 0) {
      TextViewBindingAdapter.setTextWatcher(etPrompt, null, null, null, etPromptandroidTextAttrChanged);
      BindingAdaptersKt.bindCheckedChange(rgDuration, rgDurationcheckAttrChanged);
    }
    // 0x280 is vm or full rebind. With a null model this block is skipped and the listeners are
    // left as they are.
    if ((dirty & 0x280L) != 0 && vm != null) {
      // Option changes ask for a new estimate, as on the other pages.
      CompoundButtonBindingAdapter.setListeners(rg4s, vm::onCheckChanged, null);
      CompoundButtonBindingAdapter.setListeners(rg8s, vm::onCheckChanged, null);
      // rg4s and rg8s report check changes, while rgSpeed, rg720 and rg1080 report clicks; both
      // kinds go to the current vm.
      rgSpeed.setOnClickListener(vm::onRadioClick);
      rg720.setOnClickListener(vm::onRadioClick);
      rg1080.setOnClickListener(vm::onRadioClick);
    }
  }
}
