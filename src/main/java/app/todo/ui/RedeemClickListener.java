/*
 * Two callbacks: one receives a RedeemOffer, the other an error message.
 */
package app.todo.ui;

import in.drarovia.quickinsure.model.constants.RedeemOffer;

public interface RedeemClickListener {
    void onRedeemClicked(RedeemOffer redeemOffer);
    void showError(String msg);
}
