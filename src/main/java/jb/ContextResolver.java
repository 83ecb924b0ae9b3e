package jb;

import android.content.Context;

import lb.c_2;
import lb.d_2;

public abstract class ContextResolver implements d_2 {

    /**
     * Passes the held Context through c_2.d and casts the result back to Context.
     */
    public static Context resolveContext(ContextHolder contextHolder) {
        return (Context) c_2.d(contextHolder.getContext());
    }
}
