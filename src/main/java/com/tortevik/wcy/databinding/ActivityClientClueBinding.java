/*
 * Binds the client clue list screen layout. inflate creates the view tree and delegates to bind,
 * which resolves each required child by id in order and constructs the binding from them. Two
 * included layouts, the order bar and the header, are found as plain views and then wrapped in
 * their own binding classes. A missing id ends the lookups and raises a NullPointerException
 * naming that resource, so bind never returns a partly filled binding.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonBaseOrderBinding;
import com.tortevik.wcy.R;

public final class ActivityClientClueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final CommonBaseOrderBinding orderBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CommonBaseHeaderBinding headerBinding;

    @NonNull
    public final View dividerView1;

    @NonNull
    public final View dividerView2;

    public ActivityClientClueBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText, @NonNull AppCompatImageView imageView,
            @NonNull CommonBaseOrderBinding orderBinding, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonBaseHeaderBinding headerBinding,
            @NonNull View dividerView1, @NonNull View dividerView2) {
        this.rootView = rootView;
        this.editText = editText;
        this.orderBinding = orderBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.headerBinding = headerBinding;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClientClueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClientClueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand afterwards, so the returned root is
        // the layout's own root. A given parent still supplies layout params, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_client_clue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClientClueBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the view that failed.
        // Lookups run in the listed order, so with several views missing the message reports the
        // earliest one, e.g. the edit text before the image view.
        missingId: {
            id = 2131296636;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.iv_screen;
            AppCompatImageView iv_screen = ViewBindings.findChildViewById(rootView, id);
            if (iv_screen == null) {
                break missingId;
            }

            id = R.id.order_layout;
            View order_layout = ViewBindings.findChildViewById(rootView, id);
            if (order_layout == null) {
                break missingId;
            }
            // The nested binding is created only after order_layout was found non-null. The header
            // below follows the same find-then-bind pattern.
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

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = 2131298287;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // The view under view4 and the one found with the numeric id become dividerView1 and
            // dividerView2 through the constructor's parameter order, not by name.
            return new ActivityClientClueBinding((ConstraintLayout) rootView, editText,
                    iv_screen, orderBinding, recyclerView, refreshLayout, headerBinding, view4,
                    view5);
        }
        // Runs only after a break. getResourceName maps the remaining id to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
