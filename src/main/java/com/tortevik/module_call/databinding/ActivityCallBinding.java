/*
 * Inflates the call screen layout and binds its required child views to final fields, with a
 * RelativeLayout as the root. Both inflate overloads end in bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when every lookup succeeds; otherwise it throws
 * with the resource name of the first ID not found. The binding holds view references and keeps no
 * other state.
 */
package com.tortevik.module_call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_call.R;
import com.tortevik.module_call.widget.ComButton;

@SuppressWarnings("unused")
public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final ComButton voipCancel;

  @NonNull
  public final TextView voipVoiceChatStateTips;

  @NonNull
  public final Chronometer voipVoiceChatTime;

  public ActivityCallBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPhoneNumber,
      @NonNull ComButton voipCancel, @NonNull TextView voipVoiceChatStateTips,
      @NonNull Chronometer voipVoiceChatTime) {
    this.rootView = rootView;
    this.tvPhoneNumber = tvPhoneNumber;
    this.voipCancel = voipCancel;
    this.voipVoiceChatStateTips = voipVoiceChatStateTips;
    this.voipVoiceChatTime = voipVoiceChatTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which bind needs, rather
    // than the parent. Passing parent still lets layout params be generated for the root.
    // Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // A true attachToParent needs a non-null parent; with parent null, addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both tv_phone_number and voip_cancel are absent, the
      // message names only tv_phone_number.
      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.voip_cancel;
      ComButton voipCancel = ViewBindings.findChildViewById(rootView, id);
      if (voipCancel == null) {
        break missingId;
      }

      id = R.id.voip_voice_chat_state_tips;
      TextView voipVoiceChatStateTips = ViewBindings.findChildViewById(rootView, id);
      if (voipVoiceChatStateTips == null) {
        break missingId;
      }

      id = R.id.voip_voice_chat_time;
      Chronometer voipVoiceChatTime = ViewBindings.findChildViewById(rootView, id);
      if (voipVoiceChatTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityCallBinding((RelativeLayout) rootView, tvPhoneNumber, voipCancel,
          voipVoiceChatStateTips, voipVoiceChatTime);
    }
    // Gives a name such as "com.tortevik.module_call:id/tv_phone_number" for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
