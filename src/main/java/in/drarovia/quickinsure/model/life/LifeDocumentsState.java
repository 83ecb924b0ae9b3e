/*
 * Holds two observable lists of AssetAttributes for life-insurance documents, one for personal
 * documents and one for income proof. Each list is created empty and handed out directly, so
 * callers change it in place.
 */
package in.drarovia.quickinsure.model.life;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import in.drarovia.quickinsure.model.add.AssetAttributes;

public final class LifeDocumentsState {
    public static final int $stable = 0;
    private final SnapshotStateList<AssetAttributes> personalDocuments = SnapshotStateKt.mutableStateListOf();
    private final SnapshotStateList<AssetAttributes> incomeProof = SnapshotStateKt.mutableStateListOf();

    public final SnapshotStateList<AssetAttributes> getIncomeProof() {
        return incomeProof;
    }

    public final SnapshotStateList<AssetAttributes> getPersonalDocuments() {
        return personalDocuments;
    }
}
