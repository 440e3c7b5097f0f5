/*
 * Binds the activity_call_statistics layout, which holds a line chart, a pie chart, a button, a
 * header, four text views and two plain views, to fields of matching types. inflate creates the
 * layout and passes its root to bind. bind searches for the views in declaration order and builds
 * the binding only when every one is found. The first missing view ends the search with a
 * NullPointerException carrying its resource name. getRoot returns the LinearLayout root.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityCallStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final CommonBaseHeaderBinding topBar;

  @NonNull
  public final TextView tvBodyCount;

  @NonNull
  public final TextView tvBodyMessage;

  @NonNull
  public final TextView tvBodyRmd;

  @NonNull
  public final TextView tvBodyTime;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * The constructor stores each argument as given and checks nothing, so a caller that builds a
   * binding directly skips the lookups done in bind.
   */
  public ActivityCallStatisticsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LineChart lineChart, @NonNull PieChart pieChart,
      @NonNull CommonBaseHeaderBinding topBar, @NonNull TextView tvBodyCount,
      @NonNull TextView tvBodyMessage, @NonNull TextView tvBodyRmd, @NonNull TextView tvBodyTime,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.button = button;
    this.lineChart = lineChart;
    this.pieChart = pieChart;
    this.topBar = topBar;
    this.tvBodyCount = tvBodyCount;
    this.tvBodyMessage = tvBodyMessage;
    this.tvBodyRmd = tvBodyRmd;
    this.tvBodyTime = tvBodyTime;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching turned off so the result is the layout's root, not
    // parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_call_statistics, parent, false);
    // Attaching is done manually, and it needs a non-null parent; a null one makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump past the return; id is set before each search,
    // so it always names the view that broke out.
    missingId: {
      id = 2131296472;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = 2131297477;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The header's children are reached through CommonBaseHeaderBinding, so this class keeps
      // that binding rather than the raw header view.
      CommonBaseHeaderBinding binding_topBar = CommonBaseHeaderBinding.bind(topBar);

      id = R.id.tv_body_count;
      TextView tvBodyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyCount == null) {
        break missingId;
      }

      id = R.id.tv_body_message;
      TextView tvBodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMessage == null) {
        break missingId;
      }

      id = R.id.tv_body_rmd;
      TextView tvBodyRmd = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyRmd == null) {
        break missingId;
      }

      id = R.id.tv_body_time;
      TextView tvBodyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTime == null) {
        break missingId;
      }

      // view and view2 are typed only as View, so any widget with these ids passes the lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException even
      // though all ten child lookups succeeded.
      return new ActivityCallStatisticsBinding((LinearLayout) rootView, button, lineChart, pieChart,
          binding_topBar, tvBodyCount, tvBodyMessage, tvBodyRmd, tvBodyTime, view, view2);
    }
    // This runs only after a break; the message carries the full resource name, so a missing
    // pie_chart, for example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
