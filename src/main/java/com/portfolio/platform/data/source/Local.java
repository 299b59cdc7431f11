/*
 * Marks the local variant of a data source on provide methods and constructor parameters, and is
 * kept at runtime.
 */
package com.portfolio.platform.data.source;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Local {
}
