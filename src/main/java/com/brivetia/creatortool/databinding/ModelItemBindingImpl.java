/*
 * Binds a model list item from two variables, a nullable Boolean checked flag and a ModelBean,
 * into four child views and the root ConstraintLayout. Each setter stores its value, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and updates only the views whose input changed. Bit 0x1 marks checked, 0x2 marks bean
 * and 0x4 is the invalidate-all bit, so mask 0x5 selects the checked-driven views and 0x6 the
 * bean-driven ones. The constructor ends with invalidateAll so the first pass fills every view.
 */
package com.brivetia.creatortool.databinding;

import com.brivetia.creatortool.BR;
import app.ui.bind.TaskViewBindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.BrConstants;
import com.brivetia.creatortool.DrawableRes;

public class ModelItemBindingImpl extends ModelItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ModelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root ConstraintLayout and slots 1 to
        // 4 are the title, badge, subtitle and check views handed to super in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ModelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Each view's tag is cleared once mapBindings has used it to place the view in the array,
        // so no view keeps a binding tag.
        this.ivChecked.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvModelName.setTag(null);
        this.tvNew.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough because both masks in executeBindings, 0x5 and 0x6,
                // contain it, so both view groups rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock the setters and executeBindings use, so it sees
            // their latest flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id this layout does not know returns false, and a value of the wrong type throws
        // ClassCastException on the cast.
        if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.brivetia.model.ModelBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        // The value is stored before the flag is raised, and bit 0x1 limits the next pass to
        // ivChecked and the root background.
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.brivetia.model.ModelBean Bean) {
        // Bit 0x2 limits the next pass to the name, the badge and the subtitle.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setter running during the
            // pass raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = mChecked;
        com.brivetia.model.ModelBean bean = mBean;

        boolean tvNewVisibilityV3_0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxChecked = false;
        int checkedVfalseTvNewAndroidxDatabindingViewDataBindingSafeUnboxCheckedViewVISIBLEViewGONE = 0;
        java.lang.String beanGetModel = null;
        com.brivetia.model.ModelVersion beanModelVersionV3_0 = null;
        android.graphics.drawable.Drawable mboundView0AndroidxAppcompatContentResResourcesGetDrawableMboundView0GetContextLayerC16Gradient1ShapeC16Strans5 = null;

        // safeUnbox turns a null checked into false, so an unset flag behaves like false.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read Checked
                    androidxDatabindingViewDataBindingSafeUnboxChecked = androidx.databinding.ViewDataBinding.safeUnbox(checked);
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxChecked) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }
                // For example, checked true gives VISIBLE, while false or null gives GONE.
                checkedVfalseTvNewAndroidxDatabindingViewDataBindingSafeUnboxCheckedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // The root background follows the same flag: layer_c16_gradient1 when checked,
            // otherwise shape_c16_strans5, loaded through AppCompatResources with the root's
            // context.
            mboundView0AndroidxAppcompatContentResResourcesGetDrawableMboundView0GetContextLayerC16Gradient1ShapeC16Strans5 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxChecked) ? (DrawableRes.layer_c16_gradient1) : (DrawableRes.shape_c16_strans5)));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null bean leaves both values null, so tvModelName gets null text and the
                // version comparison is false.
                if (bean != null) {
                    // read Bean.modelVersion
                    beanModelVersionV3_0 = bean.getModelVersion();
                    // read Bean.getModel()
                    beanGetModel = bean.getModel();
                }


                // read Bean.modelVersion == com.brivetia.model.ModelVersion.V3_0
                tvNewVisibilityV3_0 = (beanModelVersionV3_0) == (com.brivetia.model.ModelVersion.V3_0);
            if((dirtyFlags & 0x6L) != 0) {
                // Only ModelVersion.V3_0 shows tvNew; any other version or a null bean hides it.
                if(tvNewVisibilityV3_0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivChecked.setVisibility(checkedVfalseTvNewAndroidxDatabindingViewDataBindingSafeUnboxCheckedViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidxAppcompatContentResResourcesGetDrawableMboundView0GetContextLayerC16Gradient1ShapeC16Strans5);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModelName, beanGetModel);
            this.tvNew.setVisibility((tvNewVisibilityV3_0) ? android.view.View.VISIBLE : android.view.View.GONE);
            // bindModelVersion receives the whole bean, which may be null, and fills tvSubtitle
            // itself.
            TaskViewBindings.bindModelVersion(this.tvSubtitle, bean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
