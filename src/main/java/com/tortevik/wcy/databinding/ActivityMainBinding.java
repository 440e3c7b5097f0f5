/*
 * Binds the main layout's RelativeLayout root, a BottomBar and an image view to typed fields.
 * Either inflate overload inflates the layout and calls bind. bind checks four children by id in
 * order: bottom bar, fragment container, image view and a text view. A missing child makes bind
 * throw with its resource name; when all four exist, the binding is built from them.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.widget.BottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Custom bottom bar widget from the common module.
   */
  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final ImageView imageView;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull BottomBar bottomBar,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imageView,
      @NonNull TextView mineText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching; the addView below attaches only when
    // requested.
    View root = inflater.inflate(2131492943, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131296406;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131296707;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131296944;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298178;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      // Reached only when all four lookups return views; the root cast assumes a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomBar, fragmentContainer,
          imageView, mineText);
    }
    // For instance, if only the text view is missing, the first three lookups pass and id names
    // the text view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
