/*
 * Describes one tile on the home screen: a title, a product slug, whether it is a pos product, and
 * an icon given either as a drawable resource or as an image URL. getIconType tells which icon
 * source to use. It returns 0 when there is no URL, meaning the drawable from getImage. It returns
 * 1 when a URL is set.
 */
package in.drarovia.quickinsure.model.home;

import android.content.Intent;
import android.text.TextUtils;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.model.dynamicProducts.ProductModel;

public class ItemData {
    private int image;
    private String title;
    private String imageUrl;
    private String productSlug;
    /**
     * Defaults to true, so items built from a drawable, or from a null model, count as pos
     * products.
     */
    private boolean posProduct = true;


    public int getIconType() {
        // A null or empty URL both give 0.
        if (TextUtils.isEmpty(imageUrl))
            return 0;
        else
            return 1;
    }

    private ItemData() {
    }

    public int getImage() {
        // A resource id of 0 falls back to the launcher icon, so getImage never returns 0.
        return image == 0 ? R.drawable.ic_launcher_new : image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductSlug() {
        return productSlug;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPosProduct() {
        return posProduct;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosProduct(boolean posProduct) {
        this.posProduct = posProduct;
    }

    public void setProductSlug(String productSlug) {
        this.productSlug = productSlug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemData(int image, String title, String productSlug) {
        this.image = image;
        this.title = title;
        this.productSlug = productSlug;
    }


    public ItemData(String imageUrl, String title, Intent intent) {
        this.imageUrl = imageUrl;
        this.title = title;


    }

    public ItemData(ProductModel model) {
        // With a null model every field keeps its default: title, slug and URL stay null and
        // posProduct stays true, giving icon type 0 and the launcher icon.
        if (model == null) return;
        this.posProduct = model.is_pos_product();
        this.imageUrl = model.getImage_url();
        this.productSlug = model.getSlug();
        this.title = model.getTitle();
    }
}
