/*
 * Wraps the view tree of R.layout.detail_screen so callers reach each view through a typed final
 * field instead of doing their own lookups. A caller gets an instance from inflate, which builds
 * the layout and passes its root to bind, or from bind on a tree that already exists. bind looks
 * up each required id below the root in a fixed order and casts it. It wraps six included
 * sub-layouts in their own binding classes and calls the private constructor only after every
 * lookup has succeeded. If any id is absent, bind throws, so a returned instance never holds a
 * null field.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind. Every field is final and is set
 * once at construction.
 */
public final class DetailScreenBinding5 {
  /**
   * The top LinearLayout of the inflated tree, exposed through getRoot. rowTwo holds this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Holds the binding of an included sub-layout rather than a view, and its own fields reach the
   * views inside. The view it wraps is found under R.id.status_bar. thumbnail, header, footer,
   * summary and actionRow follow the same pattern.
   */
  @NonNull
  public final PlayerControlsBinding statusBar;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView memoView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final EmptyStateBinding thumbnail;

  @NonNull
  public final SwitchToolbarBinding header;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView countView;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LabelBlockBinding footer;

  @NonNull
  public final LinearLayout rowOne;

  /**
   * The same object as the root view, not a separate child. bind assigns it from the root without
   * a lookup, so changes made through rowTwo act on the whole screen's container.
   */
  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView taxView;

  @NonNull
  public final ProgressOverlayBinding summary;

  @NonNull
  public final TextView discountView;

  @NonNull
  public final TextView shippingView;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView warningView;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView sectionNote;

  @NonNull
  public final InfoCardBinding actionRow;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView bottomView;

  /**
   * Only stores the references it is given, and bind is what ensures none is null. Arguments must
   * follow the field order exactly: many parameters share a type, so a swapped pair would still
   * compile but bind the wrong views.
   */
  private DetailScreenBinding5(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView dateView, @NonNull TextView amountView,
      @NonNull TextView balanceView, @NonNull TextView labelView,
      @NonNull LinearLayout headerLayout, @NonNull TextView noteView,
      @NonNull LinearLayout detailLayout, @NonNull TextView totalView,
      @NonNull LinearLayout actionsLayout, @NonNull PlayerControlsBinding statusBar,
      @NonNull TextView hintView, @NonNull TextView memoView, @NonNull TextView codeView,
      @NonNull TextView nameView, @NonNull EmptyStateBinding thumbnail,
      @NonNull SwitchToolbarBinding header, @NonNull LinearLayout bodyLayout,
      @NonNull TextView countView, @NonNull LinearLayout extraLayout, @NonNull LabelBlockBinding footer,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour, @NonNull TextView priceView, @NonNull TextView taxView,
      @NonNull ProgressOverlayBinding summary, @NonNull TextView discountView,
      @NonNull TextView shippingView, @NonNull ScrollView contentScroll,
      @NonNull TextView errorView, @NonNull TextView warningView,
      @NonNull LinearLayout sectionLayout, @NonNull TextView sectionTitle,
      @NonNull TextView sectionNote, @NonNull InfoCardBinding actionRow,
      @NonNull LinearLayout bottomLayout, @NonNull TextView bottomView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.amountView = amountView;
    this.balanceView = balanceView;
    this.labelView = labelView;
    this.headerLayout = headerLayout;
    this.noteView = noteView;
    this.detailLayout = detailLayout;
    this.totalView = totalView;
    this.actionsLayout = actionsLayout;
    this.statusBar = statusBar;
    this.hintView = hintView;
    this.memoView = memoView;
    this.codeView = codeView;
    this.nameView = nameView;
    this.thumbnail = thumbnail;
    this.header = header;
    this.bodyLayout = bodyLayout;
    this.countView = countView;
    this.extraLayout = extraLayout;
    this.footer = footer;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.priceView = priceView;
    this.taxView = taxView;
    this.summary = summary;
    this.discountView = discountView;
    this.shippingView = shippingView;
    this.contentScroll = contentScroll;
    this.errorView = errorView;
    this.warningView = warningView;
    this.sectionLayout = sectionLayout;
    this.sectionTitle = sectionTitle;
    this.sectionNote = sectionNote;
    this.actionRow = actionRow;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
  }

