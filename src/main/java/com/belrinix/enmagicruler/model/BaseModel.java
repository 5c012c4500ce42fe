/*
 * Generic server-response envelope holding a success flag, an error message and a typed result.
 */
package com.belrinix.enmagicruler.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable{
    public boolean success;
    public String error_msg;
    public T result;
}
