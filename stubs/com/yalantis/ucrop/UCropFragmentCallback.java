/*
 * Stand-in for uCrop (com.yalantis.ucrop, PictureSelector's fork), which no registry serves: what a
 * UCropFragment reports to the fragment or activity that holds it.
 */
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    /** True while the crop is being written, false once it is done. */
    void loadingProgress(boolean showLoader);

    /** The crop's result: RESULT_OK with the output URI, or UCrop.RESULT_ERROR with the error. */
    void onCropFinish(UCropFragment.UCropResult result);
}
