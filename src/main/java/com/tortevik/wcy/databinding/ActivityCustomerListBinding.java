/*
 * Gives typed access to the views of the activity_customer_list layout, including a refresh
 * layout, a RecyclerView and the shared header. Both inflate overloads end in bind, which checks
 * each required id under the root in a fixed order. bind either builds the binding or throws,
 * naming the first missing id. The header include is wrapped in its own binding.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityCustomerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button addNewAgent;

  @NonNull
  public final LinearLayout agentTitle;

  @NonNull
  public final RecyclerView rcvAgent;

  /**
   * Refresh container from the SmartRefreshLayout library, stored exactly as found; bind does no
   * further setup on it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested binding for the common header include, not the raw included view.
   */
  @NonNull
  public final CommonBaseHeaderBinding title;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerOwner;

  // agentLayout and titleLayout are looked up but not kept in fields
  public ActivityCustomerListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout agentLayout, @NonNull Button addNewAgent,
      @NonNull LinearLayout agentTitle, @NonNull RecyclerView rcvAgent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonBaseHeaderBinding title,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerOwner) {
    // Values are stored as passed with no null checks, since bind has already verified that each
    // view exists.
    this.rootView = rootView;
    this.addNewAgent = addNewAgent;
    this.agentTitle = agentTitle;
    this.rcvAgent = rcvAgent;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerOwner = tvCustomerOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params; inflate never
    // attaches through the inflater, and attaching is done by addView just below when requested.
    View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerListBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view leaves this block with its id set for the error below.
    missingId: {
      // agentLayout is checked first, so a layout lacking it reports this id even if later views
      // are missing too.
      id = 2131296407;
      RelativeLayout agentLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentLayout == null) {
        break missingId;
      }

      id = 2131296423;
      Button addNewAgent = ViewBindings.findChildViewById(rootView, id);
      if (addNewAgent == null) {
        break missingId;
      }

      id = 2131297027;
      LinearLayout agentTitle = ViewBindings.findChildViewById(rootView, id);
      if (agentTitle == null) {
        break missingId;
      }

      id = 2131297319;
      RecyclerView rcvAgent = ViewBindings.findChildViewById(rootView, id);
      if (rcvAgent == null) {
        break missingId;
      }

      id = 2131297382;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297479;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The header's binding is built only after its view has passed the null check, so a missing
      // header surfaces as this id.
      CommonBaseHeaderBinding binding_title = CommonBaseHeaderBinding.bind(title);

      id = 2131297480;
      // titleLayout is required like the others even though the binding does not keep it.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131297882;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = 2131297986;
      TextView tvCustomerOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerOwner == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityCustomerListBinding((RelativeLayout) rootView, agentLayout, addNewAgent,
          agentTitle, rcvAgent, refreshLayout, binding_title, titleLayout, tvCustomerName,
          tvCustomerOwner);
    }
    // Uses the id from the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
