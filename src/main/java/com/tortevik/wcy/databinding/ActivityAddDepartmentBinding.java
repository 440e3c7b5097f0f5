/*
 * Binds the views of a short entry form: a button, an edit field, a container, a header and a text
 * view, under a RelativeLayout root. inflate creates the layout and passes its root to bind, which
 * finds each view by id and builds the binding only when none is missing. A missing view makes
 * bind throw with that view's resource name.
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

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

/**
 * References are final and all come from one view tree, checked in bind.
 */
public final class ActivityAddDepartmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  @NonNull
  public final TextView textView;

  /**
   * Assigns the found views to the fields and performs no lookups or checks of its own.
   */
  public ActivityAddDepartmentBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull LinearLayout linearLayout, @NonNull EditText editText,
      @NonNull RelativeLayout relativeLayout, @NonNull CommonBaseHeaderBinding headerBinding,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.relativeLayout = relativeLayout;
    this.headerBinding = headerBinding;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the layout's top view that bind
    // expects.
    View root = inflater.inflate(2131492896, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDepartmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this order and stop at the first null, so id then names that missing view.
    missingId: {
      id = 2131296421;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296476;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296632;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297242;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131297477;
      // The header is bound by CommonBaseHeaderBinding.bind, which may throw for a view missing
      // inside it before the text view below is checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(header);

      id = 2131297889;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only after every lookup passed; the root must be a RelativeLayout for the cast to
      // work.
      return new ActivityAddDepartmentBinding((RelativeLayout) rootView, button, linearLayout,
          editText, relativeLayout, headerBinding, textView);
    }
    // The exception carries the resource name of the missing view, so the caller learns which id
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
