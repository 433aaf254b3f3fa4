// Stand-in for the space's result of a bulk ADD.
package com.mileren.server.blobstore;

import java.io.Serializable;

public class BlobStoreAddBulkOperationResult extends BlobStoreBulkOperationResult {

    public BlobStoreAddBulkOperationResult(Serializable id, Object position) {
        super(BlobStoreBulkOperationType.ADD, id, null, position, null);
    }

    public BlobStoreAddBulkOperationResult(Serializable id, Throwable exception) {
        super(BlobStoreBulkOperationType.ADD, id, null, null, exception);
    }
}
