// Stand-in for the configuration the space hands to a storage handler on initialize.
package com.mileren.server.blobstore;

public class BlobStoreConfig {

    private final String spaceName;

    public BlobStoreConfig(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getSpaceName() {
        return spaceName;
    }
}
