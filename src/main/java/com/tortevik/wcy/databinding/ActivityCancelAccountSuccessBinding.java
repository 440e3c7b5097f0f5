/*
 * Binds the activity_cancel_account_success layout. inflate builds the layout and passes its root
 * to bind, which finds a button, a header and a title text under the ConstraintLayout root. The
 * binding is built only when all three exist. Otherwise the first one missing raises a
 * NullPointerException naming its resource.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityCancelAccountSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CommonBaseHeaderBinding topBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActivityCancelAccountSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull CommonBaseHeaderBinding topBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so its own root comes back, not parent; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.activity_cancel_account_success, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Setting id before every lookup keeps it pointing at the view that failed when control breaks
    // out of the block.
    missingId: {
      id = 2131296429;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297479;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The header's own children are reached through this nested binding, not through fields
      // here.
      CommonBaseHeaderBinding binding_topBar = CommonBaseHeaderBinding.bind(topBar);

      id = 2131298027;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityCancelAccountSuccessBinding((ConstraintLayout) rootView, button,
          binding_topBar, tvTitle);
    }
    // The id is turned into its resource name for the message; an id with no entry makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
