/*
 * Binds a dialog layout rooted in a ConstraintLayout, with a button, an inner container, images,
 * text views and a divider. inflate builds the layout and hands the root to bind. bind checks
 * sixteen child ids in a fixed order and passes all of them to the constructor. The constructor
 * keeps the ones exposed as fields below, and bind throws as soon as one id is missing.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPayGongzhangDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The dialog's button, found by id; click handling is attached by callers.
   */
  @NonNull
  public final Button button;

  /**
   * The inner container, separate from rootView; both are ConstraintLayouts, but only rootView is
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Typed as a plain View, since bind only needs it to exist.
   */
  @NonNull
  public final View divider;

  /**
   * The parameter order matches the lookup order in bind, so adding or moving a view means
   * changing both places together.
   */
  public ActivityPayGongzhangDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView1, @NonNull ImageView imageView3, @NonNull TextView textView1,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull TextView textView6,
      @NonNull TextView textView2, @NonNull TextView textView7, @NonNull TextView textView3,
      @NonNull TextView textView8, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView9, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout; this is the view a dialog or activity should show.
    return rootView;
  }

  @NonNull
  public static ActivityPayGongzhangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayGongzhangDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if non-null, shapes the root's layout params; attaching is handled by the flag
    // below.
    View root = inflater.inflate(2131492967, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayGongzhangDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported by name.
    int id;
    // Each lookup that returns null breaks out with id holding the value just tried; the block's
    // return runs only if all sixteen succeed.
    missingId: {
      id = 2131296456;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296546;
      // The container is looked up beneath the root like the other views, so it is a distinct view
      // from rootView.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296873;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296895;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131296898;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296899;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297263;
      // This LinearLayout must be present for bind to succeed.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297548;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297549;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297640;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297641;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297648;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297649;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297685;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297794;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131298229;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityPayGongzhangDialogBinding((ConstraintLayout) rootView, button, container,
          imageView1, imageView3, textView1, imageView2, linearLayout, textView6, textView2,
          textView7, textView3, textView8, textView4, textView5, textView9, divider);
    }
    // Example: if the divider lookup fails, id holds 2131298229, and its resource name becomes
    // part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the missing name is thrown rather than null returned, so
    // callers either get a fully found binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
