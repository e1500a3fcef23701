/*
 * A process-wide map behind a singleton. ConcurrentHashMap rejects null keys and values, so put
 * with either throws NullPointerException.
 */
package com.solbezo.yuanfen.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存，取不到时返回空字符串
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public Object get(String key) {
        Object value = cache.get(key);
        // A missing key and a stored "" look the same to callers.
        return value == null ? "" : value;
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }
}
