/*
 * Binds the common_bill_view layout: a RelativeLayout holding a RecyclerView with ID rv_order and
 * a background view with ID view_bg. inflate builds the tree, and bind resolves both children,
 * throwing if either is missing.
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

public final class CommonBillViewBinding implements ViewBinding {
    @NonNull
    public final View bgView;
    @NonNull
    public final RecyclerView orderList;
    @NonNull
    public final RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonBillViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonBillViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters here. Attaching happens afterwards, so
        // bind sees the inflated root.
        View root = inflater.inflate(R.layout.common_bill_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonBillViewBinding bind(@NonNull View rootView) {
        // The RecyclerView is looked up first, so a layout missing both children reports rv_order.
        int id = R.id.rv_order;
        RecyclerView orderList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (orderList != null) {
            id = R.id.view_bg;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView != null) {
                // The root must be a RelativeLayout for this cast to succeed.
                return new CommonBillViewBinding((RelativeLayout) rootView, orderList, bgView);
            }
        }
        // id still holds the ID of the lookup that failed, which the message names.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public CommonBillViewBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView orderList, @NonNull View bgView) {
        this.rootView = rootView;
        this.orderList = orderList;
        this.bgView = bgView;
    }
}
