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

/**
 * Binding for the image crop fragment layout, resolving its views by id.
 */
public class FragmentImgCropBindingImpl extends FragmentImgCropBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout pulls in no included layouts.
        sIncludes = null;
        // Maps each view id to its slot in the binding's view array; slots 5 to 11 must stay
        // unique and distinct from any other slots used by this binding.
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
    private final ConstraintLayoutHolder unused_placeholder_do_not_emit = null;
}
