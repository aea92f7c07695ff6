/*
 * Binds the image-crop layout to an ImgCropVM. The constructor takes the inflated views out of a
 * bindings array and hands them to the base class. setVm and the LiveData change callback each set
 * bits in one shared dirty mask and ask for a rebind. executeBindings then reads the view model's
 * three LiveData values and pushes them into the image views and the switch's visibility.
 */
package com.brivetia.creatortool.databinding;

import app.ui.bind.PickImageLoadKt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.brivetia.creatortool.BrConstants;
import com.brivetia.creatortool.DrawableRes;
import com.brivetia.creatortool.ViewIds;
import com.brivetia.creatortool.view.ImgCropOverlayView;
import com.brivetia.creatortool.vm.ImgCropVM;
import com.brivetia.navigation.PickImage;

public class FragmentImgCropBindingImpl extends FragmentImgCropBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, each keyed to its fixed slot in the
        // bindings array; slots 0 to 4 stay for the root and the four image views cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.ivPickImage, 6);
        sViewsWithIds.put(ViewIds.cropOverlayView, 7);
        sViewsWithIds.put(ViewIds.tvFirst, 8);
        sViewsWithIds.put(ViewIds.tvLast, 9);
        sViewsWithIds.put(ViewIds.btnCancel, 10);
        sViewsWithIds.put(ViewIds.btnConfirm, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Dirty bits are 0x1, 0x2 and 0x4 for the three observed LiveData slots, 0x8 for the view
     * model and 0x10 for a full invalidate; every read and write takes the lock on this.
     */
    private long mDirtyFlags = -1;

    public FragmentImgCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, slots 0 through 11, which reaches btnConfirm's
        // slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentImgCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed fields, matching local field ids 0, 1 and 2 used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (ImgCropOverlayView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // The tags used to locate these views while mapping are cleared now that the views are
        // held in fields.
        this.ivBackground.setTag(null);
        this.ivImg0.setTag(null);
        this.ivImg1.setTag(null);
        this.ivImgSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are replaced; this is harmless because
            // executeBindings rebinds every view whatever bits are set.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BrConstants.VM == variableId) {
            setVm((ImgCropVM) variable);
            return true;
        }
        // False tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    public void setVm(@Nullable ImgCropVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BrConstants.VM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0..2 are the two picked images and the index of the one being cropped.
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == BrConstants.ALL) {
            synchronized(this) {
                // For example, a change to the current-index LiveData in slot 2 sets bit 0x4, and
                // returning true lets the base class schedule a rebind.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * Shows both picked images in their slots, and the origin of the one being cropped
     * (currentImage 0 or 1) as the background under the crop frame; the switch shows only when
     * both slots hold an image.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the values are read, so a change arriving during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ImgCropVM vm = mVm;
        PickImage image0 = null;
        PickImage image1 = null;
        Integer current = null;
        // With no view model, all three values stay null: both slots and the background load
        // nothing and the switch is hidden.
        if (vm != null) {
            MutableLiveData<PickImage> live0 = vm.getPickImage0LiveData();
            MutableLiveData<PickImage> live1 = vm.getPickImage1LiveData();
            MutableLiveData<Integer> liveCurrent = vm.getCurrentImage();
            // Registering each LiveData under its slot id is what routes its later changes to
            // onFieldChange.
            updateLiveDataRegistration(0, live0);
            updateLiveDataRegistration(1, live1);
            updateLiveDataRegistration(2, liveCurrent);
            image0 = live0.getValue();
            image1 = live1.getValue();
            current = liveCurrent.getValue();
        }
        PickImageLoadKt.loadPickImage(this.ivImg0, image0);
        PickImageLoadKt.loadPickImage(this.ivImg1, image1);
        // The background is the whole padded origin at the frame's size, not a thumbnail, so the
        // frame's rectangle lies over the part it crops.
        PickImage shown = current != null && current == 1 ? image1 : image0;
        app.image.ImageLoaderKt.loadImage(this.ivBackground, shown != null ? shown.originUri : null, null);
        // GONE rather than INVISIBLE, so the switch also gives up its layout space while only one
        // image is picked.
        this.ivImgSwitch.setVisibility(image0 != null && image1 != null ? View.VISIBLE : View.GONE);
    }
}
