/*
 * Turns the summary_row layout, a LinearLayout holding two labels, into typed references. inflate
 * builds the row and calls bind. bind checks both labels by id and throws with the resource name
 * of the first one missing.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class SummaryRowBinding{

  private SummaryRowBinding(LinearLayout rootView,LinearLayout firstRow,TextView firstLabel,
      TextView secondLabel) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View view){
    // The root cast happens before any lookup, so a root of the wrong type throws
    // ClassCastException before either label is checked.
    LinearLayout linearLayout = (LinearLayout) view;

    int id;
    missingId: {
      id = R.id.firstLabel;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and firstRow refer to the same LinearLayout.
      return new SummaryRowBinding((LinearLayout) view, linearLayout, firstLabel, secondLabel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,boolean attachToParent){
    // The row is inflated with attach set to false and added by hand if requested, so the returned
    // root is the row itself. attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public LinearLayout getRoot(){
    return rootView;
  }
}
