/*
 * Exposes a LinearLayout as the ViewBinding root; nothing here fills the public rootView field, so
 * getRoot returns whatever was last assigned to it.
 */
package com.tortevik.wcy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCallerKeyboardBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
