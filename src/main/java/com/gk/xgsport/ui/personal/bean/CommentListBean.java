/*
 * Declares an empty bean with no fields or methods.
 */
package com.gk.xgsport.ui.personal.bean;

public class CommentListBean {
}
