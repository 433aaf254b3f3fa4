// Stand-in for the space's hook that builds a blob-store storage handler from the space's properties.
package org.openspaces.core.config;

import com.mileren.server.blobstore.BlobStoreStorageHandler;

import org.springframework.core.env.PropertyResolver;

public abstract class BlobStoreDataPolicyFactoryBeanConfigurer {

    protected abstract BlobStoreStorageHandler createBlobStoreStorageHandler(PropertyResolver propertyResolver);
}
