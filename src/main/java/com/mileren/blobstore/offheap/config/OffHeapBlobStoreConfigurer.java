/*
 * Builds one OffHeapBlobStoreHandler from a threshold string and caches it, so repeated create or
 * storageHandler calls return the same instance.
 */
package com.mileren.blobstore.offheap.config;

import com.mileren.blobstore.offheap.OffHeapBlobStoreHandler;
import com.mileren.internal.utils.StringUtils;

public class OffHeapBlobStoreConfigurer {

    private OffHeapBlobStoreHandler offHeapBlobStoreHandler;
    private String memoryThreshold;

    public OffHeapBlobStoreConfigurer setMemoryThreshold(String memoryThreshold) {
        this.memoryThreshold = memoryThreshold;
        return this;
    }

    /**
     * The system property is set before the null check, so it is set even when creation then
     * fails. A threshold set after the first successful call is ignored, because the cached
     * handler is returned.
     */
    public OffHeapBlobStoreHandler create() {
        if (offHeapBlobStoreHandler != null)
            return offHeapBlobStoreHandler;
        System.setProperty("space-config.engine.blobstore_use_bulks", "false");
        if (this.memoryThreshold == null)
            throw new IllegalArgumentException("Please configure memoryThreshold. it's a required property.");
        offHeapBlobStoreHandler = new OffHeapBlobStoreHandler(StringUtils.parseStringAsBytes(this.memoryThreshold));
        return offHeapBlobStoreHandler;
    }

    public OffHeapBlobStoreHandler storageHandler() {
        return create();
    }
}
