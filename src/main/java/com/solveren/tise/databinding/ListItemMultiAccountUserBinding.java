/*
 * Holds typed references to the views of the list_item_multi_account_user layout: a
 * ConstraintLayout root with a remove button, a circular picture and two text views. The inflate
 * overloads build the view tree and hand its root to bind, which looks up each child by id and
 * throws an exception naming the first one it cannot find. Callers reach the tree through getRoot
 * and its children through the public final fields.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemMultiAccountUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnRemove;

  @NonNull
  public final CircleImageView imgUserPicture;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textUsername;

  private ListItemMultiAccountUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnRemove, @NonNull CircleImageView imgUserPicture,
      @NonNull TextView textName, @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.imgUserPicture = imgUserPicture;
    this.textName = textName;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMultiAccountUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMultiAccountUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true inflate would
    // return parent instead of the new root and bind would search the wrong view. The parent still
    // supplies layout params. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.list_item_multi_account_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMultiAccountUserBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each break jumps past the return to the throw below, and id was set just before the failed
    // lookup, so the message names that view. Example: if btn_remove is found but img_user_picture
    // is not, the message is the prefix plus the full resource name of img_user_picture. Lookups
    // run in a fixed order, so only the first missing id is reported.
    missingId: {
      id = R.id.btn_remove;
      TiseButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.img_user_picture;
      CircleImageView imgUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPicture == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children exist.
      return new ListItemMultiAccountUserBinding((ConstraintLayout) rootView, btnRemove,
          imgUserPicture, textName, textUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
