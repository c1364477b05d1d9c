/*
 * A lazily created singleton holds one OkHttpClient, one Gson and one main-looper Handler, shared
 * by every request. post_json and post_json_file only build the request. request calls
 * onBeforeRequest on the calling thread, enqueues the call, and reads the whole body on OkHttp's
 * background thread. It then posts deliver to the main thread, which calls onResponse first and
 * only then chooses between onSuccess and onError.
 */
package com.dorrivik.jiujian.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests to the server: a map as a JSON body, or files (and fields) as a
 * multipart form.
 * Replies come back to the callback on the main thread: a reply whose JSON result is "0" (or has
 * none) goes to onSuccess, parsed with Gson into the callback's type; any other result, an HTTP
 * error or a body that does not parse goes to onError; no connection goes to onFailure.
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpHelper mInstance;

    private final OkHttpClient mHttpClient;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        // Connect, read and write timeouts of 10, 30 and 60 seconds apply to every request sent
        // through this one client.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized, so two threads making the first call at the same moment still create only one
     * instance.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    public void post_json(Context context, String url, Map<String, ?> params, BaseCallback callback) {
        // Gson skips null map values by default: {a=1, b=null} is sent as {"a":1}. A null map
        // becomes the JSON text null.
        RequestBody body = RequestBody.create(mGson.toJson(params), JSON);
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    public void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback callback) {
        // With null params the form holds only file parts.
        post_json_file(context, url, null, files, callback);
    }

    /**
     * A multipart form: each param as a text field, each file under its key.
     */
    public void post_json_file(Context context, String url, Map<String, Object> params, Map<String, List<File>> files, BaseCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are left out of the form. Others become text through String.valueOf,
                // so the integer 5 is sent as "5" and true as "true".
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // files is iterated without a null check. MultipartBody needs at least one part, so build
        // throws if neither params nor files adds one.
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                // The content type is guessed from the file name's extension: photo.jpg gives
                // image/jpeg. A name it cannot map falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                // Several files under one key become repeated parts that share that field name.
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, mediaType));
            }
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private void request(final Request request, final BaseCallback callback) {
        // Runs on the caller's thread before enqueueing, so a waiting dialog opens before any
        // network work starts.
        callback.onBeforeRequest(request);
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    // The body is read here, off the main thread, because string() blocks on the
                    // network and the body can be consumed only once. A reply with no body becomes
                    // the empty string.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    // A failure while reading the body is reported exactly like a failed
                    // connection, through onFailure.
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, body, callback);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(Response response, String body, BaseCallback callback) {
        // Every reply that reaches deliver calls onResponse once, before either outcome callback.
        callback.onResponse(response);
        int code = response.code();
        // For a non-2xx status such as 500, onError gets code 500, a null exception and the note
        // 服务器错误(500).
        if (!response.isSuccessful()) {
            callback.onError(response, code, null, "服务器错误(" + code + ")");
            return;
        }
        // A String callback receives the raw body with no result check, even when result is not
        // "0".
        if (callback.mType == String.class) {
            callback.onSuccess(response, body);
            return;
        }
        Object bean;
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // {"result":"1","resultNote":"x"} goes to onError with note "x". A result of "0",
                // a missing result or a null result falls through to parsing. getAsString also
                // reads a numeric 0 as "0". A result that is an object or array makes getAsString
                // throw, and that is handled below as a parse error.
                if (object.has("result") && !object.get("result").isJsonNull()
                        && !"0".equals(object.get("result").getAsString())) {
                    // A missing or null resultNote leaves note null: the exception has no message
                    // and no toast text is passed on.
                    String note = object.has("resultNote") && !object.get("resultNote").isJsonNull()
                            ? object.get("resultNote").getAsString() : null;
                    callback.onError(response, code, new Exception(note), note);
                    return;
                }
            }
            // JSON that is not an object, such as an array, skips the result check and is parsed
            // straight into the callback's type.
            bean = mGson.fromJson(json, callback.mType);
        } catch (RuntimeException e) {
            callback.onError(response, code, e, "数据解析错误");
            return;
        }
        callback.onSuccess(response, bean);
    }
}
