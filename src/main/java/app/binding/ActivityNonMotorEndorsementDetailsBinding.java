/*
 * Wraps an inflated non-motor endorsement screen in typed, final view references. inflate builds
 * the tree and calls bind, bind casts the root and runs the constructor, and the constructor
 * resolves each field through find, which throws instead of returning null. The error layout is
 * resolved first and wrapped in EmptyStateBinding; all other fields are plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for R.layout.activity_non_motor_endorsement_details: one health/PA endorsement with its
 * checklist documents; layoutError is the included empty state (message and retry).
 */
public final class ActivityNonMotorEndorsementDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved before any other view, so a layout without it fails before the scroll view or any
   * text view is checked.
   */
  @NonNull
  public final EmptyStateBinding layoutError;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final LinearLayout layoutExpectedCompletionDate;

  @NonNull
  public final LinearLayout layoutExtraDetails;

  @NonNull
  public final LinearLayout layoutReason;

  /**
   * Only the RecyclerView itself is bound; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewEndorsementDocuments;

  @NonNull
  public final TextView textViewCreatedAt;

  @NonNull
  public final TextView textViewCustomerName;

  @NonNull
  public final TextView textViewDocumentRequired;

  @NonNull
  public final TextView textViewExpectedCompletionDate;

  @NonNull
  public final TextView textViewReason;

  @NonNull
  public final TextView textViewRefNumber;

  @NonNull
  public final TextView textViewState;

  /**
   * Field order here decides which absent id is reported, since find throws at the first failure.
   */
  private ActivityNonMotorEndorsementDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.layoutError = EmptyStateBinding.bind(find(rootView, R.id.layout_error));
    this.scrollView = find(rootView, R.id.scroll_view);
    this.buttonSubmit = find(rootView, R.id.button_submit);
    this.layoutExpectedCompletionDate = find(rootView, R.id.layout_expected_completion_date);
    this.layoutExtraDetails = find(rootView, R.id.layout_extra_details);
    this.layoutReason = find(rootView, R.id.layout_reason);
    this.recyclerViewEndorsementDocuments = find(rootView, R.id.recycler_view_endorsement_documents);
    this.textViewCreatedAt = find(rootView, R.id.text_view_created_at);
    this.textViewCustomerName = find(rootView, R.id.text_view_customer_name);
    this.textViewDocumentRequired = find(rootView, R.id.text_view_document_required);
    this.textViewExpectedCompletionDate = find(rootView, R.id.text_view_expected_completion_date);
    this.textViewReason = find(rootView, R.id.text_view_reason);
    this.textViewRefNumber = find(rootView, R.id.text_view_ref_number);
    this.textViewState = find(rootView, R.id.text_view_state);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNonMotorEndorsementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNonMotorEndorsementDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params during inflation, but attachment is a separate step;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_non_motor_endorsement_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the id of the first required view that is missing.
   */
  @NonNull
  public static ActivityNonMotorEndorsementDetailsBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException before any lookup.
    return new ActivityNonMotorEndorsementDetailsBinding((LinearLayout) rootView);
  }

  @NonNull
  private static <T extends View> T find(@NonNull View rootView, int id) {
    // T is inferred from the field being assigned, so a view with the right id but another class
    // fails with ClassCastException at that assignment, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
