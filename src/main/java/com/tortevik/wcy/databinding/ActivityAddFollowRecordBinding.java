/*
 * Wraps an inflated layout in an object whose final fields give typed access to its required child
 * views, so callers avoid their own id lookups. inflate() builds the view tree from a layout
 * resource and hands the root to bind(). bind() finds each required child by id and passes them
 * all to the constructor, or throws if one is absent. bind() also accepts a root inflated
 * elsewhere, as long as it is a RelativeLayout with every required id beneath it. The header child
 * is wrapped in its own CommonBaseHeaderBinding, so views inside it are reached through that
 * nested binding.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liys.lswitch.LSwitch;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

/**
 * Each field is written once, in the constructor, and is final, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ActivityAddFollowRecordBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to RelativeLayout before storing it here, so a root of any
   * other type fails with ClassCastException at that cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LSwitch switchView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  /**
   * Holds a nested binding rather than a raw View, so callers reach the header's inner views
   * through this object's own fields.
   */
  @NonNull
  public final CommonBaseHeaderBinding header;

  @NonNull
  public final TextView textView;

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

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * bind() passes the views in the order it looked them up; callers normally go through bind() or
   * inflate(), so each reference has already been checked for null.
   */
  public ActivityAddFollowRecordBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull EditText editText1, @NonNull EditText editText2,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
      @NonNull LSwitch switchView, @NonNull RelativeLayout relativeLayout8,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayout4, @NonNull CommonBaseHeaderBinding header,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView11, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView12, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.switchView = switchView;
    this.relativeLayout = relativeLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.header = header;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  /**
   * Returns the same RelativeLayout that bind() received, which is the view a caller shows or adds
   * to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays unattached; the
   * caller must add it to a view hierarchy.
   */
  @NonNull
  public static ActivityAddFollowRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent so the root gets layout params that fit that parent, but it is
   * told never to attach the view itself.
   */
  @NonNull
  public static ActivityAddFollowRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492897, parent, false);
    // Attaching happens here by hand; a true attachToParent with a null parent throws
    // NullPointerException at addView. The root is added before bind() runs, so if bind() then
    // throws, the view stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root, not just one from inflate(), which is why it checks every
   * id rather than assuming the layout matches.
   */
  @NonNull
  public static ActivityAddFollowRecordBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each step writes id before its lookup, so after a break, id still holds the one that failed.
    // For example, if the button at 2131296421 is found but 2131296625 is not, id is left at
    // 2131296625 and that resource's name goes into the message. Lookups run in ascending id
    // order, so only the first missing view is reported.
    missingId: {
      id = 2131296421;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296625;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296626;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131296639;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131296986;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297000;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131297059;
      LSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131297243;
      RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = 2131297286;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131297287;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131297293;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131297314;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131297317;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      // The header is fetched as a plain View and then wrapped, so this null check proves only
      // that the header exists; its inner views are resolved by CommonBaseHeaderBinding.bind.
      id = 2131297477;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      id = 2131297634;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297635;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297699;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297726;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297795;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131297841;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297848;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297851;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131297932;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297991;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131298016;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131298027;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131298041;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; this cast is where a root that is not
      // a RelativeLayout gets rejected.
      return new ActivityAddFollowRecordBinding((RelativeLayout) rootView, button, editText,
          editText1, editText2, linearLayout, linearLayout1, switchView, relativeLayout8,
          relativeLayout, relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4,
          binding_header, textView, textView1, textView2, textView3, textView11, textView4,
          textView5, textView12, textView6, textView7, textView8, textView9, textView10);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error names the
    // view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose text carries that resource name, so
    // a layout that lacks an expected id fails at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
