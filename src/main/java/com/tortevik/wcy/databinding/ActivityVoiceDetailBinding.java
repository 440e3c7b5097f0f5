/*
 * Binds a layout rooted at a LinearLayout that holds a refresh layout, a recycler view and the
 * header. The inflate overloads create the view tree and pass its root to bind, which looks up the
 * three children in order. bind returns the finished binding only when all three exist, and
 * otherwise throws NullPointerException naming the first missing one.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityVoiceDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested header binding, built only after both the refresh layout and the recycler view have
     * been found.
     */
    @NonNull
    public final CommonBaseHeaderBinding header;

    public ActivityVoiceDetailBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull CommonBaseHeaderBinding header) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so that it returns the new root rather than the
        // parent. The parent is still used for layout params, and the manual addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.activity_voice_detail, parent, false);
        // A true flag with a null parent ends in NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoiceDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run as refresh layout, then recycler view, then header. The first null
            // result stops the chain and reaches the break with id left on that view.
            id = 2131297241;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = 2131297337;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = 2131297479;
                    View viewheader = ViewBindings.findChildViewById(rootView, id);
                    if (viewheader != null) {
                        CommonBaseHeaderBinding header = CommonBaseHeaderBinding.bind(viewheader);
                        // The cast assumes a LinearLayout root; anything else throws
                        // ClassCastException.
                        return new ActivityVoiceDetailBinding((LinearLayout) rootView, refreshLayout, recyclerView,
                                header);
                    }
                }
            }
            break missingId;
        }

        // For example, with the refresh layout present but the recycler view absent, id holds the
        // recycler lookup value, so the message names the recycler view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
