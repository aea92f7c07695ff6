/*
 * Declares the binding type for the item_product layout. Its static bind and inflate methods
 * locate or inflate that layout and cast the result to this type. An instance exposes seven views
 * plus three bindable values: checked, product and showLimitedOffer. The getters return the stored
 * fields, while the abstract setters leave storing the values and scheduling view updates to the
 * subclass.
 */
package com.brivetia.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivetia.products.ProductInfo;
import com.brivetia.products.LayoutIds;

public abstract class ItemProductBinding extends ViewDataBinding {

    /**
     * Delegates to the overload that takes an explicit component, passing the default component
     * registered with DataBindingUtil.
     */
    public static ItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProductBinding bind(@NonNull View view,
                                          @Nullable Object component) {
        // Resolves the binding of the given view against the item_product layout id and casts it
        // to this type.
        return (ItemProductBinding) bind(component, view, LayoutIds.item_product);
    }

    @Deprecated
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot,
                                             @Nullable Object component) {
        // Inflates item_product. With attachToRoot true the view is added to root; otherwise root
        // only supplies layout parameters.
        return (ItemProductBinding) inflateInternal(inflater, LayoutIds.item_product, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root is returned detached and its
        // layout parameters are not resolved against any container.
        return (ItemProductBinding) inflateInternal(inflater, LayoutIds.item_product, null, false, component);
    }

    @NonNull
    public final AppCompatImageView ivCheck;

    @NonNull
    public final AppCompatTextView tvLimitedTimeOffer;

    @NonNull
    public final AppCompatTextView tvPeriod;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvProductName;

    @NonNull
    public final AppCompatTextView tvProductPoints;

    @NonNull
    public final AppCompatTextView tvProductPointsLabel;

    /**
     * The two boolean fields stay false and mProduct stays null until their setters run.
     */
    @Bindable
    protected boolean mChecked;

    @Bindable
    protected ProductInfo mProduct;

    @Bindable
    protected boolean mShowLimitedOffer;

    /**
     * The id argument is forwarded unchanged to the base constructor, and the subclass passes 0
     * because it observes no fields. The seven views are stored in the order the subclass reads
     * them from its bindings array.
     */
    public ItemProductBinding(Object component,
                                 View view,
                                 int id,
                                 AppCompatImageView ivCheck,
                                 AppCompatTextView tvLimitedTimeOffer,
                                 AppCompatTextView tvPeriod,
                                 AppCompatTextView tvPrice,
                                 AppCompatTextView tvProductName,
                                 AppCompatTextView tvProductPoints,
                                 AppCompatTextView tvProductPointsLabel) {
        super(component, view, id);

        this.ivCheck = ivCheck;
        this.tvLimitedTimeOffer = tvLimitedTimeOffer;
        this.tvPeriod = tvPeriod;
        this.tvPrice = tvPrice;
        this.tvProductName = tvProductName;
        this.tvProductPoints = tvProductPoints;
        this.tvProductPointsLabel = tvProductPointsLabel;
    }

    public boolean getChecked() {
        return mChecked;
    }

    @Nullable
    public ProductInfo getProduct() {
        return mProduct;
    }

    public boolean getShowLimitedOffer() {
        return mShowLimitedOffer;
    }

    public abstract void setChecked(boolean isChecked);

    public abstract void setProduct(@Nullable ProductInfo productInfo);

    public abstract void setShowLimitedOffer(boolean showLimitedOffer);
}
