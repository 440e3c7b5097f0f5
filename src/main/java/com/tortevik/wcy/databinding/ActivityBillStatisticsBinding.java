/*
 * Gives typed access to the views of R.layout.activity_bill_statistics: a RecyclerView, two
 * RelativeLayout sections, the shared header binding, eight text views and one plain View. The
 * inflate overloads load the layout and pass its root to bind. bind looks up each required child
 * in turn and builds the instance only after all of them are found. It throws a
 * NullPointerException that names the first id it cannot find. getRoot exposes the tree as a
 * LinearLayout.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityBillStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Taken from R.id.recyclerView. No adapter or layout manager is set here, so the caller must
   * supply them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rangeLayout;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final CommonBaseHeaderBinding toolbar;

  @NonNull
  public final TextView statText1;

  @NonNull
  public final TextView statText2;

  @NonNull
  public final TextView statText3;

  @NonNull
  public final TextView statText4;

  @NonNull
  public final TextView statText5;

  @NonNull
  public final TextView statText6;

  @NonNull
  public final TextView statText7;

  @NonNull
  public final TextView statText8;

  /**
   * Typed only as View because bind looks it up without a more specific class, so any widget with
   * id R.id.view satisfies it.
   */
  @NonNull
  public final View view;

  /**
   * Only assigns fields; every reference is one that bind has already found to be non-null.
   */
  public ActivityBillStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rangeLayout,
      @NonNull RelativeLayout summaryLayout,
      @NonNull CommonBaseHeaderBinding toolbar, @NonNull TextView statText1,
      @NonNull TextView statText2, @NonNull TextView statText3, @NonNull TextView statText4,
      @NonNull TextView statText5, @NonNull TextView statText6, @NonNull TextView statText7,
      @NonNull TextView statText8, @NonNull View view) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rangeLayout = rangeLayout;
    this.summaryLayout = summaryLayout;
    this.toolbar = toolbar;
    this.statText1 = statText1;
    this.statText2 = statText2;
    this.statText3 = statText3;
    this.statText4 = statText4;
    this.statText5 = statText5;
    this.statText6 = statText6;
    this.statText7 = statText7;
    this.statText8 = statText8;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root, which bind needs.
    // With attaching on, inflate would return the parent. When requested, the root is added to the
    // parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_bill_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing. Falling out of
    // the block happens only on failure.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rangeLayout;
      RelativeLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      RelativeLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The header is found as a plain View and then bound separately, because its typed fields
      // live in CommonBaseHeaderBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Creates the header binding before the stat text lookups, so the header view is resolved in
      // the same pass as the rest.
      CommonBaseHeaderBinding binding_toolbar = CommonBaseHeaderBinding.bind(toolbar);

      id = R.id.stat_text1;
      TextView statText1 = ViewBindings.findChildViewById(rootView, id);
      if (statText1 == null) {
        break missingId;
      }

      id = R.id.stat_text2;
      TextView statText2 = ViewBindings.findChildViewById(rootView, id);
      if (statText2 == null) {
        break missingId;
      }

      id = R.id.stat_text3;
      TextView statText3 = ViewBindings.findChildViewById(rootView, id);
      if (statText3 == null) {
        break missingId;
      }

      id = R.id.stat_text4;
      TextView statText4 = ViewBindings.findChildViewById(rootView, id);
      if (statText4 == null) {
        break missingId;
      }

      id = R.id.stat_text5;
      TextView statText5 = ViewBindings.findChildViewById(rootView, id);
      if (statText5 == null) {
        break missingId;
      }

      id = R.id.stat_text6;
      TextView statText6 = ViewBindings.findChildViewById(rootView, id);
      if (statText6 == null) {
        break missingId;
      }

      id = R.id.stat_text7;
      TextView statText7 = ViewBindings.findChildViewById(rootView, id);
      if (statText7 == null) {
        break missingId;
      }

      id = R.id.stat_text8;
      TextView statText8 = ViewBindings.findChildViewById(rootView, id);
      if (statText8 == null) {
        break missingId;
      }

      id = R.id.view;
      // This lookup has no further check on type, since the field is declared as View.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root element of activity_bill_statistics must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityBillStatisticsBinding((LinearLayout) rootView, recyclerView, rangeLayout,
          summaryLayout, binding_toolbar, statText1, statText2, statText3, statText4,
          statText5, statText6, statText7, statText8, view);
    }
    // Converts the failing id into its package:id/entry resource name so the exception states
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
