/*
 * Runtime-retained field annotation with a single optional string value, read through reflection
 * when present.
 */
package com.aldato.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TranslatedHint {
    String value() default "";
}
