package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Stand-in of Fast Android Networking's listener of a request parsed into an object. */
public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
