/*
 * Gives typed, direct access to the views of the activity_my_about layout so callers need not
 * search the tree themselves. Both inflate overloads build the view tree and then hand its root to
 * bind, which can also be called directly on an already inflated root. bind looks up eighteen
 * child views by id in a fixed order, throws on the first one that is absent, and otherwise passes
 * them all to the constructor. Only the root, the nested header binding, two labels and four
 * dividers are kept in final fields, so the remaining views matter solely because their presence
 * is required.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityMyAboutBinding implements ViewBinding {
    /**
     * The root handed to bind, narrowed to ConstraintLayout; getRoot returns exactly this
     * reference.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Nested binding made from the child with id header, so that included layout's own views are
     * reached through this object rather than by further lookups.
     */
    @NonNull
    public final CommonBaseHeaderBinding header;

    @NonNull
    public final AppCompatTextView labelBottom;

    @NonNull
    public final AppCompatTextView labelTop;

    /**
     * The four divider fields map one-to-one to ids divider_bottom, divider_last, divider_middle
     * and divider_top.
     */
    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerLast;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerTop;

    /**
     * Receives every view bind found, in bind's lookup order, but stores only eight; the card,
     * icon, main and sub label and text arguments are dropped, so their role is to make their
     * lookups mandatory. Nothing here re-checks nulls, so a direct caller must supply real views.
     */
    public ActivityMyAboutBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull CardView cardView3,
                                  @NonNull AppCompatImageView downgradeIcon,
                                  @NonNull AppCompatImageView ideasIcon,
                                  @NonNull AppCompatImageView infoIcon,
                                  @NonNull AppCompatImageView uptradeIcon,
                                  @NonNull CommonBaseHeaderBinding header,
                                  @NonNull AppCompatTextView labelMain,
                                  @NonNull AppCompatTextView labelSub,
                                  @NonNull AppCompatTextView labelTop,
                                  @NonNull AppCompatTextView textDowngrade,
                                  @NonNull AppCompatTextView textIdeas,
                                  @NonNull AppCompatTextView textInfo,
                                  @NonNull AppCompatTextView labelBottom,
                                  @NonNull AppCompatTextView textUptrade,
                                  @NonNull View dividerBottom,
                                  @NonNull View dividerLast,
                                  @NonNull View dividerMiddle,
                                  @NonNull View dividerTop) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.labelBottom = labelBottom;
        this.labelTop = labelTop;
        this.dividerBottom = dividerBottom;
        this.dividerLast = dividerLast;
        this.dividerMiddle = dividerMiddle;
        this.dividerTop = dividerTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMyAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyAboutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater derive layout params from
        // parent while attaching is left to the next step; when attachToParent is true, parent
        // must be non-null since addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_my_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends in bind, so a layout lacking a required id fails here exactly as
        // a direct bind call would.
        return bind(root);
    }

    @NonNull
    public static ActivityMyAboutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still names the lookup that
        // failed; each step assigns id before searching to keep that true.
        int id;
        // Leaving this block by break is the only route to the throw below, since success returns
        // from inside. Because lookups stop at the first miss, a layout lacking both card_3 and
        // label_top reports only card_3.
        missingId: {
            id = R.id.card_3;
            CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
            if (cardView3 == null) {
                break missingId;
            }

            id = R.id.downgrade_icon;
            AppCompatImageView downgradeIcon = ViewBindings.findChildViewById(rootView, id);
            if (downgradeIcon == null) {
                break missingId;
            }

            id = R.id.ideas_icon;
            AppCompatImageView ideasIcon = ViewBindings.findChildViewById(rootView, id);
            if (ideasIcon == null) {
                break missingId;
            }

            id = R.id.info_icon;
            AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.uptrade_icon;
            AppCompatImageView uptradeIcon = ViewBindings.findChildViewById(rootView, id);
            if (uptradeIcon == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header is found as a plain View and wrapped by CommonBaseHeaderBinding.bind, so
            // the field stores that binding, not the view.
            CommonBaseHeaderBinding bindingHeader = CommonBaseHeaderBinding.bind(header);

            id = R.id.label_main;
            AppCompatTextView labelMain = ViewBindings.findChildViewById(rootView, id);
            if (labelMain == null) {
                break missingId;
            }

            id = R.id.label_sub;
            AppCompatTextView labelSub = ViewBindings.findChildViewById(rootView, id);
            if (labelSub == null) {
                break missingId;
            }

            id = R.id.label_top;
            AppCompatTextView labelTop = ViewBindings.findChildViewById(rootView, id);
            if (labelTop == null) {
                break missingId;
            }

            id = R.id.text_downgrade;
            AppCompatTextView textDowngrade = ViewBindings.findChildViewById(rootView, id);
            if (textDowngrade == null) {
                break missingId;
            }

            id = R.id.text_ideas;
            AppCompatTextView textIdeas = ViewBindings.findChildViewById(rootView, id);
            if (textIdeas == null) {
                break missingId;
            }

            id = R.id.text_info;
            AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = R.id.label_bottom;
            AppCompatTextView labelBottom = ViewBindings.findChildViewById(rootView, id);
            if (labelBottom == null) {
                break missingId;
            }

            id = R.id.text_uptrade;
            AppCompatTextView textUptrade = ViewBindings.findChildViewById(rootView, id);
            if (textUptrade == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.divider_last;
            View dividerLast = ViewBindings.findChildViewById(rootView, id);
            if (dividerLast == null) {
                break missingId;
            }

            id = R.id.divider_middle;
            View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (dividerMiddle == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even though every lookup succeeded.
            return new ActivityMyAboutBinding((ConstraintLayout) rootView, cardView3, downgradeIcon,
                    ideasIcon, infoIcon, uptradeIcon, bindingHeader, labelMain, labelSub, labelTop,
                    textDowngrade, textIdeas, textInfo, labelBottom, textUptrade, dividerBottom,
                    dividerLast, dividerMiddle, dividerTop);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // divider_top is reported by that name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
