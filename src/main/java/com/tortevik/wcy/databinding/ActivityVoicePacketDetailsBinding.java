/*
 * Binds a details layout rooted at a ConstraintLayout to typed fields: two constraint layouts, the
 * header as a nested binding, a recycler view, a refresh layout and three text views. The inflate
 * overloads create the tree and pass its root to bind. bind makes eight lookups in a fixed order
 * and builds the binding only if all eight succeed, otherwise throwing NullPointerException naming
 * the first child not found. Because the root cast comes last, a root of the wrong type fails only
 * after every child has been found.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityVoicePacketDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl;

    /**
     * Nested header binding, made in bind after both constraint layouts have been found.
     */
    @NonNull
    public final CommonBaseHeaderBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvPackage;

    @NonNull
    public final TextView tvSubscribe;

    @NonNull
    public final TextView tvValidity;

    public ActivityVoicePacketDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull ConstraintLayout cl,
            @NonNull CommonBaseHeaderBinding header, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvPackage,
            @NonNull TextView tvSubscribe, @NonNull TextView tvValidity) {
        this.rootView = rootView;
        this.cl = cl;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvPackage = tvPackage;
        this.tvSubscribe = tvSubscribe;
        this.tvValidity = tvValidity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoicePacketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and leaving the result unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoicePacketDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root, which bind casts
        // to ConstraintLayout. Attaching through the inflater would instead return the parent.
        View root = inflater.inflate(R.layout.activity_voice_packet_details, parent, false);
        // A true flag needs a real parent, since addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoicePacketDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup. Its result is passed to the constructor alongside cl, and a null
            // here ends bind with this id reported.
            id = 2131296549;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout != null) {
                id = R.id.cl;
                ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
                if (cl != null) {
                    id = 2131296971;
                    View viewheader = ViewBindings.findChildViewById(rootView, id);
                    if (viewheader != null) {
                        // The header is bound third, so a later failure, for example a missing
                        // package text, discards this nested binding before bind throws.
                        CommonBaseHeaderBinding header = CommonBaseHeaderBinding.bind(viewheader);
                        id = 2131297319;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = 2131297382;
                            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = R.id.tvPackage;
                                TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
                                if (tvPackage != null) {
                                    id = R.id.tvSubscribe;
                                    TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
                                    if (tvSubscribe != null) {
                                        id = 2131298164;
                                        TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
                                        if (tvValidity != null) {
                                            // All eight lookups succeeded. A root that is not a
                                            // ConstraintLayout throws ClassCastException here.
                                            return new ActivityVoicePacketDetailsBinding((ConstraintLayout) rootView,
                                                    layout, cl, header, recyclerView, refreshLayout, tvPackage,
                                                    tvSubscribe, tvValidity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null, because the success path returns from
            // inside the block.
            break missingId;
        }

        // Example: with every view present except the subscribe text, id equals R.id.tvSubscribe,
        // and the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
