/*
 * Fetches pages of channels and audios from the backend as JSON and parses each into a
 * BaseListInfo with Gson. Both fetch methods build a path relative to baseUrl and pass a TypeToken
 * type. Without that type the list's element type would be lost, and Gson would not build Channel
 * or Audio objects. Nothing is requested until the Observable is subscribed; it then emits once
 * and completes.
 */
package com.ixterel.taimusic.network.http.api.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixterel.taimusic.App;
import com.ixterel.taimusic.R;
import com.ixterel.taimusic.entity.Audio;
import com.ixterel.taimusic.entity.BaseListInfo;
import com.ixterel.taimusic.entity.Channel;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Client of the music backend. Requests run on an I/O thread and their replies arrive on the main
 * thread; a failed request reaches onError.
 */
public class AppStartupTask {
    /**
     * Both are null until init. get uses them unchecked, so a fetch before init fails and the
     * failure reaches onError.
     */
    private static String baseUrl;
    private static Gson gson;

    /**
     * Reads the backend's base URL from the backend_url setting. Must run before any fetch.
     */
    public static void init() {
        baseUrl = App.getAppContext().getString(R.string.backend_url);
        // Date fields in replies must match this pattern, with a 24-hour hour, or parsing fails.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    public static Observable<BaseListInfo<Channel>> fetchChannels(int page, int size, int apptype) {
        // The path is appended to baseUrl with no separator, so baseUrl must end in "/": a base
        // ending "/api/" gives ".../api/channels?page=1&size=20&apptype=3".
        return get("channels?page=" + page + "&size=" + size + "&apptype=" + apptype,
                new TypeToken<BaseListInfo<Channel>>() {}.getType());
    }

    public static Observable<BaseListInfo<Audio>> fetchAudios(int page, int size, int channelid) {
        return get("audios?page=" + page + "&size=" + size + "&channelid=" + channelid,
                new TypeToken<BaseListInfo<Audio>>() {}.getType());
    }

    private static <T> Observable<T> get(final String path, final Type type) {
        // fromCallable defers the request to subscription. Any exception in call, from a bad URL,
        // I/O or malformed JSON, becomes onError. An empty body makes Gson return null, which
        // fromCallable also turns into an error.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // try-with-resources closes the reader and the connection's stream even when
                // parsing throws. The body is decoded as UTF-8.
                try (Reader reader = new InputStreamReader(new URL(baseUrl + path).openStream(), StandardCharsets.UTF_8)) {
                    return gson.fromJson(reader, type);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
