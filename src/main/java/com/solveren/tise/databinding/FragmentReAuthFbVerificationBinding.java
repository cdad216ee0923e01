/*
 * Inflates or wraps the fragment_re_auth_fb_verification layout and keeps its seven required child
 * views in typed final fields, including the imported LoginButton and a LinearLayout. Calls flow
 * from inflate to bind, and only bind reaches the private constructor. If a view is absent from
 * the inflated tree, bind stops with a NullPointerException that names the resource id, so a
 * partly filled binding is never returned.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.ProgressLayout;

public final class FragmentReAuthFbVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final LoginButton btnLoginFb;

  @NonNull
  public final LinearLayout llFbReplacement;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentReAuthFbVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull LoginButton btnLoginFb,
      @NonNull LinearLayout llFbReplacement, @NonNull ProgressLayout progressLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDesc, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLoginFb = btnLoginFb;
    this.llFbReplacement = llFbReplacement;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReAuthFbVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReAuthFbVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The flag is honoured by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_re_auth_fb_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReAuthFbVerificationBinding bind(@NonNull View rootView) {
    int id;
    // If the layout lacks any one id, the break skips every later lookup and the constructor. For
    // example, with btn_cancel and btn_login_fb present but ll_fb_replacement absent, control
    // leaves the block with id equal to R.id.ll_fb_replacement.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      LoginButton btnLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.ll_fb_replacement;
      LinearLayout llFbReplacement = ViewBindings.findChildViewById(rootView, id);
      if (llFbReplacement == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is valid only when the inflated root is of that type; any
      // other root throws ClassCastException here.
      return new FragmentReAuthFbVerificationBinding((ConstraintLayout) rootView, btnCancel,
          btnLoginFb, llFbReplacement, progressLayout, toolbar, tvDesc, tvSubTitle);
    }
    // getResourceName expands the numeric id into its package, type and entry name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
