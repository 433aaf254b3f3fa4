// Stand-in for the space's memory pool base class: a pool that holds blobs up to a threshold in bytes.
package com.j_spaces.core.cache.blobStore.memory_pool;

import com.j_spaces.core.cache.blobStore.IBlobStoreOffHeapInfo;

public abstract class AbstractMemoryPool {

    private final long threshold;

    protected AbstractMemoryPool(long threshold) {
        this.threshold = threshold;
    }

    public long getThreshold() {
        return threshold;
    }

    public abstract void write(IBlobStoreOffHeapInfo info, byte[] data);

    public abstract byte[] get(IBlobStoreOffHeapInfo info);

    public abstract void update(IBlobStoreOffHeapInfo info, byte[] data);

    public abstract void delete(IBlobStoreOffHeapInfo info);

    public abstract long getUsedBytes();
}
