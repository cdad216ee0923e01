/*
 * Binds layout_expandable_tip, a ConstraintLayout holding an expand image, an icon, a title and an
 * HtmlTextView for the tip entries, to typed fields. inflate creates the layout's own root,
 * optionally attaches it to a parent and passes it to bind. bind looks up each child by id and
 * builds the binding only when all four are found; otherwise it throws with the missing resource
 * name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class LayoutExpandableTipBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the incoming view to ConstraintLayout, so it must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnExpand;

  @NonNull
  public final HtmlTextView tipEntries;

  @NonNull
  public final AppCompatImageView tipIcon;

  @NonNull
  public final AppCompatTextView tipTitle;

  private LayoutExpandableTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnExpand, @NonNull HtmlTextView tipEntries,
      @NonNull AppCompatImageView tipIcon, @NonNull AppCompatTextView tipTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.tipEntries = tipEntries;
    this.tipIcon = tipIcon;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root instead of parent; when
    // attachToParent is true the root is added to parent explicitly, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_expandable_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandableTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The order is btn_expand, tip_entries, tip_icon, tip_title; a missing tip_entries stops the
    // search before the icon and title are looked up.
    missingId: {
      id = R.id.btn_expand;
      AppCompatImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.tip_entries;
      HtmlTextView tipEntries = ViewBindings.findChildViewById(rootView, id);
      if (tipEntries == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      AppCompatImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tip_title;
      AppCompatTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      return new LayoutExpandableTipBinding((ConstraintLayout) rootView, btnExpand, tipEntries,
          tipIcon, tipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
