/*
 * Exercises the off-heap handler through single-blob calls, one mixed bulk batch, its statistics,
 * the configuration it reports, and initialize. JUnit 4 builds a new test instance for each test
 * method, so every test starts with an empty handler that has a 16-byte threshold and two fresh
 * info handles. Blobs are keyed by those handles, and the tests check both the bytes read back and
 * the pool's used-byte count after each step.
 */
package com.mileren.blobstore.offheap;

import com.mileren.blobstore.offheap.config.OffHeapBlobStoreConfigurer;
import com.mileren.server.blobstore.BlobStoreBulkOperationRequest;
import com.mileren.server.blobstore.BlobStoreBulkOperationResult;
import com.mileren.server.blobstore.BlobStoreBulkOperationType;
import com.mileren.server.blobstore.BlobStoreConfig;
import com.mileren.server.blobstore.BlobStoreObjectType;
import com.j_spaces.core.cache.blobStore.IBlobStoreOffHeapInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.openspaces.pu.service.CustomServiceDetails;

import static org.junit.Assert.*;

public class OffHeapBlobStoreHandlerTest {

    /**
     * The threshold "16" has no unit suffix, so the tests take it as 16 bytes; the bulk test
     * depends on that small limit.
     */
    private final OffHeapBlobStoreHandler handler = new OffHeapBlobStoreConfigurer().setMemoryThreshold("16").create();
    /**
     * Each anonymous class expression creates its own class, and neither overrides equals, so
     * first and second are always distinct keys.
     */
    private final IBlobStoreOffHeapInfo first = new IBlobStoreOffHeapInfo() {};
    private final IBlobStoreOffHeapInfo second = new IBlobStoreOffHeapInfo() {};

    @Test
    public void storesReadsReplacesAndRemovesBlobs() {
        // The handler is expected to give back the id itself as the blob's position.
        assertSame(first, handler.add(first, new byte[]{1, 2, 3}, BlobStoreObjectType.ENTRY));
        handler.add(second, new byte[]{4}, BlobStoreObjectType.ENTRY);
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) handler.get(first, null, BlobStoreObjectType.ENTRY));
        // The 3 bytes under first plus the 1 byte under second give 4.
        assertEquals(4, handler.getMemoryPool().getUsedBytes());

        // Replace is expected to return the new position it was given, unchanged.
        assertEquals("pos", handler.replace(first, new byte[]{5, 6}, "pos", BlobStoreObjectType.ENTRY));
        assertArrayEquals(new byte[]{5, 6}, (byte[]) handler.get(first, null, BlobStoreObjectType.ENTRY));
        // The old 3 bytes are released and 2 are stored: 4 - 3 + 2 = 3.
        assertEquals(3, handler.getMemoryPool().getUsedBytes());

        // Remove is expected to return null rather than the removed bytes.
        assertNull(handler.remove(first, null, BlobStoreObjectType.ENTRY));
        assertNull(handler.get(first, null, BlobStoreObjectType.ENTRY));
        assertArrayEquals(new byte[]{4}, (byte[]) handler.get(second, null, BlobStoreObjectType.ENTRY));
        // Only second's single byte is left: 3 - 2 = 1.
        assertEquals(1, handler.getMemoryPool().getUsedBytes());
    }

    @Test
    public void bulkAnswersEachRequestInOrderAndKeepsGoingAfterAFailure() {
        // The ids "a", "b" and "c" are only labels echoed back in the results; the stored data is
        // keyed by the info handles.
        List<BlobStoreBulkOperationResult> results = handler.executeBulk(Arrays.asList(
                request(BlobStoreBulkOperationType.ADD, "a", new byte[]{1, 2}, first),
                request(BlobStoreBulkOperationType.ADD, "b", "not bytes", second),
                request(BlobStoreBulkOperationType.ADD, "c", new byte[15], second),
                request(BlobStoreBulkOperationType.GET, "a", null, first),
                request(BlobStoreBulkOperationType.REPLACE, "a", new byte[]{3}, first),
                request(BlobStoreBulkOperationType.GET, "a", null, first),
                request(BlobStoreBulkOperationType.REMOVE, "a", null, first)),
                BlobStoreObjectType.ENTRY, false);

        // A failed request still yields a result, so there is one result per request, in request
        // order.
        assertEquals(7, results.size());
        assertEquals(Arrays.asList("a", "b", "c", "a", "a", "a", "a"),
                Arrays.asList(results.stream().map(BlobStoreBulkOperationResult::getId).toArray()));
        assertNull(results.get(0).getException());
        // A String payload is expected to fail its cast to byte[] without stopping the rest of the
        // batch.
        assertTrue(results.get(1).getException() instanceof ClassCastException);
        // first already holds 2 bytes, so adding 15 more would give 17, which is over the 16-byte
        // threshold.
        assertNotNull(results.get(2).getException());
        // Both adds under second failed, so nothing is stored under it.
        assertNull(handler.get(second, null, BlobStoreObjectType.ENTRY));
        assertArrayEquals(new byte[]{1, 2}, (byte[]) results.get(3).getData());
        assertArrayEquals(new byte[]{3}, (byte[]) results.get(5).getData());
        assertEquals(BlobStoreBulkOperationType.REMOVE, results.get(6).getOpType());
        // After the replace, first held 1 byte; the final remove frees it, leaving 0.
        assertEquals(0, handler.getMemoryPool().getUsedBytes());
    }

    @Test
    public void statisticsReportUsedBytesAndSurviveSerialization() throws Exception {
        handler.add(first, new byte[]{1, 2, 3}, BlobStoreObjectType.ENTRY);
        // The cast assumes getStatistics returns the off-heap statistics type. Its toProperties
        // values are strings, so the 3 used bytes appear as "3".
        OffHeapBlobStoreStatistics statistics = (OffHeapBlobStoreStatistics) handler.getStatistics();
        assertEquals("Off-Heap", statistics.getName());
        assertEquals("3", statistics.toProperties().get("used-bytes"));

        // Round-trips the statistics through Java serialization and checks that the copy still
        // reports 3.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(statistics);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(3, ((OffHeapBlobStoreStatistics) in.readObject()).getUsedBytes());
        }
    }

    @Test
    public void reportsThresholdInPropertiesAndServiceDetails() {
        // The property keeps the threshold as its raw string, while the service details below hold
        // it as a long.
        assertEquals("16", handler.getProperties().getProperty("blobstore.offheap.memory"));
        CustomServiceDetails details = (CustomServiceDetails) handler.getServicesDetails()[0];
        assertEquals(16L, details.getAttributes().get("memoryThreshold"));
        assertEquals("OffHeapBlobStoreHandler", details.getAttributes().get("blobStore-handler"));
    }

    @Test
    public void initializeIsRefusedByTheLicenceCheck() {
        // The shown LicenseManager.validate throws SecurityException on every call, so initialize
        // is expected to fail.
        assertThrows(SecurityException.class, () -> handler.initialize(new BlobStoreConfig("space")));
    }

    /**
     * The requests built here always have a null position.
     */
    private static BlobStoreBulkOperationRequest request(BlobStoreBulkOperationType type, String id, Serializable data,
                                                         IBlobStoreOffHeapInfo info) {
        return new BlobStoreBulkOperationRequest(type, id, data, null, info);
    }
}
