/*
 * Binds a list_item_attribute_size_table row: a RelativeLayout root holding a card, a header
 * LinearLayoutCompat and an image view. inflate builds the row and hands it to bind. bind resolves
 * size_table_card, size_table_header and size_table_image in that order and returns an instance
 * only when all three are found; otherwise it throws naming the first missing one.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemAttributeSizeTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView sizeTableCard;

  @NonNull
  public final LinearLayoutCompat sizeTableHeader;

  @NonNull
  public final AppCompatImageView sizeTableImage;

  private ListItemAttributeSizeTableBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView sizeTableCard, @NonNull LinearLayoutCompat sizeTableHeader,
      @NonNull AppCompatImageView sizeTableImage) {
    this.rootView = rootView;
    this.sizeTableCard = sizeTableCard;
    this.sizeTableHeader = sizeTableHeader;
    this.sizeTableImage = sizeTableImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttributeSizeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttributeSizeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root as the row itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_attribute_size_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttributeSizeTableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that came back
    // null. For example, a row lacking only size_table_image reports size_table_image.
    missingId: {
      id = R.id.size_table_card;
      CardView sizeTableCard = ViewBindings.findChildViewById(rootView, id);
      if (sizeTableCard == null) {
        break missingId;
      }

      id = R.id.size_table_header;
      LinearLayoutCompat sizeTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (sizeTableHeader == null) {
        break missingId;
      }

      id = R.id.size_table_image;
      AppCompatImageView sizeTableImage = ViewBindings.findChildViewById(rootView, id);
      if (sizeTableImage == null) {
        break missingId;
      }

      // This is reached only once all three lookups succeed, and the cast needs a RelativeLayout
      // root.
      return new ListItemAttributeSizeTableBinding((RelativeLayout) rootView, sizeTableCard,
          sizeTableHeader, sizeTableImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
