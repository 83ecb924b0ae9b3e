/*
 * Builds one object holding typed references to a CardView root and nine required children. bind
 * searches for the children in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. inflate only creates a view and passes it to bind.
 * Every field is final and set once by the private constructor, so a binding keeps the references
 * it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps a card view: bind takes one that already exists (a row of R.layout.card_item), inflate makes
 * a detached deal card (R.layout.card_item_deal).
 */
public final class CardItemBinding {
  /**
   * Private and reached only through getRoot; it is the same object bind received, cast to
   * CardView.
   */
  @NonNull
  private final CardView cardRoot;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatButton actionButton;

  private CardItemBinding(@NonNull final CardView cardRoot,
      @NonNull final AppCompatImageButton closeButton,
      @NonNull final AppCompatImageButton menuButton, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView dateText,
      @NonNull final TextView priceText, @NonNull final View divider,
      @NonNull final TextView statusText, @NonNull final AppCompatButton actionButton) {
    this.cardRoot = cardRoot;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.divider = divider;
    this.statusText = statusText;
    this.actionButton = actionButton;
  }

  @NonNull
  public CardView getRoot() {
    return cardRoot;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must place getRoot() into a
    // container; the root gets no LayoutParams from its layout_* attributes until then.
    return bind(inflater.inflate(in.drarovia.quickinsure.R.layout.card_item_deal, null, false));
  }

  @NonNull
  public static CardItemBinding bind(@NonNull final View rootView) {
    // id always holds the id being searched for, so when a lookup returns null, control falls
    // through the if chain to the throw with id still naming that view. For example, if only the
    // menu button is absent, the message names the menu button's id, not the close button's.
    int id = 2131427740;
    final AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton != null) {
      id = 2131427817;
      final AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton != null) {
        id = 2131428592;
        final TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = 2131429748;
          final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
          if (subtitleText != null) {
            id = 2131430150;
            final TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
              id = 2131430279;
              final TextView priceText = ViewBindings.findChildViewById(rootView, id);
              if (priceText != null) {
                id = 2131430497;
                final View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                  id = 2131430983;
                  final TextView statusText = ViewBindings.findChildViewById(rootView, id);
                  if (statusText != null) {
                    id = 2131431015;
                    final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                      // The cast runs last, after every child was found, so a root that is not a
                      // CardView fails with ClassCastException rather than with the missing-view
                      // message.
                      return new CardItemBinding((CardView)rootView, closeButton, menuButton, titleText, subtitleText, dateText, priceText, divider, statusText, actionButton);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the int into a package:type/entry name for the message; it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
