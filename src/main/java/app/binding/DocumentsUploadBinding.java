/*
 * Holds the header text, documents RecyclerView and submit button of activity_documents_upload, so
 * a screen can set them up without its own lookups. inflate without a parent produces a detached
 * root, and the three-argument form can attach it to a given parent. Both paths end in bind, which
 * checks the children in the order header, list, button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of activity_documents_upload: the documents asked for a motor quotation or ticket: one row each, and the submit button. bind fails with the id of the first view that
 * is missing.
 */
public final class DocumentsUploadBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView documentsList;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * The constructor is private, so instances come only from bind and every field is non-null once
   * a binding exists.
   */
  private DocumentsUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText,
      @NonNull RecyclerView documentsList,
      @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.documentsList = documentsList;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached, then added by hand when attachToParent is true. A null parent
    // with attachToParent false is allowed and leaves the root without a parent.
    View root = inflater.inflate(R.layout.activity_documents_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.documents_list;
      RecyclerView documentsList = ViewBindings.findChildViewById(rootView, id);
      if (documentsList == null) {
        break missingId;
      }

      id = R.id.submit_button;
      // The declared type is AppCompatButton, so the view with id submit_button must be that class
      // or a subclass for the cast to pass.
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new DocumentsUploadBinding((LinearLayout) rootView, headerText, documentsList, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
