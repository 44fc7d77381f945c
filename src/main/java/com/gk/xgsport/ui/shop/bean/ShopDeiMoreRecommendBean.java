/*
 * Declares a class with no fields or methods of its own.
 */
package com.gk.xgsport.ui.shop.bean;

public class ShopDeiMoreRecommendBean {

}
