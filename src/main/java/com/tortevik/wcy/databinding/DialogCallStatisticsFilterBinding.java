/*
 * Binds the dialog_call_statistics_filter layout, a LinearLayout root with ten required
 * descendants, into an object of final view fields. inflate creates the view tree and hands its
 * root to bind, which resolves the ids one after another and builds the binding only when every
 * one is found. The first missing id stops the search and is reported by resource name through a
 * NullPointerException, so no partial binding is ever returned.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.R;

public final class DialogCallStatisticsFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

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

  /**
   * Keeps the views resolved by bind in final fields, so each binding stays tied to the one view
   * tree it was built from.
   */
  public DialogCallStatisticsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull RecyclerView thirdRecyclerView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootLayout = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the LinearLayout passed to bind as rootView.
    return this.rootLayout;
  }

  /**
   * Inflates with parent supplied only for layout params and no attaching; with attachToParent
   * true the root is added by addView afterwards, which needs a non-null parent.
   */
  @NonNull
  public static DialogCallStatisticsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_statistics_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a layout that lacks a required id still throws here
    // even though the view was already added.
    return bind(root);
  }

  /**
   * rootView has to be the LinearLayout root of this layout or the closing cast throws
   * ClassCastException; each lookup searches only the descendants of rootView and returns null for
   * an absent id.
   */
  @NonNull
  public static DialogCallStatisticsFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it on the id that failed; if
    // first_layout is absent, id is R.id.first_layout, and the three lookups before it have
    // already succeeded.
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

      // The imageView field is filled from the view whose id is filter_icon.
      id = R.id.filter_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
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

      id = R.id.third_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; nothing above checks the type of
      // rootView itself.
      return new DialogCallStatisticsFilterBinding((LinearLayout) rootView, firstButton,
          secondButton, imageView, firstLayout, secondLayout, firstRecyclerView, secondRecyclerView,
          thirdRecyclerView, firstTextView, secondTextView);
    }
    // Converts the id saved before the break into its package:type/entry resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding that holds a null
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
