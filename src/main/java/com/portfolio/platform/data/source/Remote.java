/*
 * Runtime-retained tag marking the remote MappingsDataSource parameter and its provider.
 */
package com.portfolio.platform.data.source;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Remote {
}
