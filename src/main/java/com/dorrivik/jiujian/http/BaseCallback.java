package com.dorrivik.jiujian.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives one request's outcome on the main thread. T, read from the subclass's type argument,
 * is what the reply is parsed into; String takes the body as it is.
 */
public abstract class BaseCallback<T> {

    Type mType;

    public BaseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            if (superclass == Object.class || superclass == null) {
                return String.class;
            }
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public abstract void onBeforeRequest(Request request);

    /** No reply: the connection failed. */
    public abstract void onFailure(Request request, Exception e);

    /** A reply came; called before onSuccess or onError. */
    public abstract void onResponse(Response response);

    /** A reply with result "0" (or any body, for String), parsed into T. */
    public abstract void onSuccess(Response response, T t);

    /** A reply that is not a success: an HTTP error, a body that does not parse, or a result other than "0". */
    public abstract void onError(Response response, int code, Exception e);

    /** Reaches onError; note is what the user is told (the server's resultNote, for instance). */
    void onError(Response response, int code, Exception e, String note) {
        onError(response, code, e);
    }
}
