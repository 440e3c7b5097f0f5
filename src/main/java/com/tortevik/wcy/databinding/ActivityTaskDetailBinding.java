/*
 * Gives typed access to the activity_task_detail layout: a header, a DynamicPagerIndicator and a
 * ViewPager. inflate creates the tree. bind finds the three ids in order and returns a complete
 * binding, or throws a NullPointerException naming the first missing one. Giving the pager an
 * adapter and linking it to the indicator is left to the caller.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_task_detail.
 */
public final class ActivityTaskDetailBinding implements ViewBinding {
  /**
   * Private, read through getRoot; it is the bind argument cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  /**
   * Indicator view from the dynamicpagerindicator library, bound to R.id.pager_indicator.
   */
  @NonNull
  public final DynamicPagerIndicator pagerIndicator;

  @NonNull
  public final ViewPager contentPager;

  private ActivityTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull CommonBaseHeaderBinding headerBinding, @NonNull DynamicPagerIndicator pagerIndicator, @NonNull ViewPager contentPager) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.pagerIndicator = pagerIndicator;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the throw names the failing one.
    int id;
    // A break from any step jumps past the return to the throw.
    missingId: {
      id = R.id.header;
      View headerBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding_ == null) {
        break missingId;
      }
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(headerBinding_);

      id = R.id.pager_indicator;
      DynamicPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.content_pager;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTaskDetailBinding((LinearLayout) rootView, headerBinding, pagerIndicator, contentPager);
    }
    // The message carries the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
