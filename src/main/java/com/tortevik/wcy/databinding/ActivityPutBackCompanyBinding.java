/*
 * Binds the activity_put_back_company layout, whose root is a RelativeLayout, into typed
 * references to a radio button, a button, an image, a LabelsView and a LinearLayout. inflate
 * builds the view tree and passes its root to bind. bind requires every listed child, checking
 * them in a fixed order, and throws with the resource name of the first one absent. Some lookups
 * exist only to confirm that the view is there.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;
import com.tortevik.wcy.R;

public final class ActivityPutBackCompanyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LabelsView labelsView;

  /**
   * This field is typed LinearLayout in spite of its name, and bind looks the view up as a
   * LinearLayout too; a view of another type with this id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout4;

  /**
   * Relies on positional arguments: several parameters share the LinearLayout type, so a swapped
   * argument still compiles but points a field at the wrong view.
   */
  public ActivityPutBackCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull Button button, @NonNull LinearLayout relativeLayout1,
      @NonNull ImageView imageView, @NonNull LabelsView labelsView,
      @NonNull LinearLayout relativeLayout3, @NonNull LinearLayout relativeLayout4,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.button = button;
    this.imageView = imageView;
    this.labelsView = labelsView;
    this.relativeLayout4 = relativeLayout4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPutBackCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutBackCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here, and attaching happens
    // below, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_put_back_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutBackCompanyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by its resource name.
    int id;
    // Ids are checked in the order written; the first null breaks out with id still set, and later
    // views are never looked up.
    missingId: {
      id = 2131296419;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131296421;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296476;
      LinearLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131296854;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296960;
      // LabelsView comes from an external library; the view with this id must be that class or a
      // subclass of it.
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = 2131296985;
      LinearLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131296994;
      LinearLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = 2131298027;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, in particular for the
      // three LinearLayout values that sit next to each other.
      return new ActivityPutBackCompanyBinding((RelativeLayout) rootView, radioButton, button,
          relativeLayout1, imageView, labelsView, relativeLayout3, relativeLayout4, textView);
    }
    // Builds the message from the resource name, so the failure reads as a layout entry and not a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
