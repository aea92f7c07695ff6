/*
 * Keeps the reference-video fragment's views in step with two view models: a RefVideoVM given
 * through setVm and a CreatorToolSharedVM given through setShareVM. Setters and LiveData change
 * callbacks OR bits into the shared mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears those bits, re-reads only the LiveData whose bits are set, moves its observation to
 * those LiveData, and pushes text, checked state, visibility, colours, drawables and listeners
 * onto the views. User edits flow back through the InverseBindingListener fields into the matching
 * LiveData, while clicks and checked changes reach the RefVideoVM through two small cached
 * listener classes.
 */
package com.brivetia.creatortool.databinding;

import com.brivetia.creatortool.BR;
import app.ui.bind.BindingAdaptersKt;
import app.ids.ColorIds;
import app.ids.DrawableIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.brivetia.creatortool.BrConstants;
import com.brivetia.creatortool.DrawableRes;
import com.brivetia.creatortool.bean.Amplitude;
import com.brivetia.creatortool.bean.Ratio;
import com.brivetia.creatortool.vm.RefVideoVM;

/**
 * Each observed LiveData has a local field id from 0 to 9 (the cases in onFieldChange) and a dirty
 * bit equal to 1 << id. Bits 0x400, 0x800 and 0x1000 stand for a new vm, a new shareVM and a full
 * invalidate. Every branch in executeBindings is guarded by a mask that ORs the bits its values
 * depend on. A new observed value therefore needs its own id and bit, and that bit must be added
 * to every mask that reads the value, or its views will go stale.
 */
