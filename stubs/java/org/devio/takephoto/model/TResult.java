// Stand-in for TakePhoto's TResult: the pictures of one take.
package org.devio.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {
    private final List<TImage> images;

    private TResult(List<TImage> images) {
        this.images = images;
    }

    public static TResult of(List<TImage> images) {
        return new TResult(images == null ? new ArrayList<TImage>() : images);
    }

    public List<TImage> getImages() {
        return images;
    }
}
