/*
 * Shows one insurer's quotation as a premium breakdown (IDV, own-damage, discounts, add-ons,
 * liability, GST and totals) and lets the user move on to customer or renewal details.
 * handleIntentData fills the shared fields from the intent: quotation, request, proposal, id,
 * vendor codes and flags. onCreate then binds views, renders them through setQuotationDetails and
 * sends the request to the view model's updateQuotation. The select button goes through
 * clickSelectVendor, which may ask for confirmation, then to switchActivity, which launches the
 * next screen for a result. A result with code 2 replaces the shared fields in onBackPressResult.
 * Back and the toolbar home button return the current state to the caller with code 2.
 */
package in.drarovia.quickinsure.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import app.binding.SettingsPanelBinding2;
import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.comprehensive.ComprehensiveCustomerDetailActivity;
import in.drarovia.quickinsure.activity.comprehensive.ShowQuotationOnlineActivityV2;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationData;
import in.drarovia.quickinsure.model.quotation.QuotationProposal;
import in.drarovia.quickinsure.model.quotation.VendorQuotation;
import in.drarovia.quickinsure.model.vehicleinfo.VendorCode;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class QuotationDetailActivity extends BaseActivity {

	private ImageView mVendorLogo;
	private LinearLayout mImtPremiumLayout;
	private LinearLayout imt34ODPremiumLayout;
	private LinearLayout imt34TPPremiumLayout;
	private LinearLayout mAdditionalPremiumLayout;
	private TextView mTitle;
	private TextView mBiFuelPremium;
	private TextView mIdvValue;
	private TextView mNcbDiscountRate;
	private TextView imt34ODPremium;
	private TextView imt34TPPremium;
	private TextView commercialDiscountLabel;
	private TextView mCommercialDiscount;
	private TextView mNcbDiscount;
	private TextView mOdPremium;
	private TextView mExternalCngPremium;
	private TextView mTotalOdPremium;
	private TextView mAddOnPremium;
	private TextView mAddOnLabel;
	private TextView mBasicPremium;
	private TextView mLiabilityPremium;
	private TextView mLabelServiceTax;
	private TextView mServiceTax;
	private TextView mTotalPremium;
	private TextView mTotalPremiumWithoutAddon;
	private TextView mImtPremium;
	private TextView mAdditionalPremium;
	protected AppCompatButton mButtonSelect;
	private LinearLayout mAddOnPremiumLayout;
	private LinearLayout mWithAddonLayout;
	private LinearLayout mLLExternalCngKit;
	private LinearLayout mLLFuelPremium;
	protected RelativeLayout ll_parent;

	/**
	 * Read from the intent and false by default. It picks the renewal screen in switchActivity,
	 * shows renewalLabel, and skips the confirmation in clickSelectVendor.
	 */
	protected boolean isRenewalFlow;
	protected CreateQuotationRequest createQuotationRequest;
	protected VendorQuotation quotation;
	protected QuotationProposal quotationProposal;
	protected String quotationId;
	protected View renewalLabel;
	/**
	 * Starts true and is only overwritten from the intent. It is forwarded unchanged to the
	 * customer details screen.
	 */
	private boolean shouldShowRegNo = true;
	/**
	 * Per-year IDVs keyed by policy year 1, 2 and 3. It is null when the intent lacks the extra or
	 * the cast fails, and then the single IDV from the premium detail is shown.
	 */
	protected HashMap<Integer, Double> multi_year_idvs;
	protected ArrayList<VendorCode> vendorCodes;
	/**
	 * The request's own quotation, assigned in onCreate just before rendering. setQuotationDetails
	 * reads its offline flag without a null check, and clickSelectVendor reads its renewal flag
	 * and car type.
	 */
	private QuotationData data;
	protected SwitchCompat showRewards;
	TextView txtRewards;
	protected ImageButton mButtonShare;

    /**
     * Inflated in onCreate and set as the content view, so findViewById and these binding fields
     * reach the same view tree.
     */
    SettingsPanelBinding2 binding;

	ComprehensiveViewModel comprehensiveViewModel;

	/**
	 * Confirmation is needed only when the quotation is marked as a renewal quotation but the
	 * screen was not opened in the renewal flow. Two-wheelers skip the dialog even then. Every
	 * other case goes straight to switchActivity.
	 */
	View.OnClickListener clickSelectVendor = view -> {

		if (data != null && data.isIs_renewal_quotation() && !isRenewalFlow) {
			if (data.getCar_type().equalsIgnoreCase("two_wheeler")) {
				switchActivity();
			} else {
				final Dialog dialog = new Dialog(QuotationDetailActivity.this, R.style.PopupDialog);
				dialog.setContentView(R.layout.dialog_selected_vendor);
				dialog.setCancelable(false);
				TextView params = dialog.findViewById(R.id.message);
				params.setText("If you proceed with " + quotation.getVendorName() + " you will not be able to renew with existing insurer. Are you sure you want to continue? ");

				TextView close = dialog.findViewById(R.id.no);
				// The view with id yes is held in noButton: it closes the dialog and proceeds,
				// while the view with id no only closes it. The dialog is not cancelable, so one
				// of the two must be tapped.
				TextView noButton = dialog.findViewById(R.id.yes);

				noButton.setOnClickListener(v -> {
					dialog.cancel();
					switchActivity();
				});

				close.setOnClickListener(v -> dialog.cancel());

				dialog.show();
			}
		} else {
			switchActivity();
		}
	};

	/**
	 * Both branches pass the current quotation, id, request, proposal and vendor codes. Both
	 * launch through finishActivityLauncher rather than a plain start, so the next screen can hand
	 * state back, then play the forward transition.
	 */
	protected void switchActivity() {
		if (isRenewalFlow) {
			// In the renewal flow the request is first populated from the chosen quotation and
			// given it as its vendor quotation. The renewal screen therefore receives a request
			// already tied to this vendor.
			ShowQuotationOnlineActivityV2.Companion.populateProposalRequest(createQuotationRequest, quotation);
			createQuotationRequest.setVendorQuotation(quotation);
			Intent renewalDetails = new Intent(QuotationDetailActivity.this, RenewalDetailsScreen.class);
			renewalDetails.putExtra("QuotationData", quotation);
			renewalDetails.putExtra("quotationId", quotationId);
			renewalDetails.putExtra("createQuotationRequest", createQuotationRequest);
			renewalDetails.putExtra("quotationProposal", quotationProposal);
			renewalDetails.putParcelableArrayListExtra("vendorCodes", vendorCodes);
			// The payment type is forwarded only when both the proposal and its insurance exist;
			// otherwise the extra is simply absent.
			if (createQuotationRequest.getProposal() != null && createQuotationRequest.getProposal().getInsurance() != null) {
				renewalDetails.putExtra("paymentType", createQuotationRequest.getProposal().getInsurance().getPayment_type());
			}
            finishActivityLauncher.launch(renewalDetails);
			startFwdAnimation(QuotationDetailActivity.this);
		} else {
			Intent customerDetails = new Intent(QuotationDetailActivity.this, ComprehensiveCustomerDetailActivity.class);
			customerDetails.putExtra("QuotationData", quotation);
			customerDetails.putExtra("quotationId", quotationId);
			customerDetails.putExtra("shouldShowRegNo", shouldShowRegNo);
			customerDetails.putExtra("createQuotationRequest", createQuotationRequest);
			customerDetails.putExtra("quotationProposal", quotationProposal);
			customerDetails.putParcelableArrayListExtra("vendorCodes", vendorCodes);
			finishActivityLauncher.launch(customerDetails);
			startFwdAnimation(QuotationDetailActivity.this);
		}
	}

	// Sharing does nothing on this screen.
	protected void sharePdf() {
	}

	/**
	 * Every finish, including the one in finishWithSavedData, plays the back transition after the
	 * activity is marked finishing.
	 */
	@Override
	public void finish() {
		super.finish();
		startBackAnimation(QuotationDetailActivity.this);
	}

	/**
	 * Code 2 is the same code finishWithSavedData sets, and the keys match those sent in
	 * switchActivity. Only non-null extras replace fields, so a result missing some keys keeps the
	 * earlier state. Results with another code or without data are ignored.
	 */
	@Override
	public void onBackPressResult(ActivityResult result){
		if (result != null && result.getResultCode() == 2 && result.getData() != null) {
			Intent data = result.getData();
			CreateQuotationRequest create = IntentCompat.getParcelableExtra(data,"createQuotationRequest", CreateQuotationRequest.class);
			QuotationProposal proposal = IntentCompat.getParcelableExtra(data,"quotationProposal", QuotationProposal.class);
			VendorQuotation quotation = IntentCompat.getParcelableExtra(data,"QuotationData", VendorQuotation.class);
			String quotationId = data.getStringExtra("quotationId");
			if (create != null) {
				this.createQuotationRequest = create;
			}
			if (proposal != null) {
				this.quotationProposal = proposal;
			}
			if (quotation != null) {
				this.quotation = quotation;
			}
			if (quotationId != null) {
				this.quotationId = quotationId;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = SettingsPanelBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        comprehensiveViewModel = new ViewModelProvider(this).get(ComprehensiveViewModel.class);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		setToolBar();
		getSupportActionBar().setTitle("QUOTATION DETAILS");
		findViewById(R.id.toolbar_divider_bottom).setVisibility(View.GONE);

		// The intent must be read before bindViews, which uses isRenewalFlow and quotation to set
		// up the renewal label and the rewards row.
		handleIntentData();
		handleBackPress();

		bindViews();

		// Rendering needs the request, its quotation and the vendor quotation. data is assigned
		// first because setQuotationDetails reads its offline flag. If any of them is missing, the
		// screen keeps its layout defaults and no update is sent.
		if (createQuotationRequest != null) {
			if (createQuotationRequest.getQuotation() != null) {
				data = createQuotationRequest.getQuotation();
				if (quotation != null) {
					setQuotationDetails(quotation);
					updateQuotation();
				}
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow behaves exactly like system back: the current state goes back to
		// the caller with code 2.
		if (item.getItemId() == android.R.id.home) {
			finishWithSavedData();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unchecking on every resume hides the reward text through the listener from bindViews
		// whenever it had been checked. That listener exists only when a quotation was present.
		showRewards.setChecked(false);
	}

	@Override
	protected int getStatusBarColor() {
		return 0;
	}

	/**
	 * Marks the request as comprehensive and copies the vendor's available covers into the car
	 * detail's cover types, using an empty list rather than null when there are none. It then
	 * sends the request with quotationId to the view model. The observer is bound to this
	 * activity's lifecycle: it shows the spinner while loading and hides it on success. On error
	 * it shows the error message on ll_parent and then hides the spinner.
	 */
	protected void updateQuotation() {
		createQuotationRequest.getQuotation().setPolicyType("comprehensive");

		if (quotation.getAvailableCovers() != null)
			createQuotationRequest.getQuotation().getCar_detail().setCover_type(quotation.getAvailableCovers());
		else
			createQuotationRequest.getQuotation().getCar_detail().setCover_type(new ArrayList<String>());

		comprehensiveViewModel.updateQuotation(quotationId, createQuotationRequest).observe(this, oldData -> {
			switch (oldData.getStatus()) {
				case SUCCESS:
					dismissActivitySpinner();
					break;
				case LOADING:
					showActivitySpinner();
					break;
				case ERROR:
					showSnackBar(ll_parent, oldData.getError().getMessage());
					dismissActivitySpinner();
					break;
			}
		});
	}

	private void bindViews() {
        mVendorLogo = findViewById(R.id.vendor_logo);
        mTitle = findViewById(R.id.title);
        mBiFuelPremium = findViewById(R.id.bifuel_kit_premium);
        mIdvValue = findViewById(R.id.idv_value);
        mNcbDiscountRate = findViewById(R.id.ncb_discount_rate);
        mOdPremium = findViewById(R.id.od_premium_);
        mExternalCngPremium = findViewById(R.id.external_cng_premium_);
        commercialDiscountLabel = findViewById(R.id.commercial_discount_label);
        mCommercialDiscount = findViewById(R.id.commercial_discount);
        mNcbDiscount = findViewById(R.id.ncb_discount_);
        mTotalOdPremium = findViewById(R.id.total_od_premium);
        mAddOnPremium = findViewById(R.id.addon_premium_);
        mAddOnLabel = findViewById(R.id.addon_premium_Label);
        mLiabilityPremium = findViewById(R.id.liability_premium);
        mBasicPremium = findViewById(R.id.basic_total_premium);
        mLabelServiceTax = findViewById(R.id.service_tax_label);
        mServiceTax = findViewById(R.id.service_tax);
        mTotalPremium = findViewById(R.id.total_premium_payable);
        mTotalPremiumWithoutAddon = findViewById(R.id.total_premium_without_addon);
        mAddOnPremiumLayout = findViewById(R.id.addon_premium_layout);
        mAddOnPremiumLayout = findViewById(R.id.addon_premium_layout);
        mWithAddonLayout = findViewById(R.id.with_addon_layout);
        mLLFuelPremium = findViewById(R.id.fuel_kit_value);
        mLLExternalCngKit = findViewById(R.id.external_cngkit);
        ll_parent = findViewById(R.id.ll_parent);
        mAdditionalPremiumLayout = findViewById(R.id.additional_premium_layout);
        imt34ODPremiumLayout = findViewById(R.id.imt34_od_premium_layout);
        imt34TPPremiumLayout = findViewById(R.id.imt34_tp_premium_layout);
        imt34ODPremium = findViewById(R.id.imt34_od_premium);
        imt34TPPremium = findViewById(R.id.imt34_tp_premium);
        mImtPremiumLayout = findViewById(R.id.imt_premium_layout);
        mAdditionalPremium = findViewById(R.id.additional_premium);
        mImtPremium = findViewById(R.id.imt_premium);
        mButtonShare = findViewById(R.id.share_quotation);
        // The share button is always made visible. Its click goes to sharePdf, a protected hook
        // that subclasses can override.
        mButtonShare.setVisibility(View.VISIBLE);
        mButtonSelect = findViewById(R.id.button_select);
        txtRewards = findViewById(R.id.reward_point);
        // The select button always routes through clickSelectVendor, so the renewal confirmation
        // check runs before any navigation.
        mButtonSelect.setOnClickListener(clickSelectVendor);
        showRewards = findViewById(R.id.showReward);
        renewalLabel = findViewById(R.id.renewalLabel);
        if (isRenewalFlow) {
            renewalLabel.setVisibility(View.VISIBLE);
        } else {
            renewalLabel.setVisibility(View.GONE);
        }
        // Without a quotation, both the reward switch and its label are hidden and no listener is
        // attached.
        if (quotation != null) {
            showRewards.setVisibility(View.VISIBLE);
            // For a reward of 120.4 with instant payout, the text is a half-size "Instant Payout"
            // line, then "120", a colored " ARP", and " (₹1806)" from 120.4 × 15 rounded by %.0f.
            // A reward of zero or less shows the no-rewards string instead.
            if (quotation.getReward_point() > 0) {
                String rewardPointValue = String.format(Locale.ENGLISH, "%.0f", quotation.getReward_point());
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if (quotation.isInstantPayoutAvailable()) {
                    txtRewards.setBackgroundResource(R.drawable.instant_pay_out_text_view);
                    ssb.append("Instant Payout\n", new RelativeSizeSpan(0.5f), 0);
                }
                ssb.append(rewardPointValue);
                ssb.append(" ARP", new ForegroundColorSpan(ContextCompat.getColor(this, R.color.divider_color)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(String.format(Locale.ENGLISH, " (%s%.0f)", getString(R.string.rupee_symbol), quotation.getReward_point() * 15d));
                txtRewards.setText(ssb, TextView.BufferType.SPANNABLE);
            } else {
                txtRewards.setText(R.string.no_rewards);
            }

            // The switch only toggles visibility; the reward text itself is set once above.
            showRewards.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    txtRewards.setVisibility(View.VISIBLE);
                } else {
                    txtRewards.setVisibility(View.GONE);
                }
            });
        } else {
            showRewards.setVisibility(View.GONE);
            findViewById(R.id.rewardLebel).setVisibility(View.GONE);
        }
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePdf();
            }
        });
    }

	/**
	 * Returns result code 2 with the current request, id, quotation, proposal and renewal flag.
	 * The caller can then take over any changes made here or returned from the screens launched by
	 * switchActivity.
	 */
	private void finishWithSavedData() {
        setResult(2,
                new Intent()
                        .putExtra("createQuotationRequest", createQuotationRequest)
                        .putExtra("quotationId", quotationId)
                        .putExtra("QuotationData", quotation)
                        .putExtra("quotationProposal", quotationProposal)
                        .putExtra("isRenewalFlow", isRenewalFlow));
		finish();
	}

	private void handleBackPress() {
		// The callback is enabled from creation, so system back never finishes directly and always
		// goes through finishWithSavedData.
		getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				finishWithSavedData();
			}
		});
	}

	/**
	 * A missing intent or empty extras leave every field at its default: null objects,
	 * shouldShowRegNo true and isRenewalFlow false.
	 */
	private void handleIntentData() {
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			quotation = IntentCompat.getParcelableExtra(intent,"QuotationData", VendorQuotation.class);
			createQuotationRequest = IntentCompat.getParcelableExtra(intent,"createQuotationRequest", CreateQuotationRequest.class);
			quotationProposal = IntentCompat.getParcelableExtra(intent,"quotationProposal", QuotationProposal.class);
			vendorCodes = IntentCompat.getParcelableArrayListExtra(intent, "vendorCodes", VendorCode.class);
			shouldShowRegNo = intent.getBooleanExtra("shouldShowRegNo", true);
			quotationId = intent.getStringExtra("quotationId");
			isRenewalFlow = intent.getBooleanExtra("isRenewalFlow", false);
			// The cast to a map is unchecked. If reading or casting fails, the stack trace is
			// printed and multi_year_idvs stays null.
			try {
				multi_year_idvs = intent.getSerializableExtra("multi_year_idvs") != null ? (HashMap<Integer, Double>) intent.getSerializableExtra("multi_year_idvs") : null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Fills the premium rows from the vendor quotation's premium detail and the request's
     * quotation, showing or hiding optional rows by amount, fuel type and vehicle type. Most
     * amounts use %.0f, so 4321.6 appears as ₹4322. It needs createQuotationRequest, its quotation
     * and data to be non-null, which onCreate checks or assigns before calling.
     */
    private void setQuotationDetails(VendorQuotation quotation) {

		// A null or blank logo URL shows the default vendor icon directly. Otherwise Glide shows a
		// loading placeholder and falls back to the same icon on error.
		if (quotation.getVendor_logo() == null || quotation.getVendor_logo().trim().equalsIgnoreCase("")) {
			this.mVendorLogo.setImageResource(R.drawable.icn_vendor);
		} else {
			Glide.with(QuotationDetailActivity.this)
					.load(quotation.getVendor_logo())
					.placeholder(R.drawable.icn_loading)
					.error(R.drawable.icn_vendor)
					.into(mVendorLogo);
		}

		// Per-year lines appear only when the map holds more than one year. For example, plan term
		// 2 with {1: 500000.0, 2: 425000.0} shows "1st Year ₹500000" and "2nd Year ₹425000" on two
		// lines. Any other term, or a smaller map, shows the single IDV.
		if (this.multi_year_idvs != null && this.multi_year_idvs.size() > 1) {
			if (quotation.getPlan_term() == 3) {
				this.mIdvValue.setText("1st Year " + getString(R.string.rupee_symbol) + String.format("%.0f", this.multi_year_idvs.get(1)) + "\n"
						+ "2nd Year " + getString(R.string.rupee_symbol) + String.format("%.0f", this.multi_year_idvs.get(2)) + "\n"
						+ "3rd Year " + getString(R.string.rupee_symbol) + String.format("%.0f", this.multi_year_idvs.get(3))
				);
			} else if (quotation.getPlan_term() == 2) {
				this.mIdvValue.setText("1st Year " + getString(R.string.rupee_symbol) + String.format("%.0f", this.multi_year_idvs.get(1)) + "\n"
						+ "2nd Year " + getString(R.string.rupee_symbol) + String.format("%.0f", this.multi_year_idvs.get(2))
				);
			} else
				this.mIdvValue.setText(getString(R.string.rupee_symbol) + quotation.getPremiumDetail().getIdv());
		} else
			this.mIdvValue.setText(getString(R.string.rupee_symbol) + quotation.getPremiumDetail().getIdv());

		// The int cast truncates rather than rounds: 12345.9 is shown as ₹12345. The row stays
		// hidden for zero or negative values.
		if (quotation.getIdvNonElectrical() > 0) {
            binding.nonElectricalIdvLayout.setVisibility(View.VISIBLE);
            binding.nonElectricalIdvValue.setText(getString(R.string.rupee_symbol) + (int) quotation.getIdvNonElectrical());
        } else {
            binding.nonElectricalIdvLayout.setVisibility(View.GONE);
        }

		if (quotation.getPremiumDetail().getPremium_non_electrical() > 0) {
            binding.nonElectricalPremiumLayout.setVisibility(View.VISIBLE);
            binding.nonElectricalPremiumValue.setText("+ " + getString(R.string.rupee_symbol) + (int) quotation.getPremiumDetail().getPremium_non_electrical());
        } else {
            binding.nonElectricalPremiumLayout.setVisibility(View.GONE);
        }

		this.mNcbDiscountRate.setText(quotation.getPremiumDetail().getNcbValue() + "%");
		this.mTitle.setText(quotation.getVendorName());
		this.mOdPremium.setText(getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getOdPremium()));
		this.mExternalCngPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getExternalCngKitCharge()));

		// An unparseable discount string leaves commercialDisc at 0, which selects the discount
		// branch below with the raw string.
		float commercialDisc = 0.00f;
		try {
			commercialDisc = Float.parseFloat(quotation.getPremiumDetail().getDiscount());
		} catch (Exception e) {
		}

		// The percentage is taken as an absolute value so the label shows a positive number in
		// both branches. For example, discount "-250.5" with percentage -10 gives "Loading (10%)"
		// and "+ ₹250.5".
		double commercialDiscPerc = Math.abs(quotation.getPremiumDetail().getCommercialDiscount());
		if (commercialDisc < 0.00) {
			this.commercialDiscountLabel.setText("Loading (" + String.format(Locale.US, "%.0f", commercialDiscPerc) + "%)");
			this.mCommercialDiscount.setText("+ " + getString(R.string.rupee_symbol) + Math.abs(commercialDisc));
		} else {
			this.commercialDiscountLabel.setText("Commercial Discount (" + String.format(Locale.US, "%.0f", commercialDiscPerc) + "%)");
			this.mCommercialDiscount.setText("- " + getString(R.string.rupee_symbol) + quotation.getPremiumDetail().getDiscount());
		}

		this.mNcbDiscount.setText("- " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getNcbDiscount()));
		this.mTotalOdPremium.setText(getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getTotalOdPremium()));

		// A zero add-on premium hides both add-on rows, but their text is still filled.
		if (quotation.getPremiumDetail().getAddOnPremium() == 0.00) {
			mAddOnPremiumLayout.setVisibility(View.GONE);
			mWithAddonLayout.setVisibility(View.GONE);
			this.mAddOnLabel.setText("AddOn Premium:");
			this.mAddOnPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getAddOnPremium()));
		} else {
			mAddOnPremiumLayout.setVisibility(View.VISIBLE);
			mWithAddonLayout.setVisibility(View.VISIBLE);
			String addonName = "";
			// Each cover is appended after ", ", and substring(1) removes only the first comma.
			// For example, ["Zero Dep", "RSA"] gives "( Zero Dep, RSA)" under the label. No covers
			// gives the label alone.
			if (quotation.getAvailableCovers() != null && quotation.getAvailableCovers().size() > 0) {
				for (String aadonname : quotation.getAvailableCovers()) {
					addonName = addonName + ", " + aadonname;
				}
			}
			this.mAddOnLabel.setText("AddOn Premium:\n" + (!addonName.equalsIgnoreCase("") ? "(" + addonName.substring(1) + ")" : ""));
			this.mAddOnPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getAddOnPremium()));
		}

		// && binds tighter than ||, so the fuel-kit rows show for petrol with an external kit
		// fitted, or for any CNG or LPG vehicle.
		if (quotation.getPremiumDetail().getFuelType().equalsIgnoreCase("PETROL") && quotation.getPremiumDetail().isExternalFitted() ||
				quotation.getPremiumDetail().getFuelType().equalsIgnoreCase("CNG") ||
				quotation.getPremiumDetail().getFuelType().equalsIgnoreCase("LPG")) {
			mLLFuelPremium.setVisibility(View.VISIBLE);
			mLLExternalCngKit.setVisibility(View.VISIBLE);
		} else {
			mLLFuelPremium.setVisibility(View.GONE);
			mLLExternalCngKit.setVisibility(View.GONE);
		}

		// Order matters here. The gcv/bus if-else below runs after this block, so an mcv quotation
		// whose overridden category is not bus ends with the additional and IMT rows hidden again.
		if (createQuotationRequest.getQuotation().getCar_type().equalsIgnoreCase("mcv")) {
			mAdditionalPremiumLayout.setVisibility(View.VISIBLE);
			mImtPremiumLayout.setVisibility(View.VISIBLE);
			mAdditionalPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getAdditionalPremium()));
			mImtPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getImtPremium()));

			// The IMT-34 rows are only ever made visible here, for agricultural tractors.
			// Elsewhere their visibility comes from the layout.
			if (createQuotationRequest.getQuotation().getCategory().equalsIgnoreCase("agricultural_tractor")) {
				imt34ODPremiumLayout.setVisibility(View.VISIBLE);
				imt34ODPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getImt_34_od_premium()));
				imt34TPPremiumLayout.setVisibility(View.VISIBLE);
				imt34TPPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getImt_34_tp_premium()));
			}
		}
		if (createQuotationRequest.getQuotation().getCar_type().equalsIgnoreCase("gcv")) {
			mAdditionalPremiumLayout.setVisibility(View.VISIBLE);
			mImtPremiumLayout.setVisibility(View.VISIBLE);
			mAdditionalPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getAdditionalPremium()));
			mImtPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getImtPremium()));
		} else {
			if (createQuotationRequest.getQuotation().getOverriddenCategory().equalsIgnoreCase("bus")) {
				mAdditionalPremiumLayout.setVisibility(View.VISIBLE);
				mImtPremiumLayout.setVisibility(View.VISIBLE);
				mAdditionalPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getAdditionalPremium()));
				mImtPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getImtPremium()));
			} else {
				mAdditionalPremiumLayout.setVisibility(View.GONE);
				mImtPremiumLayout.setVisibility(View.GONE);
			}
		}

		// Each trolley row appears only for a positive premium and is hidden otherwise.
		if (quotation.getTrolleyOdPremium() > 0) {
            binding.trolleyOdPremiumLayout.setVisibility(View.VISIBLE);
            binding.trolleyOdPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getTrolleyOdPremium()));
        } else {
            binding.trolleyOdPremiumLayout.setVisibility(View.GONE);
        }
		if (quotation.getTrolleyTpPremium() > 0) {
            binding.trolleyTpPremiumLayout.setVisibility(View.VISIBLE);
            binding.trolleyTpPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getTrolleyTpPremium()));
        } else {
            binding.trolleyTpPremiumLayout.setVisibility(View.GONE);
        }

		this.mLiabilityPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getLiabilityPremium()));
		this.mBiFuelPremium.setText(getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getBiFuelCharge()));

		this.mBasicPremium.setText(getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getBasicPremium()));

		// The GST rate label comes from the GlobalData singleton. It uses one of two stored values
		// depending on the quotation's offline flag.
		if (data.is_offline()) {
			this.mLabelServiceTax.setText("GST @ " + GlobalData.getInstance().getLongitude() + "%");
		} else {
			this.mLabelServiceTax.setText("GST @ " + GlobalData.getInstance().getLatitude() + "%");
		}

		this.mServiceTax.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getServiceTaxAmount()));
		this.mTotalPremium.setText(getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getTotalPremium()));
		this.mTotalPremiumWithoutAddon.setText(getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getTotalPremiumWithoutPremium()));

		// This runs last for the IMT row, so it overrides every earlier visibility choice. The row
		// shows only when the IMT 23 attribute is set and the IMT premium is positive.
		if (createQuotationRequest.getQuotation().getCar_detail_attributes().isImt_23() &&
				quotation.getPremiumDetail().getImtPremium() > 0) {
			mImtPremiumLayout.setVisibility(View.VISIBLE);
			mImtPremium.setText("+ " + getString(R.string.rupee_symbol) + String.format("%.0f", quotation.getPremiumDetail().getImtPremium()));
		} else {
			mImtPremiumLayout.setVisibility(View.GONE);
		}

		// Copies the text already set on mTotalPremium, so it must stay after that line to show
		// the same payable amount.
		TextView txtPayableAmount = findViewById(R.id.txt_payable_amount);
		txtPayableAmount.setText(this.mTotalPremium.getText());
	}
}
