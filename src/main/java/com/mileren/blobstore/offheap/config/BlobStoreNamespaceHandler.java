/*
 * Registers the parser that turns the off-heap-blob-store XML element into an off-heap handler
 * factory bean when Spring initializes this namespace.
 */
package com.mileren.blobstore.offheap.config;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class BlobStoreNamespaceHandler
        extends NamespaceHandlerSupport {

    public BlobStoreNamespaceHandler() {
    }

    public void init() {
        registerBeanDefinitionParser("off-heap-blob-store", new OffHeapBlobStoreBeanDefinitionParser());
    }


}
