/*
 * Binds a small RelativeLayout-rooted layout with two images, an inner RelativeLayout and a
 * RecyclerView to typed fields. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up the four children in order and throws for the first one that is missing, or else
 * builds the binding with all of them.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIterator9MainWindowQuickEntryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView imgMenuEdit;

  /**
   * Inner RelativeLayout child, a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout layQuickEntry;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityIterator9MainWindowQuickEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView imgMenuEdit,
      @NonNull RelativeLayout layQuickEntry, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.imgMenuEdit = imgMenuEdit;
    this.layQuickEntry = layQuickEntry;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIterator9MainWindowQuickEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIterator9MainWindowQuickEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens in the addView below when
    // attachToParent is true.
    View root = inflater.inflate(2131492942, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIterator9MainWindowQuickEntryBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131296412;
      // Lookups run in this order, so if both images are absent the error names firstImage's id.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296413;
      ImageView imgMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuEdit == null) {
        break missingId;
      }

      id = 2131296476;
      RelativeLayout layQuickEntry = ViewBindings.findChildViewById(rootView, id);
      if (layQuickEntry == null) {
        break missingId;
      }

      id = 2131297338;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four children were found; the root is cast to RelativeLayout to match getRoot.
      return new ActivityIterator9MainWindowQuickEntryBinding((RelativeLayout) rootView, firstImage,
          imgMenuEdit, layQuickEntry, recyclerView);
    }
    // id holds the id of the child whose lookup failed, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
