package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/** Stand-in of Fast Android Networking's entry point, with the POST requests that the app makes. */
public class AndroidNetworking {
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
