/*
 * Wraps a popup layout rooted in a LinearLayout, holding a search field, a clear icon, a list and
 * two text actions separated by a divider. bind looks up six child IDs in order and builds the
 * wrapper only when all are present, otherwise throwing with the first missing ID. The constructor
 * renames what it receives: its parameter names differ from the field names, and the clear icon is
 * checked for but not kept.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.R;

public final class CommonSortPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View divider;

  /**
   * Positional mapping: spinner goes to searchInput, submit to firstTextView and reset to
   * secondTextView; cancel is not stored.
   */
  public CommonSortPopBinding(@NonNull LinearLayout rootView, @NonNull EditText spinner,
      @NonNull ImageView cancel, @NonNull RecyclerView recyclerView,
      @NonNull TextView submit, @NonNull TextView reset, @NonNull View divider) {
    this.rootView = rootView;
    this.searchInput = spinner;
    this.recyclerView = recyclerView;
    this.firstTextView = submit;
    this.secondTextView = reset;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSortPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSortPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the view passed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.common_sort_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSortPopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.search_input;
      EditText spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The clear icon must exist for bind to succeed even though no field holds it.
      id = R.id.clear_btn;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The list uses the recycler_view_list ID, so renaming it to recycler_view in the layout
      // would make bind throw.
      id = R.id.recycler_view_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type fails this cast.
      return new CommonSortPopBinding((LinearLayout) rootView, spinner, cancel, recyclerView,
          submit, reset, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
