/*
 * Inflates a layout rooted in a LinearLayout and binds it to typed fields. Both inflate overloads
 * end in bind, which looks up five children by fixed ids and throws NullPointerException naming
 * the first one missing. On success the constructor keeps a nested LinearLayout, a RecyclerView, a
 * TextView and a plain View beside the root that getRoot returns.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberInfoWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  public NumberInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstRoot,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout secondRoot,
      @NonNull TextView textView, @NonNull View view) {
    this.rootView = rootView;
    this.firstRoot = firstRoot;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static NumberInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so inflate returns the layout's own root rather
    // than the parent, and that root is what bind must receive; the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(2131493296, parent, false);
    // When attachToParent is true, parent must be non-null; the root is then added exactly once,
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberInfoWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131296425;
      LinearLayout firstRoot = ViewBindings.findChildViewById(rootView, id);
      if (firstRoot == null) {
        break missingId;
      }

      id = 2131297300;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297487;
      LinearLayout secondRoot = ViewBindings.findChildViewById(rootView, id);
      if (secondRoot == null) {
        break missingId;
      }

      id = 2131297874;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298198;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new NumberInfoWindowBinding((LinearLayout) rootView, firstRoot, recyclerView,
          secondRoot, textView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
