/*
 * Detail dialog for one DealData passed in the arguments under "deal_data", with a chainable
 * setter for the selection listener. onCreateDialog reads the deal and fills in the title, number,
 * description and a type icon. updateStatesLink then either shows the deal's condition or shows a
 * link that opens a searchable bottom sheet of states, which SearchTextWatcher filters. Activate
 * hands the deal to the listener and dismisses. The dialog cannot be cancelled by back press or
 * outside touch.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.stardeals.DealData;
import in.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter;

import java.util.Objects;

import app.binding.CardItemBinding;
import app.binding.SearchPanelBinding2;

import app.util3.DimensionUtilsKt;
import app.events.DealSelectListener;

public class DealDetailsDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Filled from the arguments in onCreateDialog. It stays null when no deal was set, and then
     * Activate does nothing.
     */
    private DealData deal;
    /**
     * Not saved in the arguments, so it is null after the dialog is recreated, and Activate then
     * leaves the dialog open.
     */
    private DealSelectListener listener;

    /**
     * Three outcomes. A non-empty condition is shown as plain text with no click action. With no
     * condition but a non-empty states list, an underlined link opens the states sheet. With
     * neither, the view is hidden. An exception in the first block hides the view, while one in
     * the second block is ignored.
     */
    private void updateStatesLink(DealData dealData, TextView stateText){
        boolean hasCondition;
        try{
            hasCondition = !TextUtils.isEmpty(dealData.getCondition());
            if (!hasCondition && (dealData.getStates() == null || dealData.getStates().isEmpty()))
            {
                stateText.setVisibility(View.GONE);
                return;
            }
            if (hasCondition) {
                // Clears any underline left over from link mode so the condition reads as plain
                // text.
                stateText.setPaintFlags(stateText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                stateText.setText(dealData.getCondition());
            }
        }
        catch (Exception e){
            stateText.setVisibility(View.GONE);
            return;
        }
        // a failure from here on still leaves the text visible
        try {
            if (hasCondition) {
                // Removes any earlier link click handler so the condition text does nothing when
                // tapped.
                stateText.setOnClickListener(null);
            }
            else {
                stateText.setText(stateText.getContext().getResources().getString(R.string.states_availabilities_link));
                stateText.setPaintFlags(stateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                stateText.setOnClickListener(view -> {
                    showStatesSheet(stateText, dealData, view);
                });
            }
        }
        catch (Exception ignored){
        }
        stateText.setVisibility(View.VISIBLE);
    }

    private static void dismissSheet(BottomSheetDialog sheet, View v){
        sheet.dismiss();
    }
    private static void onStatePicked(int position, int swPosition) {

    }

    /**
     * Any exception while building the sheet is printed, and no sheet is shown.
     */
    private void showStatesSheet(TextView stateText,  DealData dealData,  View view){
        try{
            Context context = stateText.getContext();
            BottomSheetDialog sheet = new BottomSheetDialog(context);
            sheet.setContentView(R.layout.list_search_panel);
            // requireNonNull throws if the panel view is missing. The catch below handles that, so
            // the sheet is not shown.
            SearchPanelBinding2 searchPanelBinding = SearchPanelBinding2 .bind(Objects.requireNonNull(sheet.findViewById(R.id.searchPanel)));
            searchPanelBinding.statusText.setText(context.getResources().getString(R.string.search_archived));
            searchPanelBinding.titleText.setGravity(Gravity.START);
            searchPanelBinding.titleText.setVisibility(View.VISIBLE);
            searchPanelBinding.titleText.setText("Below states are available for this deal");
            searchPanelBinding.dividerView.setOnClickListener(v -> dismissSheet(sheet, v));
            searchPanelBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter lists dealData.getStates(). Picks go to onStatePicked.
            searchPanelBinding.recyclerView.setAdapter(new ListSearchAdapter(dealData.getStates(), (position, switchPosition) -> onStatePicked(position, switchPosition)));
            searchPanelBinding.searchInput.setHint("Search Your state");
            searchPanelBinding.statusText.setBackground(null);
            searchPanelBinding.dividerView.setVisibility(View.GONE);

            // Padding is derived from a 1dp pixel size. On a device where 1dp is 3px, dp12px is
            // 36, so the padding becomes 36 left and right, 72 top and 36 bottom.
            int dp1px = DimensionUtilsKt.dpToPx(1, context.getResources());
            int dp12px = dp1px * 12;

            searchPanelBinding.statusText.setPadding(dp12px, dp1px * 24,dp12px,dp12px);
            // Each edit of the search box filters the adapter set two lines above.
            searchPanelBinding.searchInput.addTextChangedListener(new SearchTextWatcher(this, searchPanelBinding));

            sheet.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onCloseClicked( View view) {
        this.dismiss();
    }

    /**
     * Reuses an existing arguments bundle, so any other keys already in it are kept, and the deal
     * is stored or replaced under "deal_data".
     */
    public DealDetailsDialog setDeal(DealData deal) {
        Bundle b = getArguments();
        if(b == null){
            b = new Bundle();
        }

        b.putParcelable("deal_data", deal);
        this.setArguments(b);
        return this;
    }

    public DealDetailsDialog setListener(DealSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Acts only when both a deal and a listener exist; otherwise the tap does nothing and the
        // dialog stays open.
        if (view.getId() == R.id.btnActivate){
            if (deal != null && listener != null){
                listener.onDealSelected(deal);
                this.dismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CardItemBinding itemBinding = CardItemBinding.
                inflate(getActivity().getLayoutInflater());
        View view  = itemBinding.getRoot();
        view.setBackgroundResource(android.R.color.transparent);

        TextView titleText = view.findViewById(R.id.dealTitleText);
        TextView numberText = view.findViewById(R.id.numberText);
        TextView descriptionText = view.findViewById(R.id.descriptionText);
        Button activateButton = (Button) view.findViewById(R.id.btnActivate);
        ImageView closeButton = (ImageView) view.findViewById(R.id.btnClose);
        ImageView imageView =  view.findViewById(R.id.imageView);

        // BundleCompat.getParcelable with a class argument reads the typed parcelable on every API
        // level. It returns null if the key is absent.
        deal = getArguments() == null ? null: BundleCompat.getParcelable(getArguments(), "deal_data", DealData.class);
        if (deal != null) {
            if (!TextUtils.isEmpty(deal.getDescription()))
                descriptionText.setText(deal.getDescription());
            if (!TextUtils.isEmpty(deal.getNumber()))
                numberText.setText(deal.getNumber());
            //combo
            if (deal.isCombo() && !TextUtils.isEmpty(deal.getProduct_type()))
                titleText.setText(deal.getProduct_type());
            else if (!TextUtils.isEmpty(deal.getName()))
                titleText.setText(deal.getName());
            // The condition or states line is written into the binding's titleText view.
            updateStatesLink(deal, itemBinding.titleText);
            if (!TextUtils.isEmpty(deal.getDeal_type()))
            {
                // "bulk" and "star" use bundled drawables. Any other non-empty type loads a remote
                // image with Glide, and an empty type leaves the layout's image unchanged.
                switch (deal.getDeal_type()){
                    case "bulk":
                        imageView.setBackgroundResource(R.drawable.bulk_deal_icon);
                        break;
                    case "star":
                        imageView.setBackgroundResource(R.drawable.star_deal_icon);
                        break;
                    default:
                        Glide.with(imageView)
                                .load("https://cdn.example/redeem_offers/special_deal.webp")
                                .into(imageView);
                }
            }
            // The close handler is set only when a deal exists.
            closeButton.setOnClickListener((button) -> {
                onCloseClicked(button);
            });
        }
        // Set the click listener for the activate button
        activateButton.setOnClickListener(this);

        // Together with setCancelable(false) in onStart, back press and outside touches cannot
        // dismiss the dialog.
        builder.setCancelable(false);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Both returns guard against a dialog or window not being available yet.
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }
}
