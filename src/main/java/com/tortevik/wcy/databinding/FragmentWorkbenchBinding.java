/*
 * Gives typed access to the views of R.layout.fragment_workbench, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * eight children in a fixed order, wraps the load_failed section in a CommonLoadFailedBinding, and
 * throws naming the first id that is absent. Several fields take their views from ids with other
 * names, so bind is where field and id are paired.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonLoadFailedBinding;
import com.tortevik.wcy.R;

public final class FragmentWorkbenchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding over the view with id load_failed, built by CommonLoadFailedBinding.bind once
   * that view is found.
   */
  @NonNull
  public final CommonLoadFailedBinding loadFailed;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Filled from the view with id contentLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with id refreshLayout; the found view must actually be a
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView secondTextView;

  public FragmentWorkbenchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadFailedBinding loadFailed, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.loadFailed = loadFailed;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.scrollView = scrollView;
    this.textView = textView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id naming the lookup that returned null; e.g. with
    // load_failed and imageView present but contentLayout missing, the throw reports
    // R.id.contentLayout.
    missingId: {
      id = R.id.load_failed;
      View loadFailed = ViewBindings.findChildViewById(rootView, id);
      if (loadFailed == null) {
        break missingId;
      }
      CommonLoadFailedBinding binding_loadFailed = CommonLoadFailedBinding.bind(loadFailed);

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The generic lookup is assigned to a SwipeRefreshLayout variable, so a view of another
      // class under this id throws ClassCastException here rather than returning null.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Field and id differ here as well: scrollView, textView and secondTextView come from
      // workbenchScrollView, workbenchTextView and workbenchSecondTextView.
      id = R.id.workbenchScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.workbenchTextView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.workbenchSecondTextView;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentWorkbenchBinding((ConstraintLayout) rootView, binding_loadFailed, imageView,
          linearLayout, recyclerView, swipeRefreshLayout, scrollView, textView, secondTextView);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
