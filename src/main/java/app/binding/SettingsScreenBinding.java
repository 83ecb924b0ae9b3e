/*
 * Binds a screen layout under a RelativeLayout root that holds a title, a nested header block, a
 * nested footer block, a content container and a switch. inflate inflates R.layout.settings_screen
 * and calls bind. bind looks up five children in order, wraps header_block in an EmptyStateBinding
 * and footer_block in an IncludedLayoutBinding, and throws naming the first id it cannot find. One
 * alias field, llParent, refers to the same container as contentContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
public final class SettingsScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EmptyStateBinding headerBlock;

  @NonNull
  public final IncludedLayoutBinding footerBlock;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SwitchCompat toggle;

  /** The content container under the name that the medical question screens read. */
  @NonNull
  public final LinearLayout llParent;

  /**
   * llParent has no parameter, so the constructor fills it from contentContainer.
   */
  private SettingsScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull EmptyStateBinding headerBlock, @NonNull IncludedLayoutBinding footerBlock,
      @NonNull LinearLayout contentContainer, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerBlock = headerBlock;
    this.footerBlock = footerBlock;
    this.contentContainer = contentContainer;
    this.toggle = toggle;
    // A reference copy, so llParent and contentContainer are one view for the life of the binding.
    this.llParent = contentContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. It is added below only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.settings_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.settings_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_block;
      View headerBlock = ViewBindings.findChildViewById(rootView, R.id.header_block);
      if (headerBlock == null) {
        break missingId;
      }
      // Built as soon as header_block is found, so a failure inside EmptyStateBinding.bind appears
      // before footer_block, content_container and toggle are checked.
      EmptyStateBinding binding_headerBlock = EmptyStateBinding.bind(headerBlock);

      id = R.id.footer_block;
      View footerBlock = ViewBindings.findChildViewById(rootView, R.id.footer_block);
      if (footerBlock == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_footerBlock = IncludedLayoutBinding.bind(footerBlock);

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
      if (toggle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a RelativeLayout
      // then throws ClassCastException.
      return new SettingsScreenBinding((RelativeLayout) rootView, titleText, binding_headerBlock,
          binding_footerBlock, contentContainer, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
