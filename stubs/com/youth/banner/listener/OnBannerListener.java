// Stand-in for Banner 1.x OnBannerListener: told which banner image was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
