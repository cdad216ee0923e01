/*
 * Inflates or wraps the block-user dialog layout, whose root is a CardView, and exposes its
 * buttons, images, texts and divider as final fields. The inflate overloads build the view tree
 * and pass it to bind; bind checks the child ids in a fixed order and throws on the first one
 * missing, naming it by resource name. cardView is not looked up: it is the root itself, so
 * cardView and getRoot return the same object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogBlockUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View horline;

  @NonNull
  public final AppCompatImageView ivBlock;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to build one is through bind, which guarantees every argument is
   * non-null.
   */
  private DialogBlockUserBinding(@NonNull CardView rootView, @NonNull AppCompatTextView btnAction,
      @NonNull AppCompatTextView btnClose, @NonNull CardView cardView, @NonNull View horline,
      @NonNull AppCompatImageView ivBlock, @NonNull CircleImageView ivUser,
      @NonNull AppCompatTextView tvDetails, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.horline = horline;
    this.ivBlock = ivBlock;
    this.ivUser = ivUser;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call and honoured by addView below, so the
    // root is added at most once; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id naming the missing
    // view, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.btn_action;
      AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root doubles as cardView; the cast throws ClassCastException if the layout root is not
      // a CardView, before horline and the later children are checked.
      CardView cardView = (CardView) rootView;

      id = R.id.horline;
      View horline = ViewBindings.findChildViewById(rootView, id);
      if (horline == null) {
        break missingId;
      }

      id = R.id.iv_block;
      AppCompatImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBlockUserBinding((CardView) rootView, btnAction, btnClose, cardView, horline,
          ivBlock, ivUser, tvDetails, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
