package com.mirovo.cache;

/**
 * Called on an AsyncExecutor thread; content may be null or empty.
 */
public interface OfflineDataCallback {
    void onDataLoaded(String content);
}
