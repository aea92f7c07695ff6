/*
 * Puts the creator-tool bindings into effect: views found in the inflated tree fill the base
 * fields, and one bit in mDirtyFlags stands for each of three LiveData sources, the two view
 * models and a full invalidation. Setters and LiveData callbacks only set bits and request a
 * rebind. executeBindings then takes and clears the flags under the lock, re-registers the current
 * LiveData objects in slots 0 to 2, and updates the mask visibility, the model-name text and the
 * processing count only where their inputs were dirty.
 */
package com.brivetia.creatortool.databinding;

import com.brivetia.creatortool.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivetia.creatortool.BrConstants;
import com.brivetia.creatortool.ViewIds;
import com.brivetia.creatortool.vm.CreatorToolSharedVM;
import com.brivetia.creatortool.vm.CreatorToolVM;
import com.brivetia.model.ModelBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentCreatorToolBindingImpl extends FragmentCreatorToolBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; slots 0 to 3 (root, both text views, mask) are
   * not listed here because mapBindings finds them by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.clBody, 4);
    sViewsWithIds.put(ViewIds.toolbar, 5);
    sViewsWithIds.put(ViewIds.cbProcessing, 6);
    sViewsWithIds.put(ViewIds.refresh, 7);
    sViewsWithIds.put(ViewIds.rvTasks, 8);
    sViewsWithIds.put(ViewIds.clBottomSheet, 9);
    sViewsWithIds.put(ViewIds.vHeadLine, 10);
    sViewsWithIds.put(ViewIds.magic_indicator, 11);
    sViewsWithIds.put(ViewIds.vpContainer, 12);
  }

  // Flag bits: 0x1 bottomSheetShowLiveData, 0x2 modelLiveData, 0x4 unFinishListLiveData,
  // 0x8 shareVM, 0x10 vm, 0x20 invalidateAll
  private long mDirtyFlags = -1;

  public FragmentCreatorToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 13 slots, one per view field, and sIncludes is null because the layout has no
    // included bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentCreatorToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 3 matches the three LiveData slots (0 bottom sheet, 1 model, 2 unfinished count)
    // used by onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 3
        , (AppCompatToggleButton) bindings[6]
        , (CoordinatorLayout) bindings[4]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (MagicIndicator) bindings[11]
        , (View) bindings[3]
        , (SmartRefreshLayout) bindings[7]
        , (RecyclerView) bindings[8]
        , (Toolbar) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[10]
        , (ViewPager2) bindings[12]
        );
    // Clears the binding tags used during lookup from the four tag-found views.
    this.clRoot.setTag(null);
    this.mask.setTag(null);
    this.tvModelName.setTag(null);
    this.tvProcessingNum.setTag(null);
    setRootTag(root);
    // Leaves only 0x20 set; every mask tested in executeBindings includes 0x20, so the first pass
    // computes and applies all values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x20 already forces every branch, which makes any
        // other pending bits redundant.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts, so this stays true from construction until executeBindings clears the
      // flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for ids this layout does not declare, so a caller can tell the variable was not
   * accepted.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.shareVM == variableId) {
      setShareVM((CreatorToolSharedVM) variable);
    }
    else if (BR.vm == variableId) {
      setVm((CreatorToolVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShareVM(@Nullable CreatorToolSharedVM ShareVM) {
    // The field is written before the dirty bit, so the pass that the bit triggers reads the new
    // value; several setter calls before a rebind merge into one pass, for example setVm then
    // setShareVM gives 0x18 and runs both the model branch and both vm branches.
    this.mShareVM = ShareVM;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.shareVM);
    super.requestRebind();
  }
  @Override
  public void setVm(@Nullable CreatorToolVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot from executeBindings; a true result makes the base
    // class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVmBottomSheetShowLiveData((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeShareVMModelLiveData((MutableLiveData<ModelBean>) object, fieldId);
      case 2 :
        return onChangeVmUnFinishListLiveData((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmBottomSheetShowLiveData(MutableLiveData<Boolean> VmBottomSheetShowLiveData, int fieldId) {
    // Only a whole-object change (BR.all) marks the bit; any other field id is ignored and
    // reported as unhandled.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShareVMModelLiveData(MutableLiveData<ModelBean> ShareVMModelLiveData, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmUnFinishListLiveData(MutableLiveData<Integer> VmUnFinishListLiveData, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under one lock means that changes arriving mid-pass set fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CreatorToolSharedVM shareVM = mShareVM;
    CreatorToolVM vm = mVm;
    String shareVMModelModel = null;
    String unFinishCountText = null;
    int maskVisibility = 0;
    int processingNumVisibility = 0;

    // 0x2a means the model LiveData changed (0x2), shareVM was replaced (0x8) or everything was
    // invalidated (0x20).
    if ((dirtyFlags & 0x2aL) != 0) {
      LiveData<ModelBean> shareVMModelLiveData = null;
      if (shareVM != null) {
        shareVMModelLiveData = shareVM.getModelLiveData();
      }
      // Registers slot 1 on whatever LiveData the current shareVM exposes, so replacing shareVM
      // moves the observer to the new source.
      updateLiveDataRegistration(1, shareVMModelLiveData);

      ModelBean shareVMModelLiveDataValue = null;
      if (shareVMModelLiveData != null) {
        shareVMModelLiveDataValue = shareVMModelLiveData.getValue();
      }

      // A null shareVM, LiveData or value leaves the text null, which clears tvModelName.
      if (shareVMModelLiveDataValue != null) {
        shareVMModelModel = shareVMModelLiveDataValue.getModel();
      }
    }

    // 0x35 gathers every vm-dependent bit (0x1, 0x4, 0x10, 0x20); the two inner checks then split
    // it by source.
    if ((dirtyFlags & 0x35L) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        LiveData<Boolean> vmBottomSheetShowLiveData = null;
        if (vm != null) {
          vmBottomSheetShowLiveData = vm.getBottomSheetShowLiveData();
        }
        updateLiveDataRegistration(0, vmBottomSheetShowLiveData);

        // safeUnbox turns a null value into false, so a missing vm or an unset LiveData hides the
        // mask.
        boolean bottomSheetShow = ViewDataBinding.safeUnbox(vmBottomSheetShowLiveData != null
            ? vmBottomSheetShowLiveData.getValue() : null);
        if ((dirtyFlags & 0x31L) != 0) {
          dirtyFlags |= bottomSheetShow ? 0x200L : 0x100L;
        }
        maskVisibility = bottomSheetShow ? View.VISIBLE : View.GONE;
      }

      if ((dirtyFlags & 0x34L) != 0) {
        LiveData<Integer> vmUnFinishListLiveData = null;
        if (vm != null) {
          vmUnFinishListLiveData = vm.getUnFinishListLiveData();
        }
        updateLiveDataRegistration(2, vmUnFinishListLiveData);

        // A null count unboxes to 0; for example 3 gives the text "3" and a visible badge, while
        // null or 0 gives "0" with the badge set to GONE.
        int unFinishCount = ViewDataBinding.safeUnbox(vmUnFinishListLiveData != null
            ? vmUnFinishListLiveData.getValue() : null);
        boolean noUnFinish = unFinishCount == 0;
        unFinishCountText = Integer.toString(unFinishCount);
        if ((dirtyFlags & 0x34L) != 0) {
          dirtyFlags |= noUnFinish ? 0x80L : 0x40L;
        }
        processingNumVisibility = noUnFinish ? View.GONE : View.VISIBLE;
      }
    }

    // Each view is touched only under the same mask that computed its value, so the zero defaults
    // above are never applied on their own.
    if ((dirtyFlags & 0x31L) != 0) {
      this.mask.setVisibility(maskVisibility);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
      TextViewBindingAdapter.setText(this.tvModelName, shareVMModelModel);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.tvProcessingNum, unFinishCountText);
      this.tvProcessingNum.setVisibility(processingNumVisibility);
    }
  }
}
