/*
 * Exposes a ConstraintLayout as the ViewBinding root; the public rootView field is assigned from
 * outside, and getRoot returns that field's current value unchanged.
 */
package com.tortevik.wcy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewCompanyWorkbenchContentBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
