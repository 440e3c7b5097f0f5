/*
 * Binds the clue list layout. inflate creates the view tree, and bind resolves the included order
 * bar and header plus a RecyclerView and a SmartRefreshLayout. bind wraps each included layout's
 * root in its own binding and passes everything to the constructor. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonBaseOrderBinding;
import com.tortevik.wcy.R;

public final class ActivityClueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonBaseOrderBinding orderBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CommonBaseHeaderBinding headerBinding;

    public ActivityClueBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonBaseOrderBinding orderBinding, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonBaseHeaderBinding headerBinding) {
        this.rootView = rootView;
        this.orderBinding = orderBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.headerBinding = headerBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root. addView below
        // attaches it only when asked, and then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_clue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClueBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // id is set before each search, so after a break it holds the first missing view's id.
        // With both recyclerView and header_layout absent, the message names recyclerView.
        missingId: {
            id = R.id.order_layout;
            View order_layout = ViewBindings.findChildViewById(rootView, id);
            if (order_layout == null) {
                break missingId;
            }
            // The order binding is built as soon as its container is found, before the remaining
            // lookups. This nested bind therefore runs even when a later id turns out to be
            // missing and bind then throws.
            CommonBaseOrderBinding orderBinding = CommonBaseOrderBinding.bind(order_layout);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.header_layout;
            View header_layout = ViewBindings.findChildViewById(rootView, id);
            if (header_layout == null) {
                break missingId;
            }
            CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(header_layout);

            // The cast to ConstraintLayout happens last. A layout with a different root type
            // passes every lookup and then fails here with a ClassCastException.
            return new ActivityClueBinding((ConstraintLayout) rootView, orderBinding, recyclerView,
                    refreshLayout, headerBinding);
        }
        // Runs only after a break. getResourceName maps id to its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
