/*
 * Stand-in for TakePhoto's TResult (org.devio.takephoto, not served by a registry): the outcome
 * of one capture or pick, a single image.
 */
package org.devio.takephoto.model;

public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
