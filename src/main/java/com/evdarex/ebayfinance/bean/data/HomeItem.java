/*
 * Immutable holder pairing an int image identifier with a text string, both fixed at construction
 * time.
 */
package com.evdarex.ebayfinance.bean.data;

public final class HomeItem {
    private final int imageId;
    private final String text;



    public final int getImageId() {
        return imageId;
    }


    public final String getText() {
        return text;
    }


    public HomeItem(int imageId, String text) {
        this.imageId = imageId;
        this.text = text;
    }
}
