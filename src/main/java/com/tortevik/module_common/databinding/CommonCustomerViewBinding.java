/*
 * Binds the common_customer_view layout: a RelativeLayout holding a RecyclerView and a background
 * view. inflate builds the tree, and bind resolves both children or throws, naming the first one
 * missing.
 */
package com.tortevik.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonCustomerViewBinding implements ViewBinding {
    @NonNull
    public final View bgView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonCustomerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCustomerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout's own root. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.common_customer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonCustomerViewBinding bind(@NonNull View rootView) {
        // Uses the same rv_order and view_bg IDs as CommonBillViewBinding, but within this layout.
        // The RecyclerView found under rv_order becomes the recyclerView field.
        int id = R.id.rv_order;
        RecyclerView orderList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (orderList != null) {
            id = R.id.view_bg;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new CommonCustomerViewBinding((RelativeLayout) rootView, orderList, bgView);
            }
        }
        // id holds whichever of rv_order or view_bg was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public CommonCustomerViewBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View bgView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.bgView = bgView;
    }
}
