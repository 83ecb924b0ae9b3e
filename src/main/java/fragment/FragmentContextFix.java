package fragment;

import android.content.Context;

import dagger.hilt.EntryPoints;

import java.util.Set;

import dagger.hilt.internal.Preconditions;

/** Reads the bound @DisableFragmentGetContextFix flag, defaulting to true when none is bound. */
public abstract class FragmentContextFix {

    /** Entry point exposing the bound flag values. */
    public interface FlagValues {
        Set<Boolean> getFlags();
    }

    public static boolean isGetContextFixEnabled(Context context) {
        FlagValues entryPoint = EntryPoints.get(context.getApplicationContext(), FlagValues.class);
        Set<Boolean> values = entryPoint.getFlags();
        // A Set<Boolean> holds at most true and false, so more than one value means both were
        // bound.
        Preconditions.checkState(
                values.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // With no binding, the fix stays enabled.
        return !values.isEmpty() ? values.iterator().next() : true;
    }

}
