package in.drarovia.quickinsure.model.life;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class LifeDocumentsState {
    public static final int $stable = 0;
    /**
     * Both fields are final, so each getter always returns the same object.
     */
    private final SnapshotStateList personalDocuments = SnapshotStateKt.mutableStateListOf();
    private final SnapshotStateList incomeProof = SnapshotStateKt.mutableStateListOf();

    public final SnapshotStateList getIncomeProof() {
        return incomeProof;
    }

    public final SnapshotStateList getPersonalDocuments() {
        return personalDocuments;
    }
}
