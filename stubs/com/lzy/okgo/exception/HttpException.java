/*
 * Stand-in for OkGo's HttpException (com.lzy.okgo.exception): an HTTP error status.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
