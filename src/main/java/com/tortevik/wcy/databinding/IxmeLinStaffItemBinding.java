/*
 * Exposes a RelativeLayout as the ViewBinding root; nothing here fills the public rootView field,
 * so getRoot returns whatever was last assigned to it.
 */
package com.tortevik.wcy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IxmeLinStaffItemBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
