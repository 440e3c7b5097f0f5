/*
 * Exposes a LinearLayout as the ViewBinding root; the public rootView field is set from outside,
 * and getRoot returns its current value unchanged.
 */
package com.tortevik.wcy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserVoiceInfoDialogBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
