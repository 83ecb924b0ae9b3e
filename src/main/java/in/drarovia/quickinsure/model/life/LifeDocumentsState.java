package in.drarovia.quickinsure.model.life;

import L0.t1_2;

import W0.v_2;

public final class LifeDocumentsState {
    public static final int $stable = 0;
    /**
     * Both fields are final, so each getter always returns the same object.
     */
    private final v_2 personalDocuments = t1_2.e();
    private final v_2 incomeProof = t1_2.e();

    public final v_2 getIncomeProof() {
        return incomeProof;
    }

    public final v_2 getPersonalDocuments() {
        return personalDocuments;
    }
}
