/*
 * Binds the meet section, an ImageView and a SwitchCompat, to typed fields. Callers either inflate
 * the layout into an existing parent, which then serves as the root, or call bind on a tree
 * already on screen. Both paths end in bind, which looks the two children up in order and throws
 * naming the first one it cannot find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutCreateEditMeetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMeet;

  @NonNull
  public final SwitchCompat switchMeet;

  private LayoutCreateEditMeetBinding(@NonNull View rootView, @NonNull ImageView ivMeet,
      @NonNull SwitchCompat switchMeet) {
    this.rootView = rootView;
    this.ivMeet = ivMeet;
    this.switchMeet = switchMeet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditMeetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_meet, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditMeetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the id
    // that failed. For example, if iv_meet exists but switch_meet does not, the message names
    // switch_meet.
    missingId: {
      id = R.id.iv_meet;
      ImageView ivMeet = ViewBindings.findChildViewById(rootView, id);
      if (ivMeet == null) {
        break missingId;
      }

      id = R.id.switch_meet;
      SwitchCompat switchMeet = ViewBindings.findChildViewById(rootView, id);
      if (switchMeet == null) {
        break missingId;
      }

      return new LayoutCreateEditMeetBinding(rootView, ivMeet, switchMeet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
