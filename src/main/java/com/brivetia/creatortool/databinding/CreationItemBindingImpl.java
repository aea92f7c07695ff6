/*
 * Pushes seven inputs into the creation_item views through TaskViewBindings calls, redoing only
 * the work whose inputs changed. Each setter stores its value, ORs one bit into mDirtyFlags (vip
 * 1, resolution 2, sampleCount 4, creation 8, state 16, type 32, listener 64) and requests a
 * rebind. invalidateAll sets bit 128, which every mask includes. executeBindings takes and clears
 * the flags under the lock, then tests them against a mask per view. setVariable routes BR ids to
 * the setters, and onFieldChange turns a change of the observed vip LiveData into bit 1.
 */
package com.brivetia.creatortool.databinding;

import app.ui.bind.TaskViewBindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brivetia.creatortool.BrConstants;
import com.brivetia.model.Creation;
import com.brivetia.model.PlanType;
import com.brivetia.model.TaskState;
import com.brivetia.model.TaskType;

import listener.ClickCallback;

public class CreationItemBindingImpl extends CreationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * This is the set of pending-change bits. After construction it is read and written inside
     * synchronized blocks, so setters on other threads cannot lose bits.
     */
    private long mDirtyFlags;

    @Override
    public void executeBindings() {
        long j;
        int i;
        boolean isUpscale;
        // Taking the flags and resetting them in one locked step means a setter that runs during
        // the rest of this method leaves its bit for the next pass instead of having it wiped.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str = this.mResolution;
        Integer num = this.mSampleCount;
        LiveData<PlanType> liveData = this.mVip;
        Creation creation = this.mCreation;
        TaskState taskState = this.mState;
        TaskType taskType = this.mType;
        ClickCallback clickCallback = this.mOnUpgradeMembershipListener;
        PlanType planType = null;
        // The 160 bits (type 32, invalidate 128) lie inside 178, so this branch is skipped exactly
        // when neither type nor invalidate is pending. tvHD is then not touched either, so the
        // default i of 0 is never applied.
        if ((j & 178) == 0 || (j & 160) == 0) {
            isUpscale = false;
            i = 0;
        } else {
            isUpscale = taskType == TaskType.UPSCALE;
            if ((j & 160) != 0) {
                j = isUpscale ? j | 512 : j | 256;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. tvHD shows only for UPSCALE tasks, and a null
            // type compares unequal, so it hides the view.
            i = isUpscale ? 0 : 8;
        }
        long j2 = j & 148;
        // 209 combines vip 1, listener 64, state 16 and invalidate 128, which are the inputs of
        // bindStateSubtitle. The LiveData is read only then, and a null LiveData or an unset value
        // gives a null planType.
        long j3 = j & 209;
        if (j3 != 0) {
            planType = liveData != null ? liveData.getValue() : null;
        }
        if ((j & 152) != 0) {
            TaskViewBindings.bindCoverImage(this.ivCover, creation, taskState);
        }
        // Example: after setState alone, j is 16. Masks 178, 176, 144, 209, 148 and 152 match but
        // 160 does not, so every view except tvHD is rebound.
        if ((178 & j) != 0) {
            TaskViewBindings.bindDownloadButton(this.btnHd, taskState, taskType, str);
        }
        if ((160 & j) != 0) {
            this.tvHD.setVisibility(i);
        }
        if ((j & 176) != 0) {
            TaskViewBindings.bindButtonEnabled(this.btnRePrompt, taskState, taskType);
        }
        if ((144 & j) != 0) {
            TaskViewBindings.bindButtonVisibility(this.btnStatusCancel, taskState);
            TaskViewBindings.bindLoadingIcon(this.loading, taskState);
            TaskViewBindings.startProgressAnimation(this.progressbar, taskState);
            TaskViewBindings.bindStateText(this.tvStatusTitle, taskState);
        }
        if (j3 != 0) {
            TaskViewBindings.bindStateSubtitle(this.tvStatusSubTitle, taskState, clickCallback, planType);
        }
        if (j2 != 0) {
            TaskViewBindings.bindVideoCount(this.tvTaskCount, taskState, num);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * 128 replaces the flags rather than adding to them. It still forces a full pass because every
     * mask in executeBindings contains that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the vip LiveData registered by setVip. No other observable is
        // registered, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVip((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a fieldId of BrConstants.ALL marks the vip bit and returns true, which tells the base
     * class a rebind is needed.
     */
    private boolean onChangeVip(LiveData<PlanType> liveData, int fieldId) {
        if (fieldId == BrConstants.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public CreationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CreationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatButton) bindings[10], (AppCompatButton) bindings[9], (AppCompatButton) bindings[8], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (ContentLoadingProgressBar) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3]);
        // Every bit is set during the super call and the view setup. invalidateAll below then
        // overwrites the flags with 128 and schedules the first full bind.
        this.mDirtyFlags = -1L;
        this.btnHd.setTag(null);
        this.btnRePrompt.setTag(null);
        this.btnStatusCancel.setTag(null);
        this.ivCover.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.tvHD.setTag(null);
        this.tvStatusSubTitle.setTag(null);
        this.tvStatusTitle.setTag(null);
        this.tvTaskCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setResolution(@Nullable String Resolution) {
        this.mResolution = Resolution;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BrConstants.SELECTED);
        super.requestRebind();
    }

    @Override
    public void setSampleCount(@Nullable Integer SampleCount) {
        this.mSampleCount = SampleCount;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BrConstants.SHARE_VM);
        super.requestRebind();
    }

    @Override
    public void setVip(@Nullable LiveData<PlanType> Vip) {
        // Registering under local field 0 before storing the value lets later LiveData updates
        // reach onFieldChange, replacing any earlier registration.
        updateLiveDataRegistration(0, Vip);
        this.mVip = Vip;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BrConstants.BR_ID_18);
        super.requestRebind();
    }

    @Override
    public void setCreation(@Nullable Creation Creation) {
        this.mCreation = Creation;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BrConstants.CREATION);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable TaskState State) {
        this.mState = State;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BrConstants.TYPE);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable TaskType Type) {
        this.mType = Type;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BrConstants.BR_ID_17);
        super.requestRebind();
    }

    @Override
    public void setOnUpgradeMembershipListener(@Nullable ClickCallback OnUpgradeMembershipListener) {
        this.mOnUpgradeMembershipListener = OnUpgradeMembershipListener;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BrConstants.PICK_IMG);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BrConstants.SELECTED == variableId) {
            setResolution((String) variable);
            return true;
        } else if (BrConstants.SHARE_VM == variableId) {
            setSampleCount((Integer) variable);
            return true;
        } else if (BrConstants.BR_ID_18 == variableId) {
            setVip((LiveData) variable);
            return true;
        } else if (BrConstants.CREATION == variableId) {
            setCreation((Creation) variable);
            return true;
        } else if (BrConstants.TYPE == variableId) {
            setState((TaskState) variable);
            return true;
        } else if (BrConstants.BR_ID_17 == variableId) {
            setType((TaskType) variable);
            return true;
        } else if (BrConstants.PICK_IMG != variableId) {
            return false;
        } else {
            setOnUpgradeMembershipListener((ClickCallback) variable);
            return true;
        }
    }
}
