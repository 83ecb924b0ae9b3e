// Stand-in for com.google.firebase:firebase-inappmessaging (model.ImageData), which the registry does not serve.
package com.google.firebase.inappmessaging.model;

public class ImageData {

    private final String imageUrl;

    public ImageData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
