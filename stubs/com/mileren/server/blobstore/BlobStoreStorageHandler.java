// Stand-in for the space's blob-store storage handler base class.
package com.mileren.server.blobstore;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;

public abstract class BlobStoreStorageHandler {

    public abstract Object add(Serializable id, Serializable data, BlobStoreObjectType objectType);

    public abstract Serializable get(Serializable id, Object position, BlobStoreObjectType objectType);

    public abstract Object replace(Serializable id, Serializable data, Object newPosition, BlobStoreObjectType objectType);

    public abstract Serializable remove(Serializable id, Object position, BlobStoreObjectType objectType);

    public abstract List<BlobStoreBulkOperationResult> executeBulk(List<BlobStoreBulkOperationRequest> operations,
                                                                   BlobStoreObjectType objectType,
                                                                   boolean transactional);

    public abstract void initialize(BlobStoreConfig blobStoreConfig);

    public abstract BlobStoreStorageStatistics getStatistics();

    public abstract Properties getProperties();
}
