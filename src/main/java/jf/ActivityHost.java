/*
 * Exposes an Activity through the g_2 interface. View lookup by id, resources, styled attributes,
 * theme, root view and context are each forwarded straight to that Activity, with nothing cached.
 */
package jf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

public class ActivityHost implements g_2 {
    private final Activity activity;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View a(int id) {
        return this.activity.findViewById(id);
    }

    @Override
    public Resources b() {
        return this.activity.getResources();
    }

    @Override
    public TypedArray c(int resId, int[] attrs) {
        return this.activity.obtainStyledAttributes(resId, attrs);
    }

    @Override
    public Resources.Theme d() {
        return this.activity.getTheme();
    }

    @Override
    public ViewGroup e() {
        // The root is the window's decor view, cast to ViewGroup.
        return (ViewGroup) this.activity.getWindow().getDecorView();
    }

    @Override
    public Context getContext() {
        // The Activity itself serves as the Context.
        return this.activity;
    }
}
