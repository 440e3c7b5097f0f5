/*
 * View binding whose only view is a public, non-final ConstraintLayout root, which getRoot
 * returns.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCreateClockinSelectAddressBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public ConstraintLayout root;
}
