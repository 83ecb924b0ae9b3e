/*
 * Dagger factory helper that hands out the Context held by a ContextHolder; a null Context fails
 * inside checkNotNullFromProvides with a NullPointerException.
 */
package jb;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextResolver implements Factory {

    /**
     * Passes the held Context through Preconditions.checkNotNullFromProvides.
     */
    public static Context resolveContext(ContextHolder contextHolder) {
        return Preconditions.checkNotNullFromProvides(contextHolder.getContext());
    }
}
