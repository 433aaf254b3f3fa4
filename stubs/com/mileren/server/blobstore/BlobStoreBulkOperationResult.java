// Stand-in for the space's bulk operation result base class.
package com.mileren.server.blobstore;

import java.io.Serializable;

public class BlobStoreBulkOperationResult {

    private final BlobStoreBulkOperationType opType;
    private final Serializable id;
    private final Serializable data;
    private final Object position;
    private final Throwable exception;

    protected BlobStoreBulkOperationResult(BlobStoreBulkOperationType opType, Serializable id, Serializable data,
                                           Object position, Throwable exception) {
        this.opType = opType;
        this.id = id;
        this.data = data;
        this.position = position;
        this.exception = exception;
    }

    public BlobStoreBulkOperationType getOpType() {
        return opType;
    }

    public Serializable getId() {
        return id;
    }

    public Serializable getData() {
        return data;
    }

    public Object getPosition() {
        return position;
    }

    public Throwable getException() {
        return exception;
    }
}
