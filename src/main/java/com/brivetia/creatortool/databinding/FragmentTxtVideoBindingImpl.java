/*
 * Binds a text-to-video creation screen's views to two view models: a per-screen TextVideoVM and a
 * shared CreatorToolSharedVM. Setting either view model, or a change in any of the ten LiveData
 * values they expose, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then
 * snapshots and clears those bits, re-reads only the LiveData whose bits are set, derives
 * visibilities, colors and drawables, and writes them to the views. In the other direction,
 * inverse binding listeners copy the prompt text, four radio-group selections and the off-peak
 * switch back into the view model, and two reusable listener classes forward checks and clicks to
 * it.
 */
package com.brivetia.creatortool.databinding;

import app.ui.bind.BindingAdaptersKt;

import com.brivetia.creatortool.BR;
import com.brivetia.creatortool.DrawableRes;

import app.ids.ColorIds;
import app.ids.DrawableIds;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.brivetia.creatortool.bean.Amplitude;
import com.brivetia.creatortool.bean.Ratio;
import com.brivetia.creatortool.vm.CreatorToolSharedVM;
import com.brivetia.creatortool.vm.TextVideoVM;
import com.brivetia.model.ModelBean;
import com.brivetia.model.ModelVersion;
import com.brivetia.model.PlanType;
import com.brivetia.model.TaskCredits;

