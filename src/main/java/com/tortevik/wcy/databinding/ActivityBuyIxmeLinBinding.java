/*
 * Binds one inflated layout whose root is a RelativeLayout to typed references for its button,
 * checkbox image, panel, side layouts and nine text views. Callers either hand a LayoutInflater to
 * inflate, which inflates the layout resource and passes the root to bind, or call bind directly
 * on a view they already hold. bind looks up each required child by ID in a fixed order and builds
 * the binding only when all are found. The first missing view ends the lookups and raises an
 * exception naming it. The resulting fields are final and set once.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * bind checks that each view exists before it calls the constructor; code that calls the public
 * constructor directly skips those checks.
 */
public final class ActivityBuyIxmeLinBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView validityText;

  /**
   * Parameters follow bind's lookup order, and many share the TextView type, so a swapped argument
   * still compiles; change this signature and the call in bind together.
   */
  public ActivityBuyIxmeLinBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView checkbox, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull RelativeLayout panelLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView actionText,
      @NonNull TextView extraText, @NonNull TextView countText, @NonNull TextView hintText,
      @NonNull TextView descriptionText, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView validityText) {
    this.rootView = rootView;
    this.button = button;
    this.checkbox = checkbox;
    this.panelLayout = panelLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.actionText = actionText;
    this.countText = countText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.validityText = validityText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyIxmeLinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater resolves no container layout params for the root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyIxmeLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can generate layout params, but false keeps the call
    // returning the layout's own root rather than parent, which is what bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(2131492908, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyIxmeLinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skips the return and lands on the throw; id is
    // set before every lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = 2131296421;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296476;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Unlike the others, this ID comes from the appcompat R class rather than a literal, so the
      // view in the layout must carry that library's checkbox ID.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = 2131296799;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131296800;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131296801;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131296975;
      RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = 2131297027;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297030;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131297031;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131297479;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297532;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131297544;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131297785;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297792;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297809;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297810;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297867;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297873;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297895;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298034;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298153;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new ActivityBuyIxmeLinBinding((RelativeLayout) rootView, button, bottomLayout,
          checkbox, labelOne, labelTwo, labelThree, panelLayout, contentLayout, leftLayout,
          rightLayout, headerLayout, actionText, extraText, countText, hintText, descriptionText,
          nameText, priceText, statusText, subtitleText, titleText, validityText);
    }
    // Example: if the first two lookups succeed and the third returns null, id still holds the
    // checkbox ID, and getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
