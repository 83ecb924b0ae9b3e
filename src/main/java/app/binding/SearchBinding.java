/*
 * Binds a search layout rooted in a RelativeLayout: inflate builds the view tree and bind resolves
 * two buttons, an edit text, a recycler view, a linear layout and a text view by id, in a fixed
 * order. The first lookup that returns null breaks out of the labeled block and the resource name
 * of that id is thrown in a NullPointerException. The root cast runs only after every lookup has
 * succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class SearchBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final LinearLayout searchPanel;

  @NonNull
  public final TextView searchText;

  private SearchBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton backButton,
      @NonNull AppCompatButton clearButton, @NonNull EditText searchInput,
      @NonNull RecyclerView searchList, @NonNull LinearLayout searchPanel,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.searchList = searchList;
    this.searchPanel = searchPanel;
    this.searchText = searchText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind always receives the layout's own root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(2131624293, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427774;
      // First lookup; a root that is not a ViewGroup makes every lookup return null, so it fails
      // here.
      AppCompatButton backButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131427776;
      AppCompatButton clearButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131428438;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131429114;
      RecyclerView searchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = 2131429123;
      LinearLayout searchPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      // Uses a platform id rather than one from the app's resources, so a failure here is reported
      // by getResourceName in the android package, as android:id/title.
      id = android.R.id.title;
      TextView searchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed; another root type
      // throws ClassCastException instead of the missing-view exception.
      return new SearchBinding((RelativeLayout) rootView, backButton, clearButton, searchInput,
          searchList, searchPanel, searchText);
    }
    // The name comes from the id held when the block was left, so only the first missing view in
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
