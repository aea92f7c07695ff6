/*
 * Binds a PickImage to the picked-image item: ivImg is loaded through
 * PickImageLoadKt.loadPickImage, and ivRemove is shown only when the pick has an originUri.
 * setPickImg raises bit 0x1 and invalidateAll sets 0x2. executeBindings rebinds both views when
 * either bit is set (mask 0x3). Because the constructor calls invalidateAll, the first pass runs
 * even before any pick is set, with a null value.
 */
package com.brivetia.creatortool.databinding;

import com.brivetia.creatortool.BR;
import app.ui.bind.PickImageLoadKt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.BrConstants;

public class PickImgItemBindingImpl extends PickImgItemBinding  {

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

    public PickImgItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by binding tag: root at 0, ivImg at 1, ivRemove at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PickImgItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // These tags are cleared because mapBindings has already used them to fill the slots.
        this.ivImg.setTag(null);
        this.ivRemove.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so a full invalidate rebinds both views.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // PickImage is accepted under the pickImg id, the same id notifyPropertyChanged reports
        // in setPickImg.
        if (BR.pickImg == variableId) {
            setPickImg((com.brivetia.navigation.PickImage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPickImg(@Nullable com.brivetia.navigation.PickImage PickImg) {
        // The value is stored before bit 0x1 is raised, so the pass that the flag triggers reads
        // the new pick.
        this.mPickImg = PickImg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pickImg);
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
            // The flags are taken and zeroed under the lock, so a setPickImg during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivetia.navigation.PickImage pickImg = mPickImg;

        boolean ivRemovePickImgOriginUriNull = false;
        int ivRemovePickImgOriginUriNullVGONEVVISIBLE = 0;
        Object pickImgOriginUri = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null pickImg leaves originUri null, so it is handled the same as a pick
                // without a URI.
                if (pickImg != null) {
                    // read pickImg.originUri
                    pickImgOriginUri = pickImg.originUri;
                }


                // read pickImg.originUri == null
                ivRemovePickImgOriginUriNull = (pickImgOriginUri) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(ivRemovePickImgOriginUriNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // For example, a pick with a non-null originUri gives VISIBLE, while a null pick or a
            // null URI gives GONE.
            ivRemovePickImgOriginUriNullVGONEVVISIBLE = ((ivRemovePickImgOriginUriNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The loader receives pickImg itself, possibly null, not just its URI.
            PickImageLoadKt.loadPickImage(this.ivImg, pickImg);
            this.ivRemove.setVisibility(ivRemovePickImgOriginUriNullVGONEVVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickImg
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
