/*
 * Holds typed references to the views of the recharge_new layout, so callers reach its button,
 * three check boxes, text field, linear layouts and text views without looking them up by id.
 * Control runs from either inflate overload into bind. inflate builds the tree from
 * R.layout.activity_recharge_new, and bind looks up each required child in ascending id order
 * before calling the constructor. If any lookup returns null, bind stops at that view and throws,
 * so a binding object exists only when all looked-up views are present. The fields are final and
 * set once.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.R;

public final class ActivityRechargeNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final CheckBox checkBoxThree;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Takes one argument per view found by bind, in the order bind passes them. bind calls this only
   * after every lookup has succeeded, so all arguments are non-null.
   */
  public ActivityRechargeNewBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull CheckBox checkBoxOne, @NonNull CheckBox checkBoxTwo, @NonNull CheckBox checkBoxThree,
      @NonNull EditText editText, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout,
      @NonNull LinearLayout fourthLinearLayout, @NonNull LinearLayout fifthLinearLayout,
      @NonNull RelativeLayout relativeLayoutOne, @NonNull RelativeLayout relativeLayoutTwo,
      @NonNull RelativeLayout relativeLayoutThree, @NonNull TextView fourthTextView,
      @NonNull TextView firstTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.editText = editText;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fifthLinearLayout = fifthLinearLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  /**
   * Returns the view passed as rootView, the top of the inflated tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the layout is inflated without parent layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the view itself, so it returns the new
    // root rather than parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_recharge_new, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root of this layout, not only one produced by inflate above.
   */
  @NonNull
  public static ActivityRechargeNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found. For example, if the button is found but the first check box is not, id
      // stays 2131296502 and that view's name goes into the message.
      id = 2131296418;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296502;
      CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOne == null) {
        break missingId;
      }

      id = 2131296504;
      CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = 2131296505;
      CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThree == null) {
        break missingId;
      }

      id = 2131296631;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297030;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131297031;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131297036;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = 2131297049;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = 2131297050;
      LinearLayout fifthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLinearLayout == null) {
        break missingId;
      }

      id = 2131297243;
      RelativeLayout relativeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOne == null) {
        break missingId;
      }

      id = 2131297310;
      RelativeLayout relativeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTwo == null) {
        break missingId;
      }

      id = 2131297479;
      RelativeLayout relativeLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutThree == null) {
        break missingId;
      }

      id = 2131297544;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131297784;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131297792;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131297842;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131298056;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131298057;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new ActivityRechargeNewBinding((RelativeLayout) rootView, button, checkBoxOne,
          checkBoxTwo, checkBoxThree, editText, firstLinearLayout, secondLinearLayout,
          thirdLinearLayout, fourthLinearLayout, fifthLinearLayout, relativeLayoutOne,
          relativeLayoutTwo, relativeLayoutThree, fourthTextView, firstTextView, fifthTextView,
          sixthTextView, secondTextView, thirdTextView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
