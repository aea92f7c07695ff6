/*
 * Declares the binding type for the item_equity layout. Its static bind and inflate methods locate
 * or inflate that layout through the data binding runtime and cast the result to this type. An
 * instance exposes the icon view, the text view and a bindable title. The title is held here, but
 * storing it and pushing it to the view is left to the subclass's setTitle.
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

import com.brivetia.products.LayoutIds;

public abstract class ItemEquityBinding extends ViewDataBinding {

    /**
     * Delegates to the overload that takes a component, passing the default component registered
     * with DataBindingUtil.
     */
    public static ItemEquityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEquityBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEquityBinding bind(@NonNull View view,
                                         @Nullable Object component) {
        // Resolves the binding for the given view against the item_equity layout id, then casts it
        // to this type.
        return (ItemEquityBinding) bind(component, view, LayoutIds.item_equity);
    }

    @Deprecated
    @NonNull
    public static ItemEquityBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot,
                                            @Nullable Object component) {
        return (ItemEquityBinding) inflateInternal(inflater, LayoutIds.item_equity, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEquityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEquityBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated root is returned detached
        // from any container.
        return (ItemEquityBinding) inflateInternal(inflater, LayoutIds.item_equity, null, false, component);
    }

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvEquity;

    /**
     * Holds the last title passed to setTitle, and getTitle reads it back.
     */
    @Bindable
    protected String mTitle;

    /**
     * The id argument is forwarded unchanged to the base constructor. The concrete subclass passes
     * 0 because it observes no fields. The two views are stored as given.
     */
    public ItemEquityBinding(Object component,
                                View view,
                                int id,
                                AppCompatImageView ivIcon,
                                AppCompatTextView tvEquity) {
        super(component, view, id);

        this.ivIcon = ivIcon;
        this.tvEquity = tvEquity;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String itemTitle);
}
