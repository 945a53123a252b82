/*
 * Holds one thumbnail's folio number, index, image file and URL, fixed at construction with no
 * setters. Without equals or hashCode overrides, two instances with equal values still compare as
 * different objects.
 */
package com.calnovo.sdk.domain.model;

import java.io.File;

public class ThumbnailItem {
    private final String folioNumber;
    private final int index;
    private final File imageFile;
    private final String thumbnailUrl;

    public ThumbnailItem(String folioNumber, int index, File imageFile, String thumbnailUrl) {
        this.folioNumber = folioNumber;
        this.index = index;
        this.imageFile = imageFile;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getFolioNumber() {
        return folioNumber;
    }

    public File getImageFile() {
        return imageFile;
    }

    public int getIndex() {
        return index;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
