/*
 * Inflates or wraps the layout at LayoutIds.login and exposes its LinearLayout root with a Button
 * and two EditTexts found by their ViewIds ids. Every path goes through bind, which requires all
 * three children. The first child not found stops binding with a NullPointerException carrying
 * that id's resource name, so callers never receive a partly filled binding.
 */
package com.brivetia.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.utils.LayoutIds;
import com.brivetia.utils.ViewIds;

/**
 * ViewBinding implementation for the Login layout.
 */
public final class LoginBinding implements ViewBinding {

  @NonNull
  public static LoginBinding inflate(@NonNull final LayoutInflater inflater) {
    return LoginBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View view = inflater.inflate(LayoutIds.login, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LoginBinding bind(@NonNull final View rootView) {
    int id;
    missingId:
    {
      id = ViewIds.login_button;
      final Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton != null) {
        id = ViewIds.password_input;
        final EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput != null) {
          id = ViewIds.username_input;
          final EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
          if (usernameInput != null) {
            return new LoginBinding((LinearLayout) rootView, loginButton, passwordInput, usernameInput);
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    final String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText usernameInput;

  private LoginBinding(
      @NonNull final LinearLayout rootView,
      @NonNull final Button loginButton,
      @NonNull final EditText passwordInput,
      @NonNull final EditText usernameInput) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
