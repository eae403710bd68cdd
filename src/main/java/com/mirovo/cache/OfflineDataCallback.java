package com.mirovo.cache;

/**
 * Called on an AsyncExecutor thread; dataMap may be null or empty.
 */
public abstract interface OfflineDataCallback {
    public abstract void onDataLoaded(String dataMap);
}
