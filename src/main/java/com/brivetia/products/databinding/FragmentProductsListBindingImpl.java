/*
 * Binds the products-list fragment layout to a ProductsViewModel and an isChina flag, and sets the
 * visibility of the verify button, the privacy checkbox, the learn-more text and the unsupported
 * text. Setters and the LiveData observer only record bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads the view model's
 * canBuyLiveData value and applies the visibilities. btnVerify, tvLearMore and tvUnupported follow
 * the LiveData value alone, while cbPayPrivacy needs both that value and isChina to be true.
 */
package com.brivetia.products.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProductsListBindingImpl extends FragmentProductsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id, and each id maps to its
        // slot in the bindings array. Slots 0 to 4 are taken by the root and the views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brivetia.products.ViewIds.bottom_layout, 5);
        sViewsWithIds.put(com.brivetia.products.ViewIds.ivClose, 6);
        sViewsWithIds.put(com.brivetia.products.ViewIds.nsv, 7);
        sViewsWithIds.put(com.brivetia.products.ViewIds.tvTitle, 8);
        sViewsWithIds.put(com.brivetia.products.ViewIds.rvEquity, 9);
        sViewsWithIds.put(com.brivetia.products.ViewIds.rvProducts, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProductsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 11-slot array, one slot per index used
        // here and in the casts of the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProductsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which matches local field id 0 that
        // executeBindings registers for canBuyLiveData. Slot 5 is the included bottom layout,
        // wrapped in its own binding only when that view was found, and left null otherwise.
        super(bindingComponent, root, 1
            , (bindings[5] != null) ? com.brivetia.products.databinding.BottomPrivacyBinding.bind((View) bindings[5]) : null
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The bound views carry layout tags that serve only to locate them, so the tags are
        // cleared. setRootTag stores this binding on the root, and invalidateAll schedules the
        // first full pass.
        this.btnVerify.setTag(null);
        this.cbPayPrivacy.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLearMore.setTag(null);
        this.tvUnupported.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the invalidate-all bit 0x8. The field starts with every bit set,
        // but the constructor calls this method and leaves only 0x8. Both top-level masks in
        // executeBindings, 0xf and 0xb, include 0x8, so the next pass recomputes and applies every
        // visibility.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending when at least one change bit has been recorded since
            // executeBindings last cleared the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the value by its BrIds id to the typed setter and returns false for any other id, so
     * the caller can tell the value was ignored. A value of the wrong type throws
     * ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.brivetia.products.BrIds.VM == variableId) {
            setVm((com.brivetia.products.vm.ProductsViewModel) variable);
        }
        else if (com.brivetia.products.BrIds.IS_CHINA == variableId) {
            setIsChina((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.brivetia.products.vm.ProductsViewModel Vm) {
        // notifyPropertyChanged tells listeners on this binding that VM changed. requestRebind
        // then schedules executeBindings, which reads the new view model and re-registers its
        // LiveData.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.brivetia.products.BrIds.VM);
        super.requestRebind();
    }
    public void setIsChina(@Nullable java.lang.Boolean IsChina) {
        // Bit 0x4 on its own falls outside mask 0xb, so a change to isChina alone updates only
        // cbPayPrivacy.
        this.mIsChina = IsChina;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.brivetia.products.BrIds.IS_CHINA);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the canBuyLiveData registered in executeBindings, is the only observed
        // field, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCanBuyLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCanBuyLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanBuyLiveData, int fieldId) {
        // A LiveData change arrives with fieldId BrIds.ALL. That sets bit 0x1, and returning true
        // asks the base class to rebind. Any other fieldId is ignored and returns false.
        if (fieldId == com.brivetia.products.BrIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass records a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCanBuyLiveData = null;
        com.brivetia.products.vm.ProductsViewModel vm = mVm;
        java.lang.Boolean isChina = mIsChina;
        boolean vmCanBuyLiveDataGetValue = false;
        boolean isChinaBoolean = false;
        boolean vmCanBuyLiveDataGetValueIsChina = false;
        int vmCanBuyLiveDataBtnVerifyAndroidViewViewVISIBLEVmCanBuyLiveDataGetValueViewGONE = 0;
        int vmCanBuyLiveDataTvLearMoreAndroidViewViewVISIBLEVmCanBuyLiveDataGetValueViewINVISIBLE = 0;
        int vmCanBuyLiveDataCbPayPrivacyAndroidViewViewVISIBLEIsChinaViewGONE = 0;
        int vmCanBuyLiveDataTvUnupportedAndroidViewViewGONEVmCanBuyLiveDataGetValueViewVISIBLE = 0;

        // Mask 0xf covers vm, the LiveData, isChina and invalidate-all, so any recorded change
        // re-reads the LiveData value. With a null vm or a null LiveData, the value unboxes to
        // false.
        if ((dirtyFlags & 0xfL) != 0) {

                if (vm != null) {
                    // read vm.canBuyLiveData
                    vmCanBuyLiveData = vm.getCanBuyLiveData();
                }
                // Registers slot 0 with the current LiveData, replacing the previous one, so later
                // updates to it reach onFieldChange. Passing null removes the observation.
                updateLiveDataRegistration(0, vmCanBuyLiveData);

                // read vm.canBuyLiveData.getValue()
                vmCanBuyLiveDataGetValue = safeUnbox((vmCanBuyLiveData != null) ? vmCanBuyLiveData.getValue() : null);
            // The 0x40 and 0x80 bits record which way the value went, in the local copy only. Bit
            // 0x80 gates the unboxing of isChina further down.
            if((dirtyFlags & 0xfL) != 0) {
                if(vmCanBuyLiveDataGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                if((dirtyFlags & 0xbL) != 0) {
                    if (vmCanBuyLiveDataGetValue) {
                        dirtyFlags |= 0x2a00L;
                    } else {
                        dirtyFlags |= 0x1500L;
                    }
                }
                // Mask 0xb leaves out the isChina bit, so these three views depend only on the
                // LiveData value. For example, a value of false gives btnVerify GONE, tvLearMore
                // INVISIBLE (it still takes up space) and tvUnupported VISIBLE.
                if((dirtyFlags & 0xbL) != 0) {
                    // read vm.canBuyLiveData.getValue() ? View.VISIBLE : View.GONE
                    vmCanBuyLiveDataBtnVerifyAndroidViewViewVISIBLEVmCanBuyLiveDataGetValueViewGONE = ((vmCanBuyLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.canBuyLiveData.getValue() ? View.VISIBLE : View.INVISIBLE
                    vmCanBuyLiveDataTvLearMoreAndroidViewViewVISIBLEVmCanBuyLiveDataGetValueViewINVISIBLE = ((vmCanBuyLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read vm.canBuyLiveData.getValue() ? View.GONE : View.VISIBLE
                    vmCanBuyLiveDataTvUnupportedAndroidViewViewGONEVmCanBuyLiveDataGetValueViewVISIBLE = ((vmCanBuyLiveDataGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }

        // isChina is unboxed only when the LiveData value is true, and a null isChina unboxes to
        // false.
        if ((dirtyFlags & 0x80L) != 0) {

                // read isChina
                isChinaBoolean = safeUnbox(isChina);
        }

        // Example: a value of true with isChina Boolean.TRUE makes cbPayPrivacy VISIBLE. A value
        // of true with isChina null, or a value of false, makes it GONE.
        if ((dirtyFlags & 0xfL) != 0) {

                // read vm.canBuyLiveData.getValue() ? isChina : false
                vmCanBuyLiveDataGetValueIsChina = ((vmCanBuyLiveDataGetValue) ? (isChinaBoolean) : (false));
            if((dirtyFlags & 0xfL) != 0) {
                if(vmCanBuyLiveDataGetValueIsChina) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read (vm.canBuyLiveData.getValue() && isChina) ? View.VISIBLE : View.GONE
                vmCanBuyLiveDataCbPayPrivacyAndroidViewViewVISIBLEIsChinaViewGONE = ((vmCanBuyLiveDataGetValueIsChina) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are touched only when their inputs changed. A pass with only 0x4 set leaves these
        // three views as they were.
        if ((dirtyFlags & 0xbL) != 0) {

            this.btnVerify.setVisibility(vmCanBuyLiveDataBtnVerifyAndroidViewViewVISIBLEVmCanBuyLiveDataGetValueViewGONE);
            this.tvLearMore.setVisibility(vmCanBuyLiveDataTvLearMoreAndroidViewViewVISIBLEVmCanBuyLiveDataGetValueViewINVISIBLE);
            this.tvUnupported.setVisibility(vmCanBuyLiveDataTvUnupportedAndroidViewViewGONEVmCanBuyLiveDataGetValueViewVISIBLE);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.cbPayPrivacy.setVisibility(vmCanBuyLiveDataCbPayPrivacyAndroidViewViewVISIBLEIsChinaViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.canBuyLiveData
        0x2L: vm
        0x4L: isChina
        0x8L: invalidate all
        0x10L / 0x20L: canBuyLiveData value && isChina is false / true
        0x40L / 0x80L: canBuyLiveData value is false / true
    */
}
