/*
 * Gives typed access to the views of R.layout.activity_buy_fuel_packs: a Button, a GradeView, a
 * RecyclerView and the shared header binding. The inflate overloads load the layout and hand its
 * root to bind. bind checks four child ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.widget.GradeView;
import com.tortevik.wcy.R;

public final class ActivityBuyFuelPacksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.buy_button, so the field name does not match the layout id.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final GradeView gradeView;

  /**
   * Filled from R.id.packs_list, not an id named recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonBaseHeaderBinding toolbar;

  public ActivityBuyFuelPacksBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull GradeView gradeView, @NonNull RecyclerView recyclerView,
      @NonNull CommonBaseHeaderBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.gradeView = gradeView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyFuelPacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyFuelPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; attaching, when
    // asked for, is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_buy_fuel_packs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyFuelPacksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup leaves its id in id, so a break out of this block reports the exact missing
    // view.
    missingId: {
      id = R.id.buy_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.gradeView;
      // The view found under R.id.gradeView must be a GradeView, or the assignment throws
      // ClassCastException.
      GradeView gradeView = ViewBindings.findChildViewById(rootView, id);
      if (gradeView == null) {
        break missingId;
      }

      id = R.id.packs_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_toolbar = CommonBaseHeaderBinding.bind(toolbar);

      // Requires the layout root to be a ConstraintLayout, or the cast throws.
      return new ActivityBuyFuelPacksBinding((ConstraintLayout) rootView, button, gradeView,
          recyclerView, binding_toolbar);
    }
    // Builds the full resource name of the last id tried, which goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
