/*
 * Uses the same row layout and recycling pattern as the document adapter, but shows a raw list of
 * AssetAttributes purely as images. getView logs the entry and loads its image string through
 * Glide. The string is used as a full URL when it contains amazonaws.com and is placed behind a
 * fixed base URL otherwise, and a fallback drawable is shown when it is empty.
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

import app.util.Logger;

/**
 * This class is making connection between data and views to create item views.
 */
public class AssetImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Untyped list whose elements are cast to AssetAttributes in getView; any other element type
     * throws ClassCastException.
     */
    private ArrayList assets;


    public AssetImageAdapter(Context context, ArrayList assets) {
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
        AssetImageViewHolder holder;
        if (convertView == null) {
            // Requires the context to be an Activity, because it is cast to reach the layout
            // inflater.
            convertView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.attachments_documents_item, parent, false);
            holder = new AssetImageViewHolder();

            AssetImageViewHolder.setTitleView(holder, convertView.findViewById(R.id.doc_title));

            AssetImageViewHolder.setImageView(holder, convertView.findViewById(R.id.doc_img));


            convertView.setTag(holder);
        } else {
            holder = (AssetImageViewHolder) convertView.getTag();
        }
        // Logs the element's toString, not the resolved image URL.
        Logger.debug("image url : " + assets.get(position));



        if (!((AssetAttributes) assets.get(position)).getImage().isEmpty()) {
            // A non-null image string is required here. Values containing amazonaws.com load
            // unchanged, while others, for example a bare file path, get the base URL prepended.
            if (((AssetAttributes) assets.get(position)).getImage().contains("amazonaws.com"))
                Glide.with(context).load(((AssetAttributes) assets.get(position)).getImage()).placeholder(R.drawable.glide_place_holder).error(R.drawable.ic_uat).into(AssetImageViewHolder.getImageView(holder));
            else
                Glide.with(context).load("https://assets.example/" + ((AssetAttributes) assets.get(position)).getImage()).placeholder(R.drawable.glide_place_holder).error(R.drawable.ic_uat).into(AssetImageViewHolder.getImageView(holder));


        } else {
            // Clearing first cancels any Glide request still bound to this recycled ImageView, so
            // a late image from an earlier row cannot overwrite the fallback set next.
            Glide.with(context).clear(AssetImageViewHolder.getImageView(holder));
            AssetImageViewHolder.getImageView(holder).setImageResource(R.drawable.ic_uat);
        }

        return convertView;

    }

    private static class AssetImageViewHolder {
        private ImageView imageView;
        private TextView titleView;

        static ImageView getImageView(AssetImageViewHolder holder) {
            return holder.imageView;
        }

        static void setTitleView(AssetImageViewHolder holder, TextView v) {
            holder.titleView = v;
        }

        static void setImageView(AssetImageViewHolder holder, ImageView v) {
            holder.imageView = v;
        }
    }


}
