// Stand-in for the handle that the space hands in with each off-heap blob.
package com.j_spaces.core.cache.blobStore;

import java.io.Serializable;

public interface IBlobStoreOffHeapInfo extends Serializable {
}
