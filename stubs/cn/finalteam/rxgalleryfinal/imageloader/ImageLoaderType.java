// Stand-in for RxGalleryFinal's ImageLoaderType (cn.finalteam.rxgalleryfinal): the loader a gallery would draw with.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    /**
     * Only UNIVERSAL exists here; RxGalleryFinal's enum also lists other loaders, such as Glide
     * and Picasso.
     */
    UNIVERSAL
}
