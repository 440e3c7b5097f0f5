/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns the public rootView field, which
 * only a caller can assign.
 */
package com.tortevik.wcy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewAmountBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