  /**
   * Returns the top LinearLayout of the bound tree, the same object that rowTwo holds.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Since no parent is given, the root's layout_
   * attributes do not become layout params, and the caller must place getRoot() in a container
   * itself.
   */
  @NonNull
  public static DetailScreenBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the root's layout params even when attachToParent is false. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DetailScreenBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps root as the layout's
    // own top view. When attaching, LayoutInflater would return the parent instead, and bind needs
    // the layout's root.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding these ids, whether inflated here or
   * elsewhere. Lookups run in field order, and only the earliest missing id is reported even when
   * several are absent. A view found with the wrong class fails at its cast with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static DetailScreenBinding5 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every path inside the block ends in either a break or the return, so the code after the
    // block runs only when a lookup failed. id is always assigned before its lookup so that a
    // break carries the right value.
    missingId: {
      id = R.id.title_view;
      // findChildViewById returns null when the root is not a ViewGroup. It searches only the
      // root's children and their descendants, never the root itself.
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.balance_view;
      TextView balanceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.note_view;
      TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.total_view;
      TextView totalView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Kept as a plain View because it is passed whole to PlayerControlsBinding.bind. The field
      // stores the resulting binding, not this view.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      // The nested binding is built here, so whatever PlayerControlsBinding.bind does runs before
      // any of the later ids are checked.
      PlayerControlsBinding binding_statusBar = PlayerControlsBinding.bind(statusBar);

      id = R.id.hint_view;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.memo_view;
      TextView memoView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.code_view;
      TextView codeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      // Same pattern as statusBar: the found view becomes an EmptyStateBinding.
      EmptyStateBinding binding_thumbnail = EmptyStateBinding.bind(thumbnail);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Same pattern, wrapped in SwitchToolbarBinding.
      SwitchToolbarBinding binding_header = SwitchToolbarBinding.bind(header);

      id = R.id.body_layout;
      LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Same pattern, wrapped in LabelBlockBinding.
      LabelBlockBinding binding_footer = LabelBlockBinding.bind(footer);

      id = R.id.row_one;
      LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      // No lookup here: rowTwo is the root itself, which findChildViewById cannot return because
      // it searches only below the root. If the root is not a LinearLayout, this cast throws
      // ClassCastException before any later id is checked.
      LinearLayout rowTwo = (LinearLayout) rootView;

      id = R.id.row_three;
      LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tax_view;
      TextView taxView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxView == null) {
        break missingId;
      }

      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      // Same pattern, wrapped in ProgressOverlayBinding.
      ProgressOverlayBinding binding_summary = ProgressOverlayBinding.bind(summary);

      id = R.id.discount_view;
      TextView discountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.shipping_view;
      TextView shippingView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingView == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.warning_view;
      TextView warningView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      id = R.id.section_layout;
      LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.section_note;
      TextView sectionNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionNote == null) {
        break missingId;
      }

      id = R.id.action_row;
      View actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }
      // Same pattern, wrapped in InfoCardBinding.
      InfoCardBinding binding_actionRow = InfoCardBinding.bind(actionRow);

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      TextView bottomView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast repeats the one made for
      // rowTwo, so it cannot fail at this point.
      return new DetailScreenBinding5((LinearLayout) rootView, titleView, subtitleView, dateView,
          amountView, balanceView, labelView, headerLayout, noteView, detailLayout, totalView,
          actionsLayout, binding_statusBar, hintView, memoView, codeView, nameView, binding_thumbnail,
          binding_header, bodyLayout, countView, extraLayout, binding_footer, rowOne, rowTwo,
          rowThree, rowFour, priceView, taxView, binding_summary, discountView, shippingView,
          contentScroll, errorView, warningView, sectionLayout, sectionTitle, sectionNote,
          binding_actionRow, bottomLayout, bottomView);
    }
    // Runs only after a break. For example, if title_view through note_view are found but
    // detail_layout is not, id holds R.id.detail_layout. getResourceName then turns it into the
    // full name in package:id/detail_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is named, so adding that view may expose the next missing one on a later run.
    // Callers that handle this failure must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
