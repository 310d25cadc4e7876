package com.jalvatia.v4.o;

/**
 * The owner that a RetryHandler is built for.
 */
final class RetryHandlerOwner {
}
