/*
 * Binds the status layout's icon and HTML-capable text view to public fields. `inflate` attaches
 * the layout's views to the given parent and binds that parent. `bind` looks up the two children
 * by ID and throws an NPE naming the first one missing, so a binding always holds both views.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class LayoutTiseStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final HtmlTextView statusText;

  private LayoutTiseStatusBinding(@NonNull View rootView, @NonNull AppCompatImageView statusIcon,
      @NonNull HtmlTextView statusText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiseStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is explicitly turned into an NPE named
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, so parent itself is what gets searched and
    // returned by `getRoot`.
    inflater.inflate(R.layout.layout_tise_status, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTiseStatusBinding bind(@NonNull View rootView) {
    int id;
    // `id` is set before each lookup, so if status_icon is found but status_text is not, `id` is
    // R.id.status_text when the block is left, and that name appears in the exception.
    missingId: {
      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      HtmlTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new LayoutTiseStatusBinding(rootView, statusIcon, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
