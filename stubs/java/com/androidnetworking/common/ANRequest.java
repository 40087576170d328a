/*
 * Each getAsObject makes one blocking OkHttp call on a shared pool of daemon threads and posts the
 * outcome to the main looper, so listeners run only when that looper runs; unlike the library's
 * error, a non-2xx answer here carries the body but no HTTP status code.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in of Fast Android Networking's request: sends it with OkHttp on a worker thread, parses
 * the JSON answer with Gson and hands the result or the error to the listener on the main thread.
 */
public class ANRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "ANRequest");
        thread.setDaemon(true);
        return thread;
    });
    private final Request request;

    ANRequest(Request request) {
        this.request = request;
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try (Response response = client.newCall(request).execute()) {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    main.post(() -> listener.onError(new ANError(body, "responseFromServerError")));
                    return;
                }
                T result = new Gson().fromJson(body, objectClass);
                main.post(() -> listener.onResponse(result));
            } catch (IOException e) {
                main.post(() -> listener.onError(new ANError(null, "connectionError")));
            } catch (JsonParseException e) {
                main.post(() -> listener.onError(new ANError(null, "parseError")));
            }
        });
    }

    public static class PostRequestBuilder {
        private final HttpUrl.Builder url;
        private final Request.Builder request = new Request.Builder();

        public PostRequestBuilder(String url) {
            this.url = HttpUrl.get(url).newBuilder();
        }

        public PostRequestBuilder addHeaders(Map<String, String> headers) {
            headers.forEach(request::addHeader);
            return this;
        }

        public PostRequestBuilder addQueryParameter(String key, String value) {
            url.addQueryParameter(key, value);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        /** Every request gets a thread of its own, so none waits behind another. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(request.url(url.build()).post(RequestBody.create(null, new byte[0])).build());
        }
    }
}
