/*
 * Binds a header whose root is a RelativeLayout holding a right-side icon, a left-arrow container,
 * a title and a right-side text. It offers only bind, for a view that already exists, such as the
 * included header that CommonActivityWebviewHtmlBinding passes in. Every child must be present, or
 * bind throws.
 */
package com.tortevik.module_common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonBaseHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout leftArrowLayout;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView titleText;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonBaseHeaderBinding bind(@NonNull View rootView) {
        // Lookups run in the order icon, left arrow, title, right text. id always holds the
        // current one, so the error below names the first view that is absent.
        int id = R.id.iv_header_right_icon;
        ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightIcon != null) {
            // rootView is cast once here. The same RelativeLayout object is then passed to the
            // constructor as both the root and the layout argument.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = R.id.llt_base_header_left_arrow;
            LinearLayout leftArrowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftArrowLayout != null) {
                id = R.id.tv_base_header_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.tv_header_right_txt;
                    TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (rightText != null) {
                        return new CommonBaseHeaderBinding(rootLayout, rightIcon, rootLayout, leftArrowLayout, titleText, rightText);
                    }
                }
            }
        }
        // Thrown when a lookup returns null. A root that is not a RelativeLayout fails earlier,
        // with ClassCastException at the cast.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Only the root, icon, arrow container, title and right text are assigned; the values are
     * stored as given, without checks.
     */
    public CommonBaseHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rightIcon, @NonNull RelativeLayout rootLayout, @NonNull LinearLayout leftArrowLayout, @NonNull TextView titleText, @NonNull TextView rightText) {
        this.rootView = rootView;
        this.rightIcon = rightIcon;
        this.leftArrowLayout = leftArrowLayout;
        this.titleText = titleText;
        this.rightText = rightText;
    }
}
