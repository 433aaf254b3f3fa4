/*
 * Creates an off-heap storage handler from the space.mx.off-heap.threshold property, using a new
 * configurer on each call, so nothing is cached between calls.
 */
package com.mileren.blobstore.offheap.config;

import com.mileren.api.InternalApi;
import com.mileren.server.blobstore.BlobStoreStorageHandler;

import org.openspaces.core.config.BlobStoreDataPolicyFactoryBeanConfigurer;
import org.springframework.core.env.PropertyResolver;

@InternalApi
public class OffHeapEmbeddedSpaceFactoryBeanConfigurer extends BlobStoreDataPolicyFactoryBeanConfigurer{

    @Override
    protected BlobStoreStorageHandler createBlobStoreStorageHandler(PropertyResolver propertyResolver) {
        // If the property is absent, getProperty returns null and create throws
        // IllegalArgumentException.
        return new OffHeapBlobStoreConfigurer()
                .setMemoryThreshold(propertyResolver.getProperty("space.mx.off-heap.threshold"))
                .storageHandler();
    }

}
