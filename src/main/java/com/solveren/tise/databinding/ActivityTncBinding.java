/*
 * Binds activity_tnc, exposing a LinearLayout root with a progress bar, an approve button, two
 * RecyclerViews, title and subtitle texts and a LinearLayout held as tncUrls. Inflation and
 * binding are split so a caller that already holds an inflated root can call bind directly. bind
 * checks seven ids in order and fails fast on the first missing one.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

/**
 * View binding for activity_tnc.
 */
public final class ActivityTncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar approvalProgress;

  @NonNull
  public final AppCompatButton btnApproveTnc;

  @NonNull
  public final RecyclerView tncConsents;

  @NonNull
  public final RecyclerView tncImages;

  @NonNull
  public final AppCompatTextView tncSubtitle;

  @NonNull
  public final AppCompatTextView tncTitle;

  @NonNull
  public final LinearLayout tncUrls;

  /**
   * Private, so bind is the only way to obtain an instance and every field is set from a non-null
   * lookup.
   */
  private ActivityTncBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar approvalProgress,
      @NonNull AppCompatButton btnApproveTnc, @NonNull RecyclerView tncConsents,
      @NonNull RecyclerView tncImages, @NonNull AppCompatTextView tncSubtitle,
      @NonNull AppCompatTextView tncTitle, @NonNull LinearLayout tncUrls) {
    this.rootView = rootView;
    this.approvalProgress = approvalProgress;
    this.btnApproveTnc = btnApproveTnc;
    this.tncConsents = tncConsents;
    this.tncImages = tncImages;
    this.tncSubtitle = tncSubtitle;
    this.tncTitle = tncTitle;
    this.tncUrls = tncUrls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is created without layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tnc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTncBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Seven lookups share this block, and a break from any of them jumps straight to the throw
    // below. Example: if approval_progress and btn_approve_tnc resolve but tnc_consents does not,
    // id is R.id.tnc_consents and the four later ids are skipped.
    missingId: {
      id = R.id.approval_progress;
      ProgressBar approvalProgress = ViewBindings.findChildViewById(rootView, id);
      if (approvalProgress == null) {
        break missingId;
      }

      id = R.id.btn_approve_tnc;
      AppCompatButton btnApproveTnc = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveTnc == null) {
        break missingId;
      }

      id = R.id.tnc_consents;
      RecyclerView tncConsents = ViewBindings.findChildViewById(rootView, id);
      if (tncConsents == null) {
        break missingId;
      }

      id = R.id.tnc_images;
      RecyclerView tncImages = ViewBindings.findChildViewById(rootView, id);
      if (tncImages == null) {
        break missingId;
      }

      id = R.id.tnc_subtitle;
      AppCompatTextView tncSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tncSubtitle == null) {
        break missingId;
      }

      id = R.id.tnc_title;
      AppCompatTextView tncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tncTitle == null) {
        break missingId;
      }

      id = R.id.tnc_urls;
      LinearLayout tncUrls = ViewBindings.findChildViewById(rootView, id);
      if (tncUrls == null) {
        break missingId;
      }
      // Reached only when all seven lookups returned non-null values, which is what backs the
      // @NonNull on each field.
      return new ActivityTncBinding((LinearLayout) rootView, approvalProgress, btnApproveTnc,
          tncConsents, tncImages, tncSubtitle, tncTitle, tncUrls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
