/*
 * Marks fields that DataBinder fills from, and saves to, a Bundle under the key in value; runtime
 * retention lets reflection see it.
 */
package com.gk.xgsport.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * data binder
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BindData {

    public String value();
}
