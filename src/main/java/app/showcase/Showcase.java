/*
 * Builds the overlay in code and attaches it to the window's decor view, so it covers the whole
 * screen. Builder collects the activity, target, texts and listener, and its show creates the
 * Showcase and displays it at once. dismiss detaches the overlay again.
 */
package app.showcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A first-visit guide: a dimmed overlay over the screen with a title and a description beside the
 * target view. A tap on the overlay moves to the next step and reports it to the step listener;
 * with a single target the overlay then closes.
 */
public class Showcase {

    /**
     * index arrives already incremented, so the first tap reports 1.
     */
    public interface StepListener {
        void onStepChanged(Showcase showcase, int index);
    }

    private final Activity activity;
    private final View target;
    private final String title;
    private final String description;
    private final StepListener listener;
    /**
     * The attached overlay; null before show, after dismiss, or when nothing was shown.
     */
    private View overlay;
    private int index = 0;

    private Showcase(Builder builder) {
        this.activity = builder.activity;
        this.target = builder.target;
        this.title = builder.title;
        this.description = builder.description;
        this.listener = builder.listener;
    }

    private void show() {
        // A missing or finishing activity shows nothing, and overlay stays null.
        if (activity == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * density);

        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.parseColor("#B3000000"));
        // Clickable so the overlay takes every tap instead of passing it to the views beneath.
        frame.setClickable(true);

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        TextView descriptionView = new TextView(activity);
        descriptionView.setText(description);
        descriptionView.setTextColor(Color.WHITE);
        texts.addView(titleView);
        texts.addView(descriptionView);

        // The texts sit just above the target when it is in the lower half, else just below it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a target the margin stays 0 and the texts sit at the top of the screen.
        if (target != null) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // Window coordinates: with a decor 2000 px tall and the target's top at 1400, the
            // target is in the lower half.
            if (location[1] > decor.getHeight() / 2) {
                // Measured with no limits before layout, only to learn its height: texts 300 high
                // give a margin of 1100, and the margin never goes below 0.
                texts.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                params.topMargin = Math.max(0, location[1] - texts.getMeasuredHeight());
            } else {
                params.topMargin = location[1] + target.getHeight();
            }
        }
        frame.addView(texts, params);
        frame.setOnClickListener(v -> {
            index++;
            if (listener != null) listener.onStepChanged(this, index);
            dismiss();
        });
        decor.addView(frame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = frame;
    }

    /**
     * Detaches only while the overlay still has a parent; a second call just clears the field.
     */
    public void dismiss() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    public static class Builder {
        private final Activity activity;
        private View target;
        private String title;
        private String description;
        private StepListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder setListener(StepListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns the shown instance so the caller can dismiss it before any tap.
         */
        public Showcase show() {
            Showcase showcase = new Showcase(this);
            showcase.show();
            return showcase;
        }
    }
}
