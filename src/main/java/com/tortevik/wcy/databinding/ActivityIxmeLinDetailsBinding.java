/*
 * Wraps the views of one inflated screen layout in typed fields so callers can reach them without
 * doing their own lookups. Both inflate overloads funnel into bind, and a caller that already
 * holds an inflated view can call bind directly. bind checks each required child in a fixed order
 * and either builds the binding or throws, naming the first child it could not find. The root must
 * be a LinearLayout, and the header is exposed as a nested binding rather than as a plain view.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityIxmeLinDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the nested binding built from the header child, so the header's own views are reached
     * through it rather than through this class.
     */
    @NonNull
    public final CommonBaseHeaderBinding header;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvValidity;

    public ActivityIxmeLinDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull CommonBaseHeaderBinding header, @NonNull TextView tvAmount, @NonNull TextView tvValidity) {
        this.rootView = rootView;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.tvAmount = tvAmount;
        this.tvValidity = tvValidity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIxmeLinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the new tree stands alone and its root
        // gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIxmeLinDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when the caller wants attaching, because with true
        // LayoutInflater returns the parent instead of the new root, and bind would then search
        // and cast the wrong view. Passing the parent still lets it supply layout params.
        View root = inflater.inflate(R.layout.activity_voice_pack_details, parent, false);
        // A true flag needs a non-null parent; with a null parent the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIxmeLinDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when a lookup returns null and control falls
        // out of the nested ifs to the break, id still names the view that was missing.
        missingId: {
            id = 2131297027;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout != null) {
                id = 2131297319;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = 2131297382;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout != null) {
                        id = 2131297477;
                        View viewheader = ViewBindings.findChildViewById(rootView, id);
                        if (viewheader != null) {
                            // The header view is bound as soon as it is found, so its own binding
                            // work runs before the amount and validity lookups.
                            CommonBaseHeaderBinding header = CommonBaseHeaderBinding.bind(viewheader);
                            id = R.id.tvAmount;
                            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
                            if (tvAmount != null) {
                                id = 2131297986;
                                TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
                                if (tvValidity != null) {
                                    // The cast needs the bound root to be a LinearLayout; any
                                    // other root type throws ClassCastException here, after every
                                    // lookup has already passed.
                                    return new ActivityIxmeLinDetailsBinding((LinearLayout) rootView, layout,
                                            recyclerView, refreshLayout, header, tvAmount, tvValidity);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        // Turns the failed id into its resource name for the message. For example, if the recycler
        // view is absent, id still holds the value set just before that lookup, and the message
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
