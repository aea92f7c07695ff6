/*
 * Keeps the views of the pay-result layout in step with a PayResultViewModel, whose six LiveData
 * values (frozen, auto-renewal, Google Pay, plan type, credit, end date) drive view visibility and
 * text. A change arrives in one of three ways: through setVm, through invalidateAll, or from a
 * LiveData observer through onFieldChange. Each of these only sets bits in mDirtyFlags and asks
 * for a rebind. Later, executeBindings takes and clears those bits and recomputes just the
 * affected views. Bit 6 (vm) and bit 7 (invalidate all) sit in every section mask, so a new model
 * or a full invalidation refreshes everything, while one LiveData change touches only its own
 * views.
 */
package com.brivetia.products.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPayResultBindingImpl extends com.brivetia.products.databinding.FragmentPayResultBinding  {

    /**
     * No include table is given; the bottom_layout view in slot 11 is instead wrapped with
     * BottomPrivacyBinding.bind in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places views that carry an id but no binding expression in slots 11–15, while the eleven
        // views whose tags the constructor clears fill slots 0–10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brivetia.products.ViewIds.bottom_layout, 11);
        sViewsWithIds.put(com.brivetia.products.ViewIds.ivClose, 12);
        sViewsWithIds.put(com.brivetia.products.ViewIds.card, 13);
        sViewsWithIds.put(com.brivetia.products.ViewIds.tvPointLabel, 14);
        sViewsWithIds.put(com.brivetia.products.ViewIds.rvEquity, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Held here because its visibility follows the auto-renewal value in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    public FragmentPayResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array (slots 0–15); mapBindings walks the view tree once
        // and fills each slot with the matching view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPayResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching the registration ids 0–5 used in
        // executeBindings and dispatched in onFieldChange; if slot 11 is empty, bottomLayout is
        // set to null instead of a nested binding.
        super(bindingComponent, root, 6
            , (bindings[11] != null) ? com.brivetia.products.databinding.BottomPrivacyBinding.bind((android.view.View) bindings[11]) : null
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // These tags only served mapBindings to locate the views, so they are set back to null
        // once each view is held in a field.
        this.btnRenew.setTag(null);
        this.ivFrozen.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDeadlineDate.setTag(null);
        this.tvDeadlineDateLabel.setTag(null);
        this.tvFrozen.setTag(null);
        this.tvPlanType.setTag(null);
        this.tvPoint.setTag(null);
        this.tvTitle.setTag(null);
        this.viewMask.setTag(null);
        // Ties this binding to the root view so it can be looked up from it, then invalidateAll
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with bit 7; since every section mask in executeBindings
     * contains 0x80, the next pass recomputes all views anyway, so bits pending before are not
     * needed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change and the executeBindings pass that
     * consumes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BrIds.VM is recognised; any other id returns false and changes nothing, and a non-null
     * value that is not a PayResultViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.brivetia.products.BrIds.VM == variableId) {
            setVm((com.brivetia.products.vm.PayResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit so executeBindings reads the new model; bit 0x40 is in
     * all six section masks, so every LiveData is fetched and re-registered from it, and with null
     * every observer is dropped and the views get the defaults.
     */
    @Override
    public void setVm(@Nullable com.brivetia.products.vm.PayResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.brivetia.products.BrIds.VM);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration (0 frozen through 5 end date);
     * returning true, which happens only once the matching bit is marked, lets the base class
     * schedule a rebind, and unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmFrozenLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmAutoRenewalLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmGooglePayLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmPlanTypeLiveData((androidx.lifecycle.MutableLiveData<com.brivetia.model.PlanType>) object, fieldId);
            case 4 :
                return onChangeVmCreditLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmEndDateLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported under BrIds.ALL marks bit 0x1; other field ids are ignored, and the
     * five handlers below follow the same rule with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeVmFrozenLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFrozenLiveData, int fieldId) {
        if (fieldId == com.brivetia.products.BrIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAutoRenewalLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAutoRenewalLiveData, int fieldId) {
        if (fieldId == com.brivetia.products.BrIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGooglePayLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmGooglePayLiveData, int fieldId) {
        if (fieldId == com.brivetia.products.BrIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlanTypeLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.model.PlanType> VmPlanTypeLiveData, int fieldId) {
        if (fieldId == com.brivetia.products.BrIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCreditLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCreditLiveData, int fieldId) {
        if (fieldId == com.brivetia.products.BrIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEndDateLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> VmEndDateLiveData, int fieldId) {
        if (fieldId == com.brivetia.products.BrIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives while views are
     * being updated sets a fresh bit for the next pass instead of being wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmFrozenLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFrozenLiveData1 = null;
        java.lang.Boolean vmAutoRenewalLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAutoRenewalLiveData1 = null;
        int vmFrozenViewVISIBLEViewGONE = 0;
        int vmGooglePayViewVISIBLEViewGONE = 0;
        com.brivetia.products.vm.PayResultViewModel Vm = mVm;
        int vmFrozenViewGONEViewVISIBLE = 0;
        int vmAutoRenewalViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmGooglePayLiveData = null;
        java.lang.Integer vmCreditLiveData1 = null;
        java.lang.String vmCreditLiveDataToString1 = null;
        androidx.lifecycle.MutableLiveData<com.brivetia.model.PlanType> vmPlanTypeLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCreditLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEndDateLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmGooglePayLiveData1 = null;
        java.lang.String vmEndDateLiveData1 = null;
        com.brivetia.model.PlanType vmPlanTypeLiveData1 = null;

        // 0xff covers the eight input bits (six LiveData, vm, invalidate-all); with none of them
        // set nothing is read and every view update below is skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a frozen change sets only 0x1, so just this block and the frozen views run;
            // setVm sets 0x40, which matches all six masks 0xc1, 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (Vm != null) {
                        // read vm.frozenLiveData
                        vmFrozenLiveData1 = Vm.getFrozenLiveData();
                    }
                    // Runs even when Vm is null so that an observer left on a previous model's
                    // LiveData is dropped; a non-null LiveData is observed under id 0, which later
                    // reaches onFieldChange.
                    updateLiveDataRegistration(0, vmFrozenLiveData1);


                    if (vmFrozenLiveData1 != null) {
                        // read vm.frozenLiveData.getValue()
                        vmFrozenLiveData = vmFrozenLiveData1.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a missing model, LiveData or
                    // value counts as not frozen.
                    boolean vmFrozenViewVISIBLEViewGONE2 = androidx.databinding.ViewDataBinding.safeUnbox(vmFrozenLiveData);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(vmFrozenViewVISIBLEViewGONE2) {
                            dirtyFlags |= 0x8800L;
                    }
                    else {
                            dirtyFlags |= 0x4400L;
                    }
                }
                    // Example: frozen true yields GONE here and VISIBLE below, so ivFrozen,
                    // tvFrozen and viewMask show while tvTitle and both deadline views hide; false
                    // or null yields the reverse.
                    vmFrozenViewGONEViewVISIBLE = ((vmFrozenViewVISIBLEViewGONE2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    vmFrozenViewVISIBLEViewGONE = ((vmFrozenViewVISIBLEViewGONE2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (Vm != null) {
                        // read vm.autoRenewalLiveData
                        vmAutoRenewalLiveData1 = Vm.getAutoRenewalLiveData();
                    }
                    updateLiveDataRegistration(1, vmAutoRenewalLiveData1);


                    if (vmAutoRenewalLiveData1 != null) {
                        // read vm.autoRenewalLiveData.getValue()
                        vmAutoRenewalLiveData = vmAutoRenewalLiveData1.getValue();
                    }

                    boolean vmAutoRenewalViewVISIBLEViewGONE2 = androidx.databinding.ViewDataBinding.safeUnbox(vmAutoRenewalLiveData);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(vmAutoRenewalViewVISIBLEViewGONE2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Only a true value shows mboundView5; false or null hides it.
                    vmAutoRenewalViewVISIBLEViewGONE = ((vmAutoRenewalViewVISIBLEViewGONE2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (Vm != null) {
                        // read vm.googlePayLiveData
                        vmGooglePayLiveData1 = Vm.getGooglePayLiveData();
                    }
                    updateLiveDataRegistration(2, vmGooglePayLiveData1);


                    if (vmGooglePayLiveData1 != null) {
                        // read vm.googlePayLiveData.getValue()
                        vmGooglePayLiveData = vmGooglePayLiveData1.getValue();
                    }

                    boolean vmGooglePayViewVISIBLEViewGONE2 = androidx.databinding.ViewDataBinding.safeUnbox(vmGooglePayLiveData);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(vmGooglePayViewVISIBLEViewGONE2) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // btnRenew appears only when the Google Pay value is true.
                    vmGooglePayViewVISIBLEViewGONE = ((vmGooglePayViewVISIBLEViewGONE2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (Vm != null) {
                        // read vm.planTypeLiveData
                        vmPlanTypeLiveData = Vm.getPlanTypeLiveData();
                    }
                    updateLiveDataRegistration(3, vmPlanTypeLiveData);


                    // The PlanType stays null when there is no model, no LiveData or no value yet,
                    // and is passed on unchanged to bindPlanType.
                    if (vmPlanTypeLiveData != null) {
                        // read vm.planTypeLiveData.getValue()
                        vmPlanTypeLiveData1 = vmPlanTypeLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (Vm != null) {
                        // read vm.creditLiveData
                        vmCreditLiveData = Vm.getCreditLiveData();
                    }
                    updateLiveDataRegistration(4, vmCreditLiveData);


                    if (vmCreditLiveData != null) {
                        // read vm.creditLiveData.getValue()
                        vmCreditLiveData1 = vmCreditLiveData.getValue();
                    }


                    // A null credit leaves the text null rather than the string "null"; a credit
                    // of 250 becomes "250".
                    if (vmCreditLiveData1 != null) {
                        // read vm.creditLiveData.getValue().toString()
                        vmCreditLiveDataToString1 = vmCreditLiveData1.toString();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (Vm != null) {
                        // read vm.endDateLiveData
                        vmEndDateLiveData = Vm.getEndDateLiveData();
                    }
                    updateLiveDataRegistration(5, vmEndDateLiveData);


                    if (vmEndDateLiveData != null) {
                        // read vm.endDateLiveData.getValue()
                        vmEndDateLiveData1 = vmEndDateLiveData.getValue();
                    }
            }
        }
        // Each view update uses the same mask as the block that computed its value, so a view is
        // touched only when that value was recomputed in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.btnRenew.setVisibility(vmGooglePayViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.ivFrozen.setVisibility(vmFrozenViewVISIBLEViewGONE);
            // The deadline views and the title take the inverse visibility, so they show exactly
            // when the frozen views are hidden.
            this.tvDeadlineDate.setVisibility(vmFrozenViewGONEViewVISIBLE);
            this.tvDeadlineDateLabel.setVisibility(vmFrozenViewGONEViewVISIBLE);
            this.tvFrozen.setVisibility(vmFrozenViewVISIBLEViewGONE);
            this.tvTitle.setVisibility(vmFrozenViewGONEViewVISIBLE);
            this.viewMask.setVisibility(vmFrozenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView5.setVisibility(vmAutoRenewalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeadlineDate, vmEndDateLiveData1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The TextView and the possibly null PlanType are handed to a helper from the billing
            // text package, which sets the view.
            app.billing.text.BillingTextKt.bindPlanType(this.tvPlanType, vmPlanTypeLiveData1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoint, vmCreditLiveDataToString1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.frozenLiveData
        flag 1 (0x2L): vm.autoRenewalLiveData
        flag 2 (0x4L): vm.googlePayLiveData
        flag 3 (0x8L): vm.planTypeLiveData
        flag 4 (0x10L): vm.creditLiveData
        flag 5 (0x20L): vm.endDateLiveData
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.autoRenewalLiveData.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.autoRenewalLiveData.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.frozenLiveData.getValue() ? View.GONE : View.VISIBLE
        flag 11 (0x800L): vm.frozenLiveData.getValue() ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): vm.googlePayLiveData.getValue() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): vm.googlePayLiveData.getValue() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): vm.frozenLiveData.getValue() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.frozenLiveData.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
