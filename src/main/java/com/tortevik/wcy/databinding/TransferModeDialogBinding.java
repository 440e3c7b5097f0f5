/*
 * Exposes a LinearLayout as the ViewBinding root; nothing here assigns the public rootView field,
 * so getRoot returns whatever a caller stored in it.
 */
package com.tortevik.wcy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferModeDialogBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
