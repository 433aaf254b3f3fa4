// Stand-in for the space's storage statistics type.
package com.mileren.server.blobstore;

import java.util.Map;

public interface BlobStoreStorageStatistics {

    String getName();

    Map<String, String> toProperties();
}
