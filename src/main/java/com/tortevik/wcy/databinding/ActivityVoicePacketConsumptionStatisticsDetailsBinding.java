/*
 * Binds a details layout rooted at a LinearLayout to typed fields for a recycler view, the header,
 * four text views and one plain view. The inflate overloads build the tree and hand its root to
 * bind. bind searches for the seven children in a fixed order and succeeds only if every one
 * exists, otherwise throwing NullPointerException naming the first absent child. The header comes
 * back as a nested binding rather than as a raw view.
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

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityVoicePacketConsumptionStatisticsDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonBaseHeaderBinding header;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvPrepaidCallPlans;

    @NonNull
    public final TextView tvRounding;

    @NonNull
    public final TextView tvTurnover;

    /**
     * Typed only as View, so a caller needing anything narrower must cast it.
     */
    @NonNull
    public final View v;

    public ActivityVoicePacketConsumptionStatisticsDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CommonBaseHeaderBinding header,
            @NonNull TextView tvDuration, @NonNull TextView tvPrepaidCallPlans, @NonNull TextView tvRounding,
            @NonNull TextView tvTurnover, @NonNull View v) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.header = header;
        this.tvDuration = tvDuration;
        this.tvPrepaidCallPlans = tvPrepaidCallPlans;
        this.tvRounding = tvRounding;
        this.tvTurnover = tvTurnover;
        this.v = v;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoicePacketConsumptionStatisticsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a tree with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoicePacketConsumptionStatisticsDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root, not the parent, which is what the
        // LinearLayout cast in bind expects.
        View root = inflater.inflate(R.layout.activity_voice_packet_consumption_statistics_details, parent, false);
        // This branch needs a non-null parent; a null one throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoicePacketConsumptionStatisticsDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The seven lookups run in a fixed order: recycler, header, duration, plan text, rounding,
        // turnover, then the plain view. Whichever lookup first returns null decides the id
        // reported.
        missingId: {
            id = 2131297319;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = 2131297477;
                View viewheader = ViewBindings.findChildViewById(rootView, id);
                if (viewheader != null) {
                    // The header binding is made midway through the chain, so a later missing text
                    // view discards it before bind throws.
                    CommonBaseHeaderBinding header = CommonBaseHeaderBinding.bind(viewheader);
                    id = R.id.tvDuration;
                    TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
                    if (tvDuration != null) {
                        id = R.id.tvPrepaidCallPlans;
                        TextView tvPrepaidCallPlans = ViewBindings.findChildViewById(rootView, id);
                        if (tvPrepaidCallPlans != null) {
                            id = R.id.tvRounding;
                            TextView tvRounding = ViewBindings.findChildViewById(rootView, id);
                            if (tvRounding != null) {
                                id = R.id.tvTurnover;
                                TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
                                if (tvTurnover != null) {
                                    id = R.id.v;
                                    View v = ViewBindings.findChildViewById(rootView, id);
                                    if (v != null) {
                                        // Every one of the seven lookups has succeeded at this
                                        // point. A root that is not a LinearLayout throws
                                        // ClassCastException here.
                                        return new ActivityVoicePacketConsumptionStatisticsDetailsBinding(
                                                (LinearLayout) rootView, recyclerView, header, tvDuration,
                                                tvPrepaidCallPlans, tvRounding, tvTurnover, v);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only failed lookups fall through to this break; the success path returns from inside
            // the block.
            break missingId;
        }

        // Example: if the rounding text is the first one missing, id equals R.id.tvRounding, and
        // the message carries that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
