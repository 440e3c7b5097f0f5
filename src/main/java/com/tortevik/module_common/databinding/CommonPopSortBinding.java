/*
 * Binds the sort popup layout: inflate builds the tree from R.layout.common_pop_sort, then bind
 * finds the sort RecyclerView and background view and wraps them with the LinearLayout root. Both
 * inflate overloads end in bind, so a layout missing either child fails at once.
 */
package com.tortevik.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonPopSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView taskSortList;

  @NonNull
  public final View bgView;

  public CommonPopSortBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView taskSortList,
      @NonNull View bgView) {
    this.rootView = rootView;
    this.taskSortList = taskSortList;
    this.bgView = bgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container against which to resolve the root's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachment is hard-coded to false here.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.common_pop_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rv_task_sort is found but view_bg is not, id is R.id.view_bg when the block exits, and
      // the message names that entry.
      id = R.id.rv_task_sort;
      RecyclerView taskSortList = ViewBindings.findChildViewById(rootView, id);
      if (taskSortList == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CommonPopSortBinding((LinearLayout) rootView, taskSortList, bgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
