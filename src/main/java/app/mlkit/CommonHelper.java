/*
 * Keeps the given g_2 delegate and a logger obtained from zztd.zzb for "common" in final fields.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.android.gms.internal.mlkit_common.zztd;

import sa.g_2;

public final class CommonHelper {

    private final g_2 delegate;
    private final zzss logger;

    public CommonHelper(g_2 delegate) {
        this.logger = zztd.zzb("common");
        this.delegate = delegate;
    }
}
