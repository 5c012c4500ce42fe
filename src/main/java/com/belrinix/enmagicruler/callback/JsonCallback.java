package com.belrinix.enmagicruler.callback;

import com.belrinix.enmagicruler.model.BaseModel;
import com.belrinix.enmagicruler.model.SimpleBaseModel;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the body into the callback's own type argument T. An answer whose success is false ends
 * in onError, with the server's error_msg as the exception's message.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = Convert.fromJson(response.body().string(), type);
        if (data instanceof BaseModel && !((BaseModel) data).success) {
            throw new IllegalStateException(((BaseModel) data).error_msg);
        }
        if (data instanceof SimpleBaseModel && !((SimpleBaseModel) data).success) {
            throw new IllegalStateException(((SimpleBaseModel) data).error_msg);
        }
        return data;
    }
}
