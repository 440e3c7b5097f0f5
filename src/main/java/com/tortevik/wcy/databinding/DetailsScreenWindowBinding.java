/*
 * Wraps a filter window layout under a LinearLayout root, holding three text inputs, a clear icon,
 * a list, two text actions and a divider. The inflate overloads load the layout and pass the root
 * to bind, which looks up eight child IDs in order and throws with the first missing one. The
 * three inputs are exposed by position rather than by their IDs, so callers must know which ID
 * backs each field.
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

public final class DetailsScreenWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText firstSearchInput;

  @NonNull
  public final EditText secondSearchInput;

  @NonNull
  public final EditText thirdSearchInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View divider;

  /**
   * Maps inputs by position: the dept_edit_text view becomes firstSearchInput, and
   * user_name_edit_text becomes secondSearchInput. The search_input view, passed as postEditText,
   * becomes thirdSearchInput; clearBtn is not stored.
   */
  public DetailsScreenWindowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText deptEditText, @NonNull EditText userNameEditText,
      @NonNull EditText postEditText, @NonNull ImageView clearBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView submit, @NonNull TextView reset,
      @NonNull View divider) {
    this.rootView = rootView;
    this.firstSearchInput = deptEditText;
    this.secondSearchInput = userNameEditText;
    this.thirdSearchInput = postEditText;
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
  public static DetailsScreenWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsScreenWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind gets the layout root; addView below attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.details_screen_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsScreenWindowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // A failed lookup leaves id at the ID just tried and breaks past the return to the throw. For
    // example, with dept_edit_text present but user_name_edit_text missing, the message names
    // user_name_edit_text.
    missingId: {
      id = R.id.dept_edit_text;
      EditText deptEditText = ViewBindings.findChildViewById(rootView, id);
      if (deptEditText == null) {
        break missingId;
      }

      id = R.id.user_name_edit_text;
      EditText userNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText postEditText = ViewBindings.findChildViewById(rootView, id);
      if (postEditText == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      // As in the sort popup, the list is read from recycler_view_list, not recycler_view.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new DetailsScreenWindowBinding((LinearLayout) rootView, deptEditText, userNameEditText,
          postEditText, clearBtn, recyclerView, submit, reset, divider);
    }
    // The resource name of the ID that failed forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
