/*
 * Gives typed access to the label, preview image and hint views of include_document_upload. It can
 * inflate the layout itself, or bind can wrap a root that already exists, such as one placed by an
 * include tag in a larger layout. bind fails at once with a NullPointerException that carries the
 * resource name of the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_document_upload: one document to upload, with its name, a preview of the picked image and a hint to tap it.
 */
public final class DocumentUploadBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView uploadHint;

  private DocumentUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull ImageView preview, @NonNull TextView uploadHint) {
    this.rootView = rootView;
    this.label = label;
    this.preview = preview;
    this.uploadHint = uploadHint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_document_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.preview;
      // findChildViewById is generic, so this assignment casts to ImageView. A view with this id
      // of another type throws ClassCastException rather than returning null.
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.uploadHint;
      TextView uploadHint = ViewBindings.findChildViewById(rootView, id);
      if (uploadHint == null) {
        break missingId;
      }

      return new DocumentUploadBinding((LinearLayout) rootView, label, preview, uploadHint);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
