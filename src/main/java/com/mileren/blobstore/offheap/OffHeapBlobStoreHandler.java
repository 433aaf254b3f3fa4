/*
 * Stores blob-store entries as byte arrays in an off-heap memory pool whose threshold is fixed
 * when the handler is built. The single add, get, replace and remove calls cast the id to
 * IBlobStoreOffHeapInfo and the data to byte[], then pass them to the pool. executeBulk sends each
 * bulk request through those same single-entry methods. The one pool is shared by every operation
 * and also feeds the statistics, properties and service-details reports, each of which reads the
 * threshold or the used-byte count from it.
 */
package com.mileren.blobstore.offheap;

import com.mileren.internal.license.LicenseManager;
import com.mileren.internal.license.LicenseType;
import com.mileren.server.blobstore.BlobStoreAddBulkOperationResult;
import com.mileren.server.blobstore.BlobStoreBulkOperationRequest;
import com.mileren.server.blobstore.BlobStoreBulkOperationResult;
import com.mileren.server.blobstore.BlobStoreBulkOperationType;
import com.mileren.server.blobstore.BlobStoreConfig;
import com.mileren.server.blobstore.BlobStoreGetBulkOperationResult;
import com.mileren.server.blobstore.BlobStoreObjectType;
import com.mileren.server.blobstore.BlobStoreRemoveBulkOperationResult;
import com.mileren.server.blobstore.BlobStoreReplaceBulkOperationResult;
import com.mileren.server.blobstore.BlobStoreStorageHandler;
import com.mileren.server.blobstore.BlobStoreStorageStatistics;
import com.j_spaces.core.cache.blobStore.IBlobStoreOffHeapInfo;
import com.j_spaces.core.cache.blobStore.memory_pool.AbstractMemoryPool;
import com.j_spaces.core.cache.blobStore.memory_pool.OffHeapMemoryPool;
import com.j_spaces.core.cache.blobStore.offheap.OffHeapStorageContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.openspaces.pu.service.CustomServiceDetails;
import org.openspaces.pu.service.ServiceDetails;
import org.openspaces.pu.service.ServiceDetailsProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OffHeapBlobStoreHandler extends BlobStoreStorageHandler implements OffHeapStorageContainer, ServiceDetailsProvider {

    /**
     * Created once in the constructor and never replaced, so every storage call and every report
     * goes through this same pool.
     */
    private final AbstractMemoryPool memoryPool;
    private static final Logger logger = LoggerFactory.getLogger("com.mileren.cache");

    /**
     * The threshold is passed straight to the pool, with no range check here.
     */
    public OffHeapBlobStoreHandler(long memoryThreshold) {
        memoryPool = new OffHeapMemoryPool(memoryThreshold);
    }


    /**
     * The id doubles as the pool key and is returned as the entry's position. An id that is not an
     * IBlobStoreOffHeapInfo, or data that is not a byte[], fails with ClassCastException before
     * the pool is touched. objectType is not used.
     */
    @Override
    public Object add(Serializable id, Serializable data, BlobStoreObjectType objectType) {
        memoryPool.write((IBlobStoreOffHeapInfo)id, (byte[])data);
        return id;
    }

    /**
     * Only the id locates the entry; position and objectType are ignored.
     */
    @Override
    public Serializable get(Serializable id, Object position, BlobStoreObjectType objectType) {
        return memoryPool.get((IBlobStoreOffHeapInfo) id);
    }

    /**
     * Overwrites the pool entry for id with the new bytes and returns newPosition unchanged, so
     * the caller gets back exactly the position it passed in.
     */
    @Override
     public Object replace(Serializable id,
            Serializable data,
            Object newPosition,
            BlobStoreObjectType objectType){
        memoryPool.update((IBlobStoreOffHeapInfo)id, (byte[])data);
        return newPosition;
    }

    /**
     * Deletes by id alone and always returns null, so callers never receive a previous value.
     */
    @Override
    public Serializable remove(Serializable id,
            Object position,
            BlobStoreObjectType objectType){
        memoryPool.delete((IBlobStoreOffHeapInfo)id);
        return null;
    }

    /**
     * Runs the requests one at a time in list order, each through the single-entry method for its
     * type, so the transactional flag has no effect here. Each request's exception is caught and
     * stored in that request's own result, so one failure does not stop the rest. The pool key is
     * request.getOffHeapInfo(), while the result is tagged with request.getId(). A request whose
     * type matches none of the four branches gets no result, so the returned list can be shorter
     * than the input.
     */
    @Override
    public List<BlobStoreBulkOperationResult> executeBulk(List<BlobStoreBulkOperationRequest> operations,
                                                          BlobStoreObjectType objectType,
                                                          boolean transactional) {
        List<BlobStoreBulkOperationResult> result = new ArrayList<>(operations.size());
        for (BlobStoreBulkOperationRequest request : operations) {
            if (request.getOpType() == BlobStoreBulkOperationType.ADD) {
                try {
                    result.add(new BlobStoreAddBulkOperationResult(
                            request.getId(),
                            add(request.getOffHeapInfo(), request.getData(), objectType)));
                } catch (Exception ex) {
                    result.add(new BlobStoreAddBulkOperationResult(request.getId(), ex));
                }
            } else if (request.getOpType() == BlobStoreBulkOperationType.REMOVE) {
                try {
                    remove(request.getOffHeapInfo(), request.getPosition(), objectType);
                    result.add(new BlobStoreRemoveBulkOperationResult(request.getId()));
                } catch (Exception ex) {
                    result.add(new BlobStoreRemoveBulkOperationResult(request.getId(), ex));
                }
            } else if (request.getOpType() == BlobStoreBulkOperationType.REPLACE) {
                try {
                    // The result carries the position returned by replace and the off-heap info
                    // that was used as the key.
                    result.add(new BlobStoreReplaceBulkOperationResult(
                            request.getId(),
                            replace(request.getOffHeapInfo(), request.getData(), request.getPosition(), objectType),
                            request.getOffHeapInfo()));
                } catch (Exception ex) {
                    result.add(new BlobStoreReplaceBulkOperationResult(request.getId(), ex));
                }
            } else if (request.getOpType() == BlobStoreBulkOperationType.GET) {
                try {
                    // Get results also return the request's position and off-heap info to the
                    // caller.
                    result.add(new BlobStoreGetBulkOperationResult(
                            request.getId(),
                            get(request.getOffHeapInfo(), request.getPosition(), objectType),
                            request.getPosition(),
                            request.getOffHeapInfo()));
                } catch (Exception ex) {
                    result.add(new BlobStoreGetBulkOperationResult(request.getId(), ex));
                }
            }
        }

        return result;
    }

    /**
     * The license check runs first, so if validate throws, initialization stops before anything is
     * logged.
     */
    @Override
    public  void initialize(BlobStoreConfig blobStoreConfig){
        LicenseManager.getInstance().validate("MemoryXtend OffHeap plug-in", LicenseType.ENTERPRISE);
        logger.info("Off Heap Storage Handler [ " + this.getClass().getName() + " ] initialized on space: "
                                + blobStoreConfig.getSpaceName() + ", memory threshold = " + this.getMemoryPool().getThreshold() + "B");
    }

    @Override
    public BlobStoreStorageStatistics getStatistics() {
        // Captures the pool's used-byte count at the moment of the call; later writes do not
        // change the returned object.
        return new OffHeapBlobStoreStatistics().setUsedBytes(memoryPool.getUsedBytes());
    }

    @Override
    public Properties getProperties() {
        final Properties props = new Properties();
        // The threshold is exposed as a decimal string under this key.
        props.setProperty("blobstore.offheap.memory", String.valueOf(memoryPool.getThreshold()));
        return props;
    }

    public AbstractMemoryPool getMemoryPool() {
        return memoryPool;
    }

    @Override
    public ServiceDetails[] getServicesDetails(){
        CustomServiceDetails customServiceDetails =new CustomServiceDetails("OffHeap", "", "OffHeap BlobStore service details", "OffHeap BlobStore service details");
        customServiceDetails.getAttributes().put("memoryThreshold", memoryPool.getThreshold());
        customServiceDetails.getAttributes().put("blobStore-handler",this.getClass().getSimpleName());
        return new ServiceDetails[]{customServiceDetails};
    }
}
