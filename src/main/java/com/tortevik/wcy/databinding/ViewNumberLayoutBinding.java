/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot hands back the public rootView field as
 * is, which only a caller can assign.
 */
package com.tortevik.wcy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewNumberLayoutBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
