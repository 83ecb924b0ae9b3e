/*
 * Looks up the app bar and toolbar under the given root, then hands the view with id home_content
 * to HomeContentBinding.bind, so one call yields typed references to the whole home screen. bind
 * either returns a complete binding or throws, naming the first id it could not find; it never
 * returns a partly filled instance.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.home_app_bar: the home screen's app bar with its toolbar, above the home body.
 */
public final class HomeAppBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HomeContentBinding content;

  private HomeAppBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar,
      @NonNull HomeContentBinding content) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.content = content;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAppBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the exception below, with id
    // still holding the id that was being looked for.
    missingId: {
      id = R.id.home_app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.home_content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The nested bind runs only after home_content is found, and nothing here catches what it
      // throws, so its failure passes straight out of this method.
      HomeContentBinding content = HomeContentBinding.bind(contentView);

      return new HomeAppBarBinding((LinearLayout) rootView, appBar, toolbar, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
