/*
 * Binds the round list item layout: a LinearLayout root holding a circular icon and a title.
 * inflate loads the layout and calls bind, which resolves card_icon and then card_title, and
 * either builds the holder or throws an error for the first absent id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemCardScrollHorizontalRoundListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the CircleImageView library; the card_icon view must be of that type, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView cardIcon;

  @NonNull
  public final AppCompatTextView cardTitle;

  private ListItemCardScrollHorizontalRoundListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cardIcon, @NonNull AppCompatTextView cardTitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardScrollHorizontalRoundListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRoundListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, since the inflater never attaches here; addView below does
    // that when asked.
    View root = inflater.inflate(R.layout.list_item_card_scroll_horizontal_round_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRoundListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both ids are missing only card_icon is reported.
      id = R.id.card_icon;
      CircleImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new ListItemCardScrollHorizontalRoundListBinding((LinearLayout) rootView, cardIcon,
          cardTitle);
    }
    // For a missing title, this gives a message such as "Missing required view with ID:
    // <package>:id/card_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
