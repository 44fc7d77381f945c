/*
 * Declares an empty class with no fields or methods.
 */
package com.gk.xgsport.base;

public class PagerFragment {
}
