/*
 * Sets a new password using the mobile number and OTP passed in the launching intent. A submit tap
 * validates the two trimmed fields, which must both be non-empty and equal. It then sends a
 * ChangePassword through the user view model. Each LiveData state shows the spinner or an error
 * snackbar. On success it shows the server's message in a toast and closes the screen.
 */
package in.drarovia.quickinsure.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.util.Logger;
import app.util.NetworkChecker;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.ChangePassword;
import in.drarovia.quickinsure.model.NormalResponse;
import in.drarovia.quickinsure.v2.models.drawer.NormalResponseV2;

import resource.Resource;

public class ResetPasswordActivity extends Hilt_ResetPasswordActivity {

    private EditText newPassword;
    private EditText confirmPassword;
    private LinearLayout ll_parent;
    /**
     * getStringExtra returns null when the extra is missing, so after onCreate this and otp may be
     * null rather than "".
     */
    private String mobileNumber = "";
    private String otp = "";

    @Override
    protected int getStatusBarColor() {
        return R.color.material_blue_grey_800;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        Toolbar tool= findViewById(R.id.mainToolbar);
        setSupportActionBar(tool);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("ACCOUNT");
            getSupportActionBar().setSubtitle("Reset Password");
        }

        if (getIntent() != null) {
            // The keys "mobile" and "otp" must match the ones the launching screen puts into the
            // intent.
            mobileNumber = getIntent().getStringExtra("mobile");
            otp = getIntent().getStringExtra("otp");
        }
        initViews();
    }

    private final View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The trimmed new-password text is read once for validation and again for the request.
            if (validateChangePassword(newPassword.getText().toString().trim(), confirmPassword.getText().toString().trim())) {
                resetPasswordRequest(newPassword.getText().toString().trim());
            }
        }
    };

    private void initViews() {
        ll_parent = findViewById(R.id.ll_parent);
        TextView submit = findViewById(R.id.order_details_cancel);

        newPassword = findViewById(R.id.newPassword);
        confirmPassword = findViewById(R.id.confirmPassword);

        // The layout may include an old-password field. When present it is hidden here.
        View oldPwd = findViewById(R.id.oldPwd);
        if (oldPwd != null)
            oldPwd.setVisibility(View.GONE);

        submit.setOnClickListener(loginClick);
    }

    /**
     * Checks run in order, and the first failure shows its own snackbar and returns false. "abc"
     * and "abd" pass both emptiness checks but fail the match.
     */
    private boolean validateChangePassword(String newPassword, String confirmPassword) {
        if (newPassword.trim().isEmpty()) {
            showSnackBar(ll_parent, getString(R.string.enter_new_password));
            return false;
        }
        if (confirmPassword.trim().isEmpty()) {
            showSnackBar(ll_parent, getString(R.string.confirm_password_error));
            return false;
        }
        // Callers pass trimmed strings, so leading or trailing spaces never cause a mismatch here.
        if (!newPassword.trim().equals(confirmPassword)) {
            showSnackBar(ll_parent, getString(R.string.password_mismatch));
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every menu item. The up button pops the framework fragment back stack
        // and re-shows the action bar if entries exist, and otherwise performs a normal back.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportActionBar().show();
                    getFragmentManager().popBackStack();
                } else {
                    super.onBackPressed();
                }
        }
        return true;
    }

    private void resetPasswordRequest(String password) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            // The first argument is left null, and the new password, mobile number and OTP fill
            // the rest.
            ChangePassword changePassword = new ChangePassword(null, password, mobileNumber, otp);

            getUserViewModel().changePassword(changePassword).observe(this, res -> handleResetResult(res));
        } else {
            // With no network only a debug log is written, and the user sees no message.
            Logger.debug(getString(R.string.no_network));
        }
    }

    private void handleResetResult(Resource res) {
        switch (res.getStatus()) {
            case LOADING:
                showActivitySpinner();
                break;
            case SUCCESS:
                dismissActivitySpinner();
                showSuccessMessageToUi(((NormalResponseV2) res.getData()).getData());
                break;
            case ERROR:
                dismissActivitySpinner();
                showSnackBar(ll_parent, res.getError().getMessage());
                break;
        }
    }

    private void showSuccessMessageToUi(NormalResponse res) {
        try {
            // A non-null message is shown as a toast and closes the screen. A null message, or any
            // exception such as a null response, shows the generic API error instead.
            if (res.getMessage() != null) {
                Toast.makeText(this, res.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                showSnackBar(ll_parent, getString(R.string.api_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showSnackBar(ll_parent, getString(R.string.api_error));
        }
    }

}
