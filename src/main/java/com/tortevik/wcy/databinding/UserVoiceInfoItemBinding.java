/*
 * Exposes a RelativeLayout as the ViewBinding root; getRoot returns the public rootView field
 * directly, and no code here ever assigns that field.
 */
package com.tortevik.wcy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserVoiceInfoItemBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
