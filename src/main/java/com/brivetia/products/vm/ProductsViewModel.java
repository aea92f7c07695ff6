/*
 * Keeps one observable purchase-allowed flag that starts as true. The getter returns the mutable
 * holder itself, so any caller may change it.
 */
package com.brivetia.products.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ProductsViewModel extends ViewModel {

    /**
     * 是否允许购买，默认 true。
     */
    private final MutableLiveData<Boolean> canBuyLiveData = new MutableLiveData<>(true);

    public MutableLiveData<Boolean> getCanBuyLiveData() {
        return canBuyLiveData;
    }
}
