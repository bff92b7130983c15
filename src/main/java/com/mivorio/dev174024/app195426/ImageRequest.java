package com.mivorio.dev174024.app195426;

final class ImageRequest {
    public ImageLoadCallback callback;
    final ImageLoader owner;
    public String url;

    /** Creates a new ImageRequest for the given loader. */
    ImageRequest(ImageLoader loader) {
        this.owner = loader;
    }

}
