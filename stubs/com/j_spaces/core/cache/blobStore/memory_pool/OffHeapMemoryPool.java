// Stand-in for the space's off-heap memory pool: each blob's bytes live in a direct ByteBuffer.
package com.j_spaces.core.cache.blobStore.memory_pool;

import com.j_spaces.core.cache.blobStore.IBlobStoreOffHeapInfo;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class OffHeapMemoryPool extends AbstractMemoryPool {

    private final Map<IBlobStoreOffHeapInfo, ByteBuffer> buffers = new HashMap<>();
    private long usedBytes;

    public OffHeapMemoryPool(long threshold) {
        super(threshold);
    }

    @Override
    public synchronized void write(IBlobStoreOffHeapInfo info, byte[] data) {
        store(info, data);
    }

    @Override
    public synchronized byte[] get(IBlobStoreOffHeapInfo info) {
        ByteBuffer buffer = buffers.get(info);
        if (buffer == null)
            return null;
        byte[] data = new byte[buffer.capacity()];
        buffer.duplicate().get(data);
        return data;
    }

    @Override
    public synchronized void update(IBlobStoreOffHeapInfo info, byte[] data) {
        store(info, data);
    }

    @Override
    public synchronized void delete(IBlobStoreOffHeapInfo info) {
        ByteBuffer buffer = buffers.remove(info);
        if (buffer != null)
            usedBytes -= buffer.capacity();
    }

    @Override
    public synchronized long getUsedBytes() {
        return usedBytes;
    }

    // Replaces what the handle holds; nothing is kept when the threshold would be passed.
    private void store(IBlobStoreOffHeapInfo info, byte[] data) {
        ByteBuffer old = buffers.get(info);
        long used = usedBytes - (old == null ? 0 : old.capacity()) + data.length;
        if (used > getThreshold())
            throw new IllegalStateException("Off-heap memory threshold of " + getThreshold() + " bytes exceeded");
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        buffer.rewind();
        buffers.put(info, buffer);
        usedBytes = used;
    }
}
