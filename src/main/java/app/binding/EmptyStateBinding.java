package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the included empty-state layout (R.layout.include_empty_state): the message that an
 * empty or failed list shows, and the button that retries it.
 */
public final class EmptyStateBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button retryButton;

  /**
   * The message text under the name that the list screens (SwipeListBinding's header) read.
   */
  @NonNull
  public final TextView title;

  /**
   * The message text under the name that the health quotation list reads.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * The message text under the name that the medical question screens read.
   */
  @NonNull
  public final TextView message;

  /**
   * The message text under the name that the endorsement screens read.
   */
  @NonNull
  public final TextView textMessage;

  /**
   * The message text and the retry button under the names that the non-motor endorsement screen
   * reads.
   */
  @NonNull
  public final TextView textViewError;

  @NonNull
  public final Button buttonRetry;

  /**
   * The message text under the name that the dynamic product list reads.
   */
  @NonNull
  public final TextView text;

  /**
   * The message text under the name that the renewal list reads.
   */
  @NonNull
  public final TextView messageView;

  private EmptyStateBinding(@NonNull View rootView, @NonNull TextView messageText,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.title = messageText;
    this.emptyText = messageText;
    this.message = messageText;
    this.textMessage = messageText;
    this.textViewError = messageText;
    this.buttonRetry = retryButton;
    this.text = messageText;
    this.messageView = messageText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new EmptyStateBinding(rootView, messageText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
