/*
 * Exposes a RelativeLayout as the ViewBinding root; the public rootView field is set from outside,
 * and getRoot returns its current value unchanged.
 */
package com.tortevik.wcy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IxmeLinStaffInfoItemBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
