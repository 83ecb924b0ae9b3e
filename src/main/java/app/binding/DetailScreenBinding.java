/*
 * Binds a large screen layout rooted at a RelativeLayout into one object of twenty-seven public
 * references, two of which are nested bindings for included sub-layouts. inflate creates the
 * hierarchy, optionally adds it to a parent, and passes it to bind. bind finds each child by id in
 * a fixed order and hands the two include roots to EmptyStateBinding.bind and
 * IncludedLayoutBinding.bind. It throws a NullPointerException naming the first missing id. The
 * root is stored twice: as the private rootView returned by getRoot and as the public contentRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

/**
 * All fields are final and set only through the private constructor, so instances come only from
 * bind and never change their references afterwards.
 */
public final class DetailScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required like every other child: its absence fails bind even though it is a ConstraintLayout
   * helper rather than a visible widget.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Not a view but a nested binding, made by EmptyStateBinding.bind from the view found at its
   * include id; that sub-layout's children are reached through this object.
   */
  @NonNull
  public final EmptyStateBinding headerBinding;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView detailIcon;

  /**
   * The second nested binding, made by IncludedLayoutBinding.bind from the view at its own include
   * id.
   */
  @NonNull
  public final IncludedLayoutBinding footerBinding;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A ConstraintLayout Group, searched for as a descendant like the rest; because it is required,
   * a layout without it cannot be bound.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView ratingText;

  /**
   * The root itself and the same object as rootView; it is exposed publicly, while rootView is
   * reached through getRoot.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  private DetailScreenBinding(@NonNull final RelativeLayout rootView, @NonNull final Barrier barrier,
      @NonNull final CardView headerCard, @NonNull final LinearLayout headerLayout,
      @NonNull final EmptyStateBinding headerBinding, @NonNull final MaterialDivider divider,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final ImageView iconView, @NonNull final TextView descriptionText,
      @NonNull final ScrollView scrollView, @NonNull final LinearLayout detailLayout,
      @NonNull final TextView detailText, @NonNull final ImageView detailIcon,
      @NonNull final IncludedLayoutBinding footerBinding,
      @NonNull final LinearLayout footerLayout,
      @NonNull final FragmentContainerView fragmentContainer, @NonNull final Group contentGroup,
      @NonNull final TextView buttonText, @NonNull final ImageView buttonIcon,
      @NonNull final TextView priceText, @NonNull final TextView dateText,
      @NonNull final TextView ratingText, @NonNull final RelativeLayout contentRoot,
      @NonNull final TextView extraText, @NonNull final TextView footnoteText,
      @NonNull final ImageView leftIcon, @NonNull final ImageView rightIcon) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.headerCard = headerCard;
    this.headerLayout = headerLayout;
    this.headerBinding = headerBinding;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.descriptionText = descriptionText;
    this.scrollView = scrollView;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.detailIcon = detailIcon;
    this.footerBinding = footerBinding;
    this.footerLayout = footerLayout;
    this.fragmentContainer = fragmentContainer;
    this.contentGroup = contentGroup;
    this.buttonText = buttonText;
    this.buttonIcon = buttonIcon;
    this.priceText = priceText;
    this.dateText = dateText;
    this.ratingText = ratingText;
    this.contentRoot = contentRoot;
    this.extraText = extraText;
    this.footnoteText = footnoteText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflate with no parent and no attachment, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies LayoutParams for the
    // root, and attaching is done below by hand. This way, bind receives the inflated root, not
    // the parent that inflate returns when it attaches.
    final View root = inflater.inflate(2131624092, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull final View rootView) {
    // id is reassigned before each lookup, so at the throw below it names the lookup that returned
    // null. Lookups stop at the first failure, and later children are not searched for.
    int id = 2131427613;
    final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
    if (barrier != null) {
      id = 2131427840;
      final CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard != null) {
        id = 2131427890;
        final LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
          id = 2131428523;
          // Each include root is passed to its nested bind before the next lookup. Any exception
          // thrown by that nested bind propagates out of this method before later children are
          // searched for.
          View view = ViewBindings.findChildViewById(rootView, id);
          if (view != null) {
            final EmptyStateBinding headerBinding = EmptyStateBinding.bind(view);
            id = 2131428937;
            final MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
              id = 2131428978;
              final TextView titleText = ViewBindings.findChildViewById(rootView, id);
              if (titleText != null) {
                id = 2131428979;
                final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                  id = 2131428981;
                  final ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                  if (iconView != null) {
                    id = 2131429017;
                    final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionText != null) {
                      id = 2131429710;
                      final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                      if (scrollView != null) {
                        id = 2131429790;
                        final LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
                        if (detailLayout != null) {
                          id = 2131429806;
                          final TextView detailText = ViewBindings.findChildViewById(rootView, id);
                          if (detailText != null) {
                            id = 2131429807;
                            final ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
                            if (detailIcon != null) {
                              id = 2131430116;
                              // view is reused for the second include root; the first root was
                              // already consumed by EmptyStateBinding.bind above and is not read
                              // again.
                              view = ViewBindings.findChildViewById(rootView, id);
                              if (view != null) {
                                final IncludedLayoutBinding footerBinding = IncludedLayoutBinding.bind(view);
                                id = 2131430126;
                                final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                  id = 2131430129;
                                  final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                                  if (fragmentContainer != null) {
                                    // The order does not follow numeric ids: contentGroup's larger
                                    // id is searched for before the smaller ids of buttonText and
                                    // buttonIcon. If several of these are missing, the reported id
                                    // is whichever comes first in this sequence.
                                    id = 2131430216;
                                    final Group contentGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (contentGroup != null) {
                                      id = 2131430209;
                                      final TextView buttonText = ViewBindings.findChildViewById(rootView, id);
                                      if (buttonText != null) {
                                        id = 2131430210;
                                        final ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (buttonIcon != null) {
                                          id = 2131430213;
                                          final TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                          if (priceText != null) {
                                            id = 2131430223;
                                            final TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                            if (dateText != null) {
                                              id = 2131430224;
                                              final TextView ratingText = ViewBindings.findChildViewById(rootView, id);
                                              if (ratingText != null) {
                                                // The root is cast in the middle of the chain. If
                                                // every earlier child is present, a root that is not
                                                // a RelativeLayout throws ClassCastException here,
                                                // before extraText is searched for.
                                                final RelativeLayout contentRoot = (RelativeLayout) rootView;
                                                id = 2131430619;
                                                final TextView extraText = ViewBindings.findChildViewById(rootView, id);
                                                if (extraText != null) {
                                                  id = 2131430682;
                                                  final TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
                                                  if (footnoteText != null) {
                                                    id = 2131430743;
                                                    final ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (leftIcon != null) {
                                                      id = 2131430744;
                                                      final ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                                                      if (rightIcon != null) {
                                                        // contentRoot fills both the private root argument
                                                        // and the public contentRoot argument.
                                                        return new DetailScreenBinding(contentRoot, barrier, headerCard, headerLayout, headerBinding, divider, titleText, subtitleText, iconView, descriptionText, scrollView, detailLayout, detailText, detailIcon, footerBinding, footerLayout, fragmentContainer, contentGroup, buttonText, buttonIcon, priceText, dateText, ratingText, contentRoot, extraText, footnoteText, leftIcon, rightIcon);
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if only footnoteText is missing, every lookup through extraText succeeds and id is
    // left at footnoteText's id. The message is then the prefix followed by that id's
    // package:type/entry name, and leftIcon and rightIcon are never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
