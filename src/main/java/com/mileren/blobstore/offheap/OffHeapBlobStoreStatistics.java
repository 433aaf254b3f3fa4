/*
 * Carries a single used-byte count for the off-heap store, reports it as a string property, and
 * serializes it as one long.
 */
package com.mileren.blobstore.offheap;

import com.mileren.server.blobstore.BlobStoreStorageStatistics;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;

public class OffHeapBlobStoreStatistics implements BlobStoreStorageStatistics, Externalizable {
    private static final long serialVersionUID = 1L;
    /**
     * Set only through setUsedBytes or readExternal, and zero until one of them runs.
     */
    private long usedBytes;

    @Override
    public String getName() {
        return "Off-Heap";
    }

    @Override
    public Map<String, String> toProperties() {
        Map<String, String> properties = new HashMap<>();
        properties.put("used-bytes", String.valueOf(usedBytes));
        return properties;
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    /**
     * Package-private and returns this, so the handler can create and fill an instance in one
     * expression.
     */
    OffHeapBlobStoreStatistics setUsedBytes(long usedBytes) {
        this.usedBytes = usedBytes;
        return this;
    }

    /**
     * readExternal must read exactly what this method writes: one long, in the same order.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(usedBytes);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        this.usedBytes = in.readLong();
    }


}
