/*
 * Binds layout_dialog_udl_options, whose root is a LinearLayout holding seven buttons, to typed
 * fields. inflate produces the layout's own root, optionally adds it to a parent and passes it to
 * bind. bind looks up each button by id, then either builds the binding with all of them or throws
 * an exception naming the first missing id. The fields are final and set once in the private
 * constructor, so callers get instances only through inflate or bind.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutDialogUdlOptionsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton udlBtnCancel;

  @NonNull
  public final AppCompatButton udlBtnChangeListDescription;

  @NonNull
  public final AppCompatButton udlBtnChangeName;

  @NonNull
  public final AppCompatButton udlBtnChangePrivacy;

  @NonNull
  public final AppCompatButton udlBtnCollaborators;

  @NonNull
  public final AppCompatButton udlBtnDelete;

  @NonNull
  public final AppCompatButton udlBtnShareList;

  private LayoutDialogUdlOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton udlBtnCancel, @NonNull AppCompatButton udlBtnChangeListDescription,
      @NonNull AppCompatButton udlBtnChangeName, @NonNull AppCompatButton udlBtnChangePrivacy,
      @NonNull AppCompatButton udlBtnCollaborators, @NonNull AppCompatButton udlBtnDelete,
      @NonNull AppCompatButton udlBtnShareList) {
    this.rootView = rootView;
    this.udlBtnCancel = udlBtnCancel;
    this.udlBtnChangeListDescription = udlBtnChangeListDescription;
    this.udlBtnChangeName = udlBtnChangeName;
    this.udlBtnChangePrivacy = udlBtnChangePrivacy;
    this.udlBtnCollaborators = udlBtnCollaborators;
    this.udlBtnDelete = udlBtnDelete;
    this.udlBtnShareList = udlBtnShareList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogUdlOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogUdlOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the layout root itself
    // rather than parent, and parent is used only for layout params; the explicit addView then
    // attaches when asked, and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_dialog_udl_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogUdlOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The seven lookups run in declaration order; if udl_btn_cancel is present but
    // udl_btn_change_list_description is not, the block exits with id holding the second one, and
    // the later buttons are never looked up.
    missingId: {
      id = R.id.udl_btn_cancel;
      AppCompatButton udlBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (udlBtnCancel == null) {
        break missingId;
      }

      id = R.id.udl_btn_change_list_description;
      AppCompatButton udlBtnChangeListDescription = ViewBindings.findChildViewById(rootView, id);
      if (udlBtnChangeListDescription == null) {
        break missingId;
      }

      id = R.id.udl_btn_change_name;
      AppCompatButton udlBtnChangeName = ViewBindings.findChildViewById(rootView, id);
      if (udlBtnChangeName == null) {
        break missingId;
      }

      id = R.id.udl_btn_change_privacy;
      AppCompatButton udlBtnChangePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (udlBtnChangePrivacy == null) {
        break missingId;
      }

      id = R.id.udl_btn_collaborators;
      AppCompatButton udlBtnCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (udlBtnCollaborators == null) {
        break missingId;
      }

      id = R.id.udl_btn_delete;
      AppCompatButton udlBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (udlBtnDelete == null) {
        break missingId;
      }

      id = R.id.udl_btn_share_list;
      AppCompatButton udlBtnShareList = ViewBindings.findChildViewById(rootView, id);
      if (udlBtnShareList == null) {
        break missingId;
      }

      return new LayoutDialogUdlOptionsBinding((LinearLayout) rootView, udlBtnCancel,
          udlBtnChangeListDescription, udlBtnChangeName, udlBtnChangePrivacy, udlBtnCollaborators,
          udlBtnDelete, udlBtnShareList);
    }
    // getResourceName turns the integer id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
