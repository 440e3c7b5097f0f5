/*
 * Binds a row whose root LinearLayout holds three ConstraintLayout groups, each with an icon and a
 * text. bind requires all nine child views, checked in the order groups, icons, texts, and builds
 * the binding only when every lookup succeeds. Field names differ from the IDs they hold:
 * clCustomerSubLayout, clCustomerOverLayout and clCustomerStatus come from cl_clue_owner, cl_order
 * and cl_screen.
 */
package com.tortevik.module_common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonBaseOrderBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the root for both constructor slots.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ConstraintLayout clCustomerSubLayout;
    @NonNull
    public final ConstraintLayout clCustomerOverLayout;
    @NonNull
    public final ConstraintLayout clCustomerStatus;
    /**
     * Holds the view found under tv_clue_owner.
     */
    @NonNull
    public final AppCompatTextView tvCustomerSubTxt;
    /**
     * Holds the view found under tv_screen.
     */
    @NonNull
    public final AppCompatTextView tvCustomerStatus;
    @NonNull
    public final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonBaseOrderBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so across the nine nested checks the
        // exception names exactly the first view absent from the layout. For example, a layout
        // missing iv_order fails with that name even though all three groups were found.
        int id = R.id.cl_clue_owner;
        ConstraintLayout clCustomerSubLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clCustomerSubLayout != null) {
            id = R.id.cl_order;
            ConstraintLayout clCustomerOverLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCustomerOverLayout != null) {
                id = R.id.cl_screen;
                ConstraintLayout clCustomerStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clCustomerStatus != null) {
                    id = R.id.iv_clue_owner;
                    // The three icons are checked like the other children, and a layout without
                    // any one of them cannot be bound.
                    AppCompatImageView ivCustomerSubIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivCustomerSubIcon != null) {
                        id = R.id.iv_order;
                        AppCompatImageView ivCustomerOverIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivCustomerOverIcon != null) {
                            id = R.id.iv_screen;
                            AppCompatImageView ivCustomerStatusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivCustomerStatusIcon != null) {
                                // The root is cast only after the six earlier lookups pass. A root
                                // that is not a LinearLayout but has all those children therefore
                                // fails here with ClassCastException, not with the missing-view
                                // message.
                                LinearLayout container = (LinearLayout) rootView;
                                id = R.id.tv_clue_owner;
                                AppCompatTextView tvCustomerSubTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvCustomerSubTxt != null) {
                                    id = R.id.tv_order;
                                    AppCompatTextView tvCustomerOverTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvCustomerOverTxt != null) {
                                        id = R.id.tv_screen;
                                        // Last lookup; reaching the constructor means all nine IDs
                                        // resolved.
                                        AppCompatTextView tvCustomerStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvCustomerStatus != null) {
                                            return new CommonBaseOrderBinding(container, clCustomerSubLayout, clCustomerOverLayout, clCustomerStatus, ivCustomerSubIcon, ivCustomerOverIcon, ivCustomerStatusIcon, container, tvCustomerSubTxt, tvCustomerOverTxt, tvCustomerStatus);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. The message uses the resource name of the ID left in
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Arguments come in the order: root, the three groups, the three icons, the root again, then
     * the three texts. bind passes the same LinearLayout in both root positions.
     */
    public CommonBaseOrderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCustomerSubLayout, @NonNull ConstraintLayout clCustomerOverLayout, @NonNull ConstraintLayout clCustomerStatus, @NonNull AppCompatImageView ivCustomerSubIcon, @NonNull AppCompatImageView ivCustomerOverIcon, @NonNull AppCompatImageView ivCustomerStatusIcon, @NonNull LinearLayout container, @NonNull AppCompatTextView tvCustomerSubTxt, @NonNull AppCompatTextView tvCustomerOverTxt, @NonNull AppCompatTextView tvCustomerStatus) {
        this.rootView = rootView;
        this.clCustomerSubLayout = clCustomerSubLayout;
        this.clCustomerOverLayout = clCustomerOverLayout;
        this.clCustomerStatus = clCustomerStatus;
        this.container = container;
        this.tvCustomerSubTxt = tvCustomerSubTxt;
        this.tvCustomerStatus = tvCustomerStatus;
    }
}
