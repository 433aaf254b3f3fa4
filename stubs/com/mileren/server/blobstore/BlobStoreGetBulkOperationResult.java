// Stand-in for the space's result of a bulk GET.
package com.mileren.server.blobstore;

import com.j_spaces.core.cache.blobStore.IBlobStoreOffHeapInfo;

import java.io.Serializable;

public class BlobStoreGetBulkOperationResult extends BlobStoreBulkOperationResult {

    public BlobStoreGetBulkOperationResult(Serializable id, Serializable data, Object position,
                                           IBlobStoreOffHeapInfo offHeapInfo) {
        super(BlobStoreBulkOperationType.GET, id, data, position, null);
    }

    public BlobStoreGetBulkOperationResult(Serializable id, Throwable exception) {
        super(BlobStoreBulkOperationType.GET, id, null, null, exception);
    }
}
