/*
 * Runtime-retained annotation for classes and other types, requiring one int value read by
 * reflection.
 */
package com.aldato.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ViewType {
    int value();
}
