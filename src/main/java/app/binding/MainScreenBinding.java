/*
 * Wraps the main screen layout and exposes typed references to its many views: app bar, slider,
 * panels, two lists, loading placeholder, refresh container and toolbar. inflate builds the tree
 * from R.layout.main_screen, and bind walks the required ids in a fixed order, so the first absent
 * one in that order is the one reported. Three lookups (barrier, panelLabel, panelValue) are not
 * checked, and their fields may hold null. The detail_row child is wrapped as a nested
 * EmptyStateBinding rather than kept as a raw view. After construction the object only holds
 * references and never changes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;

import in.drarovia.quickinsure.R;
/**
 * Binding for R.layout.main_screen.
 * ConstraintLayout with extensive UI elements including sliders, panels, and lists.
 */
public final class MainScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Nullable because bind stores the unchecked lookup result as it is; test for null before use.
   */
  @Nullable
  public final Barrier barrier;

  /**
   * Nested binding built from the detail_row child, not the raw view.
   */
  @NonNull
  public final EmptyStateBinding detailRow;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final TextView leftValue;

  /**
   * Typed as plain View, so bind checks only that a view with this id exists, not what kind it is.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout helper that is still a View, so it is found by id like the widgets.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final TextView footerValue;

  @NonNull
  public final LinearLayout panelA;

  @NonNull
  public final LinearLayout panelB;

  @NonNull
  public final LinearLayout panelC;

  @NonNull
  public final TextView panelCaption;

  @NonNull
  public final LinearLayout panelD;

  /**
   * Nullable for the same reason as barrier; panelValue below behaves the same.
   */
  @Nullable
  public final TextView panelLabel;

  @Nullable
  public final TextView panelValue;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView listHeader;

  @NonNull
  public final LinearLayout listPanel;

  @NonNull
  public final TextView listFooter;

  @NonNull
  public final LinearLayout listFooterPanel;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final TextView bottomValue;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView secondaryHeader;

  @NonNull
  public final LinearLayout secondaryPanel;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  /**
   * A ConstraintLayout Group is required here, unlike the optional barrier; its absence makes bind
   * throw.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View overlay;

  @NonNull
  public final View shadow;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView subtitleLabel;

  /**
   * Many parameters share a type (TextView, LinearLayout, View). Swapping two of them in this list
   * or in the call in bind would still compile but would silently point fields at the wrong views,
   * so both lists must stay in the same order.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageButton backButton, @NonNull TextView titleText,
      @NonNull Slider slider, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @Nullable Barrier barrier, @NonNull EmptyStateBinding detailRow, @NonNull TextView labelText,
      @NonNull TextView valueLabel, @NonNull LinearLayout leftPanel, @NonNull TextView leftValue,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull TextView footerText,
      @NonNull LinearLayout footerPanel, @NonNull TextView footerValue,
      @NonNull LinearLayout panelA, @NonNull LinearLayout panelB, @NonNull LinearLayout panelC,
      @NonNull TextView panelCaption, @NonNull LinearLayout panelD, @Nullable TextView panelLabel,
      @Nullable TextView panelValue, @NonNull RecyclerView listView, @NonNull TextView listHeader,
      @NonNull LinearLayout listPanel, @NonNull TextView listFooter,
      @NonNull LinearLayout listFooterPanel, @NonNull TextView bottomLabel,
      @NonNull TextView bottomValue, @NonNull RecyclerView secondaryList,
      @NonNull TextView secondaryHeader, @NonNull LinearLayout secondaryPanel,
      @NonNull AppCompatImageButton menuButton, @NonNull TextView menuLabel,
      @NonNull ShimmerFrameLayout loadingView, @NonNull Group contentGroup, @NonNull View overlay,
      @NonNull View shadow, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView subtitleLabel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.slider = slider;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.barrier = barrier;
    this.detailRow = detailRow;
    this.labelText = labelText;
    this.valueLabel = valueLabel;
    this.leftPanel = leftPanel;
    this.leftValue = leftValue;
    this.divider = divider;
    this.guideline = guideline;
    this.footerText = footerText;
    this.footerPanel = footerPanel;
    this.footerValue = footerValue;
    this.panelA = panelA;
    this.panelB = panelB;
    this.panelC = panelC;
    this.panelCaption = panelCaption;
    this.panelD = panelD;
    this.panelLabel = panelLabel;
    this.panelValue = panelValue;
    this.listView = listView;
    this.listHeader = listHeader;
    this.listPanel = listPanel;
    this.listFooter = listFooter;
    this.listFooterPanel = listFooterPanel;
    this.bottomLabel = bottomLabel;
    this.bottomValue = bottomValue;
    this.secondaryList = secondaryList;
    this.secondaryHeader = secondaryHeader;
    this.secondaryPanel = secondaryPanel;
    this.menuButton = menuButton;
    this.menuLabel = menuLabel;
    this.loadingView = loadingView;
    this.contentGroup = contentGroup;
    this.overlay = overlay;
    this.shadow = shadow;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.subtitleLabel = subtitleLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false defers attaching
    // to the step below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // id is updated before each required lookup, so on a break it names the view that was missing.
    // Example: if slider is absent, the block is left with id equal to R.id.slider, and the
    // message ends with that id's resource name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first failure, so later views are never
      // searched once one is missing.
      id = R.id.appBar;
      // The lookup is generic; a view with this id but another type causes a ClassCastException on
      // assignment, not a null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);

      id = R.id.detail_row;
      // Found as a plain View and then wrapped, so any view type with this id passes the null
      // check.
      View detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }
      // If EmptyStateBinding.bind throws, the exception leaves this method before the remaining
      // lookups run.
      EmptyStateBinding binding_detailRow = EmptyStateBinding.bind(detailRow);

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.leftValue;
      TextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.footerValue;
      TextView footerValue = ViewBindings.findChildViewById(rootView, id);
      if (footerValue == null) {
        break missingId;
      }

      id = R.id.panelA;
      LinearLayout panelA = ViewBindings.findChildViewById(rootView, id);
      if (panelA == null) {
        break missingId;
      }

      id = R.id.panelB;
      LinearLayout panelB = ViewBindings.findChildViewById(rootView, id);
      if (panelB == null) {
        break missingId;
      }

      id = R.id.panelC;
      LinearLayout panelC = ViewBindings.findChildViewById(rootView, id);
      if (panelC == null) {
        break missingId;
      }

      id = R.id.panelCaption;
      TextView panelCaption = ViewBindings.findChildViewById(rootView, id);
      if (panelCaption == null) {
        break missingId;
      }

      id = R.id.panelD;
      LinearLayout panelD = ViewBindings.findChildViewById(rootView, id);
      if (panelD == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      TextView panelLabel = ViewBindings.findChildViewById(rootView, R.id.panelLabel);

      // Like panelLabel, this lookup neither sets id nor breaks, so a null flows into the nullable
      // field, and a later failure still reports a required view's name.
      TextView panelValue = ViewBindings.findChildViewById(rootView, R.id.panelValue);

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listHeader;
      TextView listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.listPanel;
      LinearLayout listPanel = ViewBindings.findChildViewById(rootView, id);
      if (listPanel == null) {
        break missingId;
      }

      id = R.id.listFooter;
      TextView listFooter = ViewBindings.findChildViewById(rootView, id);
      if (listFooter == null) {
        break missingId;
      }

      id = R.id.listFooterPanel;
      LinearLayout listFooterPanel = ViewBindings.findChildViewById(rootView, id);
      if (listFooterPanel == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.bottomValue;
      TextView bottomValue = ViewBindings.findChildViewById(rootView, id);
      if (bottomValue == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.secondaryHeader;
      TextView secondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeader == null) {
        break missingId;
      }

      id = R.id.secondaryPanel;
      LinearLayout secondaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPanel == null) {
        break missingId;
      }

      id = R.id.menuButton;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menuLabel;
      TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      // The shimmer placeholder is required; a layout without it fails here.
      id = R.id.loadingView;
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The refresh container is fetched as a descendant of the root like every other view, not as
      // the root itself.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. The
      // argument order must match the constructor exactly.
      return new MainScreenBinding((ConstraintLayout) rootView, appBar, backButton, titleText,
          slider, subtitleText, valueText, barrier, binding_detailRow, labelText, valueLabel,
          leftPanel, leftValue, divider, guideline, footerText, footerPanel, footerValue, panelA,
          panelB, panelC, panelCaption, panelD, panelLabel, panelValue, listView, listHeader,
          listPanel, listFooter, listFooterPanel, bottomLabel, bottomValue, secondaryList,
          secondaryHeader, secondaryPanel, menuButton, menuLabel, loadingView, contentGroup, overlay,
          shadow, refreshLayout, toolbar, toolbarTitle, subtitleLabel);
    }
    // Reached only by a break. getResourceName turns the numeric id held in id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
