/*
 * Keeps, in a ViewModel, an Integer image index that starts at 0 and two PickImage holders that
 * have no value until set. Each getter returns the MutableLiveData itself, so callers both observe
 * and set through the same object.
 */
package com.brivetia.creatortool.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivetia.navigation.PickImage;

public final class ImgCropVM extends ViewModel {
    private final MutableLiveData<Integer> currentImage = new MutableLiveData<>(0);
    private final MutableLiveData<PickImage> pickImage0LiveData = new MutableLiveData<>();
    private final MutableLiveData<PickImage> pickImage1LiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> getCurrentImage() {
        return currentImage;
    }

    public final MutableLiveData<PickImage> getPickImage0LiveData() {
        return pickImage0LiveData;
    }

    public final MutableLiveData<PickImage> getPickImage1LiveData() {
        return pickImage1LiveData;
    }

}
