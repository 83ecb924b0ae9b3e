/*
 * Resolves the pager layout into typed views. inflate builds the layout, and bind looks up the
 * pager, the previous and next controls, the dots and the included preview, failing with the first
 * id that is missing. The preview is bound again through ScrollDetailBinding, so its children are
 * reached through sharePreview rather than fields here.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binds R.layout.pager: the slides pager, the two buttons that page it, its dots, and the included
 * preview that a shared slide is drawn from.
 */
public final class PagerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so any widget class in the layout fits; callers get only View methods,
   * such as click listeners and visibility.
   */
  @NonNull
  public final View previous;

  @NonNull
  public final View next;

  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final ScrollDetailBinding sharePreview;

  private PagerBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull View previous, @NonNull View next, @NonNull DotsIndicator dots,
      @NonNull ScrollDetailBinding sharePreview) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.previous = previous;
    this.next = next;
    this.dots = dots;
    this.sharePreview = sharePreview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added to parent by hand, so bind always receives the pager's own
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource entry uses underscores while the field is camel case, so an error message
      // shows view_pager, not viewPager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.previous;
      View previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.next;
      View next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.share_preview;
      // Looked up as a plain View because it is an included layout's root;
      // ScrollDetailBinding.bind below binds what is inside it.
      View sharePreview = ViewBindings.findChildViewById(rootView, id);
      if (sharePreview == null) {
        break missingId;
      }
      ScrollDetailBinding binding_sharePreview = ScrollDetailBinding.bind(sharePreview);

      // Built only after all five lookups succeed; the root cast requires the given view to be a
      // RelativeLayout.
      return new PagerBinding((RelativeLayout) rootView, viewPager, previous, next, dots,
          binding_sharePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
