/*
 * An empty abstract base parameterized by a Result type.
 */
package com.solrerio;

public abstract class ResultHolder<R extends Result> {
}
