// Stand-in for the space's result of a bulk REMOVE.
package com.mileren.server.blobstore;

import java.io.Serializable;

public class BlobStoreRemoveBulkOperationResult extends BlobStoreBulkOperationResult {

    public BlobStoreRemoveBulkOperationResult(Serializable id) {
        super(BlobStoreBulkOperationType.REMOVE, id, null, null, null);
    }

    public BlobStoreRemoveBulkOperationResult(Serializable id, Throwable exception) {
        super(BlobStoreBulkOperationType.REMOVE, id, null, null, exception);
    }
}
