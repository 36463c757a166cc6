/*
 * Treats socket errors, socket timeouts and unknown hosts as retryable; both download tasks retry
 * only these.
 */
package com.yixia.weibo.sdk.download;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class RetryableErrors {
    public static boolean isRetryable(Exception e) {
		if (e instanceof SocketException || 
			e instanceof SocketTimeoutException ||
			e instanceof UnknownHostException) {
			return true;
		}
		return false;
	}
}
