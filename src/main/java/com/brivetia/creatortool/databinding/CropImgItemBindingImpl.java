/*
 * Binds a PickImage and a nullable selected flag onto one image view inside a ConstraintLayout
 * root. Each setter stores its value, sets a dirty bit under the lock, notifies listeners and
 * requests a rebind. A later executeBindings takes and clears the bits, then applies only the
 * parts whose bits are set: the background drawable follows selected, and the image load follows
 * pickImg. invalidateAll sets bit 0x4, which both masks in executeBindings include, so it forces a
 * full refresh.
 */
package com.brivetia.creatortool.databinding;

import app.ui.bind.PickImageLoadKt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivetia.creatortool.BR;
import com.brivetia.navigation.PickImage;

public class CropImgItemBindingImpl extends CropImgItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CropImgItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views into the array: slot 0 is the root layout and slot 1 is the
        // image view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CropImgItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // mapBindings has already located the views, so their tags are cleared here.
        this.ivImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every part dirty, so the first executeBindings sets both the background and the
        // image even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, the flags; 0x4 falls inside both the 0x6 and 0x5
                // masks, so the next pass reapplies everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The pick image arrives under BR.pickImg and the flag under BR.selected; any other id is
        // rejected by returning false.
        if (BR.pickImg == variableId) {
            // A value of the wrong type fails here with a ClassCastException instead of returning
            // false.
            setPickImg((PickImage) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPickImg(@Nullable PickImage PickImg) {
        this.mPickImg = PickImg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pickImg);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickImage pickImg = mPickImg;
        java.lang.Boolean selected = mSelected;
        android.graphics.drawable.Drawable drawableLeftBg = null;

        // 0x6 is selected (0x2) plus invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(selected)
                boolean selected_boolean = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selected_boolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read selected ? layer_c12_gradient1 : shape_trans
                drawableLeftBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivImg.getContext(), selected_boolean ? com.brivetia.creatortool.DrawableRes.layer_c12_gradient1 : com.brivetia.creatortool.DrawableRes.shape_trans);
        }
        // When neither bit is set, drawableLeftBg stays null but is never applied, so the current
        // background is kept.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivImg, drawableLeftBg);
        }
        // 0x5 is pickImg (0x1) plus invalidateAll (0x4); for example, setSelected alone leaves
        // flags 0x2, and 0x2 & 0x5 is 0, so the image is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {

            PickImageLoadKt.loadAddPlaceholder(this.ivImg, pickImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickImg
        flag 1 (0x2L): selected
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): selected is false, shape_trans
        flag 4 (0x10L): selected is true, layer_c12_gradient1
      flag mapping end*/
}
