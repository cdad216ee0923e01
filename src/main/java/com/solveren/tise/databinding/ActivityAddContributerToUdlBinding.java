/*
 * Binds the activity_add_contributer_to_udl layout. inflate builds it, and bind checks seven child
 * IDs in order, throwing a NullPointerException that names the first one absent. It then stores
 * those views plus the root. The root serves twice, as the private rootView returned by getRoot
 * and as the public layoutParent field, so both refer to one RelativeLayout object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;

public final class ActivityAddContributerToUdlBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar addCollaboratorProgress;

  public final Button btnAddCollaborator;

  public final Button btnCancel;

  public final TiseSearchView collaboratorSearchView;

  public final View divider1;

  public final View divider2;

  public final FrameLayout fragmentContainer;

  /**
   * Set in bind from a cast of the root rather than found by ID, so it can never be the missing
   * view.
   */
  public final RelativeLayout layoutParent;

  private ActivityAddContributerToUdlBinding(RelativeLayout rootView,
      ProgressBar addCollaboratorProgress, Button btnAddCollaborator,
      Button btnCancel, TiseSearchView collaboratorSearchView,
      View divider1, View divider2, FrameLayout fragmentContainer,
      RelativeLayout layoutParent) {
    this.rootView = rootView;
    this.addCollaboratorProgress = addCollaboratorProgress;
    this.btnAddCollaborator = btnAddCollaborator;
    this.btnCancel = btnCancel;
    this.collaboratorSearchView = collaboratorSearchView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.fragmentContainer = fragmentContainer;
    this.layoutParent = layoutParent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAddContributerToUdlBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityAddContributerToUdlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind gets the layout root itself. Attaching is
    // done below, and only when requested.
    View root = inflater.inflate(R.layout.activity_add_contributer_to_udl, parent, false);
    // parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddContributerToUdlBinding bind(View rootView) {
    int id;
    // id records the ID being searched, so a break leaves it pointing at the missing view for the
    // error message.
    missingId: {
      id = R.id.add_collaborator_progress;
      ProgressBar addCollaboratorProgress = ViewBindings.findChildViewById(rootView, id);
      if (addCollaboratorProgress == null) {
        break missingId;
      }

      id = R.id.btn_add_collaborator;
      Button btnAddCollaborator = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCollaborator == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.collaborator_searchView;
      // The assignment casts the found view to TiseSearchView, so a view of another type under
      // this ID fails with ClassCastException instead of reaching the null check.
      TiseSearchView collaboratorSearchView = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorSearchView == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root view itself is the layoutParent.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      // Both rootView and layoutParent receive the same RelativeLayout. The earlier cast has
      // already thrown ClassCastException if the root was of another type.
      return new ActivityAddContributerToUdlBinding((RelativeLayout) rootView,
          addCollaboratorProgress, btnAddCollaborator, btnCancel, collaboratorSearchView, divider1,
          divider2, fragmentContainer, layoutParent);
    }
    // Example: with divider2 absent, id still holds R.id.divider2, and the message ends with that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
