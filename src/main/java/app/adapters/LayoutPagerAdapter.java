package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per layout id, in the order given.
 */
public class LayoutPagerAdapter extends PagerAdapter   {

    private Context context; //to remember the context of our inflater

    private int[] layoutIds; //to remember the list of layouts that were sent to us

    public LayoutPagerAdapter(Context context, int[] layoutIds) {
        this.context = context;
        this.layoutIds = layoutIds;
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the page view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //inflate and add to container
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached during inflation, and added explicitly so the view can be returned as the
        // page key.
        View view = inflater.inflate(layoutIds[position], container, false);
        container.addView(view); //add the inflated view to the container.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View)object);
    }

}
