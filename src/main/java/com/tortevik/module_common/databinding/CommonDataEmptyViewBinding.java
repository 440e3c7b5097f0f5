/*
 * Binds an empty-state view whose root LinearLayout must contain an image and a text. bind checks
 * that both exist, then builds a binding that exposes only the root through rootView and getRoot.
 */
package com.tortevik.module_common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonDataEmptyViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonDataEmptyViewBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the exception names the image ID if the image is
        // missing, or the text ID if only the text is.
        int id = R.id.iv_fragment_employee_main_workbench_img;
        ImageView ivEmptyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivEmptyImg != null) {
            // The root is cast before the text lookup, so a root that is not a LinearLayout fails
            // with ClassCastException even when the text is also absent.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.tv_fragment_employee_main_workbench_txt;
            TextView tvEmptyTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTxt != null) {
                // bind passes the same LinearLayout for both root arguments.
                return new CommonDataEmptyViewBinding(rootLayout, ivEmptyImg, rootLayout, tvEmptyTxt);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public CommonDataEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyImg, @NonNull LinearLayout rootLayout, @NonNull TextView tvEmptyTxt) {
        this.rootView = rootView;
    }
}
