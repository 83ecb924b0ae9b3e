/*
 * Singleton holding five family relation names in one HashSet and a member cap of 8, which the
 * static block sets directly rather than counting it from the set.
 */
package support;

import java.util.HashSet;

import kotlin.collections.SetsKt;

public final class FamilyRelations {
    public static final FamilyRelations INSTANCE;

    private static final HashSet familyRelations;
    public static final int MAX_FAMILY_MEMBERS;

    private FamilyRelations() {}

    /**
     * Returns the shared HashSet itself, so any change a caller makes is seen by every other
     * caller.
     */
    public final HashSet getFamilyRelations() {
        return familyRelations;
    }

    static {
        int mx = 8;
        INSTANCE = new FamilyRelations();
        familyRelations = SetsKt.hashSetOf(new String[]{"spouse", "child1", "child2", "father", "mother"});
        MAX_FAMILY_MEMBERS = mx;
    }
}
