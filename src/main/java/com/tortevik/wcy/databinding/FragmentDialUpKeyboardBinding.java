/*
 * Binds a layout whose root is a RelativeLayout holding one CallerKeyboard. inflate creates the
 * tree and bind finds the keyboard by ID. If it is absent, bind throws with that ID's resource
 * name, and otherwise it returns a binding holding the root and the keyboard.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.employee.quickcall.widget.CallerKeyboard;

public final class FragmentDialUpKeyboardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CallerKeyboard callerKeyboard;

  public FragmentDialUpKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CallerKeyboard callerKeyboard) {
    this.rootView = rootView;
    this.callerKeyboard = callerKeyboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialUpKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialUpKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation. The root is attached only if
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(2131493118, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialUpKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is not found, the break goes straight to the exception with
      // this ID.
      id = 2131296496;
      CallerKeyboard callerKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (callerKeyboard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentDialUpKeyboardBinding((RelativeLayout) rootView, callerKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
