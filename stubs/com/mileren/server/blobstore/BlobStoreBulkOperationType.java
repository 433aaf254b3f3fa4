// Stand-in for the space's bulk operation types.
package com.mileren.server.blobstore;

public enum BlobStoreBulkOperationType {
    ADD, REMOVE, REPLACE, GET
}
