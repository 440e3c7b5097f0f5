/*
 * Binds the dialog_call_history_filter layout, a LinearLayout root with fourteen required
 * descendants, into one object whose view fields are final. inflate builds the view tree and
 * passes its root to bind, which looks up each required id in a fixed order and calls the
 * constructor only once every lookup has returned a view. The first id that cannot be found ends
 * the search, and its resource name goes into a NullPointerException, so callers get either a
 * complete binding or an exception and never a partly filled one.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogCallHistoryFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Stores the views that bind found; because the fields are final, a binding's views cannot be
   * replaced after construction, and a new binding is needed for a new view tree.
   */
  public DialogCallHistoryFilterBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull EditText searchInput, @NonNull ImageView searchIcon,
      @NonNull ImageView filterIcon, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull RecyclerView thirdRecyclerView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootLayout = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.searchInput = searchInput;
    this.filterIcon = filterIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received as rootView.
    return this.rootLayout;
  }

  /**
   * Passes parent to the inflater only so it can build layout params for the root, and never
   * attaches during inflation; when attachToParent is true the root is added afterwards with
   * addView, so parent must then be non-null or that call throws NullPointerException.
   */
  @NonNull
  public static DialogCallHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout lacking a
    // required id fails here.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, since the final cast throws
   * ClassCastException otherwise. Each lookup uses ViewBindings.findChildViewById, which searches
   * the descendants of rootView and yields null when the id is absent.
   */
  @NonNull
  public static DialogCallHistoryFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so on a break it holds the id that failed; for example, if
    // search_input is absent, id equals R.id.search_input, while first_button and second_button
    // have already been found.
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.first_recycler_view;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.third_recycler_view;
      RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast of rootView is the one
      // step not checked above.
      return new DialogCallHistoryFilterBinding((LinearLayout) rootView, firstButton, secondButton,
          searchInput, searchIcon, filterIcon, firstLayout, secondLayout, thirdLayout,
          firstRecyclerView, secondRecyclerView, thirdRecyclerView, firstTextView, secondTextView,
          thirdTextView);
    }
    // getResourceName turns the numeric id saved before the break into its full resource name, of
    // the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so a binding never
    // holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
