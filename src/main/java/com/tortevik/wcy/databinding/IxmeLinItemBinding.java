/*
 * Exposes a RelativeLayout as the ViewBinding root; nothing here assigns the public rootView
 * field, so getRoot returns whatever a caller stored in it.
 */
package com.tortevik.wcy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IxmeLinItemBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
