/*
 * Binds the fragment_call_log layout, whose LinearLayout root contains both a SmartRefreshLayout
 * and a RecyclerView, into a view binding. The inflate overloads inflate the layout and pass its
 * root to bind. Unlike a root-level refresh layout, refreshLayout here is found by id among the
 * root's descendants, so bind needs two ids to resolve before it builds the binding.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.wcy.R;

public final class FragmentCallLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentCallLogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_log, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentCallLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the failed id; if refresh_layout is
    // missing, id is R.id.refresh_layout, and recycler_view has already been found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh layout is a descendant of the root here, not the root itself, so it has to be
      // found by id like any other child.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentCallLogBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    // Converts the failed id into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception, never in a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
