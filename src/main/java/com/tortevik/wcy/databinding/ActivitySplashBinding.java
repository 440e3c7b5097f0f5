/*
 * Gives typed access to the activity_splash layout, a FrameLayout with a background image and a
 * text line. inflate builds the tree. bind finds the two ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.R;

/**
 * Typed view references for R.layout.activity_splash. skipText is the version line
 * (R.id.tv_splash_show_versioncode).
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView splashBg;

  @NonNull
  public final TextView skipText;

  /**
   * Public, unlike the factory path: it checks nothing, so a caller using it directly must supply
   * non-null views.
   */
  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashBg,
      @NonNull TextView skipText) {
    this.rootView = rootView;
    this.splashBg = splashBg;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using parent only for layout params. addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw below names the one that failed.
    int id;
    missingId: {
      id = R.id.iv_splash_bg;
      ImageView splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }
      id = R.id.tv_splash_show_versioncode;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, splashBg, skipText);
    }
    // Reached only by a break, and gives the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
