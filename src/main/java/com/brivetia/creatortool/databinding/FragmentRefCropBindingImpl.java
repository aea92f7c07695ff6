/*
 * Builds and holds the binding for the crop screen layout. The public constructor walks the
 * inflated view tree once with mapBindings, and a private constructor hands the views it found to
 * the superclass. The other overrides run the dirty-flag cycle under one lock. No variables or
 * observable fields are bound, so invalidating only sets the flag and executing only clears it.
 */
package com.brivetia.creatortool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.creatortool.ViewIds;
import com.brivetia.creatortool.view.CropOverlayView;

public class FragmentRefCropBindingImpl extends FragmentRefCropBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 is
        // left for the root, so these ids take slots 1 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.toolbar, 1);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.ivPickImage, 2);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.ivBackground, 3);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.cropOverlayView, 4);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.rvImg, 5);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.btnCancel, 6);
        sViewsWithIds.put(com.brivetia.creatortool.ViewIds.btnConfirm, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRefCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus the seven ids above. The count must cover the largest
        // index, or a view would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRefCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given in sViewsWithIds; for example, btnCancel was put at 6, so
        // bindings[6] is that view. The 0 before the views means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.brivetia.creatortool.view.CropOverlayView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is reset after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty with a rebind requested makes one executeBindings pass run even though
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because no variables exist; this replaces the field's
                // all-ones start value.
                mDirtyFlags = 0x1L;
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
        // Any variable id is reported as accepted, and the value is dropped, since nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
