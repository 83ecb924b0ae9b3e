/*
 * Wraps referral coin history data and turns its items into HistoryEntity rows through
 * mapToItemList.
 */
package in.drarovia.quickinsure.model.referGame;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ReferralCoinsHistoryResponse {
    public static final int $stable = 8;
    private final ReferralCoinsHistoryData data;

    public ReferralCoinsHistoryResponse(ReferralCoinsHistoryData referralCoinsHistoryData) {
        this.data = referralCoinsHistoryData;
    }

    /**
     * Convenience constructor that builds the data wrapper from a raw item list.
     */
    public ReferralCoinsHistoryResponse(ArrayList<ReferralCoinsHistoryItem> list) {
        this(new ReferralCoinsHistoryData(list));
    }

    public String getCoins() {
        return null;
    }

    public final ReferralCoinsHistoryData getData() {
        return this.data;
    }


    /**
     * Returns null, not an empty list, when data or its history is null. Otherwise each item's
     * toHistoryItem result is collected in order, so a history of three items yields a
     * three-element list. collectionSizeOrDefault sizes the buffer to the history size when it is
     * a Collection and to 10 otherwise.
     */
    public ArrayList<HistoryEntity> mapToItemList() {
        Iterable<ReferralCoinsHistoryItem> iterableHistory;
        Collection collection;
        ReferralCoinsHistoryData referralCoinsHistoryData = this.data;
        if (referralCoinsHistoryData == null || (iterableHistory = referralCoinsHistoryData.getHistory()) == null) {
            return null;
        }

        Iterable iterable = iterableHistory;
        collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object obj : iterable) {
            collection.add(((ReferralCoinsHistoryItem) obj).toHistoryItem());
        }
        return new ArrayList<>(collection);

    }
}
