/*
 * Binds one product list item from a ProductInfo, a checked flag and a showLimitedOffer flag. Each
 * setter stores its value, sets its own dirty bit (0x1, 0x2 or 0x4) and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed. The product fills the period, price, plan name and monthly credits text, checked
 * picks the check icon and the card background, and showLimitedOffer shows or hides the
 * limited-time label.
 */
package com.brivetia.products.databinding;

import app.ids.DrawableIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivetia.products.BrIds;

import app.billing.text.BillingTextKt;

public class ItemProductBindingImpl extends ItemProductBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // tvProductPointsLabel has no binding expression and is found by id into slot 8. Slots 0
        // to 7 hold the root, the inner container in slot 1, and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brivetia.products.ViewIds.tvProductPointsLabel, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair array slots with the base constructor's parameter order; for example,
        // slot 7 is tvLimitedTimeOffer and slot 3 is tvProductName. Reordering either side would
        // hand the wrong views to the fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.ivCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLimitedTimeOffer.setTag(null);
        this.tvPeriod.setTag(null);
        this.tvPrice.setTag(null);
        this.tvProductName.setTag(null);
        this.tvProductPoints.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, and it belongs to masks 0x9, 0xa and 0xc, so the first pass
                // binds all three inputs. Until they are set, product is null and both flags are
                // false.
                mDirtyFlags = 0x8L;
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

    /**
     * Ids are matched in the order product, checked, showLimitedOffer, and any other id returns
     * false. The boolean casts unbox, so a null value throws NullPointerException and a value that
     * is not a Boolean throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.brivetia.products.BrIds.PRODUCT == variableId) {
            setProduct((com.brivetia.products.ProductInfo) variable);
        }
        else if (BrIds.CHECKED == variableId) {
            setChecked((boolean) variable);
        }
        else if (com.brivetia.products.BrIds.SHOW_LIMITED_OFFER == variableId) {
            setShowLimitedOffer((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable com.brivetia.products.ProductInfo Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BrIds.PRODUCT);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.CHECKED);
        super.requestRebind();
    }
    public void setShowLimitedOffer(boolean ShowLimitedOffer) {
        this.mShowLimitedOffer = ShowLimitedOffer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.SHOW_LIMITED_OFFER);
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
            // Taking and clearing the flags under the lock means a setter that runs during the
            // pass keeps its bit and schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productPriceText = null;
        com.brivetia.products.ProductInfo product = mProduct;
        boolean checked = mChecked;
        boolean showLimitedOffer = mShowLimitedOffer;
        com.brivetia.model.BillingPeriod productSubscriptionProductBillingPeriod = null;
        java.lang.Integer productSubscriptionProductCreditsMonthlyGift = null;
        java.lang.String productGetPriceText = null;
        com.brivetia.model.SubscriptionProduct productSubscriptionProduct = null;
        android.graphics.drawable.Drawable checkedIcon = null;
        com.brivetia.model.PlanType productSubscriptionProductPlanType = null;
        android.graphics.drawable.Drawable checkedBackground = null;
        int showLimitedOfferVisibility = 0;
        int checkedIconRes = 0;
        int uncheckedIconRes = 0;

        // Mask 0x9 covers product and invalidate-all. A null product, or a null subscription
        // product, leaves period, credits and plan type null, and those nulls are passed on to the
        // BillingTextKt calls below.
        if ((dirtyFlags & 0x9L) != 0) {


            if (product != null) {
                // read product.getPriceText()
                productGetPriceText = product.getPriceText();
            }
            productPriceText = productGetPriceText;


            if (product != null) {
                // read product.getSubscriptionProduct()
                productSubscriptionProduct = product.getSubscriptionProduct();
            }


            if (productSubscriptionProduct != null) {
                // read product.getSubscriptionProduct().getBillingPeriod()
                productSubscriptionProductBillingPeriod = productSubscriptionProduct.getBillingPeriod();
                // read product.getSubscriptionProduct().getCreditsMonthlyGift()
                productSubscriptionProductCreditsMonthlyGift = productSubscriptionProduct.getCreditsMonthlyGift();
                // read product.getSubscriptionProduct().getPlanType()
                productSubscriptionProductPlanType = productSubscriptionProduct.getPlanType();
            }
        }
        // Setting 0x280 or 0x140 in the local copy marks which way checked went. The 0x80 and 0x40
        // tests below then load only the icon resource that branch needs.
        if ((dirtyFlags & 0xaL) != 0) {
            if(checked) {
                    dirtyFlags |= 0x280L;
            }
            else {
                    dirtyFlags |= 0x140L;
            }

                // read checked ? @drawable/shape_rounded_outline_1e : @drawable/shape_rounded_outline_trans
                checkedBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), ((checked) ? (DrawableIds.shape_rounded_outline_1e) : (DrawableIds.shape_rounded_outline_trans)));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if(showLimitedOffer) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
                // read showLimitedOffer ? View.VISIBLE : View.GONE
                showLimitedOfferVisibility = ((showLimitedOffer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: checked true with dirty 0x2 becomes 0x282, so only checkedIconRes is loaded.
        // uncheckedIconRes stays 0, but the ternary below never picks it while checked is true.
        if ((dirtyFlags & 0x80L) != 0) {
                checkedIconRes = DrawableIds.ic_checked_circle;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                uncheckedIconRes = DrawableIds.ic_uncheck_circle;
        }
        // The icon is resolved with the root's context, while the background above uses the inner
        // container's context.
        if ((dirtyFlags & 0xaL) != 0) {
                // read checked ? @drawable/ic_checked_circle : @drawable/ic_uncheck_circle
                checkedIcon = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), ((checked) ? (checkedIconRes) : (uncheckedIconRes)));
        }
        // Icon and background are applied together whenever checked or invalidate-all is pending.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCheck, checkedIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, checkedBackground);
        }
        // GONE removes the label from layout entirely when showLimitedOffer is false.
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvLimitedTimeOffer.setVisibility(showLimitedOfferVisibility);
        }
        // All four product-driven views are refreshed together. A product change therefore
        // re-sends the billing period, price, plan type and monthly gift credits, even if only one
        // of them differs.
        if ((dirtyFlags & 0x9L) != 0) {

            BillingTextKt.bindBillingPeriod(this.tvPeriod, productSubscriptionProductBillingPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, productPriceText);
            BillingTextKt.bindPlanType(this.tvProductName, productSubscriptionProductPlanType);
            BillingTextKt.bindGradientNumber(this.tvProductPoints, productSubscriptionProductCreditsMonthlyGift);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: product
        0x2L: checked
        0x4L: showLimitedOffer
        0x8L: invalidate all
        0x10L / 0x20L: showLimitedOffer is false / true
        0x40L, 0x100L / 0x80L, 0x200L: checked is false / true
    */
}