public class FragmentTxtVideoBindingImpl extends FragmentTxtVideoBinding {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to the slots 38 to 62 that
     * mapBindings fills for them in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 37 are taken by views found through their binding tags, so these id-only
        // views start at 38 and end at 62, inside the 63-slot array the public constructor
        // requests.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brivetia.creatortool.R.id.clPic, 38);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.ivOptions, 39);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.ivIdea, 40);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.scroll, 41);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.clOptions, 42);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvStyle, 43);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.ivStyleTip, 44);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.flStyleGeneral, 45);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.rbStyleGeneral, 46);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.ivStyleBg, 47);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvStyleTxt, 48);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.flStyleAnimation, 49);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.rbStyleAnimation, 50);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.ivAnimationBg, 51);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvAnimationTxt, 52);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvDuration, 53);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvResolution, 54);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.ivResolutionTip, 55);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.rgResolution, 56);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvAmplitude, 57);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.ivAmplitudeTip, 58);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvRatio, 59);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvAmount, 60);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.tvOffPeak, 61);
        sViewsWithIds.put(com.brivetia.creatortool.R.id.ivOffPeakTip, 62);
    }
    // variables
    private CheckedChangeListener mVmOnCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Cached like the checked-change listener above: created once in executeBindings, then
     * re-pointed at each new vm through bind() rather than reallocated.
     */
    private RadioClickListener mVmOnRadioClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPromptandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etPrompt's text changes, through the watcher executeBindings attaches on a
        // full invalidation. mVm is read at call time, so the listener follows whichever vm is
        // current and does nothing while it is null.
        @Override
        public void onChange() {
            // Inverse of vm.promptLiveData.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPrompt);
            // localize variables for thread safety
            com.brivetia.creatortool.vm.TextVideoVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmPromptLiveData = vm.getPromptLiveData();
                if (vmPromptLiveData != null) {
                    // setValue notifies the observer registered in slot 1, which marks bit 0x2 and
                    // schedules a rebind; TextViewBindingAdapter.setText then skips the write
                    // because the text is unchanged.
                    vmPromptLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener rgAmountcheckAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads rgAmount's checked position through getCheckedIndex and stores it in
        // vm.amountLiveData. It is fired by the hook bindCheckedChange installs on a full
        // invalidation, and the stored value returns to the group through setCheckedIndex when bit
        // 0x8 triggers the next rebind.
        @Override
        public void onChange() {
            // Inverse of vm.amountLiveData.getValue()
            int callbackArg_0 = BindingAdaptersKt.getCheckedIndex(rgAmount);
            // localize variables for thread safety
            com.brivetia.creatortool.vm.TextVideoVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmAmountLiveData = vm.getAmountLiveData();
                if (vmAmountLiveData != null) {
                    vmAmountLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener rgAmplitudecheckAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the checked Amplitude from rgAmplitude and stores it in vm.amplitudeLiveData; the
        // change marks bit 0x100, and the rebind passes the value back through
        // setCheckedAmplitude.
        @Override
        public void onChange() {
            // Inverse of vm.amplitudeLiveData.getValue()
            com.brivetia.creatortool.bean.Amplitude callbackArg_0 = BindingAdaptersKt.getCheckedAmplitude(rgAmplitude);
            // localize variables for thread safety
            com.brivetia.creatortool.vm.TextVideoVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Amplitude> vmAmplitudeLiveData = vm.getAmplitudeLiveData();
                if (vmAmplitudeLiveData != null) {
                    vmAmplitudeLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener rgDurationcheckAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the checked duration of rgDuration as an int and stores it, autoboxed, in
        // vm.durationLiveData; bit 0x200 then drives setCheckedDuration on the next pass.
        @Override
        public void onChange() {
            // Inverse of vm.durationLiveData.getValue()
            int callbackArg_0 = BindingAdaptersKt.getCheckedDuration(rgDuration);
            // localize variables for thread safety
            com.brivetia.creatortool.vm.TextVideoVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmDurationLiveData = vm.getDurationLiveData();
                if (vmDurationLiveData != null) {
                    vmDurationLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener rgRatiocheckAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the checked Ratio from rgRatio and stores it in vm.ratioLiveData; bit 0x10 then
        // drives setCheckedRatio on the next pass.
        @Override
        public void onChange() {
            // Inverse of vm.ratioLiveData.getValue()
            com.brivetia.creatortool.bean.Ratio callbackArg_0 = BindingAdaptersKt.getCheckedRatio(rgRatio);
            // localize variables for thread safety
            com.brivetia.creatortool.vm.TextVideoVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Ratio> vmRatioLiveData = vm.getRatioLiveData();
                if (vmRatioLiveData != null) {
                    vmRatioLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener switchOffPeakandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies switchOffPeak's checked state into vm.offPeakLiveData. It is installed together
        // with vm's checked-change listener through CompoundButtonBindingAdapter.setListeners, so
        // it is re-attached whenever bit 0x400 or 0x1000 is rebound, even when vm is null.
        @Override
        public void onChange() {
            // Inverse of vm.offPeakLiveData.getValue()
            boolean callbackArg_0 = switchOffPeak.isChecked();
            // localize variables for thread safety
            com.brivetia.creatortool.vm.TextVideoVM vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmOffPeakLiveData = vm.getOffPeakLiveData();
                if (vmOffPeakLiveData != null) {
                    // The change marks bit 0x40, and the following rebind recolors tvPoints, swaps
                    // ivIcon's drawable and sets the switch to the same value.
                    vmOffPeakLiveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x200 follow the ten observed LiveData slots in onFieldChange order: plan type,
     * prompt, credit, amount, ratio, trial, off-peak, model, amplitude, duration. 0x400 marks a
     * new vm, 0x800 a new shareVM and 0x1000 a full invalidation. Starting at -1 keeps every bit
     * set until the constructor's invalidateAll replaces it with 0x1000.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root layout and fills a 63-slot array: tagged views land at the
     * indices their tags give, and id-only views land at the indices from sViewsWithIds.
     */
    public FragmentTxtVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private FragmentTxtVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData slots this binding can observe, matching localFieldId 0 to
        // 9 in onFieldChange. The view arguments must stay in the order the parent constructor
        // declares them, because each cast picks a fixed slot from bindings.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[33]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[35]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.cardview.widget.CardView) bindings[50]
            , (androidx.cardview.widget.CardView) bindings[46]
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
            , (com.brivetia.creatortool.view.RadioGroupConstraintLayout) bindings[56]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the tags mapBindings used to locate each bound view, once the views have been
        // handed to the parent fields.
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
        this.tvCreate.setTag(null);
        this.tvOffPeakSwitchHint.setTag(null);
        this.tvPoints.setTag(null);
        this.tvTimeLeft.setTag(null);
        // Associates the root view with this binding so the library can later find the binding
        // from the view.
        setRootTag(root);
        // Sets 0x1000 and schedules the first executeBindings, which attaches the inverse
        // listeners and reads every source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.brivetia.creatortool.vm.TextVideoVM) variable);
        }
        else if (BR.shareVM == variableId) {
            // BR.shareVM is the id under which the shared VM is set.
            setShareVM((com.brivetia.creatortool.vm.CreatorToolSharedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brivetia.creatortool.vm.TextVideoVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setShareVM(@Nullable com.brivetia.creatortool.vm.CreatorToolSharedVM ShareVM) {
        this.mShareVM = ShareVM;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.shareVM);
        super.requestRebind();
    }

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
     * Accepts only a whole-value change (BR.all) and marks 0x1, which recomputes the
     * plan-dependent visibilities, the 8s choice and the resolution buttons.
     */
    private boolean onChangeShareVMPlanTypeLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.model.PlanType> ShareVMPlanTypeLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which re-reads the prompt and writes it to etPrompt.
     */
    private boolean onChangeVmPromptLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> VmPromptLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which re-derives ivIcon's visibility, clCreate's enabled state and, together with
     * the trial value, the create text and cost.
     */
    private boolean onChangeVmCreditLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.model.TaskCredits> VmCreditLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, which re-applies the amount selection to rgAmount.
     */
    private boolean onChangeVmAmountLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmAmountLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, which re-applies the ratio selection to rgRatio.
     */
    private boolean onChangeVmRatioLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Ratio> VmRatioLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20; the trial count feeds both the resolution button updates and the create text and
     * cost, so both groups rerun.
     */
    private boolean onChangeShareVMTrialLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ShareVMTrialLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x40, which recomputes the switch state, tvPoints' color and ivIcon's drawable.
     */
    private boolean onChangeVmOffPeakLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmOffPeakLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x80, which re-reads the model version for the 4s, 5s, 8s, speed and duration-tip
     * views and for the resolution buttons.
     */
    private boolean onChangeShareVMModelLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.model.ModelBean> ShareVMModelLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x100, which re-applies the amplitude selection to rgAmplitude.
     */
    private boolean onChangeVmAmplitudeLiveData(androidx.lifecycle.MutableLiveData<com.brivetia.creatortool.bean.Amplitude> VmAmplitudeLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x200, which re-applies the duration selection to rgDuration.
     */
    private boolean onChangeVmDurationLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmDurationLiveData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextVideoVM vm = mVm;
        CreatorToolSharedVM shareVM = mShareVM;
        String vmPromptLiveDataGetValue;
        TaskCredits vmCreditLiveDataGetValue;
        int ivIconVisibility;
        Integer vmDurationLiveDataGetValue;
        Integer vmAmountLiveDataGetValue;
        Ratio vmRatioLiveDataGetValue;
        Amplitude vmAmplitudeLiveDataGetValue;
        int tvPointsTextColor;
        Drawable ivIconDrawable;
        boolean offPeak;
        CheckedChangeListener vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke;
        RadioClickListener vmOnRadioClickAndroidViewViewViewLikeInvoke;

        // 0x1f7e is every bit except plan type (0x1) and model (0x80), which belong only to the
        // shareVM phase below.
        if ((dirtyFlags & 0x1f7eL) != 0) {
            // Listeners are re-bound only on a new vm or a full invalidation; with a null vm both
            // stay null, so the views lose their check and click listeners.
            if ((dirtyFlags & 0x1400L) != 0 && vm != null) {
                // read vm::onCheckChanged
                CheckedChangeListener checkedChangeListener = mVmOnCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
                // One instance is reused across rebinds; bind() re-points its vm field, so every
                // view holding it sees the new vm at once.
                if (checkedChangeListener == null) {
                    checkedChangeListener = new CheckedChangeListener();
                    mVmOnCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = checkedChangeListener;
                }
                vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke = checkedChangeListener.bind(vm);
                // read vm::onRadioClick
                RadioClickListener radioClickListener = mVmOnRadioClickAndroidViewViewOnClickListener;
                if (radioClickListener == null) {
                    radioClickListener = new RadioClickListener();
                    mVmOnRadioClickAndroidViewViewOnClickListener = radioClickListener;
                }
                vmOnRadioClickAndroidViewViewViewLikeInvoke = radioClickListener.bind(vm);
            } else {
                vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke = null;
                vmOnRadioClickAndroidViewViewViewLikeInvoke = null;
            }
            // The prompt depends only on its own bit, a new vm or a full invalidation.
            if ((dirtyFlags & 0x1402L) != 0) {
                // read vm.promptLiveData
                LiveData<String> vmPromptLiveData = ((vm != null) ? vm.getPromptLiveData() : null);
                // Slot 1 must match case 1 in onFieldChange; passing null drops the previous
                // observation when vm is gone.
                updateLiveDataRegistration(1, vmPromptLiveData);
                vmPromptLiveDataGetValue = (vmPromptLiveData != null) ? vmPromptLiveData.getValue() : null;
            } else {
                vmPromptLiveDataGetValue = null;
            }
            // 0x1c24 also contains 0x800 and 0x20 because the create text and cost at the end need
            // the trial value, so credit is re-read when shareVM or the trial count changes.
            if ((dirtyFlags & 0x1c24L) != 0) {
                // read vm.creditLiveData
                LiveData<TaskCredits> vmCreditLiveData = ((vm != null) ? vm.getCreditLiveData() : null);
                updateLiveDataRegistration(2, vmCreditLiveData);
                vmCreditLiveDataGetValue = (vmCreditLiveData != null) ? vmCreditLiveData.getValue() : null;
                // Visibility depends only on credit and vm, so the narrower 0x1404 decides it, and
                // a null credit counts as not submittable. Example: canSubmit true gives VISIBLE;
                // a null value gives GONE.
                if ((dirtyFlags & 0x1404L) != 0) {
                    // read vm.creditLiveData.getValue().getCanSubmit()
                    boolean vmCreditLiveDataGetValueGetCanSubmit = (vmCreditLiveDataGetValue != null) ? vmCreditLiveDataGetValue.getCanSubmit() : false;
                    dirtyFlags |= vmCreditLiveDataGetValueGetCanSubmit ? 0x400000L : 0x200000L;
                    ivIconVisibility = vmCreditLiveDataGetValueGetCanSubmit ? View.VISIBLE : View.GONE;
                } else {
                    // 0 equals View.VISIBLE but is never written, because the ivIcon visibility
                    // write is guarded by the same 0x1404 mask.
                    ivIconVisibility = 0;
                }
            } else {
                vmCreditLiveDataGetValue = null;
                ivIconVisibility = 0;
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                // read vm.amountLiveData
                LiveData<Integer> vmAmountLiveData = ((vm != null) ? vm.getAmountLiveData() : null);
                updateLiveDataRegistration(3, vmAmountLiveData);
                vmAmountLiveDataGetValue = (vmAmountLiveData != null) ? vmAmountLiveData.getValue() : null;
            } else {
                vmAmountLiveDataGetValue = null;
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                // read vm.ratioLiveData
                LiveData<Ratio> vmRatioLiveData = ((vm != null) ? vm.getRatioLiveData() : null);
                updateLiveDataRegistration(4, vmRatioLiveData);
                vmRatioLiveDataGetValue = (vmRatioLiveData != null) ? vmRatioLiveData.getValue() : null;
            } else {
                vmRatioLiveDataGetValue = null;
            }
            // safeUnbox turns a null value into false, so a missing off-peak value shows black
            // text and the DrawableIds icon. Example: true gives c_brand_blue text and the
            // DrawableRes drawable.
            if ((dirtyFlags & 0x1440L) != 0) {
                // read vm.offPeakLiveData
                LiveData<Boolean> vmOffPeakLiveData = ((vm != null) ? vm.getOffPeakLiveData() : null);
                updateLiveDataRegistration(6, vmOffPeakLiveData);
                offPeak = ViewDataBinding.safeUnbox((vmOffPeakLiveData != null) ? vmOffPeakLiveData.getValue() : null);
                dirtyFlags |= offPeak ? 0x4000100000L : 0x2000080000L;
                // The color id is resolved against tvPoints' own context, so it follows that
                // view's theme and configuration.
                tvPointsTextColor = getColorFromResource(tvPoints, offPeak ? ColorIds.c_brand_blue : ColorIds.black);
                if (offPeak) {
                    ivIconDrawable = AppCompatResources.getDrawable(ivIcon.getContext(), DrawableRes.c_ic_vlalue_blue);
                } else {
                    ivIconDrawable = AppCompatResources.getDrawable(ivIcon.getContext(), DrawableIds.c_ic_vlalue);
                }
            } else {
                ivIconDrawable = null;
                offPeak = false;
                tvPointsTextColor = 0;
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                // read vm.amplitudeLiveData
                LiveData<Amplitude> vmAmplitudeLiveData = ((vm != null) ? vm.getAmplitudeLiveData() : null);
                updateLiveDataRegistration(8, vmAmplitudeLiveData);
                vmAmplitudeLiveDataGetValue = (vmAmplitudeLiveData != null) ? vmAmplitudeLiveData.getValue() : null;
            } else {
                vmAmplitudeLiveDataGetValue = null;
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                // read vm.durationLiveData
                LiveData<Integer> vmDurationLiveData = ((vm != null) ? vm.getDurationLiveData() : null);
                updateLiveDataRegistration(9, vmDurationLiveData);
                vmDurationLiveDataGetValue = (vmDurationLiveData != null) ? vmDurationLiveData.getValue() : null;
            } else {
                vmDurationLiveDataGetValue = null;
            }
        } else {
            // Nothing vm-related is dirty, so these placeholders are never written to views; they
            // only give every local a value before the shared phase.
            vmDurationLiveDataGetValue = null;
            vmCreditLiveDataGetValue = null;
            ivIconDrawable = null;
            vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke = null;
            offPeak = false;
            tvPointsTextColor = 0;
            vmOnRadioClickAndroidViewViewViewLikeInvoke = null;
            vmPromptLiveDataGetValue = null;
            ivIconVisibility = 0;
            vmAmountLiveDataGetValue = null;
            vmRatioLiveDataGetValue = null;
            vmAmplitudeLiveDataGetValue = null;
        }

        boolean modelIsV30;
        boolean modelIsV15;
        int tvOffPeakSwitchHintVisibility;
        int ivDurationTipVisibility;
        int btnPlanVisibility;
        boolean planIsFree;
        int rgPlanVisibility;
        int rgSpeedVisibility;
        PlanType shareVMPlanTypeLiveDataGetValue;
        Integer shareVMTrialLiveDataGetValue;
        ModelVersion modelGetModelVersion;
        int rg5sVisibility;
        // 0x1ca5 adds 0x400 and 0x4 to the shareVM bits because the trial value read at the end of
        // this block is also needed by the credit text, which changes with vm and credit.
        if ((dirtyFlags & 0x1ca5L) != 0) {
            // Plan type and model are read together whenever either of them, the trial count,
            // shareVM or a full invalidation is dirty, since the resolution updates below take all
            // three values.
            if ((dirtyFlags & 0x18a1L) != 0) {
                LiveData<PlanType> shareVMPlanTypeLiveData;
                LiveData<ModelBean> shareVMModelLiveData;
                if (shareVM != null) {
                    // read shareVM.planTypeLiveData
                    shareVMPlanTypeLiveData = shareVM.getPlanTypeLiveData();
                    // read shareVM.modelLiveData
                    shareVMModelLiveData = shareVM.getModelLiveData();
                } else {
                    shareVMPlanTypeLiveData = null;
                    shareVMModelLiveData = null;
                }
                // Slots 0 and 7 must match onFieldChange; a null shareVM unregisters both.
                updateLiveDataRegistration(0, shareVMPlanTypeLiveData);
                updateLiveDataRegistration(7, shareVMModelLiveData);
                shareVMPlanTypeLiveDataGetValue = (shareVMPlanTypeLiveData != null) ? shareVMPlanTypeLiveData.getValue() : null;
                ModelBean shareVMModelLiveDataGetValue = (shareVMModelLiveData != null) ? shareVMModelLiveData.getValue() : null;
                // Example: ULTIMATE hides tvOffPeakSwitchHint; any other value, including null,
                // shows it.
                if ((dirtyFlags & 0x1801L) != 0) {
                    boolean planIsUltimate = PlanType.ULTIMATE == shareVMPlanTypeLiveDataGetValue;
                    dirtyFlags |= planIsUltimate ? 0x400000000L : 0x200000000L;
                    tvOffPeakSwitchHintVisibility = planIsUltimate ? View.GONE : View.VISIBLE;
                } else {
                    tvOffPeakSwitchHintVisibility = 0;
                }
                // planIsFree also feeds the 8s choice, so it is computed when the model changed
                // too; bit 0x4000 records a free plan and 0x2000000 a non-free one for the
                // branches after this block.
                if ((dirtyFlags & 0x1881L) != 0) {
                    planIsFree = PlanType.FREE == shareVMPlanTypeLiveDataGetValue;
                    dirtyFlags |= planIsFree ? 0x4004000L : 0x2002000L;
                    if ((dirtyFlags & 0x1801L) != 0) {
                        dirtyFlags |= planIsFree ? 0x100040000L : 0x80020000L;
                    }
                    // FREE shows btn2 to btn4 and hides rg2 to rg4; any other plan, including
                    // null, does the opposite.
                    if ((dirtyFlags & 0x1801L) != 0) {
                        rgPlanVisibility = planIsFree ? View.GONE : View.VISIBLE;
                        btnPlanVisibility = planIsFree ? View.VISIBLE : View.GONE;
                    } else {
                        rgPlanVisibility = 0;
                        btnPlanVisibility = 0;
                    }
                } else {
                    planIsFree = false;
                    rgPlanVisibility = 0;
                    btnPlanVisibility = 0;
                }
                // read shareVM.modelLiveData.getValue().getModelVersion()
                modelGetModelVersion = (shareVMModelLiveDataGetValue != null) ? shareVMModelLiveDataGetValue.getModelVersion() : null;
                // V3_0 shows rg5s and hides rgSpeed; V1_5 shows ivDurationTip. Bit 0x20000000
                // marks a model that is not V1_5 and is tested by the rg4s choice below.
                if ((dirtyFlags & 0x1880L) != 0) {
                    modelIsV30 = ModelVersion.V3_0 == modelGetModelVersion;
                    modelIsV15 = ModelVersion.V1_5 == modelGetModelVersion;
                    dirtyFlags |= modelIsV30 ? 0x1010000000L : 0x808000000L;
                    rg5sVisibility = modelIsV30 ? View.VISIBLE : View.GONE;
                    rgSpeedVisibility = modelIsV30 ? View.GONE : View.VISIBLE;
                    ivDurationTipVisibility = modelIsV15 ? View.VISIBLE : View.GONE;
                    if ((dirtyFlags & 0x1880L) != 0) {
                        dirtyFlags |= modelIsV15 ? 0x40010000L : 0x20008000L;
                    }
                } else {
                    modelIsV15 = false;
                    rg5sVisibility = 0;
                    modelIsV30 = false;
                    rgSpeedVisibility = 0;
                    ivDurationTipVisibility = 0;
                }
            } else {
                // Only the trial value is needed here, so the plan and model results take
                // placeholders that no guarded write uses.
                modelIsV15 = false;
                rgPlanVisibility = 0;
                modelGetModelVersion = null;
                shareVMPlanTypeLiveDataGetValue = null;
                tvOffPeakSwitchHintVisibility = 0;
                btnPlanVisibility = 0;
                rg5sVisibility = 0;
                planIsFree = false;
                modelIsV30 = false;
                rgSpeedVisibility = 0;
                ivDurationTipVisibility = 0;
            }
            // read shareVM.trialLiveData
            LiveData<Integer> shareVMTrialLiveData = (shareVM != null) ? shareVM.getTrialLiveData() : null;
            // Slot 5 must match onFieldChange; the trial count is refreshed on every pass that
            // enters this block, so both the resolution updates and the credit text see the
            // current value.
            updateLiveDataRegistration(5, shareVMTrialLiveData);
            shareVMTrialLiveDataGetValue = (shareVMTrialLiveData != null) ? shareVMTrialLiveData.getValue() : null;
        } else {
            rg5sVisibility = 0;
            modelGetModelVersion = null;
            rgPlanVisibility = 0;
            tvOffPeakSwitchHintVisibility = 0;
            ivDurationTipVisibility = 0;
            btnPlanVisibility = 0;
            rgSpeedVisibility = 0;
            shareVMPlanTypeLiveDataGetValue = null;
            shareVMTrialLiveDataGetValue = null;
            modelIsV15 = false;
            planIsFree = false;
            modelIsV30 = false;
        }
        // Covers V2_0 here; the V1_5 case is added at the rg4s step, so rg4s ends up visible for
        // exactly V1_5 or V2_0.
        boolean showRg4s = (dirtyFlags & 0x20000000L) != 0 && ModelVersion.V2_0 == modelGetModelVersion;
        // For a non-free plan, modelIsV30 is recomputed from the version read above, which covers
        // a pass where only the plan bit was dirty and the model branch left it false.
        if ((dirtyFlags & 0x2000000L) != 0) {
            modelIsV30 = ModelVersion.V3_0 == modelGetModelVersion;
            if ((dirtyFlags & 0x1880L) != 0) {
                dirtyFlags |= modelIsV30 ? 0x1010000000L : 0x808000000L;
            }
        }
        // Bit 0x4000 is set only for a free plan, so btn8s starts visible for a free plan on any
        // model other than V3_0.
        boolean showBtn8s = (dirtyFlags & 0x4000L) != 0 && ModelVersion.V3_0 != modelGetModelVersion;
        int btn8sVisibility;
        int rg8sVisibility;
        // Outcomes: free plan on V2_0 shows btn8s and hides rg8s; a paid or null plan on V2_0
        // hides btn8s and shows rg8s; V3_0 hides both on any plan.
        if ((dirtyFlags & 0x1881L) != 0) {
            if (!planIsFree) {
                showBtn8s = false;
            }
            // a free plan also hides rg8s
            if (planIsFree) {
                modelIsV30 = true;
            }
            dirtyFlags |= showBtn8s ? 0x1000000L : 0x800000L;
            if ((dirtyFlags & 0x1881L) != 0) {
                dirtyFlags |= modelIsV30 ? 0x10000000000L : 0x8000000000L;
            }
            btn8sVisibility = showBtn8s ? View.VISIBLE : View.GONE;
            rg8sVisibility = modelIsV30 ? View.GONE : View.VISIBLE;
        } else {
            rg8sVisibility = 0;
            btn8sVisibility = 0;
        }
        int rg4sVisibility;
        // Example: V1_5 shows rg4s, V2_0 shows it through the earlier check, and V3_0 or a null
        // version hides it.
        if ((dirtyFlags & 0x1880L) != 0) {
            if (modelIsV15) {
                showRg4s = true;
            }
            dirtyFlags |= showRg4s ? 0x40000000000L : 0x20000000000L;
            rg4sVisibility = showRg4s ? View.VISIBLE : View.GONE;
        } else {
            rg4sVisibility = 0;
        }

        // Each resolution's button, radio and remaining-trial text get the same plan, trial count
        // and model, differing only in the "1080" or "720" label; the button and radio calls also
        // pass "txt".
        if ((dirtyFlags & 0x18a1L) != 0) {
            BindingAdaptersKt.updateGenerateButton(this.btn1080, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, modelGetModelVersion, "1080", "txt");
            BindingAdaptersKt.updateGenerateButton(this.btn720, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, modelGetModelVersion, "720", "txt");
            BindingAdaptersKt.updateRadioVisibility(this.rg1080, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, modelGetModelVersion, "1080", "txt");
            BindingAdaptersKt.updateRadioVisibility(this.rg720, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, modelGetModelVersion, "720", "txt");
            BindingAdaptersKt.setTrailsTimeLeft(this.tv1080TimeLeft, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, modelGetModelVersion, "1080");
            BindingAdaptersKt.setTrailsTimeLeft(this.tvTimeLeft, shareVMPlanTypeLiveDataGetValue, shareVMTrialLiveDataGetValue, modelGetModelVersion, "720");
        }
        // Applies the plan-only results computed under the same 0x1801 mask.
        if ((dirtyFlags & 0x1801L) != 0) {

                this.btn2.setVisibility(btnPlanVisibility);
                this.btn3.setVisibility(btnPlanVisibility);
                this.btn4.setVisibility(btnPlanVisibility);
                this.rg2.setVisibility(rgPlanVisibility);
                this.rg3.setVisibility(rgPlanVisibility);
                this.rg4.setVisibility(rgPlanVisibility);
                this.tvOffPeakSwitchHint.setVisibility(tvOffPeakSwitchHintVisibility);
        }
        if ((dirtyFlags & 0x1881L) != 0) {

                this.btn8s.setVisibility(btn8sVisibility);
                this.rg8s.setVisibility(rg8sVisibility);
        }
        // Enables clCreate from the credit value and shows ivIcon only when submission is allowed.
        if ((dirtyFlags & 0x1404L) != 0) {

                BindingAdaptersKt.setCreditsEnabled(this.clCreate, vmCreditLiveDataGetValue);
                this.ivIcon.setVisibility(ivIconVisibility);
        }
        // Writing the prompt back after the inverse listener set it relies on
        // TextViewBindingAdapter.setText skipping text that has not changed.
        if ((dirtyFlags & 0x1402L) != 0) {

                TextViewBindingAdapter.setText(this.etPrompt, vmPromptLiveDataGetValue);
        }
        // Only a full invalidation attaches the text watcher and the four group hooks; they are
        // not re-attached on setVm, and because they read mVm when they fire, they keep working
        // with a later vm.
        if ((dirtyFlags & 0x1000L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.etPrompt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPromptandroidTextAttrChanged);
                BindingAdaptersKt.bindCheckedChange(this.rgAmount, rgAmountcheckAttrChanged);
                BindingAdaptersKt.bindCheckedChange(this.rgAmplitude, rgAmplitudecheckAttrChanged);
                BindingAdaptersKt.bindCheckedChange(this.rgDuration, rgDurationcheckAttrChanged);
                BindingAdaptersKt.bindCheckedChange(this.rgRatio, rgRatiocheckAttrChanged);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

                this.ivDurationTip.setVisibility(ivDurationTipVisibility);
                this.rg4s.setVisibility(rg4sVisibility);
                this.rg5s.setVisibility(rg5sVisibility);
                this.rgSpeed.setVisibility(rgSpeedVisibility);
        }
        // Drawable, switch state and color all come from the single off-peak value, so they change
        // together.
        if ((dirtyFlags & 0x1440L) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.ivIcon, ivIconDrawable);
                CompoundButtonBindingAdapter.setChecked(this.switchOffPeak, offPeak);
                this.tvPoints.setTextColor(tvPointsTextColor);
        }
        // Every listener write follows vm; with a null vm the check and click listeners become
        // null, while switchOffPeak keeps its inverse listener.
        if ((dirtyFlags & 0x1400L) != 0) {

                CompoundButtonBindingAdapter.setListeners(this.rg1, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                // rg1080, rg720 and rgSpeed take the click listener instead of the checked-change
                // one, so the view model sees the clicked view rather than a checked state.
                this.rg1080.setOnClickListener(vmOnRadioClickAndroidViewViewViewLikeInvoke);
                CompoundButtonBindingAdapter.setListeners(this.rg11, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rg169, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rg2, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rg3, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rg4, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rg4s, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rg5s, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                this.rg720.setOnClickListener(vmOnRadioClickAndroidViewViewViewLikeInvoke);
                CompoundButtonBindingAdapter.setListeners(this.rg8s, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rg916, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rgAuto, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rgLarge, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rgMedium, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                CompoundButtonBindingAdapter.setListeners(this.rgSmall, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, null);
                this.rgSpeed.setOnClickListener(vmOnRadioClickAndroidViewViewViewLikeInvoke);
                CompoundButtonBindingAdapter.setListeners(this.switchOffPeak, vmOnCheckChangedViewCompoundButtonCompoundButtonBooleanValueLikeInvoke, switchOffPeakandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

                // A null amount, for instance with no vm, is passed through unchanged to
                // setCheckedIndex.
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
        // Needs both credit and trial, so it reruns when either changes, or on a new vm, a new
        // shareVM or a full invalidation.
        if ((dirtyFlags & 0x1c24L) != 0) {

                BindingAdaptersKt.setCreateButtonText(this.tvCreate, vmCreditLiveDataGetValue, shareVMTrialLiveDataGetValue);
                BindingAdaptersKt.setCreditCost(this.tvPoints, vmCreditLiveDataGetValue, shareVMTrialLiveDataGetValue);
        }
    }

    /**
     * Adapts vm.onCheckChanged to CompoundButton's listener interface and reports the button to
     * the analytics auto-track helper after the view model has handled it.
     */
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public TextVideoVM vm;

        /**
         * Returns null for a null vm so a caller would attach no listener; executeBindings itself
         * calls this only with a non-null vm.
         */
        public CheckedChangeListener bind(TextVideoVM vm) {
            this.vm = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // vm is set by the time a view can fire this, since the instance reaches a view only
            // after bind() returned it.
            vm.onCheckChanged(button, isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
        }
    }

    /**
     * Adapts vm.onRadioClick to View's click interface for the resolution and speed views, then
     * reports the click to the analytics auto-track helper.
     */
    public static class RadioClickListener implements View.OnClickListener {
        public TextVideoVM vm;

        /**
         * Same contract as the checked-change bind: null in gives null back, and otherwise the
         * shared instance is re-pointed at the given vm.
         */
        public RadioClickListener bind(TextVideoVM vm) {
            this.vm = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            vm.onRadioClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

}