public class FragmentRefVideoBindingImpl extends FragmentRefVideoBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that are found by id but carry no binding expression. Each view id maps to its
     * slot in the bindings array, here slots 38 to 58, which the private constructor casts into
     * the base class fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.clPic, 38);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.clPicContent, 39);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.clEmpty, 40);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.tvTips, 41);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.btnAddImg, 42);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.tvAddImg, 43);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.gridPics, 44);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.ivOptions, 45);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.ivIdea, 46);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.scroll, 47);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.clOptions, 48);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.tvDuration, 49);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.tvResolution, 50);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.ivResolutionTip, 51);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.rgResolution, 52);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.tvAmplitude, 53);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.ivAmplitudeTip, 54);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.tvRatio, 55);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.tvAmount, 56);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.tvOffPeak, 57);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.ivOffPeakTip, 58);
    }
    // listeners
    @Nullable
    private RefVideoClickListener mClickListener;
    /**
     * Both listener fields start null and are created on the first bind that has a non-null vm.
     * They are then reused, and each rebind only swaps the RefVideoVM they forward to.
     */
    @Nullable
    private RefVideoCheckedListener mCheckedListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPromptandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // push etPrompt's text back into vm.promptLiveData
            String textString = TextViewBindingAdapter.getTextString(etPrompt);
            // mVm is read once into a local, so the null checks and the write use the same view
            // model even if setVm runs in between. A null vm or a null promptLiveData drops the
            // edit with no error. setValue follows LiveData's main-thread rule. Because this
            // binding observes promptLiveData as field 1, the write can come back through
            // onChangeVmPromptLiveData as bit 0x2 and rebind etPrompt from the value just written.
            RefVideoVM vm = mVm;
            if (vm != null) {
                MutableLiveData<String> promptLiveData = vm.getPromptLiveData();
                if (promptLiveData != null) {
                    promptLiveData.setValue(textString);
                }
            }
        }
    };
    /**
     * Reads rgAmount's checked position through the BindingAdaptersKt helper and stores it in
     * amountLiveData, field 3, with the same null rules as the prompt listener. It is attached
     * only on a full invalidate, and the opposite direction is setCheckedIndex under mask 0x1408.
     */
    private InverseBindingListener rgAmountcheckAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedAmount = BindingAdaptersKt.getCheckedIndex(rgAmount);
            RefVideoVM vm = mVm;
            if (vm != null) {
                MutableLiveData<Integer> amountLiveData = vm.getAmountLiveData();
                if (amountLiveData != null) {
                    amountLiveData.setValue(checkedAmount);
                }
            }
        }
    };
    /**
     * Turns rgAmplitude's checked button into an Amplitude via getCheckedAmplitude and writes it
     * to amplitudeLiveData, field 8. Its bit 0x100 drives setCheckedAmplitude in the other
     * direction.
     */
    private InverseBindingListener rgAmplitudecheckAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            Amplitude amplitude = BindingAdaptersKt.getCheckedAmplitude(rgAmplitude);
            RefVideoVM vm = mVm;
            if (vm != null) {
                MutableLiveData<Amplitude> amplitudeLiveData = vm.getAmplitudeLiveData();
                if (amplitudeLiveData != null) {
                    amplitudeLiveData.setValue(amplitude);
                }
            }
        }
    };
    /**
     * Writes rgDuration's checked duration into durationLiveData, field 9. Its bit 0x200 drives
     * setCheckedDuration back onto the group.
     */
    private InverseBindingListener rgDurationcheckAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedDuration = BindingAdaptersKt.getCheckedDuration(rgDuration);
            RefVideoVM vm = mVm;
            if (vm != null) {
                MutableLiveData<Integer> durationLiveData = vm.getDurationLiveData();
                if (durationLiveData != null) {
                    durationLiveData.setValue(checkedDuration);
                }
            }
        }
    };
    /**
     * Writes rgRatio's checked Ratio into ratioLiveData, field 4. Its bit 0x10 drives
     * setCheckedRatio back onto the group.
     */
    private InverseBindingListener rgRatiocheckAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            Ratio ratio = BindingAdaptersKt.getCheckedRatio(rgRatio);
            RefVideoVM vm = mVm;
            if (vm != null) {
                MutableLiveData<Ratio> ratioLiveData = vm.getRatioLiveData();
                if (ratioLiveData != null) {
                    ratioLiveData.setValue(ratio);
                }
            }
        }
    };
    /**
     * This listener is not attached through bindCheckedChange like the radio groups. It is passed
     * as the inverse argument of CompoundButtonBindingAdapter.setListeners together with the
     * RefVideoCheckedListener under mask 0x1400, so it is reinstalled each time the vm changes.
     * The switch's checked state goes to offPeakLiveData, field 6, bit 0x40.
     */
    private InverseBindingListener switchOffPeakandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchOffPeak.isChecked();
            RefVideoVM vm = mVm;
            if (vm != null) {
                MutableLiveData<Boolean> offPeakLiveData = vm.getOffPeakLiveData();
                if (offPeakLiveData != null) {
                    offPeakLiveData.setValue(checked);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Finds all 59 views under root in one pass. Views with binding tags and those listed in
     * sViewsWithIds are placed in an Object array by index, and the private constructor unpacks
     * that array.
     */
    public FragmentRefVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private FragmentRefVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observed local fields, matching ids 0 to 9 in onFieldChange and
        // updateLiveDataRegistration. The casts below must follow the base class constructor's
        // parameter order. A shifted index either throws ClassCastException or binds a field to
        // the wrong view.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[33]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[35]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.FrameLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[16]
            , (com.brivetia.creatortool.view.CustomRadioButton) bindings[27]
            , (com.brivetia.creatortool.view.CustomRadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[10]
            , (com.brivetia.creatortool.view.CustomRadioButton) bindings[26]
            , (android.widget.RadioGroup) bindings[28]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[24]
            , (com.brivetia.creatortool.view.RadioGroupConstraintLayout) bindings[52]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[47]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            );
        // Clears the binding tags that the layout placed on the views that have expressions, so
        // later tag lookups on these views see null.
        this.btn1080.setTag(null);
        this.btn2.setTag(null);
        this.btn3.setTag(null);
        this.btn4.setTag(null);
        this.btn720.setTag(null);
        this.btn8s.setTag(null);
        this.clCreate.setTag(null);
        this.clRefRoot.setTag(null);
        this.etPrompt.setTag(null);
        this.ivDurationTip.setTag(null);
        this.ivIcon.setTag(null);
        this.rg1.setTag(null);
        this.rg1080.setTag(null);
        this.rg11.setTag(null);
        this.rg169.setTag(null);
        this.rg2.setTag(null);
        this.rg3.setTag(null);
        this.rg4.setTag(null);
        this.rg4s.setTag(null);
        this.rg5s.setTag(null);
        this.rg720.setTag(null);
        this.rg8s.setTag(null);
        this.rg916.setTag(null);
        this.rgAmount.setTag(null);
        this.rgAmplitude.setTag(null);
        this.rgAuto.setTag(null);
        this.rgDuration.setTag(null);
        this.rgLarge.setTag(null);
        this.rgMedium.setTag(null);
        this.rgRatio.setTag(null);
        this.rgSmall.setTag(null);
        this.rgSpeed.setTag(null);
        this.switchOffPeak.setTag(null);
        this.tv1080TimeLeft.setTag(null);
        this.tv720TimeLeft.setTag(null);
        this.tvCreate.setTag(null);
        this.tvOffPeakSwitchHint.setTag(null);
        this.tvPoints.setTag(null);
        // setRootTag links root to this binding. invalidateAll then replaces the initial -1 in
        // mDirtyFlags with the full-rebind bit, so the first executeBindings fills every bound
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x1000 rather than ORing it. This is safe because every top-level mask in
     * executeBindings contains 0x1000, so no other pending bit can select work that this bit does
     * not.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including the initial -1 before the first
     * invalidateAll. executeBindings resets the flags to 0.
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
     * Dispatches on the BR id used in the layout and returns false for any other id, so callers
     * can tell the variable is not part of this layout. A value of the wrong type for vm or
     * shareVM fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.brivetia.creatortool.vm.RefVideoVM) variable);
        }
        else if (BR.shareVM == variableId) {
            setShareVM((com.brivetia.creatortool.vm.CreatorToolSharedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the vm, marks bit 0x400 and schedules a rebind. Bit 0x400 is in every mask for
     * RefVideoVM data and for the listeners, so a new vm refetches all its LiveData, moves
     * observation to the new instances and rebinds the listeners. Passing null removes those
     * listeners from the views, because setValue then returns null.
     */
    @Override
    public void setVm(@Nullable com.brivetia.creatortool.vm.RefVideoVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Follows the same steps with bit 0x800. That bit is in the masks for plan type, model and
     * trial and for the credit texts, so a new shareVM refreshes the plan- and model-driven
     * visibilities as well as tvCreate and tvPoints.
     */
    @Override
    public void setShareVM(@Nullable com.brivetia.creatortool.vm.CreatorToolSharedVM ShareVM) {
        this.mShareVM = ShareVM;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.shareVM);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes, with localFieldId being the id passed to
     * updateLiveDataRegistration. A true result means a dirty bit was set and a rebind is wanted.
     * Ids outside 0 to 9 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareVMPlanTypeLiveData((androidx.lifecycle.MutableLiveData<com.brivetia.model.PlanType>) object, fieldId);
            case 1 :
                return onChangeVmPromptLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCreditLiveData((androidx.lifecycle.MutableLiveData<com.brivetia.model.TaskCredits>) object, fieldId);
            case 3 :
                return onChangeVmAmountLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmRatioLiveData((androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Ratio>) object, fieldId);
            case 5 :
                return onChangeShareVMTrialLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmOffPeakLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeShareVMModelLiveData((androidx.lifecycle.MutableLiveData<com.brivetia.model.ModelBean>) object, fieldId);
            case 8 :
                return onChangeVmAmplitudeLiveData((androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Amplitude>) object, fieldId);
            case 9 :
                return onChangeVmDurationLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers ORs one bit equal to 1 << its field id: plan type 0x1, prompt 0x2,
     * credit 0x4, amount 0x8, ratio 0x10, trial 0x20, off-peak 0x40, model 0x80, amplitude 0x100,
     * duration 0x200. The bits pile up until executeBindings takes them, so several changes before
     * that call are handled in one combined pass.
     */
    private boolean onChangeShareVMPlanTypeLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.model.PlanType> ShareVMPlanTypeLiveData, int fieldId) {
            // Only a whole-value change (BR.all) marks the field dirty. Other field ids
            // return false, so no rebind is scheduled.
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeVmPromptLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> VmPromptLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeVmCreditLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.model.TaskCredits> VmCreditLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeVmAmountLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmAmountLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeVmRatioLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Ratio> VmRatioLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeShareVMTrialLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ShareVMTrialLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeVmOffPeakLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmOffPeakLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeShareVMModelLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.model.ModelBean> ShareVMModelLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeVmAmplitudeLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Amplitude> VmAmplitudeLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeVmDurationLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmDurationLiveData, int fieldId) {
            if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        return false;
    }

    /**
     * Works in three stages: take and clear the dirty bits, compute the values for each dirty
     * group, then apply them to the views under the same masks. For example, a prompt-only change
     * leaves 0x2. Since 0x1402 & 0x2 is non-zero, the prompt is refetched and setText runs, while
     * the amount block under 0x1408 is skipped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the lock. A change that arrives while the views
            // are being updated therefore sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for a missing vm, shareVM, LiveData or value: null objects,
        // false booleans and 0. For the visibility ints, 0 is View.VISIBLE.
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPromptLiveData = null;
        java.lang.String vmPromptLiveDataGetValue = null;
        androidx.lifecycle.LiveData<com.brivetia.model.TaskCredits> vmCreditLiveData = null;
        com.brivetia.model.TaskCredits vmCreditLiveDataGetValue = null;
        boolean vmCreditLiveDataGetValueGetCanSubmit = false;
        int creditsVisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmAmountLiveData = null;
        java.lang.Integer vmAmountLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Ratio> vmRatioLiveData = null;
        com.brivetia.creatortool.bean.Ratio vmRatioLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmOffPeakLiveData = null;
        java.lang.Boolean vmOffPeakLiveDataGetValue = null;
        boolean vmOffPeakLiveDataGetValueJavaLangObjectNull = false;
        int tvPointsTextColor = 0;
        android.graphics.drawable.Drawable ivIconDrawable = null;
        androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Amplitude> vmAmplitudeLiveData = null;
        com.brivetia.creatortool.bean.Amplitude vmAmplitudeLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmDurationLiveData = null;
        java.lang.Integer vmDurationLiveDataGetValue = null;
        androidx.lifecycle.LiveData<com.brivetia.model.PlanType> shareVMPlanTypeLiveData = null;
        com.brivetia.model.PlanType shareVMPlanTypeLiveDataGetValue = null;
        androidx.lifecycle.LiveData<com.brivetia.model.ModelBean> shareVMModelLiveData = null;
        com.brivetia.model.ModelBean shareVMModelLiveDataGetValue = null;
        com.brivetia.model.ModelVersion shareVMModelLiveDataGetValueGetModelVersion = null;
        androidx.lifecycle.LiveData<java.lang.Integer> shareVMTrialLiveData = null;
        java.lang.Integer shareVMTrialLiveDataGetValue = null;
        boolean planTypeFree = false;
        boolean planTypeNotFree = false;
        boolean modelVersionV15 = false;
        int offPeakHintVisibility = 0;
        int rgCountVisibility = 0;
        int btnCountVisibility = 0;
        int rg5sVisibility = 0;
        int rgSpeedVisibility = 0;
        int ivDurationTipVisibility = 0;
        int rg8sVisibility = 0;
        int btn8sVisibility = 0;
        int rg4sVisibility = 0;
        com.brivetia.creatortool.vm.CreatorToolSharedVM shareVM = mShareVM;
        com.brivetia.creatortool.vm.RefVideoVM vm = mVm;
        RefVideoCheckedListener vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull = null;
        RefVideoClickListener vmJavaLangObjectNullRefVideoClickListenerNewRefVideoClickListenerVmJavaLangObjectNull = null;

        // 0x1f7e covers every bit that feeds a RefVideoVM value. It also includes trial (0x20) and
        // shareVM (0x800), because the credit group below is needed by texts that mix credit with
        // trial.
        if ((dirtyFlags & 0x1f7eL) != 0) {


                // 0x1400 means new vm or full invalidate, the only things the listeners depend on.
                // Both cached listener objects receive the current vm; with a null vm the locals
                // stay null.
                if ((dirtyFlags & 0x1400L) != 0) {
                        if (vm != null) {
                            // read vm::onCheckChanged
                            vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull = ((mCheckedListener == null) ? (mCheckedListener = new RefVideoCheckedListener()) : mCheckedListener).setValue(vm);
                        }
                        if (vm != null) {
                            // read vm::onRadioClick
                            vmJavaLangObjectNullRefVideoClickListenerNewRefVideoClickListenerVmJavaLangObjectNull = ((mClickListener == null) ? (mClickListener = new RefVideoClickListener()) : mClickListener).setValue(vm);
                        }
                }
                if ((dirtyFlags & 0x1402L) != 0) {


                    if (vm != null) {
                        // read vm.promptLiveData
                        vmPromptLiveData = vm.getPromptLiveData();
                    }
                    // Moves observation of local field 1 to the current promptLiveData, or drops
                    // it when that is null, so later setValue calls on it reach
                    // onChangeVmPromptLiveData.
                    updateLiveDataRegistration(1, vmPromptLiveData);


                    if (vmPromptLiveData != null) {
                        // read vm.promptLiveData.getValue()
                        vmPromptLiveDataGetValue = vmPromptLiveData.getValue();
                    }
                }

                // 0x1c24 is credit, trial, vm, shareVM and full invalidate. Credit is fetched
                // whenever tvCreate and tvPoints need redrawing, even when only the trial count
                // changed.
                if ((dirtyFlags & 0x1c24L) != 0) {
                        if (vm != null) {
                            // read vm.creditLiveData
                            vmCreditLiveData = vm.getCreditLiveData();
                        }
                        updateLiveDataRegistration(2, vmCreditLiveData);


                        if (vmCreditLiveData != null) {
                            // read vm.creditLiveData.getValue()
                            vmCreditLiveDataGetValue = vmCreditLiveData.getValue();
                        }
                    // canSubmit is recomputed only for credit, vm or full invalidate (0x1404). A
                    // null TaskCredits leaves it false, so ivIcon becomes GONE; true gives
                    // VISIBLE.
                    if ((dirtyFlags & 0x1404L) != 0) {

                        if (vmCreditLiveDataGetValue != null) {
                            // read vm.creditLiveData.getValue().getCanSubmit()
                            vmCreditLiveDataGetValueGetCanSubmit = vmCreditLiveDataGetValue.getCanSubmit();
                        }
                        // The bits ORed here and in the later ternary branches go only into the
                        // local dirtyFlags and are never written back to mDirtyFlags. Of them,
                        // only 0x4004000 and 0x20000000 are tested again further down.
                        if((dirtyFlags & 0x1404L) != 0) {
                            if(vmCreditLiveDataGetValueGetCanSubmit) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }


                        // read vm.creditLiveData.getValue().getCanSubmit() ? View.VISIBLE : View.GONE
                        creditsVisible = vmCreditLiveDataGetValueGetCanSubmit ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
                }


                // Amount is field 3. With a null vm, the registration is cleared and the value
                // stays null.
                if ((dirtyFlags & 0x1408L) != 0) {


                        if (vm != null) {
                            // read vm.amountLiveData
                            vmAmountLiveData = vm.getAmountLiveData();
                        }
                        updateLiveDataRegistration(3, vmAmountLiveData);


                        if (vmAmountLiveData != null) {
                            // read vm.amountLiveData.getValue()
                            vmAmountLiveDataGetValue = vmAmountLiveData.getValue();
                        }
                }
                // Ratio is field 4 and follows the same fetch-and-register pattern.
                if ((dirtyFlags & 0x1410L) != 0) {


                    if (vm != null) {
                        // read vm.ratioLiveData
                        vmRatioLiveData = vm.getRatioLiveData();
                    }
                    updateLiveDataRegistration(4, vmRatioLiveData);


                    if (vmRatioLiveData != null) {
                        // read vm.ratioLiveData.getValue()
                        vmRatioLiveDataGetValue = vmRatioLiveData.getValue();
                    }
                }

                // For off-peak (0x40), safeUnbox turns a null Boolean into false. With no value,
                // tvPoints gets ColorIds.black, ivIcon gets DrawableIds.c_ic_vlalue and the switch
                // is unchecked. With true, they get ColorIds.c_brand_blue and
                // DrawableRes.c_ic_vlalue_blue. The colour and drawable are resolved from each
                // view's own context.
                if ((dirtyFlags & 0x1440L) != 0) {


                    if (vm != null) {
                        // read vm.offPeakLiveData
                        vmOffPeakLiveData = vm.getOffPeakLiveData();
                    }
                    updateLiveDataRegistration(6, vmOffPeakLiveData);


                    if (vmOffPeakLiveData != null) {
                        // read vm.offPeakLiveData.getValue()
                        vmOffPeakLiveDataGetValue = vmOffPeakLiveData.getValue();
                    }


                    // read safeUnbox(vm.offPeakLiveData.getValue())
                    vmOffPeakLiveDataGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(vmOffPeakLiveDataGetValue);
                if((dirtyFlags & 0x1440L) != 0) {
                    if(vmOffPeakLiveDataGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x10000400000L;
                    }
                    else {
                            dirtyFlags |= 0x8000200000L;
                    }
                }


                    // read safeUnbox(vm.offPeakLiveData.getValue()) ? @color/c_brand_blue : @color/black
                    tvPointsTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvPoints, vmOffPeakLiveDataGetValueJavaLangObjectNull ? ColorIds.c_brand_blue : ColorIds.black);
                    // read safeUnbox(vm.offPeakLiveData.getValue()) ? @drawable/c_ic_vlalue_blue : @drawable/c_ic_vlalue
                    ivIconDrawable = vmOffPeakLiveDataGetValueJavaLangObjectNull ? AppCompatResources.getDrawable(this.ivIcon.getContext(), DrawableRes.c_ic_vlalue_blue) : AppCompatResources.getDrawable(this.ivIcon.getContext(), DrawableIds.c_ic_vlalue);
                }

                // Amplitude is field 8 and duration below is field 9. Each is fetched only when
                // its own bit, a new vm or a full invalidate is set.
                if ((dirtyFlags & 0x1500L) != 0) {


                    if (vm != null) {
                        // read vm.amplitudeLiveData
                        vmAmplitudeLiveData = vm.getAmplitudeLiveData();
                    }
                    updateLiveDataRegistration(8, vmAmplitudeLiveData);


                    if (vmAmplitudeLiveData != null) {
                        // read vm.amplitudeLiveData.getValue()
                        vmAmplitudeLiveDataGetValue = vmAmplitudeLiveData.getValue();
                    }
                }

                if ((dirtyFlags & 0x1600L) != 0) {


                    if (vm != null) {
                        // read vm.durationLiveData
                        vmDurationLiveData = vm.getDurationLiveData();
                    }
                    updateLiveDataRegistration(9, vmDurationLiveData);


                    if (vmDurationLiveData != null) {
                        // read vm.durationLiveData.getValue()
                        vmDurationLiveDataGetValue = vmDurationLiveData.getValue();
                    }
                }
        }

        // 0x1ca5 covers plan type, credit, trial, model, vm, shareVM and full invalidate. Trial
        // feeds both the resolution adapters and the credit texts, which is why credit and vm
        // changes also enter this block.
        if ((dirtyFlags & 0x1ca5L) != 0) {

                // 0x18a1 fetches plan type and model together, because the resolution buttons and
                // time-left texts take both of them plus trial.
                if ((dirtyFlags & 0x18a1L) != 0) {
                    if (shareVM != null) {
                        // read shareVM.planTypeLiveData
                        shareVMPlanTypeLiveData = shareVM.getPlanTypeLiveData();
                        // read shareVM.modelLiveData
                        shareVMModelLiveData = shareVM.getModelLiveData();
                    }
                    // Registers fields 0 and 7. With a null shareVM, both registrations are
                    // cleared and both values stay null.
                    updateLiveDataRegistration(0, shareVMPlanTypeLiveData);
                    updateLiveDataRegistration(7, shareVMModelLiveData);


                    if (shareVMPlanTypeLiveData != null) {
                        // read shareVM.planTypeLiveData.getValue()
                        shareVMPlanTypeLiveDataGetValue = shareVMPlanTypeLiveData.getValue();
                    }
                    if (shareVMModelLiveData != null) {
                        // read shareVM.modelLiveData.getValue()
                        shareVMModelLiveDataGetValue = shareVMModelLiveData.getValue();
                    }
                    // Only PlanType.ULTIMATE hides tvOffPeakSwitchHint. Any other plan, including
                    // a null value, shows it.
                    if ((dirtyFlags & 0x1801L) != 0) {
                        boolean planTypeUltimate = com.brivetia.model.PlanType.ULTIMATE == shareVMPlanTypeLiveDataGetValue;
                        if((dirtyFlags & 0x1801L) != 0) {
                            if(planTypeUltimate) {
                                    dirtyFlags |= 0x1000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000000L;
                            }
                        }


                        // read PlanType.ULTIMATE == shareVM.planTypeLiveData.getValue() ? View.GONE : View.VISIBLE
                        offPeakHintVisibility = planTypeUltimate ? android.view.View.GONE : android.view.View.VISIBLE;
                    }
                    // With a null plan, FREE == null is false and FREE != null is true, so a
                    // missing plan is treated like a paid one: rg2 to rg4 are shown and btn2 to
                    // btn4 are hidden. Exactly one of the bits 0x4000 and 0x4000000 set here is
                    // what later passes the 0x4004000 test.
                    if ((dirtyFlags & 0x1881L) != 0) {
                        planTypeNotFree = com.brivetia.model.PlanType.FREE != shareVMPlanTypeLiveDataGetValue;
                        planTypeFree = com.brivetia.model.PlanType.FREE == shareVMPlanTypeLiveDataGetValue;
                        if((dirtyFlags & 0x1881L) != 0) {
                            if(planTypeNotFree) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }
                        if((dirtyFlags & 0x1881L) != 0) {
                            if(planTypeFree) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }
                        if((dirtyFlags & 0x1801L) != 0) {
                            if(planTypeFree) {
                                    dirtyFlags |= 0x400040000L;
                            }
                            else {
                                    dirtyFlags |= 0x200020000L;
                            }
                        }
                        if ((dirtyFlags & 0x1801L) != 0) {
                            // free plans get the buttons, paid plans the radio options
                            rgCountVisibility = planTypeFree ? android.view.View.GONE : android.view.View.VISIBLE;
                            btnCountVisibility = planTypeFree ? android.view.View.VISIBLE : android.view.View.GONE;
                        }
                    }


                    // A null ModelBean leaves the version null, which matches no version below. In
                    // that case rg5s and ivDurationTip are GONE and rgSpeed is VISIBLE.
                    if (shareVMModelLiveDataGetValue != null) {
                        // read shareVM.modelLiveData.getValue().getModelVersion()
                        shareVMModelLiveDataGetValueGetModelVersion = shareVMModelLiveDataGetValue.getModelVersion();
                    }
                    // Runs only for model, shareVM or full invalidate. V3_0 swaps rgSpeed for
                    // rg5s, and V1_5 shows ivDurationTip.
                    if ((dirtyFlags & 0x1880L) != 0) {
                        boolean modelVersionV30 = com.brivetia.model.ModelVersion.V3_0 == shareVMModelLiveDataGetValueGetModelVersion;
                        modelVersionV15 = com.brivetia.model.ModelVersion.V1_5 == shareVMModelLiveDataGetValueGetModelVersion;
                        if((dirtyFlags & 0x1880L) != 0) {
                            if(modelVersionV30) {
                                    dirtyFlags |= 0x4010000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2008000000L;
                            }
                        }
                        if((dirtyFlags & 0x1880L) != 0) {
                            if(modelVersionV15) {
                                    dirtyFlags |= 0x40010000L;
                            }
                            else {
                                    dirtyFlags |= 0x20008000L;
                            }
                        }


                        rg5sVisibility = modelVersionV30 ? android.view.View.VISIBLE : android.view.View.GONE;
                        rgSpeedVisibility = modelVersionV30 ? android.view.View.GONE : android.view.View.VISIBLE;
                        ivDurationTipVisibility = modelVersionV15 ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
                }


                    // Trial is read on every pass under 0x1ca5, including credit-only changes,
                    // because setCreateButtonText and setCreditCost need it next to the credit
                    // value. It is field 5.
                    if (shareVM != null) {
                        // read shareVM.trialLiveData
                        shareVMTrialLiveData = shareVM.getTrialLiveData();
                    }
                    updateLiveDataRegistration(5, shareVMTrialLiveData);


                    if (shareVMTrialLiveData != null) {
                        // read shareVM.trialLiveData.getValue()
                        shareVMTrialLiveDataGetValue = shareVMTrialLiveData.getValue();
                    }
        }

        // If only the plan type changed (0x1), the 0x1880 block did not run and modelVersionV15
        // would still be false. The branch bits from the plan block send control here to recompute
        // it from the version fetched under 0x18a1, so the 8-second options below use the current
        // model.
        if ((dirtyFlags & 0x4004000L) != 0) {
                modelVersionV15 = com.brivetia.model.ModelVersion.V1_5 == shareVMModelLiveDataGetValueGetModelVersion;
            if((dirtyFlags & 0x1880L) != 0) {
                if(modelVersionV15) {
                        dirtyFlags |= 0x40010000L;
                }
                else {
                        dirtyFlags |= 0x20008000L;
                }
            }
        }

        // The 8-second options need V1_5: free plans get btn8s, while paid or unknown plans get
        // rg8s, and any other version hides both. For example, FREE with V1_5 gives btn8s VISIBLE
        // and rg8s GONE, and ULTIMATE with V2_0 hides both.
        if ((dirtyFlags & 0x1881L) != 0) {
                boolean freeAndV15 = planTypeFree ? modelVersionV15 : false;
                boolean paidAndV15 = planTypeNotFree ? modelVersionV15 : false;
            if((dirtyFlags & 0x1881L) != 0) {
                if(freeAndV15) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x1881L) != 0) {
                if(paidAndV15) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }


                rg8sVisibility = paidAndV15 ? android.view.View.VISIBLE : android.view.View.GONE;
                btn8sVisibility = freeAndV15 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Bit 0x20000000 is set only when the version was found not to be V1_5, so this starts
        // true for V2_0, and the check below adds V1_5. rg4s is therefore visible for V1_5 or V2_0
        // and gone for V3_0, null or any other version. The value is applied only under mask
        // 0x1880.
        boolean showFourSeconds = (dirtyFlags & 0x20000000L) != 0 && com.brivetia.model.ModelVersion.V2_0 == shareVMModelLiveDataGetValueGetModelVersion;
        if ((dirtyFlags & 0x1880L) != 0) {
                if (modelVersionV15) {
                    showFourSeconds = true;
                }
            if((dirtyFlags & 0x1880L) != 0) {
                if(showFourSeconds) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }


                rg4sVisibility = showFourSeconds ? android.view.View.VISIBLE : android.view.View.GONE;
        }


        // The four resolution views and both time-left texts are driven by the same plan, trial
        // and version values. The string arguments differ only in the resolution label.
        if ((dirtyFlags & 0x18a1L) != 0) {

                BindingAdaptersKt.updateGenerateButton(this.btn1080, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, shareVMModelLiveDataGetValueGetModelVersion, "1080", "ref");
                BindingAdaptersKt.updateGenerateButton(this.btn720, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, shareVMModelLiveDataGetValueGetModelVersion, "720", "ref");
                BindingAdaptersKt.updateRadioVisibility(this.rg1080, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, shareVMModelLiveDataGetValueGetModelVersion, "1080", "ref");
                BindingAdaptersKt.updateRadioVisibility(this.rg720, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, shareVMModelLiveDataGetValueGetModelVersion, "720", "ref");
                BindingAdaptersKt.setTrailsTimeLeft(this.tv1080TimeLeft, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, shareVMModelLiveDataGetValueGetModelVersion, "1080");
                BindingAdaptersKt.setTrailsTimeLeft(this.tv720TimeLeft, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, shareVMModelLiveDataGetValueGetModelVersion, "720");
        }
        // Applies the plan-driven visibilities: count buttons versus count radio options, and the
        // off-peak hint.
        if ((dirtyFlags & 0x1801L) != 0) {

                this.btn2.setVisibility(btnCountVisibility);
                this.btn3.setVisibility(btnCountVisibility);
                this.btn4.setVisibility(btnCountVisibility);
            this.rg2.setVisibility(rgCountVisibility);
            this.rg3.setVisibility(rgCountVisibility);
            this.rg4.setVisibility(rgCountVisibility);
                this.tvOffPeakSwitchHint.setVisibility(offPeakHintVisibility);
        }
        // Shows at most one of btn8s and rg8s, and neither unless the version is V1_5.
        if ((dirtyFlags & 0x1881L) != 0) {

                this.btn8s.setVisibility(btn8sVisibility);
                this.rg8s.setVisibility(rg8sVisibility);
        }
        // setCreditsEnabled receives the raw TaskCredits, which may be null. ivIcon's visibility
        // follows canSubmit.
        if ((dirtyFlags & 0x1404L) != 0) {

                BindingAdaptersKt.setCreditsEnabled(this.clCreate, vmCreditLiveDataGetValue);
            this.ivIcon.setVisibility(creditsVisible);
        }
        // Writes the prompt back into etPrompt. A null LiveData value is passed on as null.
        if ((dirtyFlags & 0x1402L) != 0) {

                TextViewBindingAdapter.setText(this.etPrompt, vmPromptLiveDataGetValue);
        }
        // The text watcher and the checked-change hooks are installed only on a full invalidate,
        // not on vm changes. This is enough because the inverse listeners read mVm when the event
        // fires rather than holding on to a vm.
        if ((dirtyFlags & 0x1000L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.etPrompt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPromptandroidTextAttrChanged);
                BindingAdaptersKt.bindCheckedChange(this.rgAmount, rgAmountcheckAttrChanged);
                BindingAdaptersKt.bindCheckedChange(this.rgAmplitude, rgAmplitudecheckAttrChanged);
                BindingAdaptersKt.bindCheckedChange(this.rgDuration, rgDurationcheckAttrChanged);
                BindingAdaptersKt.bindCheckedChange(this.rgRatio, rgRatiocheckAttrChanged);
        }
        // Applies the model-driven visibilities computed above: duration tip, 4-second, 5-second
        // and speed options.
        if ((dirtyFlags & 0x1880L) != 0) {

                this.ivDurationTip.setVisibility(ivDurationTipVisibility);
                this.rg4s.setVisibility(rg4sVisibility);
                this.rg5s.setVisibility(rg5sVisibility);
                this.rgSpeed.setVisibility(rgSpeedVisibility);
        }
        // Applies the off-peak colour, icon and switch state. ivIcon's visibility is set
        // separately from canSubmit under 0x1404, so both conditions shape that view.
        if ((dirtyFlags & 0x1440L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, ivIconDrawable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOffPeak, vmOffPeakLiveDataGetValueJavaLangObjectNull);
                this.tvPoints.setTextColor(tvPointsTextColor);
        }
        // Every checkable option and the switch get the same RefVideoCheckedListener, while
        // rg1080, rg720 and rgSpeed get the click listener instead. Only switchOffPeak also
        // carries an inverse listener for two-way binding. With a null vm, every listener set here
        // is null.
        if ((dirtyFlags & 0x1400L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg1, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                this.rg1080.setOnClickListener(vmJavaLangObjectNullRefVideoClickListenerNewRefVideoClickListenerVmJavaLangObjectNull);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg11, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg169, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg2, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg3, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg4, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg4s, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg5s, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                this.rg720.setOnClickListener(vmJavaLangObjectNullRefVideoClickListenerNewRefVideoClickListenerVmJavaLangObjectNull);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg8s, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rg916, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rgAuto, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rgLarge, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rgMedium, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rgSmall, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, (InverseBindingListener)null);
                this.rgSpeed.setOnClickListener(vmJavaLangObjectNullRefVideoClickListenerNewRefVideoClickListenerVmJavaLangObjectNull);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchOffPeak, vmJavaLangObjectNullRefVideoCheckedListenerNewRefVideoCheckedListenerVmJavaLangObjectNull, switchOffPeakandroidCheckedAttrChanged);
        }
        // The four radio groups are set from LiveData here and read back by the inverse listeners
        // above. A null value is passed through to the adapters unchanged.
        if ((dirtyFlags & 0x1408L) != 0) {

                BindingAdaptersKt.setCheckedIndex(this.rgAmount, vmAmountLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

                BindingAdaptersKt.setCheckedAmplitude(this.rgAmplitude, vmAmplitudeLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

                BindingAdaptersKt.setCheckedDuration(this.rgDuration, vmDurationLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

                BindingAdaptersKt.setCheckedRatio(this.rgRatio, vmRatioLiveDataGetValue);
        }
        // Both texts combine credit with trial, so mask 0x1c24 includes trial and shareVM as well
        // as credit and vm.
        if ((dirtyFlags & 0x1c24L) != 0) {

                BindingAdaptersKt.setCreateButtonText(this.tvCreate, vmCreditLiveDataGetValue, shareVMTrialLiveDataGetValue);
                BindingAdaptersKt.setCreditCost(this.tvPoints, vmCreditLiveDataGetValue, shareVMTrialLiveDataGetValue);
        }
    }
    // Listener Stub Implementations
    public static class RefVideoClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that events are forwarded to, replaced by setValue on each vm rebind.
         */
        public RefVideoVM value;

        /**
         * Returning null for a null vm lets executeBindings hand null straight to
         * setOnClickListener, which removes the listener.
         */
        public RefVideoClickListener setValue(RefVideoVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards to onRadioClick first, then reports the click to the auto-track helper.
         * setValue hands this instance out only for a non-null vm.
         */
        @Override
        public void onClick(android.view.View view) {
            value.onRadioClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    /**
     * Follows the same pattern for checked changes on the radio options and the off-peak switch.
     */
    public static class RefVideoCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        public RefVideoVM value;

        /**
         * Returns null for a null vm so that setListeners clears the checked listener.
         */
        public RefVideoCheckedListener setValue(RefVideoVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the button and its new state to onCheckChanged, then records the change as a
         * click for tracking.
         */
        @Override
        public void onCheckedChanged(android.widget.CompoundButton button,boolean isChecked) {
            value.onCheckChanged(button,isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
        }
    }
}
