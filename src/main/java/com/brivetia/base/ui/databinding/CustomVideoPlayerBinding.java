/*
 * Binds the custom video player controls: a player surface, top and bottom control bars, time
 * labels, a seek bar, loading text and an error panel with a retry button, all required. Unlike
 * the other bindings, its root is whatever view is passed to bind, typed as a plain View. The only
 * inflate entry point inflates into a given parent and then binds that parent. bind looks up all
 * eighteen children in a fixed order and throws on the first one missing.
 */
package com.brivetia.base.ui.databinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomVideoPlayerBinding implements ViewBinding {
  /**
   * Held as a plain View because bind accepts any container, so getRoot returns exactly the view
   * that bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout bottomControlsBar;

  @NonNull
  public final ImageView centerPlayPause;

  /**
   * Typed as View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View controlsOverlay;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageButton retryButton;

  @NonNull
  public final LinearLayout rightButtonsContainer;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Found by ViewIds.shadowLayout, the same id name that AvatarViewBinding reads, but here the
   * view is held as a FrameLayout.
   */
  @NonNull
  public final FrameLayout shadowLayout;

  @NonNull
  public final LinearLayout topControlsBar;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Only stores references; bind is the sole caller and has already checked each one for null.
   */
  private CustomVideoPlayerBinding(@NonNull View rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout bottomControlsBar, @NonNull ImageView centerPlayPause,
      @NonNull View controlsOverlay, @NonNull TextView currentTimeText,
      @NonNull FrameLayout errorContainer, @NonNull ImageView errorIcon,
      @NonNull TextView errorText, @NonNull ImageView fullscreenButton,
      @NonNull TextView loadingText, @NonNull ImageView playPauseButton,
      @NonNull PlayerView playerView, @NonNull ImageButton retryButton,
      @NonNull LinearLayout rightButtonsContainer, @NonNull SeekBar seekBar,
      @NonNull FrameLayout shadowLayout, @NonNull LinearLayout topControlsBar,
      @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomControlsBar = bottomControlsBar;
    this.centerPlayPause = centerPlayPause;
    this.controlsOverlay = controlsOverlay;
    this.currentTimeText = currentTimeText;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.fullscreenButton = fullscreenButton;
    this.loadingText = loadingText;
    this.playPauseButton = playPauseButton;
    this.playerView = playerView;
    this.retryButton = retryButton;
    this.rightButtonsContainer = rightButtonsContainer;
    this.seekBar = seekBar;
    this.shadowLayout = shadowLayout;
    this.topControlsBar = topControlsBar;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a named NullPointerException for a null parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the layout's views end
    // up inside the caller's container; bind then searches from parent, which makes the parent the
    // binding's root.
    inflater.inflate(LayoutIds.custom_video_player, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so on a break id names the view that failed; if
    // every view up to seek_bar is found but shadowLayout is absent, the message names
    // ViewIds.shadowLayout and the views found so far are discarded.
    missingId: {
      id = ViewIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.bottom_controls_bar;
      LinearLayout bottomControlsBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsBar == null) {
        break missingId;
      }

      id = ViewIds.center_play_pause;
      ImageView centerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (centerPlayPause == null) {
        break missingId;
      }

      id = ViewIds.controls_overlay;
      View controlsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (controlsOverlay == null) {
        break missingId;
      }

      id = ViewIds.current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = ViewIds.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = ViewIds.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = ViewIds.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.fullscreen_button;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = ViewIds.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = ViewIds.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = ViewIds.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ViewIds.retry_button;
      ImageButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.right_buttons_container;
      LinearLayout rightButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonsContainer == null) {
        break missingId;
      }

      id = ViewIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.shadowLayout;
      FrameLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = ViewIds.top_controls_bar;
      LinearLayout topControlsBar = ViewBindings.findChildViewById(rootView, id);
      if (topControlsBar == null) {
        break missingId;
      }

      id = ViewIds.total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's order; several share a type,
      // four TextViews and four ImageViews among them, so a swap here would still compile but bind
      // the wrong views.
      return new CustomVideoPlayerBinding(rootView, backButton, bottomControlsBar, centerPlayPause,
          controlsOverlay, currentTimeText, errorContainer, errorIcon, errorText, fullscreenButton,
          loadingText, playPauseButton, playerView, retryButton, rightButtonsContainer, seekBar,
          shadowLayout, topControlsBar, totalTimeText);
    }
    // getResourceName expands the failed id into its full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
