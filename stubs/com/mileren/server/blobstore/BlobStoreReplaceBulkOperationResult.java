// Stand-in for the space's result of a bulk REPLACE.
package com.mileren.server.blobstore;

import com.j_spaces.core.cache.blobStore.IBlobStoreOffHeapInfo;

import java.io.Serializable;

public class BlobStoreReplaceBulkOperationResult extends BlobStoreBulkOperationResult {

    public BlobStoreReplaceBulkOperationResult(Serializable id, Object position, IBlobStoreOffHeapInfo offHeapInfo) {
        super(BlobStoreBulkOperationType.REPLACE, id, null, position, null);
    }

    public BlobStoreReplaceBulkOperationResult(Serializable id, Throwable exception) {
        super(BlobStoreBulkOperationType.REPLACE, id, null, null, exception);
    }
}
