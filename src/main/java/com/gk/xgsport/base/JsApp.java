/*
 * Holds a single string constant, JSAPP, whose value is App.
 */
package com.gk.xgsport.base;

public class JsApp {
    public static final String JSAPP = "App";
}
