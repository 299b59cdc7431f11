// Stand-in for the Weibo SDK's WeiboException (not served): a failed Weibo call.
package com.sina.weibo.sdk.exception;

/**
 * Only the no-argument constructor is here, while the SDK's exception can also take a message or a
 * cause.
 */
public class WeiboException extends RuntimeException {
}
