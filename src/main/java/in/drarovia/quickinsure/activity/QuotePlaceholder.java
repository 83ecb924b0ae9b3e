/*
 * Placeholder screen that shows only its layout and an empty toolbar title. On each resume it
 * hides the up button and finishes itself unless the activity is currently embedded.
 */
package in.drarovia.quickinsure.activity;

import android.graphics.Color;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.base.BaseToolbarActivity;
import androidx.window.embedding.ActivityEmbeddingController;

public final class QuotePlaceholder extends BaseToolbarActivity {
    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int getNavigationBarColor() {
        return 2131100535;
    }

    @Override
    protected void onResume() {
        super.onResume();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);

        // Checked on every resume, so the screen closes whenever it comes back outside an embedded
        // split.
        if (!ActivityEmbeddingController.getInstance(this)
                  .isActivityEmbedded(this)) {
            finish();
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override public void initializeBinding() {
        setContentView(R.layout.activity_placeholder);
    }

    @Override public void init() {}
}
