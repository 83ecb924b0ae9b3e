/*
 * Holds one Context, fixed at construction, which ContextResolver reads through the
 * package-private getter.
 */
package jb;

import android.content.Context;

public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
