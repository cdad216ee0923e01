/*
 * Binds the list_item_card_full_width_carousel layout, whose LinearLayout root holds a
 * RecyclerView named card_carousel and a ScrollingPagerIndicator named carousel_pager_indicator.
 * inflate creates the views and passes the root to bind. bind finds the two children in that order
 * and returns them together with the root. If either child is missing, bind throws and names the
 * first one absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ListItemCardFullWidthCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardCarousel;

  @NonNull
  public final ScrollingPagerIndicator carouselPagerIndicator;

  private ListItemCardFullWidthCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardCarousel,
      @NonNull ScrollingPagerIndicator carouselPagerIndicator) {
    this.rootView = rootView;
    this.cardCarousel = cardCarousel;
    this.carouselPagerIndicator = carouselPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardFullWidthCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFullWidthCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false sizes the root for the parent without adding it. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_full_width_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFullWidthCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required child view.
    int id;
    // The RecyclerView is checked first. If both children are missing, id is R.id.card_carousel at
    // the break, and the indicator is never looked up.
    missingId: {
      id = R.id.card_carousel;
      RecyclerView cardCarousel = ViewBindings.findChildViewById(rootView, id);
      if (cardCarousel == null) {
        break missingId;
      }

      id = R.id.carousel_pager_indicator;
      // The found view is cast to ScrollingPagerIndicator. A view with this id but a different
      // type would fail the cast instead of taking the missing-view path.
      ScrollingPagerIndicator carouselPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carouselPagerIndicator == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ListItemCardFullWidthCarouselBinding((LinearLayout) rootView, cardCarousel,
          carouselPagerIndicator);
    }
    // This line is reached only after a break; the resource name turns the id into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
