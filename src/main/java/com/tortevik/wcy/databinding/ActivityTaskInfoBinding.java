/*
 * Gives typed access to the activity_task_info layout: a header, a detail section of seven text
 * views, and an info section holding a RecyclerView. inflate creates the tree. bind resolves the
 * ten ids in a fixed order and returns a complete binding, or throws a NullPointerException naming
 * the first id it cannot find. Every field is final and set once, so a screen keeps the instance
 * and writes text and list data through it.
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
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_task_info.
 */
public final class ActivityTaskInfoBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view with id header through CommonBaseHeaderBinding.bind.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  @NonNull
  public final LinearLayout detailSection;

  /**
   * Bound to R.id.tv_total_num. In order, titleText, timeText, ownerText, statusText,
   * descriptionText and priorityText are bound to tv_call_num, tv_complete_rate, tv_connect_num,
   * tv_call_rate, tv_custom_num and tv_conversion_rate, so go by these ids rather than the field
   * names.
   */
  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView ownerText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priorityText;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final RecyclerView taskList;

  /**
   * Private, so only bind creates instances, after every lookup has passed.
   */
  private ActivityTaskInfoBinding(@NonNull LinearLayout rootView, @NonNull CommonBaseHeaderBinding headerBinding, @NonNull LinearLayout detailSection, @NonNull TextView remarkText, @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView ownerText, @NonNull TextView statusText, @NonNull TextView descriptionText, @NonNull TextView priorityText, @NonNull LinearLayout infoSection, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.detailSection = detailSection;
    this.remarkText = remarkText;
    this.titleText = titleText;
    this.timeText = timeText;
    this.ownerText = ownerText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.priorityText = priorityText;
    this.infoSection = infoSection;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves the view detached; parent only supplies layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskInfoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still names the view that was not found.
    int id;
    // A labeled block: a break at any step skips construction. Only the first missing id in lookup
    // order is reported.
    missingId: {
      id = R.id.header;
      View headerBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding_ == null) {
        break missingId;
      }
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(headerBinding_);

      id = R.id.detail_section;
      LinearLayout detailSection = ViewBindings.findChildViewById(rootView, id);
      if (detailSection == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_call_num;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_complete_rate;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_connect_num;
      TextView ownerText = ViewBindings.findChildViewById(rootView, id);
      if (ownerText == null) {
        break missingId;
      }

      id = R.id.tv_call_rate;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_custom_num;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_conversion_rate;
      TextView priorityText = ViewBindings.findChildViewById(rootView, id);
      if (priorityText == null) {
        break missingId;
      }

      id = R.id.info_section;
      LinearLayout infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityTaskInfoBinding((LinearLayout) rootView, headerBinding, detailSection, remarkText, titleText, timeText, ownerText, statusText, descriptionText, priorityText, infoSection, taskList);
    }
    // Builds the message from the id's full resource name. An id with no resource entry throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
