/*
 * Gives typed access to the views of a layout whose root is a MotionLayout: three image buttons
 * and two LinearLayouts. The only way to get an instance is bind, which looks up each child by id
 * in a fixed order and passes them to the private constructor. All fields are final, so an
 * instance does not change once bound. If any id is not found, bind stops at that id and throws
 * rather than returning a partly filled object.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBindings;

public final class ControlsBinding {
    /**
     * Kept private and returned by getRoot; bind casts the passed view to MotionLayout, so a root
     * of another type fails with ClassCastException.
     */
    private final MotionLayout root;

    public final AppCompatImageButton previousButton;

    public final LinearLayout previousLayout;

    public final AppCompatImageButton playButton;

    public final LinearLayout nextLayout;

    public final AppCompatImageButton nextButton;

    private ControlsBinding(MotionLayout root, AppCompatImageButton previousButton,
            LinearLayout previousLayout, AppCompatImageButton playButton, LinearLayout nextLayout,
            AppCompatImageButton nextButton) {
        this.root = root;
        this.previousButton = previousButton;
        this.previousLayout = previousLayout;
        this.playButton = playButton;
        this.nextLayout = nextLayout;
        this.nextButton = nextButton;
    }

    public MotionLayout getRoot() {
        return root;
    }

    public static ControlsBinding bind(View rootView) {
        // A failed lookup leaves its id in "id" for the error message below.
        int id;
        // The labeled block lets each failed lookup break straight to the throw below; the only
        // way to return a binding is to reach the end of the block.
        missingId: {
            id = R.id.prev;
            AppCompatImageButton previousButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.lyt_prev;
            LinearLayout previousLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (previousLayout == null) {
                break missingId;
            }

            id = R.id.play;
            AppCompatImageButton playButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.lyt_next;
            LinearLayout nextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nextLayout == null) {
                break missingId;
            }

            id = R.id.next;
            AppCompatImageButton nextButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Reached only when all five lookups were non-null, so no field of the result is null.
            return new ControlsBinding((MotionLayout) rootView, previousButton, previousLayout,
                    playButton, nextLayout, nextButton);
        }
        // getResourceName turns the int id into a readable package:type/entry name, for example
        // one ending in id/lyt_next when the fourth lookup failed. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
