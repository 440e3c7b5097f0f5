/*
 * Exposes a ConstraintLayout as the ViewBinding root; nothing here assigns the public rootView
 * field, so getRoot returns whatever a caller last stored in it.
 */
package com.tortevik.wcy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewEmployeeWorkbenchContentBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
