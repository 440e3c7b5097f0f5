/*
 * Exposes typed views for the visit-completion layout: a horizontal bar chart, an included header,
 * a date text view and an included empty-state view. The inflate overloads produce the view tree.
 * bind then resolves the four required children in order, wrapping both included layouts in their
 * own binding classes, or throws for the first absent one.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonDataEmptyViewBinding;

public final class ActivityManageVisitCompletionCaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Chart view from the MPAndroidChart library; it is only stored here, with no data or styling
   * applied.
   */
  @NonNull
  public final HorizontalBarChart hbcCompletionCase;

  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final TextView tvSelectDate;

  /**
   * Binding of the included empty-state layout, not a plain view; its children are reached through
   * it.
   */
  @NonNull
  public final CommonDataEmptyViewBinding vgEmptyView;

  public ActivityManageVisitCompletionCaseBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalBarChart hbcCompletionCase, @NonNull CommonBaseHeaderBinding titleBar,
      @NonNull TextView tvSelectDate, @NonNull CommonDataEmptyViewBinding vgEmptyView) {
    this.rootView = rootView;
    this.hbcCompletionCase = hbcCompletionCase;
    this.titleBar = titleBar;
    this.tvSelectDate = tvSelectDate;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageVisitCompletionCaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageVisitCompletionCaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; parent contributes only layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_manage_visit_completion_case, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageVisitCompletionCaseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in order; the first null one exits with id set to it, so later children are not
    // checked.
    missingId: {
      id = R.id.hbc_completion_case;
      HorizontalBarChart hbcCompletionCase = ViewBindings.findChildViewById(rootView, id);
      if (hbcCompletionCase == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.vg_empty_view;
      View vgEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyView == null) {
        break missingId;
      }
      // Like the header above, the empty-state view is located as a plain View and then given its
      // own binding.
      CommonDataEmptyViewBinding binding_vgEmptyView = CommonDataEmptyViewBinding.bind(vgEmptyView);

      // Reached only when all four children exist; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new ActivityManageVisitCompletionCaseBinding((LinearLayout) rootView,
          hbcCompletionCase, binding_titleBar, tvSelectDate, binding_vgEmptyView);
    }
    // For example, a missing vg_empty_view leaves id at R.id.vg_empty_view, and the message names
    // it as package:id/vg_empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
