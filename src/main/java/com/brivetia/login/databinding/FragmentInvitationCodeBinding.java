/*
 * Turns the invitation-code layout into a typed object. inflate creates the views and hands the
 * root to bind, which finds btnGetCode, etInput, ivClose and llInputBox by the ids in
 * LoginViewIds. bind either returns a binding holding them or throws, naming the first id it could
 * not find. All lookups happen once, in bind, so the fields are fixed references for the life of
 * the binding.
 */
package com.brivetia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.login.LoginLayoutIds;
import com.brivetia.login.LoginViewIds;

public final class FragmentInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llInputBox;

  private FragmentInvitationCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode, @NonNull AppCompatEditText etInput, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llInputBox) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.llInputBox = llInputBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always gets the layout's own
    // root; when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    final View _root = inflater.inflate(LoginLayoutIds.fragment_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(_root);
    }
    return bind(_root);
  }

  @NonNull
  public static FragmentInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing;
    // only the final return leaves the block normally.
    missingId: {
      id = LoginViewIds.btnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = LoginViewIds.etInput;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = LoginViewIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = LoginViewIds.llInputBox;
      LinearLayout llInputBox = ViewBindings.findChildViewById(rootView, id);
      if (llInputBox == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentInvitationCodeBinding((LinearLayout) rootView, btnGetCode, etInput, ivClose, llInputBox);
    }
    // The failure reports the resource name of the id, not its number, in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
