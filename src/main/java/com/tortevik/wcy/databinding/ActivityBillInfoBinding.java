/*
 * Gives an activity typed references to the views of R.layout.activity_bill_info, so it does not
 * have to look each one up by id. A caller either passes an inflated view to bind or calls one of
 * the inflate overloads, which inflate the layout and then hand the root to bind. bind checks each
 * required child in a fixed order and builds the instance only when all of them are found. The
 * first missing id ends the work with a NullPointerException that names that id. The included
 * header is wrapped in its own CommonBaseHeaderBinding, so its children are reached through that
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityBillInfoBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the passed view to RelativeLayout, so the root
   * element of the layout must be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /**
   * A binding for the included header, built from the view with id R.id.toolbar, not a direct
   * reference to a widget.
   */
  @NonNull
  public final CommonBaseHeaderBinding toolbar;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final TextView infoText8;

  /**
   * bind fills this field from the child with id R.id.tvPoints4, so renaming that id in the layout
   * changes what this field points to.
   */
  @NonNull
  public final TextView infoText9;

  @NonNull
  public final TextView infoText10;

  @NonNull
  public final TextView infoText11;

  @NonNull
  public final TextView infoText12;

  @NonNull
  public final TextView infoText13;

  @NonNull
  public final TextView infoText14;

  /**
   * Only assigns fields. All lookups and presence checks happen in bind, which is the normal way
   * to get an instance.
   */
  public ActivityBillInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull RelativeLayout periodLayout,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout rangeLayout,
      @NonNull CommonBaseHeaderBinding toolbar, @NonNull TextView infoText1,
      @NonNull TextView infoText2, @NonNull TextView infoText3, @NonNull TextView infoText4,
      @NonNull TextView infoText5, @NonNull TextView infoText6, @NonNull TextView infoText7,
      @NonNull TextView infoText8, @NonNull TextView infoText9, @NonNull TextView infoText10,
      @NonNull TextView infoText11, @NonNull TextView infoText12, @NonNull TextView infoText13,
      @NonNull TextView infoText14) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.toolbar = toolbar;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.infoText8 = infoText8;
    this.infoText9 = infoText9;
    this.infoText10 = infoText10;
    this.infoText11 = infoText11;
    this.infoText12 = infoText12;
    this.infoText13 = infoText13;
    this.infoText14 = infoText14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, which can be passed straight to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. With attachToRoot set to true, inflate would return the
    // parent instead of the new root, and bind would search the wrong tree. The parent is still
    // passed so that layout params can be generated from it.
    View root = inflater.inflate(R.layout.activity_bill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the newly inflated root, so a layout that lacks any required id fails
    // right here.
    return bind(root);
  }

  @NonNull
  public static ActivityBillInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error path with the failing id still
    // held in id. Reaching the return inside means every required view was found.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent. Its generic result is cast on assignment, so a view of another class throws
      // ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.period_layout;
      RelativeLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rangeLayout;
      RelativeLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of the included header; its typed
      // children come from the binding created next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the header view in its own binding before the remaining text view lookups continue.
      CommonBaseHeaderBinding binding_toolbar = CommonBaseHeaderBinding.bind(toolbar);

      id = R.id.info_text1;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.info_text2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.info_text3;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.info_text4;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.info_text5;
      TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
      if (infoText5 == null) {
        break missingId;
      }

      id = R.id.info_text6;
      TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = R.id.info_text7;
      TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      id = R.id.info_text8;
      TextView infoText8 = ViewBindings.findChildViewById(rootView, id);
      if (infoText8 == null) {
        break missingId;
      }

      id = R.id.tvPoints4;
      // The id here is tvPoints4, not an info_text id. If this view is missing, the exception
      // message names tvPoints4.
      TextView infoText9 = ViewBindings.findChildViewById(rootView, id);
      if (infoText9 == null) {
        break missingId;
      }

      id = R.id.info_text10;
      TextView infoText10 = ViewBindings.findChildViewById(rootView, id);
      if (infoText10 == null) {
        break missingId;
      }

      id = R.id.info_text11;
      TextView infoText11 = ViewBindings.findChildViewById(rootView, id);
      if (infoText11 == null) {
        break missingId;
      }

      id = R.id.info_text12;
      TextView infoText12 = ViewBindings.findChildViewById(rootView, id);
      if (infoText12 == null) {
        break missingId;
      }

      id = R.id.info_text13;
      TextView infoText13 = ViewBindings.findChildViewById(rootView, id);
      if (infoText13 == null) {
        break missingId;
      }

      id = R.id.info_text14;
      TextView infoText14 = ViewBindings.findChildViewById(rootView, id);
      if (infoText14 == null) {
        break missingId;
      }

      // The cast requires the root of activity_bill_info to be a RelativeLayout; any other root
      // type throws ClassCastException at this point.
      return new ActivityBillInfoBinding((RelativeLayout) rootView, button, constraintLayout,
          imageLeft, imageRight, periodLayout, rootLayout, rangeLayout, binding_toolbar, infoText1,
          infoText2, infoText3, infoText4, infoText5, infoText6, infoText7, infoText8, infoText9,
          infoText10, infoText11, infoText12, infoText13, infoText14);
    }
    // Turns the last attempted id into its full resource name in package:id/entry form, for
    // example ending in id/info_text5, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so a layout that does not match this binding crashes
    // when bind is called, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
