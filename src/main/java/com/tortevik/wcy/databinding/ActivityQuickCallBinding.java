/*
 * Binds the activity_quick_call layout into typed references to a NoScrollViewPager, an image and
 * a TabLayout. The root is a RelativeLayout. inflate creates the view tree and then calls bind.
 * bind checks each required child in order and throws, naming the first missing id, before it
 * builds anything.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tortevik.wcy.R;
import com.tortevik.wcy.employee.quickcall.widget.NoScrollViewPager;

public final class ActivityQuickCallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * NoScrollViewPager comes from this app's quickcall widget package, so the layout must use that
   * class here and not a plain ViewPager.
   */
  @NonNull
  public final NoScrollViewPager nvpTranslationContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tab;

  public ActivityQuickCallBinding(@NonNull RelativeLayout rootView,
      @NonNull NoScrollViewPager nvpTranslationContainer, @NonNull ImageView imageView,
      @NonNull RelativeLayout relativeLayout6, @NonNull TabLayout tab,
      @NonNull LinearLayout tabBody) {
    this.rootView = rootView;
    this.nvpTranslationContainer = nvpTranslationContainer;
    this.imageView = imageView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, because attaching calls
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_quick_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickCallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by its resource name.
    int id;
    // Leaving this block early through break skips the return, so the throw below runs only when a
    // lookup returned null.
    missingId: {
      id = 2131296493;
      // The generic lookup casts to the declared type, so a view with this id of a different class
      // throws ClassCastException here.
      NoScrollViewPager nvpTranslationContainer = ViewBindings.findChildViewById(rootView, id);
      if (nvpTranslationContainer == null) {
        break missingId;
      }

      id = 2131296854;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297247;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = 2131297433;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = 2131298190;
      LinearLayout tabBody = ViewBindings.findChildViewById(rootView, id);
      if (tabBody == null) {
        break missingId;
      }

      // Only the root and a subset of the found views end up in fields; the rest are passed
      // because the constructor's signature takes them.
      return new ActivityQuickCallBinding((RelativeLayout) rootView, nvpTranslationContainer,
          imageView, relativeLayout6, tab, tabBody);
    }
    // id keeps the value of the failed lookup, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
