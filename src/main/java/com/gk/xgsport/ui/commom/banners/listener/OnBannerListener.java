/*
 * Callback for a click on a banner, identified by its position.
 */
package com.gk.xgsport.ui.commom.banners.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
