/*
 * Binds the activity_product_list layout, whose root is a LinearLayout, into typed references to
 * its button, edit text, image button, image, RecyclerView and SmartRefreshLayout. inflate builds
 * the view tree and then calls bind. bind checks each required child in turn and either returns
 * the binding or throws a NullPointerException that carries the resource name of the first child
 * it could not find.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.wcy.R;

public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Keeps the references exactly as passed; nothing here checks them against the layout, which is
   * bind's job.
   */
  public ActivityProductListBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull ImageView imageView,
      @NonNull ImageButton imageButton, @NonNull ImageView imageView2,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.imageButton = imageButton;
    this.imageView2 = imageView2;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added by hand with
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by its resource name.
    int id;
    // The lookup order decides which view gets reported. If both the button and the RecyclerView
    // are absent, the message names the button, because it is checked first.
    missingId: {
      id = 2131296464;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296677;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296813;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296819;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131296867;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297324;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = 2131297382;
      // findChildViewById is generic, so if the view with this id is not a SmartRefreshLayout,
      // this assignment throws ClassCastException instead of the missing-view exception.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityProductListBinding((LinearLayout) rootView, button, editText, imageView,
          imageButton, imageView2, recyclerview, smartRefreshLayout);
    }
    // When control reaches here, id still holds the lookup that failed, because every break
    // happens right after id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
