/*
 * Binds a detail screen rooted in a LinearLayout: an image, five text views, a header section, and
 * a ViewPager with a DynamicPagerIndicator. inflate builds the layout and passes the root to bind.
 * bind looks up twelve views in a fixed order and wraps the header in CommonBaseHeaderBinding. It
 * throws on the first missing id, so a returned instance has every field set.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityOpportunityInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The indicator is held here on its own; pairing it with viewPager is left to callers.
   */
  @NonNull
  public final DynamicPagerIndicator pagerIndicator;

  /**
   * Nested header binding, resolved from the header view during bind.
   */
  @NonNull
  public final CommonBaseHeaderBinding header;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Holds the pager found by id; its adapter and pages are set elsewhere.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter list follows the order of the lookups in bind; the fields set below are the ones
   * callers can read afterwards.
   */
  public ActivityOpportunityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout1,
      @NonNull LinearLayout linearLayout, @NonNull DynamicPagerIndicator pagerIndicator,
      @NonNull CommonBaseHeaderBinding header, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pagerIndicator = pagerIndicator;
    this.header = header;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static ActivityOpportunityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpportunityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here; the optional attach
    // follows.
    View root = inflater.inflate(2131492965, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpportunityInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported by name.
    int id;
    // The lookups run from top to bottom, and the first null breaks out with id left at the value
    // that failed.
    missingId: {
      id = 2131296925;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296985;
      // The layout must contain this RelativeLayout for bind to succeed.
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131297002;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297433;
      DynamicPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = 2131297477;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped as soon as it is found, so header holds a binding and not a
      // View.
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      id = 2131297664;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297697;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297711;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297848;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297874;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131298262;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; a tree with another root type fails
      // here.
      return new ActivityOpportunityInfoBinding((LinearLayout) rootView, imageView, relativeLayout1,
          linearLayout, pagerIndicator, binding_header, textView1, textView2, textView3, textView4,
          textView5, viewPager);
    }
    // Example: if the pager is absent, every earlier lookup passed, id holds 2131298262, and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so a partly bound screen never
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
