/*
 * Binds a statistics screen rooted in a LinearLayout, with three LinearLayout sections, two
 * RecyclerViews, a PieChart, a TabLayout and an included header. Callers get an instance from
 * inflate, which builds the layout and calls bind, or by calling bind on an existing tree. bind
 * checks each required id in order, wraps the header in CommonBaseHeaderBinding, and throws naming
 * the first id it cannot find.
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

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityOpportunityStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * There are two separate lists; each is bound to its own id, so swapping the ids would swap
   * which list each field refers to.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Holds the chart view found by id; its data and styling are applied by callers.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested header binding built from the header view during bind.
   */
  @NonNull
  public final CommonBaseHeaderBinding header;

  public ActivityOpportunityStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull PieChart pieChart,
      @NonNull TabLayout tabLayout, @NonNull CommonBaseHeaderBinding header) {
    // Plain assignments with no checks; the guarantee that nothing is null comes from bind.
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.pieChart = pieChart;
    this.tabLayout = tabLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpportunityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpportunityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root is detached at this point whatever parent is
    // passed.
    View root = inflater.inflate(2131492966, parent, false);
    // A true flag with a null parent would fail at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpportunityStatisticsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported by name.
    int id;
    // Ids are tried in this order; on the first null, control jumps past the block with id
    // unchanged.
    missingId: {
      id = 2131296993;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131296996;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131296997;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131297015;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = 2131297016;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131297170;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      // The tab strip is required just as the other views are, so a layout without it fails bind.
      id = 2131297433;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297477;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped after every other lookup has passed, just before the instance is
      // built.
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityOpportunityStatisticsBinding((LinearLayout) rootView, linearLayout1,
          linearLayout2, linearLayout3, recyclerView1, recyclerView2, pieChart, tabLayout,
          binding_header);
    }
    // Example: if the second list is absent, id still holds 2131297016, and the thrown message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
