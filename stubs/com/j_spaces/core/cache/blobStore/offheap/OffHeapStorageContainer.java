// Stand-in for the space's view of a storage handler that owns an off-heap memory pool.
package com.j_spaces.core.cache.blobStore.offheap;

import com.j_spaces.core.cache.blobStore.memory_pool.AbstractMemoryPool;

public interface OffHeapStorageContainer {

    AbstractMemoryPool getMemoryPool();
}
