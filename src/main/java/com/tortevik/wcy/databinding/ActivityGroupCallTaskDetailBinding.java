/*
 * Binds a ConstraintLayout-rooted layout that holds a ViewPager, a pager indicator and several
 * text views to typed fields. Both inflate overloads inflate the layout and pass its root to bind,
 * which resolves each child by id in a fixed order. All eight children must be present: a null
 * lookup ends the labeled block, and the method throws with that child's resource name. None of
 * the children is wrapped in a nested binding here.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortevik.module_common.widget.MoreIconDynamicPagerIndicator;

public final class ActivityGroupCallTaskDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Custom indicator widget from the common module; bind only checks that it exists, and nothing
   * in this class connects it to viewPager.
   */
  @NonNull
  public final MoreIconDynamicPagerIndicator pagerIndicator;

  @NonNull
  public final AppCompatTextView releasePhoneTextView;

  @NonNull
  public final AppCompatTextView remarkTextView;

  @NonNull
  public final AppCompatTextView takePhoneTextView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Held as a plain View, so only base View methods such as visibility apply without a cast.
   */
  @NonNull
  public final View viewScriptLine;

  public ActivityGroupCallTaskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imageView,
      @NonNull MoreIconDynamicPagerIndicator pagerIndicator,
      @NonNull AppCompatTextView releasePhoneTextView, @NonNull AppCompatTextView remarkTextView,
      @NonNull AppCompatTextView takePhoneTextView, @NonNull ViewPager viewPager,
      @NonNull View viewScriptLine) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pagerIndicator = pagerIndicator;
    this.releasePhoneTextView = releasePhoneTextView;
    this.remarkTextView = remarkTextView;
    this.takePhoneTextView = takePhoneTextView;
    this.viewPager = viewPager;
    this.viewScriptLine = viewScriptLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root is returned unattached.
   */
  @NonNull
  public static ActivityGroupCallTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCallTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only shapes the root's layout
    // params, and the addView below attaches on request.
    View root = inflater.inflate(2131492941, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCallTaskDetailBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131296772;
      // The guideline is looked up first, so a layout missing it fails before any other view is
      // checked.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131296846;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297433;
      // Typed lookup: findChildViewById returns the found view as MoreIconDynamicPagerIndicator,
      // so a view of another type under this id would fail with a ClassCastException at the
      // assignment.
      MoreIconDynamicPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = 2131297809;
      AppCompatTextView releasePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (releasePhoneTextView == null) {
        break missingId;
      }

      id = 2131297996;
      AppCompatTextView remarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextView == null) {
        break missingId;
      }

      id = 2131298027;
      AppCompatTextView takePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (takePhoneTextView == null) {
        break missingId;
      }

      id = 2131298262;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131298285;
      View viewScriptLine = ViewBindings.findChildViewById(rootView, id);
      if (viewScriptLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast to ConstraintLayout.
      return new ActivityGroupCallTaskDetailBinding((ConstraintLayout) rootView, guideline,
          imageView, pagerIndicator, releasePhoneTextView, remarkTextView, takePhoneTextView,
          viewPager, viewScriptLine);
    }
    // For example, if viewPager is the first null lookup, id still holds its id, and
    // getResourceName turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
