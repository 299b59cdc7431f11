/*
 * Declares an empty public class with no fields or methods.
 */
package com.portfolio.platform.data.source.remote;

public class LoginCriteriaRemoteDataSource {
}
