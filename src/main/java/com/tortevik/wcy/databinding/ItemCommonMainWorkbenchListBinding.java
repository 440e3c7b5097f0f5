/*
 * Binds a layout with a ConstraintLayout root to its list view and title text. bind looks up both
 * children by id in order and constructs the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id's resource.
 */
package com.tortevik.wcy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.widget.WRecyclerView;

public final class ItemCommonMainWorkbenchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public ItemCommonMainWorkbenchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull WRecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonMainWorkbenchListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so a break leaves it holding the failed id, which is read
    // after the block.
    missingId: {
      id = 2131297239;
      WRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297239);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297818;
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131297818);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemCommonMainWorkbenchListBinding((ConstraintLayout) rootView, recyclerView,
          titleText);
    }
    // getResourceName gives the package, type and entry name for the id, which makes the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
