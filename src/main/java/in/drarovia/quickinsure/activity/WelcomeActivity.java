/*
 * Shows a welcome screen with a one-page pager, its dot indicator, and views to upload training
 * documents, skip or open the FAQs. On the first visit, tracked by a boolean in the activity's own
 * preferences, a tap-target prompt points at the upload view. The upload screen is launched for a
 * result, and RESULT_OK closes this screen. Skip goes to the home screen when the launch came from
 * login; otherwise it just finishes.
 */
package in.drarovia.quickinsure.activity;

import app.adapters.LayoutPagerAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import in.drarovia.quickinsure.R;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {


    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private int[] layouts;

    @Override
    protected int getStatusBarColor() {
        return 2131100535;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131624154);
        final SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // A missing key reads as false, so the prompt shows on the first visit; the key is written
        // true before showing, so it appears at most once even if the screen is left early.
        if (!preferences.getBoolean("isNewToWelcomeScreen", false)) {
            preferences.edit().putBoolean("isNewToWelcomeScreen", true).apply();
            new MaterialTapTargetPrompt.Builder(this).setTarget(R.id.activity_welcome_text_upload_training_doc)
                    .setPrimaryText("upload documents")
                    .setBackgroundColour(Color.parseColor("#e0e0e0"))
                    .setPrimaryTextColour(Color.parseColor("#27394d"))
                    .setSecondaryTextColour(Color.parseColor("#27394d"))
                    .setSecondaryText("Tap the button to upload the document and get yourself as a registered pos")
                    .setPromptStateChangeListener((materialTapTargetPrompt, focalPressed) -> {
                        // Only a reported state of 3 finishes the prompt; other states are
                        // ignored.
                        if (focalPressed == 3) {
                            materialTapTargetPrompt.finish();
                        }
                    })
                    .show();
        }
        bindViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_welcome_text_skip2:
                // Only a launch marked fromLoginScreen continues to the home screen with both
                // flags; otherwise this screen simply closes.
                if (getIntent() != null && getIntent().getBooleanExtra("fromLoginScreen", false)) {
                    Intent intent = new Intent(WelcomeActivity.this, HomeScreenActivityV2.class);
                    intent.putExtra("fromLoginScreen", true);
                    intent.putExtra("fromWelcomeScreen", true);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.activity_welcome_text_upload_training_doc:
                Intent fileUploadIntent = new Intent(WelcomeActivity.this, TrainingDocActivity.class);
                // Launched through mStartForResult so a successful upload can close this screen.
                mStartForResult.launch(fileUploadIntent);
                break;
            case R.id.activity_welcome_text_doc_further_help:
                startActivity(new Intent(this, FAQsActivity.class));
                break;
            case R.id.activity_welcome_text_next:
                viewPager.setCurrentItem(1);

        }

    }


    /* Closes the welcome screen once the document upload succeeds */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Registration happens in a field initializer, before the activity starts, as
        // registerForActivityResult requires; any other result, including a cancel, keeps the
        // screen open.
        if (result.getResultCode() == RESULT_OK) {
            finish();
        }
    });


    private void bindViews() {

        // btnSkip refers to the upload-document view; the skip view is btnSkip2.
        TextView btnSkip = findViewById(R.id.activity_welcome_text_upload_training_doc);
        TextView btnSkip2 = findViewById(R.id.activity_welcome_text_skip2);
        TextView btnNext = findViewById(R.id.activity_welcome_text_next);
        TextView footerView = findViewById(R.id.activity_welcome_text_doc_further_help);
        viewPager = findViewById(R.id.activity_welcome_view_pager);
        dotsLayout = findViewById(R.id.activity_welcome_layout_dots);

        // There is a single page, so there is one dot and no visible next view.
        layouts = new int[]{
                2131624494};
        // Must follow the layouts assignment, since the dot count comes from its length.
        addBottomDots(0);
        LayoutPagerAdapter layoutPagerAdapter = new LayoutPagerAdapter(this, layouts);
        viewPager.setAdapter(layoutPagerAdapter);

        btnSkip.setVisibility(View.VISIBLE);
        btnSkip2.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);

        SpannableString spannableString = new SpannableString("Visit our FAQs page to learn more.");
        // Offsets 10 to 14 cover exactly FAQs, starting after the ten characters of "Visit our ".
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131099711)), 10, 14, 0);
        spannableString.setSpan(new UnderlineSpan(), 10, 14, 0);
        footerView.setText(spannableString);

        btnSkip.setOnClickListener(this);
        btnSkip2.setOnClickListener(this);
        footerView.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    /**
     * Every dot gets inactiveColors[currentPage], then the current dot gets
     * activeColors[currentPage], so both arrays need more than currentPage entries; with one
     * layout and currentPage 0, the single dot ends with activeColors[0].
     */
    public void addBottomDots(int currentPage) {
        TextView[] dots = new TextView[layouts.length];

        int[] activeColors = getResources().getIntArray(2130903041);
        int[] inactiveColors = getResources().getIntArray(2130903042);

        // Clearing first keeps repeated calls from stacking dots.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the case of zero layouts, where dots[currentPage] would not exist.
        if (dots.length > 0)
            dots[currentPage].setTextColor(activeColors[currentPage]);
    }
}
