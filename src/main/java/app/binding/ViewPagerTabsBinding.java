/*
 * Binds the view_pager_tabs layout, rooted at a ConstraintLayout, to a ViewPager2, a RadioGroup,
 * three RadioButtons and two nested bindings built from included children. bind resolves each id
 * in a fixed order and builds each nested binding as soon as its child is found. The first missing
 * id ends binding with a NullPointerException that names it. The button fields textfrOr,
 * titleTextView and titleTextView2 come from the ids tabButton1, tabButton2 and tabButton3.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

public final class ViewPagerTabsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by ToBeRevisedBinding.bind from the child with id icbarNavHostFragment.
   */
  @NonNull
  public final ToBeRevisedBinding icbarNavHostFragment;

  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final RadioButton textfrOr;

  /**
   * The RadioGroup found by the id tltl_mw.
   */
  @NonNull
  public final RadioGroup tltlMw;

  @NonNull
  public final RadioButton titleTextView;

  @NonNull
  public final RadioButton titleTextView2;

  private ViewPagerTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToBeRevisedBinding icbarNavHostFragment,
      @NonNull IncludedLayoutBinding includedLayout, @NonNull ViewPager2 mainPager,
      @NonNull RadioButton textfrOr, @NonNull RadioGroup tltlMw,
      @NonNull RadioButton titleTextView, @NonNull RadioButton titleTextView2) {
    this.rootView = rootView;
    this.icbarNavHostFragment = icbarNavHostFragment;
    this.includedLayout = includedLayout;
    this.mainPager = mainPager;
    this.textfrOr = textfrOr;
    this.tltlMw = tltlMw;
    this.titleTextView = titleTextView;
    this.titleTextView2 = titleTextView2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller adds the returned root to a container itself.
   */
  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pager_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both nested bindings are built before the pager and the buttons are searched. A failure in any
   * later lookup therefore discards them along with the exception.
   */
  @NonNull
  public static ViewPagerTabsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming that view.
    int id;
    missingId: {
      id = R.id.icbarNavHostFragment;
      View icbarNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (icbarNavHostFragment == null) {
        break missingId;
      }
      ToBeRevisedBinding binding_icbarNavHostFragment = ToBeRevisedBinding.bind(icbarNavHostFragment);

      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includedLayout = IncludedLayoutBinding.bind(includedLayout);

      id = R.id.mainPager;
      ViewPager2 mainPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      // The tab buttons carry the ids the profile screen checks: tabButton1 to tabButton3.
      id = R.id.tabButton1;
      RadioButton textfrOr = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (textfrOr == null) {
        break missingId;
      }

      // The group is looked up between tabButton1 and tabButton2. A missing group is reported only
      // after the first tab button was found.
      id = R.id.tltl_mw;
      RadioGroup tltlMw = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (tltlMw == null) {
        break missingId;
      }

      id = R.id.tabButton2;
      RadioButton titleTextView = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tabButton3;
      RadioButton titleTextView2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView2 == null) {
        break missingId;
      }

      // The argument order follows lookup order; only the root is cast here, so a root that is not
      // a ConstraintLayout fails last.
      return new ViewPagerTabsBinding((ConstraintLayout) rootView, binding_icbarNavHostFragment,
          binding_includedLayout, mainPager, textfrOr, tltlMw, titleTextView, titleTextView2);
    }
    // Example: with tabButton2 absent, id holds R.id.tabButton2, so the message names tabButton2
    // rather than the titleTextView field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
