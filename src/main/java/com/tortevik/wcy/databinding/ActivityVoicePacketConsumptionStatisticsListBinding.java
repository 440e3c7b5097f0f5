/*
 * Binds a list layout rooted at a LinearLayout to a recycler view, a refresh layout, the header
 * and a turnover text. Each inflate overload inflates the tree without attaching it, attaches it
 * by hand when asked, and then passes the root to bind. bind checks the four children in order and
 * returns a binding only when all four are present, otherwise throwing NullPointerException with
 * the first missing child's name.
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

public final class ActivityVoicePacketConsumptionStatisticsListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Nested binding for the header child, created during bind before the turnover text is looked
     * up.
     */
    @NonNull
    public final CommonBaseHeaderBinding header;

    @NonNull
    public final TextView tvTurnover;

    public ActivityVoicePacketConsumptionStatisticsListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull CommonBaseHeaderBinding header, @NonNull TextView tvTurnover) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.tvTurnover = tvTurnover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoicePacketConsumptionStatisticsListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoicePacketConsumptionStatisticsListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root rather than the parent, keeping
        // the root that bind casts correct.
        View root = inflater.inflate(R.layout.activity_voice_packet_consumption_statistics_list, parent, false);
        // Attaching requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoicePacketConsumptionStatisticsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order is recycler, refresh layout, header, then turnover text. A null result at any
            // step skips the rest and sends id, as last set, to the error path.
            id = 2131297319;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = 2131297382;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = 2131297477;
                    View viewheader = ViewBindings.findChildViewById(rootView, id);
                    if (viewheader != null) {
                        // By this point the recycler and refresh layout were found, so only a
                        // missing turnover text can still abort after the header is bound.
                        CommonBaseHeaderBinding header = CommonBaseHeaderBinding.bind(viewheader);
                        id = R.id.tvTurnover;
                        TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
                        if (tvTurnover != null) {
                            // A root other than a LinearLayout throws ClassCastException here,
                            // even though all four lookups passed.
                            return new ActivityVoicePacketConsumptionStatisticsListBinding(
                                    (LinearLayout) rootView, recyclerView, refreshLayout, header, tvTurnover);
                        }
                    }
                }
            }
            break missingId;
        }

        // Example: if the refresh layout is missing, id holds the refresh lookup value, and the
        // message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
