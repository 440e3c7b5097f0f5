/*
 * Binds a header layout with a RelativeLayout root to its image and two text views. bind finds the
 * image, the name text and the position text in that order. It returns a filled binding only if
 * all three are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.tortevik.wcy.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHeaderCompanyMainWorkbenchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView positionText;

  public ItemHeaderCompanyMainWorkbenchBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView positionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.positionText = positionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCompanyMainWorkbenchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step records its id first, so a break out of this block leaves id set to the view that
    // was not found. For example, a missing name text leaves id at 2131297608.
    missingId: {
      id = 2131296798;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131296798);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297608;
      TextView nameText = ViewBindings.findChildViewById(rootView, 2131297608);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297609;
      TextView positionText = ViewBindings.findChildViewById(rootView, 2131297609);
      if (positionText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or ClassCastException is thrown.
      return new ItemHeaderCompanyMainWorkbenchBinding((RelativeLayout) rootView, avatarImage,
          nameText, positionText);
    }
    // Runs only after a break and turns the recorded id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
