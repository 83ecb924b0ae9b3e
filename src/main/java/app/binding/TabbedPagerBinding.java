/*
 * Binds a two-option tab bar over a ViewPager, with an included header section and footer section.
 * inflate creates R.layout.tabbed_pager and passes the root to bind. bind first binds the two
 * included sections through EmptyStateBinding and IncludedLayoutBinding, then fetches the radio
 * group, both radio buttons, a content container and the pager. The root itself doubles as
 * tabContainer. A missing id stops binding with a NullPointerException naming it, and a root that
 * is not a LinearLayout fails its cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class TabbedPagerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStateBinding headerSection;

  @NonNull
  public final IncludedLayoutBinding footerSection;

  /**
   * Not a separate child: this is the root LinearLayout, the same object getRootView returns.
   */
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  /**
   * Unlike in the panel bindings, contentLayout here is a child found by the content_layout id,
   * not the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ViewPager viewPager;

  private TabbedPagerBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStateBinding headerSection, @NonNull IncludedLayoutBinding footerSection,
      @NonNull LinearLayout tabContainer, @NonNull RadioGroup tabGroup,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RelativeLayout contentLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.tabContainer = tabContainer;
    this.tabGroup = tabGroup;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Convenience form with no parent; nothing is attached.
   */
  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. attachToParent true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it throws stops binding before the
      // footer and tab lookups.
      EmptyStateBinding binding_headerSection = EmptyStateBinding.bind(headerSection);

      id = R.id.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_footerSection = IncludedLayoutBinding.bind(footerSection);

      // Taken by cast with no lookup, because findChildViewById searches only below the root. A
      // wrong root type throws ClassCastException here, before any tab lookup.
      LinearLayout tabContainer = (LinearLayout) rootView;

      id = R.id.tab_group;
      RadioGroup tabGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      // The two radio buttons are bound separately from tabGroup; both are searched from the root,
      // not from within the group.
      id = R.id.first_radio;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Last lookup, so a layout missing only view_pager fails after both nested bindings and all
      // earlier lookups have already run.
      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabbedPagerBinding((LinearLayout) rootView, binding_headerSection,
          binding_footerSection, tabContainer, tabGroup, firstRadio, secondRadio, contentLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
