/*
 * Feeds a RecyclerView of insurance quotes. Adapter position 0 can hold a separately set top
 * quote, position 1 a deal card, and the remaining rows show the quotes in items, kept in orderBy
 * order. Callers push data through setTopQuote, setDeal and addQuote, which update the shared
 * state and send the matching insert or change notifications; toListIndex and toAdapterPosition
 * translate between rows and list indexes around the two optional slots. getItemViewType picks a
 * card layout, onCreateViewHolder inflates it, and bindItem fills it and wires its clicks. Tapping
 * a quote first records the choice through the view model, then on success either asks for
 * pre-inspection confirmation or opens the quotation detail screen.
 */
package app.quote.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.binding.CardDetailBinding;
import app.binding.DialogBreakInBinding;
import app.dialogs.IconAlertDialog;
import resource.Resource;
import app.util.AppUtils;
import app.util.Logger;
import app.util3.StringUtilsKt;
import androidx.core.util.Pair;
import pool.StringConsumer;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.BaseActivity;
import in.drarovia.quickinsure.activity.PaymentActivity;
import in.drarovia.quickinsure.activity.thirdparty.TpQuotationDetailActivity;
import in.drarovia.quickinsure.activity.thirdparty.TpShowQuotationOnlineActivity;
import in.drarovia.quickinsure.custom.BenefitViewHolder;
import in.drarovia.quickinsure.model.UpdateVendorDetail;
import in.drarovia.quickinsure.model.VendorDetails;
import in.drarovia.quickinsure.model.VendorPojo;
import in.drarovia.quickinsure.model.add.CreateTpFormRequest;
import in.drarovia.quickinsure.model.add.VehicleDetails;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuoteListTpResponse;
import in.drarovia.quickinsure.model.stardeals.DealData;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class QuoteListAdapter extends RecyclerView.Adapter {

	/**
	 * Quotes below the optional top quote and deal, kept in ascending orderBy by addQuote; equal
	 * orderBy values stay in arrival order.
	 */
	private final ArrayList<QuoteListTpResponse> items = new ArrayList<>();
	private final BaseActivity activity;
	private final CreateTpFormRequest createTpFormRequest;
	private final String quotationId;
	private final String carTypeName;
	private final String categoryName;
	private final CreateQuotationRequest createQuotationRequest;
	private final boolean shouldShowRegNo;
	private final ComprehensiveViewModel viewModel;
	private final DealListener dealListener;
	private final StringConsumer odPremiumListener;
	private final StringConsumer quoteSelectedListener;
	private final StringConsumer renewalListener;
	/**
	 * Shown at adapter position 0 when set; setTopQuote gives it view type 4 or 5, and it is never
	 * stored in items.
	 */
	public QuoteListTpResponse topQuote = null;
	/**
	 * Shown at adapter position 1 once counted; while dealPending is true it is held here but left
	 * out of getItemCount.
	 */
	public DealData deal;
	/**
	 * Cleared by the deal card's close icon; the deal row still occupies position 1 but is bound
	 * as a gone, zero-size view.
	 */
	public boolean dealVisible = true;
	/**
	 * Set to {@code true} if the deal arrives before any quote has been loaded.
	 */
	private boolean dealPending;
	/**
	 * Largest reward point seen by addQuote, starting at 0. Cards whose positive reward equals it
	 * get the highlighted styling, and it is sent to the detail screen. setTopQuote does not raise
	 * it.
	 */
	private double highestPayout = 0;

	/**
	 * The form request, quotation id and names are kept only to forward them to the detail screen;
	 * any of the three listeners may be null, and the click handlers check before calling them.
	 */
	public QuoteListAdapter(CreateTpFormRequest createTpFormRequest, String quotationId,
							String carTypeName, String categoryName,
							CreateQuotationRequest createQuotationRequest,
							boolean shouldShowRegNo, ComprehensiveViewModel viewModel,
							BaseActivity activity,
							DealListener dealListener,
							StringConsumer odPremiumListener,
							StringConsumer quoteListener,
							StringConsumer renewalListener) {
		this.activity = activity;
		this.createTpFormRequest = createTpFormRequest;
		this.quotationId = quotationId;
		this.carTypeName = carTypeName;
		this.categoryName = categoryName;
		this.createQuotationRequest = createQuotationRequest;
		this.shouldShowRegNo = shouldShowRegNo;
		this.viewModel = viewModel;
		this.dealListener = dealListener;
		this.odPremiumListener = odPremiumListener;
		this.quoteSelectedListener = quoteListener;
		this.renewalListener = renewalListener;
	}

	/**
	 * Break-in quotes for a "gcv" car type with a "private" sub category need the user to confirm
	 * pre-inspection first; every other quote goes straight to openQuoteDetails.
	 */
	void confirmQuote(QuoteListTpResponse quoteResponse) {
		final VehicleDetails car_attributes = createTpFormRequest.getTp_call().getCar_attributes();
		if (quoteResponse.getBreakInQuote() && car_attributes.getCar_type().equalsIgnoreCase("gcv")
				&& car_attributes.getSub_category().equalsIgnoreCase("private")) {
			final Dialog alertD = new Dialog(activity, R.style.MyAlertDialog);
			final DialogBreakInBinding bindingDialog = DialogBreakInBinding.inflate(activity.getLayoutInflater());
			alertD.setContentView(bindingDialog.getRoot());
			bindingDialog.messageText.setText(activity.getString(R.string.confirm_pre_inspection));
			// Not cancelable, so the dialog closes only through its confirm or cancel button.
			alertD.setCancelable(false);
			bindingDialog.confirmButton.setOnClickListener(view -> onConfirmBreakIn(quoteResponse, alertD, view));
			bindingDialog.cancelButton.setOnClickListener(view -> closeDialog(alertD, view));
			alertD.show();
		} else {
			openQuoteDetails(quoteResponse);
		}
	}

	private static void closeDialog(Dialog alertD, View view) {
		alertD.dismiss();
	}

	private static void noOpClick(View view) {

	}

	/**
	 * Keeps the deal counted in getItemCount and only rebinds row 1, which then binds the deal
	 * holder as a gone, zero-size view.
	 */
	private void hideDeal(View view) {
		dealVisible = false;
		notifyItemChanged(1);
	}

	private void onDealClicked(View view) {
		if (dealListener != null) {
			dealListener.onDealSelected(deal);
		}
	}

	/**
	 * Drives the activity spinner from each reported status; only SUCCESS moves on to
	 * confirmQuote, while ERROR shows the error message in a snack bar on the row's root view.
	 */
	private void handleUpdateResult(QuoteListTpResponse quoteListTpResponse,
									BenefitViewHolder holder, Resource result) {
		switch (result.getStatus()) {
			case SUCCESS:
				activity.dismissActivitySpinner();
				confirmQuote(quoteListTpResponse);
				break;
			case ERROR:
				activity.dismissActivitySpinner();
				activity.showSnackBar(holder.itemView.getRootView(), result.getError().getMessage());
				break;
			case LOADING:
				activity.showActivitySpinner();
				break;
		}
	}

	/**
	 * The View parameter shares the field's name, so the view model field is reached through this.
	 * Sends the quote's ref_id as the selected vendor and observes the result for the activity's
	 * lifecycle; each tap adds a new observation.
	 */
	private void selectQuote(QuoteListTpResponse quoteListTpResponse, BenefitViewHolder holder,
							 View viewModel) {
		this.viewModel.updateSelectedQuote(quotationId,
				new UpdateVendorDetail(
						new VendorPojo(
								new VendorDetails(quoteListTpResponse.getRef_id())
						)
				)).observe(activity, result -> handleUpdateResult(quoteListTpResponse, holder,
				(Resource) result));
	}
	private static void noOp(View view) {
	}

	/**
	 * Opens the payment screen with the quote's payment URL under the "payment_url" extra.
	 */
	private void openPayment(QuoteListTpResponse quoteListTpResponse, View view) {
		final Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra("payment_url", quoteListTpResponse.getPayment_url());
		activity.startActivity(intent);
	}

	/**
	 * Needs both the quote and renewal listeners; the renewal listener gets a Pair of the renewal
	 * notice URL and the title "Renewal Request".
	 */
	private void requestRenewal(QuoteListTpResponse quoteListTpResponse, View view) {
		if (quoteSelectedListener != null && renewalListener != null) {
			renewalListener.accept(new Pair(quoteListTpResponse.getRenewalNoticeUrl(),
					"Renewal Request"));
		}
	}

	/**
	 * Hands the whole quote to the quote listener so the caller can act on a renewal that cannot
	 * be done online.
	 */
	private void onRenewalUnavailable(QuoteListTpResponse quoteListTpResponse, View view) {
		if (quoteSelectedListener != null) {
			quoteSelectedListener.accept(quoteListTpResponse);
		}
	}

	private static void dismissAlert(DialogInterface d, int v) {
		d.dismiss();
	}

	/**
	 * Shows the notice only when hosted by TpShowQuotationOnlineActivity; on any other activity
	 * the tap does nothing.
	 */
	private void showRenewalNotice(View view) {
		if (activity instanceof TpShowQuotationOnlineActivity) {
			new IconAlertDialog(activity)
					.setTitle("Renewal Notice")
					.setMessage(R.string.renewal_notice_msg)
					.setPositiveButton("OK", QuoteListAdapter::dismissAlert)
					.create()
					.show();
		}
	}

	/**
	 * Prefers the expanded OD premium text and falls back to the short text when the expanded one
	 * is null.
	 */
	private void onOdPremiumClick(QuoteListTpResponse quoteListTpResponse, View view) {
		if (odPremiumListener != null) {
			odPremiumListener.accept(quoteListTpResponse.getOdPremiumTextExpanded() == null ?
					quoteListTpResponse.getOdPremiumText() : quoteListTpResponse.getOdPremiumTextExpanded());
		}
	}

	/**
	 * Picks the row's data from the same slots as getItemViewType. Example with both a top quote
	 * and a deal: row 3 maps through toListIndex to 3 - 1 = 2, then 2 - 1 = 1, so items.get(1) is
	 * bound.
	 */
	public void bindItem(BenefitViewHolder holder, int position) {
		// Row 1 with a deal set gets a fresh response built with 2 instead of a list entry; the
		// deal branch below reads the deal field itself.
		QuoteListTpResponse quoteListTpResponse = (position == 0) && (topQuote != null) ? topQuote :
				(position == 1) && (deal != null) ? new QuoteListTpResponse(2) :
						items.get(toListIndex(position));

		// View types: 1 quote, 2 deal, 4 renewal quote, 5 renewal offer, 6 failed quote
		if (quoteListTpResponse.getViewType() == 6) {

			holder.vendorName.setText(quoteListTpResponse.getVendor_name());
			// Falls back to the generic error string when the failure reason is null or empty.
			holder.detailText.setText(
					TextUtils.isEmpty(quoteListTpResponse.getFailureReason()) ?
							activity.getString(R.string.error_fetching_quote) :
							quoteListTpResponse.getFailureReason());

			Glide.with(activity)
					.load(quoteListTpResponse.getVendor_logo())
					.placeholder(R.drawable.ic_vendor_placeholder)
					.error(R.drawable.bg_bullet_error)
					.into(holder.vendorLogo);
			holder.itemView.setOnClickListener(QuoteListAdapter::noOpClick); // no op
		} else if (quoteListTpResponse.getViewType() == 1 ||
				quoteListTpResponse.getViewType() == 4) {
			quoteListTpResponse.setOwner_driver_premium(quoteListTpResponse.getOwner_driver_premium());
			holder.vendorName.setText(quoteListTpResponse.getVendor_name());
			// %.0f rounds the total to a whole number, e.g. a total of 1234.6 shows as the rupee
			// sign string, a space and 1235.
			holder.premiumText.setText(activity.getString(R.string.rupee_sign)
					+ " " + String.format(Locale.getDefault(), "%.0f", quoteListTpResponse.getTotal()));
			if (!TextUtils.isEmpty(quoteListTpResponse.getVendor_logo())) {
				Glide.with(activity)
						.load(quoteListTpResponse.getVendor_logo())
						.placeholder(R.drawable.ic_vendor_placeholder)
						.error(R.drawable.bg_bullet_error)
						.into(holder.vendorLogo);
			} else {
				// With no logo, clearing cancels any Glide load still pending for this recycled
				// view, so it cannot overwrite the error image set next.
				Glide.with(activity).clear(holder.vendorLogo);
				holder.vendorLogo.setImageResource(R.drawable.bg_bullet_error);
			}


			if (!TextUtils.isEmpty(quoteListTpResponse.getTnc())) {
				holder.detailText.setVisibility(View.VISIBLE);
				holder.detailText.setText(quoteListTpResponse.getTnc());
			} else {
				holder.detailText.setVisibility(View.GONE);
				holder.detailText.setText("");
			}
			if (quoteListTpResponse.isIs_offline()) {
				holder.offlineBadge.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the badge's space in the layout.
				holder.offlineBadge.setVisibility(View.INVISIBLE);
			}
			// Resets the card to the default colors on each bind, because a recycled holder may
			// still carry the highest-payout styling applied further down.
			try {
				if (AppUtils.INSTANCE.isAndroid9OrLater()) {
					holder.quoteCard.setOutlineAmbientShadowColor(ContextCompat.getColor(activity, R.color.white));
					holder.quoteCard.setOutlineSpotShadowColor(ContextCompat.getColor(activity, R.color.white));
				}
				if (holder.backgroundView != null) {
					holder.backgroundView.setBackgroundColor(ContextCompat.getColor(activity, R.color.unified_bg));
				}
				if (holder.borderView != null) {
					holder.borderView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_e3edfb));
				}
			} catch (Exception exception) { exception.printStackTrace(); }
			if (holder.odPremiumLayout != null && holder.odPremiumText != null) {
				if (!TextUtils.isEmpty(quoteListTpResponse.getOdPremiumText())) {
					holder.odPremiumLayout.setVisibility(View.VISIBLE);
					holder.odPremiumText.setText(quoteListTpResponse.getOdPremiumText());
					holder.odPremiumLayout.setOnClickListener(v -> onOdPremiumClick(quoteListTpResponse, v));
				} else {
					holder.odPremiumLayout.setVisibility(View.GONE);
				}
			}
			// A static flag on TpShowQuotationOnlineActivity decides whether any card shows the
			// reward badge.
			if (TpShowQuotationOnlineActivity.isRewardShown) {
				holder.rewardBadge.setVisibility(View.VISIBLE);
				try {
					// mutate gives this badge its own drawable state, so the color filter does not
					// tint other uses of the same resource drawable.
					Drawable drawable = ResourcesCompat.getDrawable(
							holder.rewardBadge.getResources(), R.drawable.ic_get_payout_outline, null)
							.getConstantState().newDrawable().mutate();
					// Dark blue only when instant payout is available and the reward is positive;
					// otherwise grey. Android 10 and later use MULTIPLY, earlier versions SRC_IN.
					if (quoteListTpResponse.isInstantPayoutAvailable() &&
							quoteListTpResponse.getReward_point() > 0.0) {
						drawable.setColorFilter(
								ContextCompat.getColor(activity, R.color.dark_blue),
								AppUtils.INSTANCE.isAndroid10OrLater() ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SRC_IN);
					} else {
						drawable.setColorFilter(
								ContextCompat.getColor(activity, R.color.light_grey_22),
								AppUtils.INSTANCE.isAndroid10OrLater() ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SRC_IN);
					}
					holder.rewardBadge.setBackground(drawable);
				} catch (Exception exception) {
					Logger.errorWithThrowable("Error setting resource drawable ", exception);
				}

				// For an instant-payout reward of 250.4 this builds a half-size "INSTANT PAYOUT"
				// line, then "250" and a colored " ARP" suffix.
				if (quoteListTpResponse.getReward_point() > 0) {
					final double reward = quoteListTpResponse.getReward_point();
					final String rewardText = String.format(Locale.getDefault(), "%.0f", reward);
					final SpannableStringBuilder ssb = new SpannableStringBuilder("");
					if (quoteListTpResponse.isInstantPayoutAvailable()) {
						ssb.append("INSTANT PAYOUT\n", new RelativeSizeSpan(0.5f), 0);
					}
					ssb.append(rewardText);
					ssb.append(" ARP", new ForegroundColorSpan(ContextCompat.getColor(
							activity, R.color.aptara_red)),
							0);
					// Exact comparison with the maximum tracked by addQuote; this branch needs a
					// positive reward, so the starting value 0 never matches, and every quote tied
					// at the maximum is highlighted.
					if (highestPayout == reward) {
						try {
							// Highest payout
							holder.rewardBadge.getResources();
							if (AppUtils.INSTANCE.isAndroid9OrLater()) {
								holder.quoteCard.setOutlineAmbientShadowColor(
										ContextCompat.getColor(activity, R.color.highest_payout_shadow));
								holder.quoteCard.setOutlineSpotShadowColor(
										ContextCompat.getColor(activity, R.color.highest_payout_shadow));
							}

							if (holder.backgroundView != null) {
								holder.backgroundView.setBackgroundResource(R.drawable.bg_top_quotation_highest_payout);
							}
							if (holder.borderView != null) {
								holder.borderView.setBackgroundColor(
										ContextCompat.getColor(activity, R.color.highest_payout_border));
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}
					holder.rewardBadge.setText(ssb, TextView.BufferType.SPANNABLE);
				} else {
					// A reward of 0 or less shows a fixed string instead of a number.
					holder.rewardBadge.setText(R.string.get_instant_payout);
				}
			} else {
				holder.rewardBadge.setVisibility(View.INVISIBLE);
			}
			// Type 4 marks a renewal quote shown as a normal quote card, so only it gets the
			// renewal tag and note.
			if (quoteListTpResponse.getViewType() == 4) {
				holder.renewalTag.setVisibility(View.VISIBLE);
				holder.renewalNote.setVisibility(View.VISIBLE);
			} else {
				holder.renewalTag.setVisibility(View.GONE);
				holder.renewalNote.setVisibility(View.GONE);
			}
			// Tapping records the selection first; confirmQuote runs only after that call reports
			// success.
			holder.itemView.setOnClickListener(v -> selectQuote(quoteListTpResponse, holder, v));
		} else if (quoteListTpResponse.getViewType() == 5) {

			// Type 5 rows are inflated from card_renew_offer, so the detail binding is bound to
			// the existing item view rather than inflated.
			CardDetailBinding binding = CardDetailBinding.bind(holder.itemView);
			binding.vendorName.setText(quoteListTpResponse.getVendor_name());

			// The raw number is appended, so a total of 1500 shows as the label followed by
			// "1500.0".
			if (quoteListTpResponse.getTotal() > 0) {
				binding.premiumText.setText(activity.getString(R.string.total_premium_label)
						+ " " + quoteListTpResponse.getTotal());
			} else {
				binding.premiumText.setText("");
			}

			Glide.with(activity)
					.load(quoteListTpResponse.getVendor_logo())
					.placeholder(R.drawable.ic_vendor_placeholder)
					.error(R.drawable.bg_bullet_error)
					.into(binding.vendorLogo);

			// The reward text is still built below, but the view stays hidden.
			binding.rewardPointsText.setVisibility(View.GONE);
			String pointsText = quoteListTpResponse.getReward_point() + "";
			SpannableStringBuilder ssb = new SpannableStringBuilder(pointsText);
			ssb.append(" ARP");
			// The last four characters are exactly the appended " ARP", so only that suffix takes
			// the color; e.g. 150.0 gives "150.0 ARP".
			ssb.setSpan(new ForegroundColorSpan(
					ContextCompat.getColor(activity, R.color.aptara_red)),
					ssb.length() - 4,
					ssb.length(),
					0);
			binding.rewardPointsText.setText(ssb);

			binding.actionButton.setVisibility(View.VISIBLE);

			// Defaults the card tap to nothing; only the "requested" status below replaces it.
			binding.getRoot().setOnClickListener(QuoteListAdapter::noOp);
			// Action priority: a payment URL offers renewal payment, else a renewal notice URL
			// offers to send the notice, else the renewal status decides; with none of these the
			// button's text and listener are not set here.
			if (!TextUtils.isEmpty(quoteListTpResponse.getPayment_url())) {

				binding.actionButton.setText(R.string.renew_now);
				binding.actionButton.setOnClickListener(v -> openPayment(quoteListTpResponse, v));
			} else if (!TextUtils.isEmpty(quoteListTpResponse.getRenewalNoticeUrl())) {

				binding.actionButton.setText(R.string.send_renewal_notice);
				binding.actionButton.setOnClickListener(v -> requestRenewal(quoteListTpResponse, v));
			} else if (!TextUtils.isEmpty(quoteListTpResponse.getRenewalStatus())) {

				// Only "pending" and "requested" are handled; any other status leaves the card as
				// set above.
				switch (quoteListTpResponse.getRenewalStatus()) {

					case "pending":
						binding.actionButton.setText(R.string.update_contact_details);
						binding.statusNote.setVisibility(View.VISIBLE);
						binding.statusNote.setText("Online renewal not available");
						binding.actionButton.setOnClickListener(v -> onRenewalUnavailable(quoteListTpResponse, v));
						break;

					case "requested":
						binding.premiumText.setText("Renewal notice requested");
						binding.actionButton.setVisibility(View.GONE);
						binding.getRoot().setOnClickListener(this::showRenewalNotice);
						break;
				}
			}
		} else {
			// Row 1 with a deal is created as a DealViewHolder by onCreateViewHolder case 2, so
			// the cast holds for that row.
			final DealViewHolder dealHolder = (DealViewHolder) holder;
			if (dealVisible) {
				if (deal != null) {
					dealHolder.productName.setText(StringUtilsKt.formatInsuranceType(deal.getProduct()));
					if (TextUtils.isEmpty(deal.getRewardText())) {
						dealHolder.rewardText.setText(deal.getReward() + " ARP");
					} else {
						dealHolder.rewardText.setText(deal.getRewardText());
					}
					dealHolder.dealNumber.setText(deal.getNumber());
					dealHolder.targetText.setText(deal.getTarget() + " " + deal.getTarget_type());
					dealHolder.dealDescription.setText(deal.getDescription());
					dealHolder.validityText.setText("Validity " + deal.getDuration() + " Days");
					dealHolder.productType.setText(deal.getProduct_type());
					dealHolder.comboBadge.setVisibility(deal.isCombo() ? View.VISIBLE : View.GONE);
				}

				// Restores full-width, wrap-content params because the hidden state below shrinks
				// the same holder to 0 by 0.
				dealHolder.itemView.setVisibility(View.VISIBLE);
				dealHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
						RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT));
			} else {
				// Hidden deals stay in getItemCount, so the row is collapsed to zero size instead
				// of being removed.
				dealHolder.itemView.setVisibility(View.GONE);
				dealHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
						0, 0));
			}
			dealHolder.closeIcon.setOnClickListener(this::hideDeal);
			dealHolder.dealButton.setOnClickListener(this::onDealClicked);
		}
	}

	/**
	 * Maps each view type to its card layout; unknown types fall back to the quote card, and only
	 * type 2 gets a DealViewHolder.
	 */
	@Override
	public BenefitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		switch (viewType) {
			case 6:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_fail, parent, false);
				return new BenefitViewHolder(view);
			case 1:
			case 4:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_quote, parent, false);
				return new BenefitViewHolder(view);
			case 5:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_renew_offer, parent, false);
				return new BenefitViewHolder(view);
			case 2:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_deal, parent, false);
				return new DealViewHolder(view);
			default:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_quote, parent, false);
				return new BenefitViewHolder(view);
		}
	}

	/**
	 * Opens the details before dismissing the dialog.
	 */
	private void onConfirmBreakIn(QuoteListTpResponse quoteListTpResponse, Dialog alertD, View view) {
		openQuoteDetails(quoteListTpResponse);
		alertD.dismiss();
	}

	/**
	 * Null is ignored. Writes the quote's vendor ref id into the form request's insurance
	 * attributes when present, so the request sent as an extra carries the chosen vendor.
	 */
	public void openQuoteDetails(QuoteListTpResponse quoteListTpResponse) {
		if (quoteListTpResponse == null) {
			return;
		}
		activity.dismissActivitySpinner();
		if (createTpFormRequest.getTp_call().getInsurance_attributes() != null) {
			createTpFormRequest.getTp_call().getInsurance_attributes()
					.setInsurance_vendor_id(quoteListTpResponse.getVendor_ref_id());
		}
		Intent intent = new Intent(activity, TpQuotationDetailActivity.class);
		intent.putExtra("premiumData", quoteListTpResponse);
		intent.putExtra("vendorName", quoteListTpResponse.getVendor_name());
		intent.putExtra("createTpFormRequest", createTpFormRequest);
		intent.putExtra("quotationId", quotationId);
		intent.putExtra("carTypeName", carTypeName);
		intent.putExtra("categoryName", categoryName);
		intent.putExtra("shouldShowRegNo", shouldShowRegNo);
		intent.putExtra("createQuotationRequest", createQuotationRequest);
		// Quotes of view type 4 open the detail screen in the renewal flow.
		intent.putExtra("isRenewalFlow", quoteListTpResponse.getViewType() == 4);
		intent.putExtra("highest_payout", highestPayout);

		// A failed launch is swallowed, yet the slide transition below is still applied.
		try {
			activity
					.finishActivityLauncher
					.launch(intent);
		} catch (Exception ignored) {
		}
		overrideTransition(activity);
	}

	private void overrideTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.slide_from_right,
				R.anim.slide_to_left);
	}

	/**
	 * Convert an adapter position to an index in the quote list.
	 *
	 * @param adapterIndex the index of the view holder in the recycle view
	 */
	private int toListIndex(int adapterIndex) {
		// The deal slot only shifts rows after the first. With only a deal set, row 0 stays 0 and
		// row 2 maps to 1; with both slots set, row 2 maps to 1 and then 0.
		adapterIndex -= topQuote == null ? 0 : 1;
		if (adapterIndex > 0) {
			adapterIndex -= deal == null ? 0 : 1;
		}
		return adapterIndex;
	}

	/**
	 * Convert an index in the quote list to an adapter position.
	 *
	 * @param listIndex the index of the item in the list
	 */
	private int toAdapterPosition(int listIndex) {
		// Mirror of toListIndex: with both slots set, list index 0 becomes 1 and then 2; with only
		// a deal, index 0 stays 0 while index 1 becomes 2.
		listIndex += topQuote == null ? 0 : 1;
		if (listIndex > 0) {
			listIndex += deal == null ? 0 : 1;
		}
		return listIndex;
	}

	public void setDeal(DealData newDeal) {
		// Read before the field is overwritten, to tell a first deal from a replacement.
		final boolean wasNull = deal == null;
		deal = newDeal;
		if (items.size() < 1 && topQuote == null) {
			// The quote list has not loaded yet. The deal is counted and reported with the first
			// quote added.
			dealPending = true;
		} else if (wasNull) {
			// A first deal inserts row 1; a replacement only rebinds it.
			notifyItemInserted(1);
		} else {
			notifyItemChanged(1);
		}
	}

	/**
	 * Null is ignored. A top quote with no payment URL, renewal notice URL or renewal status
	 * becomes type 4, a quote card with the renewal tag; any of those makes it type 5, the renewal
	 * offer card.
	 */
	public void setTopQuote(QuoteListTpResponse quoteListTpResponse) {
		if (quoteListTpResponse == null) {
			return;
		}
		final boolean wasNull = topQuote == null;
		this.topQuote = quoteListTpResponse;
		if (TextUtils.isEmpty(quoteListTpResponse.getPayment_url()) &&
				TextUtils.isEmpty(topQuote.getRenewalNoticeUrl()) &&
				TextUtils.isEmpty(topQuote.getRenewalStatus())) {
			topQuote.setViewType(4);
		} else {
			topQuote.setViewType(5);
		}
		// The first top quote inserts row 0; later ones only rebind it.
		if (wasNull) {
			notifyItemInserted(0);
		} else {
			notifyItemChanged(0);
		}
	}

	@Override
	public int getItemCount() {
		// Example: three quotes, a counted deal and a top quote give 3 + 1 + 1 = 5 rows; a pending
		// deal adds nothing.
		return (items.size()) +
				(deal == null || dealPending ? 0 : 1) +
				(topQuote == null ? 0 : 1);
	}

	@Override
	public int getItemViewType(int position) {
		// Reads types from the same slots as bindItem; any row whose list index falls outside
		// items reports type 1.
		switch (position) {
			case 0:
				return topQuote != null ? topQuote.getViewType() : items.size() > toListIndex(position) ?
						items.get(toListIndex(position)).getViewType() : 1;
			case 1:
				return deal == null ? items.size() > toListIndex(position) ?
						items.get(toListIndex(position)).getViewType() : 1 : 2;
			default:
				return items.size() > toListIndex(position) ?
						items.get(toListIndex(position)).getViewType() : 1;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((BenefitViewHolder) holder, position);
	}

	/**
	 * Null is ignored. The scan stops at the first entry with a larger orderBy, so ties go after
	 * existing equals: orderBy values 1, 3, 3, 5 and a new 3 give insertPosition 3.
	 */
	public void addQuote(QuoteListTpResponse quote) {
		if (quote == null) {
			return;
		}
		highestPayout = Math.max(highestPayout, quote.getReward_point());
		int insertPosition = 0;
		for (QuoteListTpResponse qr : items) {
			if (quote.getOrderBy() < qr.getOrderBy()) {
				break;
			}
			insertPosition++;
		}
		items.add(insertPosition, quote);
		// For list index 0 or 1 with no deal waiting, announces one row at the end and a change
		// over every earlier row, so all those rows are rebound with the shifted data.
		if (insertPosition <= 1 && !dealPending) {
			notifyItemInserted(getItemCount() - 1);
			notifyItemRangeChanged(0, getItemCount() - 1);
		} else if (dealPending) {
			// The first quote after a deferred deal inserts its own row and then the deal at row 1
			// before clearing the flag; from then on getItemCount counts the deal.
			notifyItemInserted(toAdapterPosition(insertPosition));
			notifyItemInserted(1);
			dealPending = false;
		} else {
			// Otherwise only the quote's own row, mapped through toAdapterPosition, is inserted.
			notifyItemInserted(toAdapterPosition(insertPosition));
		}
	}

	/**
	 * Called with the current deal when the deal card's button is tapped.
	 */
	public interface DealListener {
		void onDealSelected(DealData deal);
	}

	/**
	 * Holds the deal card's views, looked up by id in the card_deal layout; extending
	 * BenefitViewHolder lets onBindViewHolder cast every holder to BenefitViewHolder.
	 */
	public static class DealViewHolder extends BenefitViewHolder {
		public TextView productName;
		public TextView rewardText;
		public TextView dealNumber;
		public TextView targetText;
		public TextView dealDescription;
		public TextView validityText;
		public TextView dealButton;
		public TextView productType;
		public ImageView closeIcon;
		public AppCompatImageView comboBadge;

		public DealViewHolder(View itemView) {
			super(itemView);
			closeIcon = itemView.findViewById(R.id.deal_close);
			productName = itemView.findViewById(R.id.deal_product);
			dealNumber = itemView.findViewById(R.id.deal_number);
			dealDescription = itemView.findViewById(R.id.deal_description);
			rewardText = itemView.findViewById(R.id.deal_reward);
			productType = itemView.findViewById(R.id.ddTvProductType);
			targetText = itemView.findViewById(R.id.deal_target);
			dealButton = itemView.findViewById(R.id.deal_button);
			validityText = itemView.findViewById(R.id.deal_validity);
			comboBadge = itemView.findViewById(R.id.combo_badge);
		}
	}
}
