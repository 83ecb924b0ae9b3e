/*
 * Binds the progress_card layout into typed fields: a CardView root with an icon, a label, a
 * CircularProgressIndicator, a FrameLayout and a progress text. inflate creates the card detached,
 * attaches it only on request, and passes it to bind, which looks up five ids in order and throws
 * naming the first one absent.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding {
    /**
     * Held privately and returned by getRoot; bind casts the root to CardView, so the layout's
     * root must be one.
     */
    private final CardView rootView;

    public final ImageView icon1;

    public final TextView label1;

    /**
     * The indicator and progress1Text are separate views and nothing here links them, so code
     * showing a value in both must set each one.
     */
    public final CircularProgressIndicator progress1;

    public final FrameLayout progress1Frame;

    public final TextView progress1Text;

    private ProgressCardBinding(CardView rootView, ImageView icon1, TextView label1,
                CircularProgressIndicator progress1, FrameLayout progress1Frame,
                TextView progress1Text) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.label1 = label1;
        this.progress1 = progress1;
        this.progress1Frame = progress1Frame;
        this.progress1Text = progress1Text;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each null lookup breaks out to the throw; when label1 and progress1 are both absent,
        // only label1 is reported because it is checked first.
        missingId: {
            id = R.id.icon1;
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.label1;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.progress1;
            CircularProgressIndicator progress1 = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progress1 == null) {
                break missingId;
            }

            id = R.id.progress1Frame;
            FrameLayout progress1Frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progress1Frame == null) {
                break missingId;
            }

            id = R.id.progress1Text;
            TextView progress1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progress1Text == null) {
                break missingId;
            }

            return new ProgressCardBinding((CardView) rootView, icon1, label1, progress1,
                    progress1Frame, progress1Text);
        }
        // Reached only via a break; the message carries the full resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
