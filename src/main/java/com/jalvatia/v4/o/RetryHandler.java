/*
 * Decides for Apache HttpClient whether a request that failed with an IOException is sent again,
 * checking the execution count first, then the exception type, and finally whether the request
 * carries a body.
 */
package com.jalvatia.v4.o;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements org.apache.http.client.HttpRequestRetryHandler {
	final RetryHandlerOwner owner;

	RetryHandler(final RetryHandlerOwner owner) {
		this.owner = owner;
	}

	@Override
	public boolean retryRequest(final IOException exception, final int executionCount, final HttpContext context) {
		// Checked before the exception type, so even a dropped connection stops being retried:
		// executionCount 5 returns false, while 4 may still return true.
		if (executionCount >= 5) {
			return false;
		}
		// A server that closed the connection without replying is retried whatever the request
		// method.
		if (exception instanceof NoHttpResponseException) {
			return true;
		}
		if (exception instanceof SSLHandshakeException) {
			return false;
		}
		// Only retry requests without an entity body
		final HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
		// A request with an entity, such as a POST, gets false; one without, such as a GET, gets
		// true for any other IOException.
		return !(request instanceof HttpEntityEnclosingRequest);
	}
}
