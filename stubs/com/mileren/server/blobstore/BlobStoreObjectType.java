// Stand-in for the space's kinds of stored object.
package com.mileren.server.blobstore;

public enum BlobStoreObjectType {
    ENTRY
}
