/*
 * Keeps one HttpProxyCacheServer in static state. getProxy builds it on the first call with that
 * call's context, a cache size limit and MyFileNameGenerator naming, then returns the same proxy
 * on every later call.
 */
package com.project.education.wisdom.shake;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCacheUtils {
    private static VideoCacheUtils videoCacheUtils;

    public static VideoCacheUtils getInstance() {
        if (videoCacheUtils == null) {
            synchronized (VideoCacheUtils.class) {
                videoCacheUtils = new VideoCacheUtils();
            }
        }
        return videoCacheUtils;
    }

    private HttpProxyCacheServer proxy;
    public static HttpProxyCacheServer getProxy(Context context) {
        VideoCacheUtils videoCacheUtils = VideoCacheUtils.getInstance();
        HttpProxyCacheServer proxy = videoCacheUtils.proxy;
        // Later calls return the existing proxy and ignore their context argument.
        return proxy == null ? (videoCacheUtils.proxy = videoCacheUtils.newProxy(context)) : proxy;
    }

    private HttpProxyCacheServer newProxy(Context context){
        // The cap is 1024 * 1024 * 1024 = 1073741824 bytes, which still fits in an int.
        return new HttpProxyCacheServer.Builder(context)
                // 指定缓存文件大小
                // 1G
                .maxCacheSize(1024 * 1024 * 1024)
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }
}
