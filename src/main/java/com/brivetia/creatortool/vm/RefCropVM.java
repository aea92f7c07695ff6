/*
 * Keeps one Integer index as MutableLiveData in a ViewModel; it starts without a value, so
 * getValue returns null until set.
 */
package com.brivetia.creatortool.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RefCropVM extends ViewModel {
    private final MutableLiveData<Integer> currentImage = new MutableLiveData<>();

    public final MutableLiveData<Integer> getCurrentImage() {
        return currentImage;
    }

}
