/*
 * Stand-in for OkGo's StorageException (com.lzy.okgo.exception): storage missing or not allowed.
 */
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
