/*
 * Gives typed access to the views of the activity_my layout, whose root must be a LinearLayout.
 * The two inflate overloads build the tree and pass its root to bind, which may also be called on
 * a root inflated elsewhere. bind looks up thirty-six descendants by id in a fixed order, throws
 * at the first one absent, and otherwise hands them all to the constructor. The constructor keeps
 * twenty of them, together with the root, in final fields and drops the other sixteen, so those
 * dropped views must exist in the layout yet cannot be reached through this object.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityMyBinding implements ViewBinding {
    /**
     * The root given to bind, narrowed to LinearLayout; getRoot returns this same reference.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
     * call on groupFirst or groupSecond shows or hides a whole set. A third group, group_third, is
     * looked up by bind but not kept.
     */
    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    /**
     * Binding wrapped around the child with id header, giving access to that included layout's own
     * views.
     */
    @NonNull
    public final CommonBaseHeaderBinding header;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView countText;
    /**
     * Holds the view with id status_text. A different view, status_text_view, is also required by
     * bind but discarded by the constructor, so the two must stay distinct ids when editing the
     * layout.
     */
    @NonNull
    public final AppCompatTextView statusText;

    /**
     * divider1 through divider10 correspond one-to-one to the ids divider1 to divider10, and all
     * ten must be present for bind to succeed.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    @NonNull
    public final View divider6;
    @NonNull
    public final View divider7;
    @NonNull
    public final View divider8;
    @NonNull
    public final View divider9;
    @NonNull
    public final View divider10;

    @NonNull
    public final AppCompatTextView genderText;

    /**
     * Cannot itself be the root: bind casts the root to LinearLayout, which a SwipeRefreshLayout
     * is not, so this view lies somewhere beneath it.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView signatureText;

    /**
     * Takes all thirty-seven views in bind's lookup order, with the nested header binding in place
     * of the header view. Sixteen are never stored: groupThird, labelTextView, the five image
     * arguments, layoutMyPurchase, statusTextView and the seven textMy arguments. No null checks
     * happen here, so a direct caller must pass real views.
     */
    public ActivityMyBinding(@NonNull LinearLayout rootLayout,
                             @NonNull Group groupFirst, @NonNull Group groupSecond,
                             @NonNull Group groupThird,
                             @NonNull AppCompatImageView labelTextView,
                             @NonNull AppCompatImageView imageMyDownload,
                             @NonNull AppCompatImageView imageMycloudlist,
                             @NonNull AppCompatImageView imageMycollectedlist,
                             @NonNull AppCompatImageView imageMyPurchaselist,
                             @NonNull AppCompatImageView imageMyservice,
                             @NonNull SwipeRefreshLayout refreshLayout,
                             @NonNull ShapeableImageView avatarImage,
                             @NonNull CommonBaseHeaderBinding header,
                             @NonNull AppCompatTextView layoutMyPurchase,
                             @NonNull AppCompatTextView nameText,
                             @NonNull AppCompatTextView statusTextView,
                             @NonNull AppCompatTextView textMyDownload,
                             @NonNull AppCompatTextView genderText,
                             @NonNull AppCompatTextView textMyMessage,
                             @NonNull AppCompatTextView textMyMycloudlist,
                             @NonNull AppCompatTextView signatureText,
                             @NonNull AppCompatTextView textMyMycollectedlist,
                             @NonNull AppCompatTextView textMyMyPurchaselist,
                             @NonNull AppCompatTextView textMyMyservice,
                             @NonNull AppCompatTextView countText,
                             @NonNull AppCompatTextView statusText,
                             @NonNull AppCompatTextView textMyIdentityauth,
                             @NonNull View divider1,
                             @NonNull View divider2,
                             @NonNull View divider3,
                             @NonNull View divider4,
                             @NonNull View divider5,
                             @NonNull View divider6,
                             @NonNull View divider7,
                             @NonNull View divider8,
                             @NonNull View divider9,
                             @NonNull View divider10) {
        // Field assignment order differs from parameter order but does not matter: each final
        // field is set exactly once and no assignment reads another field.
        this.rootLayout = rootLayout;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.refreshLayout = refreshLayout;
        this.avatarImage = avatarImage;
        this.header = header;
        this.nameText = nameText;
        this.genderText = genderText;
        this.signatureText = signatureText;
        this.countText = countText;
        this.statusText = statusText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.divider10 = divider10;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout params only; attaching is done separately below, and needs a
        // non-null parent whenever attachToParent is true because addView is invoked on it
        // directly.
        View root = inflater.inflate(R.layout.activity_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate routes converge here, so missing ids surface with the same exception as a
        // direct bind.
        return bind(root);
    }

    @NonNull
    public static ActivityMyBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after any break it holds the id of the failed
        // lookup; every step sets id before searching.
        int id;
        // The block is left by break only on a miss, and the throw after it is reached only that
        // way. Lookups stop at the first miss: if both group_first and divider10 were absent, only
        // group_first would be reported.
        missingId: {
            id = R.id.group_first;
            Group groupFirst = ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = R.id.group_second;
            Group groupSecond = ViewBindings.findChildViewById(rootView, id);
            if (groupSecond == null) {
                break missingId;
            }

            // Required although the constructor discards it; removing group_third from the layout
            // makes bind throw.
            id = R.id.group_third;
            Group groupThird = ViewBindings.findChildViewById(rootView, id);
            if (groupThird == null) {
                break missingId;
            }

            id = R.id.label_text_view;
            AppCompatImageView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            id = R.id.image_my_download;
            AppCompatImageView imageMyDownload = ViewBindings.findChildViewById(rootView, id);
            if (imageMyDownload == null) {
                break missingId;
            }

            id = R.id.image_mycloudlist;
            AppCompatImageView imageMycloudlist = ViewBindings.findChildViewById(rootView, id);
            if (imageMycloudlist == null) {
                break missingId;
            }

            id = R.id.image_mycollectedlist;
            AppCompatImageView imageMycollectedlist = ViewBindings.findChildViewById(rootView, id);
            if (imageMycollectedlist == null) {
                break missingId;
            }

            id = R.id.image_my_purchaselist;
            AppCompatImageView imageMyPurchaselist = ViewBindings.findChildViewById(rootView, id);
            if (imageMyPurchaselist == null) {
                break missingId;
            }

            id = R.id.image_myservice;
            AppCompatImageView imageMyservice = ViewBindings.findChildViewById(rootView, id);
            if (imageMyservice == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header is found as a plain View and wrapped by CommonBaseHeaderBinding.bind; the
            // binding, not the view, goes to the constructor.
            CommonBaseHeaderBinding bindingHeader = CommonBaseHeaderBinding.bind(header);

            id = R.id.layout_my_purchase;
            AppCompatTextView layoutMyPurchase = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyPurchase == null) {
                break missingId;
            }

            id = R.id.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // status_text_view is looked up here and status_text further down; only the later one
            // ends up in the statusText field.
            id = R.id.status_text_view;
            AppCompatTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            id = R.id.text_my_download;
            AppCompatTextView textMyDownload = ViewBindings.findChildViewById(rootView, id);
            if (textMyDownload == null) {
                break missingId;
            }

            id = R.id.gender_text;
            AppCompatTextView genderText = ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.text_my_message;
            AppCompatTextView textMyMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMyMessage == null) {
                break missingId;
            }

            id = R.id.text_my_mycloudlist;
            AppCompatTextView textMyMycloudlist = ViewBindings.findChildViewById(rootView, id);
            if (textMyMycloudlist == null) {
                break missingId;
            }

            id = R.id.signature_text;
            AppCompatTextView signatureText = ViewBindings.findChildViewById(rootView, id);
            if (signatureText == null) {
                break missingId;
            }

            id = R.id.text_my_mycollectedlist;
            AppCompatTextView textMyMycollectedlist = ViewBindings.findChildViewById(rootView, id);
            if (textMyMycollectedlist == null) {
                break missingId;
            }

            id = R.id.text_my_my_purchaselist;
            AppCompatTextView textMyMyPurchaselist = ViewBindings.findChildViewById(rootView, id);
            if (textMyMyPurchaselist == null) {
                break missingId;
            }

            id = R.id.text_my_myservice;
            AppCompatTextView textMyMyservice = ViewBindings.findChildViewById(rootView, id);
            if (textMyMyservice == null) {
                break missingId;
            }

            id = R.id.count_text;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.status_text;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.text_my_identityauth;
            AppCompatTextView textMyIdentityauth = ViewBindings.findChildViewById(rootView, id);
            if (textMyIdentityauth == null) {
                break missingId;
            }

            // Dividers are checked last, so the layout must already contain all earlier ids before
            // any divider problem is reported.
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.divider6;
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            id = R.id.divider7;
            View divider7 = ViewBindings.findChildViewById(rootView, id);
            if (divider7 == null) {
                break missingId;
            }

            id = R.id.divider8;
            View divider8 = ViewBindings.findChildViewById(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            id = R.id.divider9;
            View divider9 = ViewBindings.findChildViewById(rootView, id);
            if (divider9 == null) {
                break missingId;
            }

            id = R.id.divider10;
            View divider10 = ViewBindings.findChildViewById(rootView, id);
            if (divider10 == null) {
                break missingId;
            }

            // The cast demands a LinearLayout root; any other root type throws ClassCastException
            // here even after all thirty-six lookups succeeded.
            return new ActivityMyBinding((LinearLayout) rootView, groupFirst, groupSecond, groupThird,
                    labelTextView, imageMyDownload, imageMycloudlist, imageMycollectedlist,
                    imageMyPurchaselist, imageMyservice, refreshLayout, avatarImage, bindingHeader,
                    layoutMyPurchase, nameText, statusTextView, textMyDownload,
                    genderText, textMyMessage, textMyMycloudlist, signatureText,
                    textMyMycollectedlist, textMyMyPurchaselist, textMyMyservice, countText,
                    statusText, textMyIdentityauth, divider1, divider2, divider3, divider4,
                    divider5, divider6, divider7, divider8, divider9, divider10);
        }
        // getResourceName turns the failing numeric id into its package:type/entry form, so the
        // message names, say, divider7 rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
