/*
 * Binds the list_item_search_filter row. Its ConstraintLayout root doubles as the open-filter
 * button and contains an icon, a right arrow, a badge count, a title, and a use-preferences block
 * made of a layout, a switch and a label. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the seven child views in a fixed order and builds one immutable
 * holder. A caller keeps the binding and reads its public fields, with getRoot giving the view to
 * place on screen.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemSearchFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the button is the root itself, so bind assigns it by cast instead of
   * searching for it among the children.
   */
  @NonNull
  public final ConstraintLayout btnOpenFilter;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout layoutUsePrefs;

  @NonNull
  public final SwitchCompat switchUsePrefs;

  @NonNull
  public final TextView textBadgeCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUsePrefs;

  private ListItemSearchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnOpenFilter, @NonNull ImageView imgIcon,
      @NonNull ImageView imgRightArrow, @NonNull LinearLayout layoutUsePrefs,
      @NonNull SwitchCompat switchUsePrefs, @NonNull TextView textBadgeCount,
      @NonNull TextView textTitle, @NonNull TextView textUsePrefs) {
    this.rootView = rootView;
    this.btnOpenFilter = btnOpenFilter;
    this.imgIcon = imgIcon;
    this.imgRightArrow = imgRightArrow;
    this.layoutUsePrefs = layoutUsePrefs;
    this.switchUsePrefs = switchUsePrefs;
    this.textBadgeCount = textBadgeCount;
    this.textTitle = textTitle;
    this.textUsePrefs = textUsePrefs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that, with a parent, the root still gets layout params from it.
    // Attaching is done below only when asked, and asking with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each lookup stores its id in id before searching, so on a break the id left behind is that
    // of the first missing view in this order. For example, if img_icon exists but img_right_arrow
    // does not, the error names img_right_arrow and the later views are never looked up.
    missingId: {
      ConstraintLayout btnOpenFilter = (ConstraintLayout) rootView;

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.layout_use_prefs;
      LinearLayout layoutUsePrefs = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsePrefs == null) {
        break missingId;
      }

      id = R.id.switch_use_prefs;
      SwitchCompat switchUsePrefs = ViewBindings.findChildViewById(rootView, id);
      if (switchUsePrefs == null) {
        break missingId;
      }

      id = R.id.text_badge_count;
      TextView textBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (textBadgeCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_use_prefs;
      TextView textUsePrefs = ViewBindings.findChildViewById(rootView, id);
      if (textUsePrefs == null) {
        break missingId;
      }

      return new ListItemSearchFilterBinding((ConstraintLayout) rootView, btnOpenFilter, imgIcon,
          imgRightArrow, layoutUsePrefs, switchUsePrefs, textBadgeCount, textTitle, textUsePrefs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
