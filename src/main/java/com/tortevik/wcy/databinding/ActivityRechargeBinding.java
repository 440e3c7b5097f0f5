/*
 * Binds the activity_recharge layout into typed references to its button, edit text, image, two
 * LinearLayouts, two RelativeLayouts and six TextViews, with a RelativeLayout as root. inflate
 * creates the view tree and passes its root to bind. bind looks up all nineteen required children,
 * the root excluded, in a fixed order. It either calls the constructor with them or throws a
 * NullPointerException that names the first one it could not find. The constructor keeps only some
 * of those views as fields.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUsernameCompany;

  @NonNull
  public final TextView tvUsernamePhone;

  /**
   * Its lookup id comes directly after tvUsernamePhone's, and it is the last view bind checks.
   */
  @NonNull
  public final TextView extraTextView;

  /**
   * Many parameters share a type, for example eight TextViews in a row, so the compiler can't
   * catch a wrong argument order; a swap silently binds a field to the wrong view.
   */
  public ActivityRechargeBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout7,
      @NonNull RelativeLayout relativeLayout8, @NonNull TextView tvAvailableBalance,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvRechargeMoney,
      @NonNull TextView tvTip, @NonNull TextView tvUsernameCompany,
      @NonNull TextView tvUsernamePhone, @NonNull TextView extraTextView) {
    // Assigns straight from the parameters, with no null checks or copying; non-null values are
    // guaranteed only when the object comes from bind.
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.imageView = imageView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTip = tvTip;
    this.tvUsernameCompany = tvUsernameCompany;
    this.tvUsernamePhone = tvUsernamePhone;
    this.extraTextView = extraTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand keeps the parent's layout params while
    // leaving the choice to attach with the caller; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by its resource name.
    int id;
    // Nineteen lookups run in sequence, and the first null ends them. If tvTip and extraTextView
    // are both absent, id is left at tvTip's value and the message names tvTip, because
    // extraTextView is never reached.
    missingId: {
      id = 2131296418;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296631;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296820;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297030;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131297031;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131297243;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131297308;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = 2131297309;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = 2131297310;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = 2131297479;
      RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = 2131297544;
      // This view and the others the constructor doesn't keep are still required: if any of them
      // is missing, bind throws just as it does for the kept fields.
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = 2131297765;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131297784;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = 2131297792;
      TextView tvRechargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMoney == null) {
        break missingId;
      }

      id = 2131297809;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = 2131297840;
      TextView tvUsernameCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameCompany == null) {
        break missingId;
      }

      id = 2131298056;
      TextView tvUsernamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernamePhone == null) {
        break missingId;
      }

      id = 2131298057;
      TextView extraTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, so reordering the lookups
      // above is safe, but reordering these arguments is not.
      return new ActivityRechargeBinding((RelativeLayout) rootView, button, editText, imageView,
          linearLayout1, linearLayout2, relativeLayout3, relativeLayout4, relativeLayout5,
          relativeLayout7, relativeLayout8, tvAvailableBalance, tvName, tvNumber, tvRechargeMoney,
          tvTip, tvUsernameCompany, tvUsernamePhone, extraTextView);
    }
    // Only reached through a break, and id then holds the missing view's id; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
