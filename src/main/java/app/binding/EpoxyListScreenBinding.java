/*
 * Binds a screen layout under a RelativeLayout root that holds a header, an action button, an
 * Epoxy list, an included app bar and a text view. The inflate methods inflate
 * R.layout.epoxy_list_screen and pass the result to bind. bind finds six children in a fixed order
 * and builds a nested AppBarBinding2 from the toolbar_section view. It throws, naming the first id
 * it cannot find, and that id may belong to the nested app bar.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import in.drarovia.quickinsure.R;
public final class EpoxyListScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EpoxyRecyclerView epoxyList;

  /**
   * A nested binding, so its views are reached as toolbarSection.toolbar and so on. Its getRoot
   * returns the toolbar_section view itself.
   */
  @NonNull
  public final AppBarBinding2 toolbarSection;

  @NonNull
  public final TextView emptyText;

  private EpoxyListScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull AppCompatButton actionButton,
      @NonNull RelativeLayout contentLayout, @NonNull EpoxyRecyclerView epoxyList,
      @NonNull AppBarBinding2 toolbarSection, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.epoxyList = epoxyList;
    this.toolbarSection = toolbarSection;
    this.emptyText = emptyText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from and the view
   * is attached nowhere.
   */
  @NonNull
  public static EpoxyListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static EpoxyListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. The inflater then only uses parent to build layout
    // params, and the view is added separately below. bind runs whether or not the view was
    // attached.
    View root = inflater.inflate(R.layout.epoxy_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyListScreenBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.epoxy_list;
      EpoxyRecyclerView epoxyList = ViewBindings.findChildViewById(rootView, R.id.epoxy_list);
      if (epoxyList == null) {
        break missingId;
      }

      id = R.id.toolbar_section;
      View toolbarSection = ViewBindings.findChildViewById(rootView, R.id.toolbar_section);
      if (toolbarSection == null) {
        break missingId;
      }
      // If one of the app bar's own children is missing, AppBarBinding2.bind throws from inside
      // and names that inner id. It throws ClassCastException if toolbar_section is not an
      // AppBarLayout. In either case empty_text is never checked.
      AppBarBinding2 binding_toolbarSection = AppBarBinding2.bind(toolbarSection);

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. If it is not, this cast fails even though all six
      // children were found.
      return new EpoxyListScreenBinding((RelativeLayout) rootView, headerLayout, actionButton,
          contentLayout, epoxyList, binding_toolbarSection, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
