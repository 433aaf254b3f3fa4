/*
 * Spring factory bean that receives the threshold string through setMemoryThreshold, builds the
 * handler in afterPropertiesSet through a private configurer, and hands out that one instance.
 */
package com.mileren.blobstore.offheap.config;

import com.mileren.blobstore.offheap.OffHeapBlobStoreHandler;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

public class OffHeapBlobStoreDataPolicyFactoryBean
        implements InitializingBean, FactoryBean<OffHeapBlobStoreHandler> {

    private OffHeapBlobStoreHandler storageHandler;
    private final OffHeapBlobStoreConfigurer configurer = new OffHeapBlobStoreConfigurer();

    @Override
    public void afterPropertiesSet() throws Exception {
        storageHandler = configurer.create();
    }

    /**
     * Returns null if called before afterPropertiesSet.
     */
    @Override
    public OffHeapBlobStoreHandler getObject() throws Exception {
        return storageHandler;
    }

    @Override
    public Class<? extends OffHeapBlobStoreHandler> getObjectType() {
        // Before the handler exists, this reports the declared handler class, so Spring can match
        // the bean by type early.
        return storageHandler == null ? OffHeapBlobStoreHandler.class :
                storageHandler.getClass();
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    public void setMemoryThreshold(String memoryThreshold) {
        this.configurer.setMemoryThreshold(memoryThreshold);
    }

}
