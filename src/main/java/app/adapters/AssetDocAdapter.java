/*
 * Binds a raw list of AssetAttributes entries to an AdapterView through BaseAdapter, inflating one
 * document row per entry and reusing rows through a view holder stored as the row's tag. getView
 * hides the title, then chooses the picture. A bundled PDF icon is used when the entry's document
 * type is pdf. Otherwise Glide loads the image string, as a full URL when it contains
 * amazonaws.com or behind a fixed base URL when it does not, and a fallback drawable is used when
 * the string is empty.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.add.AssetAttributes;

import java.util.ArrayList;

/**
 * This class is making connection between data and views to create item views.
 */
public class AssetDocAdapter extends BaseAdapter {

    private Context context;
    /**
     * Untyped list; every element must be an AssetAttributes, since getView casts each one without
     * checking.
     */
    private ArrayList assets;

    public AssetDocAdapter(Context context, ArrayList assets) {
        this.context = context;
        this.assets = assets;
    }


    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssetDocViewHolder holder;
        if (convertView == null) {
            // The context is cast to Activity to reach its layout inflater, so the adapter must be
            // built with an Activity or this throws ClassCastException.
            convertView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.attachments_documents_item, parent, false);
            holder = new AssetDocViewHolder();

            AssetDocViewHolder.setTitleView(holder, convertView.findViewById(R.id.doc_title));

            AssetDocViewHolder.setImageView(holder, convertView.findViewById(R.id.doc_img));


            // Storing the holder as the row's tag lets later calls with a recycled convertView
            // skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (AssetDocViewHolder) convertView.getTag();
        }

        //for Documents
        AssetDocViewHolder.getTitleView(holder).setVisibility(View.GONE);

        //Documents
        if (!((AssetAttributes) assets.get(position)).getImage().isEmpty()) {
            // Reached only for a non-empty image string, and getImage must not be null because
            // isEmpty is called on it directly. The type check trims and ignores case, so " PDF "
            // also gets the PDF icon.
            final String type = ((AssetAttributes) assets.get(position)).getDocument_type();
            if (type != null && type.trim().equalsIgnoreCase("pdf")) {
                Glide.with(context).load(R.drawable.pdf_img).into(AssetDocViewHolder.getImageView(holder));
            } else {

                // Strings that already point at amazonaws.com are loaded as they are; any other
                // value is treated as a path and prefixed with the fixed base URL. Both loads show
                // a placeholder while loading and the fallback drawable on error.
                if (((AssetAttributes) assets.get(position)).getImage().contains("amazonaws.com"))
                    Glide.with(context).load(((AssetAttributes) assets.get(position)).getImage()).placeholder(R.drawable.glide_place_holder).error(R.drawable.ic_uat).into(AssetDocViewHolder.getImageView(holder));
                else
                    Glide.with(context).load("https://assets.example/" + ((AssetAttributes) assets.get(position)).getImage()).placeholder(R.drawable.glide_place_holder).error(R.drawable.ic_uat).into(AssetDocViewHolder.getImageView(holder));

            }
        } else {
            // Loading the fallback through Glide rather than setImageResource also replaces any
            // request still pending on this recycled ImageView.
            Glide.with(context).load(R.drawable.ic_uat).into(AssetDocViewHolder.getImageView(holder));
        }


        return convertView;

    }

    private static class AssetDocViewHolder {
        private ImageView imageView;
        private TextView titleView;

        static TextView getTitleView(AssetDocViewHolder holder) {
            return holder.titleView;
        }

        static ImageView getImageView(AssetDocViewHolder holder) {
            return holder.imageView;
        }

        static void setTitleView(AssetDocViewHolder holder, TextView v) {
            holder.titleView = v;
        }

        static void setImageView(AssetDocViewHolder holder, ImageView v) {
            holder.imageView = v;
        }
    }


}
