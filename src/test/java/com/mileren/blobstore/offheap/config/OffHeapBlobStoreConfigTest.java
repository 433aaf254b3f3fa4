/*
 * Checks the three ways a handler gets its threshold: the configurer's setter, a space property
 * read by the space configurer, and a Spring XML element in a custom namespace. Sizes use binary
 * units, so "2m" is 2 × 1024 × 1024. A threshold that is missing or blank must be rejected.
 */
package com.mileren.blobstore.offheap.config;

import com.mileren.blobstore.offheap.OffHeapBlobStoreHandler;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.StandardEnvironment;
import org.springframework.core.io.ByteArrayResource;

import static org.junit.Assert.*;

public class OffHeapBlobStoreConfigTest {

    @Test
    public void configurerBuildsOneHandlerWithTheParsedThreshold() {
        OffHeapBlobStoreConfigurer configurer = new OffHeapBlobStoreConfigurer().setMemoryThreshold("2m");
        OffHeapBlobStoreHandler handler = configurer.create();
        // 2 × 2^20 = 2097152.
        assertEquals(2097152, handler.getMemoryPool().getThreshold());
        // A second create on the same configurer is expected to return the same handler, not build
        // another.
        assertSame(handler, configurer.create());
        // A configurer with no threshold set must refuse to create a handler.
        assertThrows(IllegalArgumentException.class, () -> new OffHeapBlobStoreConfigurer().create());
    }

    @Test
    public void spaceConfigurerReadsTheThresholdFromTheSpaceProperties() {
        StandardEnvironment environment = new StandardEnvironment();
        OffHeapEmbeddedSpaceFactoryBeanConfigurer configurer = new OffHeapEmbeddedSpaceFactoryBeanConfigurer();
        // This relies on the JVM's system properties and environment, which StandardEnvironment
        // includes, not defining the threshold key.
        assertThrows(IllegalArgumentException.class, () -> configurer.createBlobStoreStorageHandler(environment));

        // addFirst gives this map precedence over the system sources. "1g" is 2^30 = 1073741824.
        environment.getPropertySources().addFirst(new MapPropertySource("space",
                Collections.singletonMap("space.mx.off-heap.threshold", "1g")));
        OffHeapBlobStoreHandler handler = (OffHeapBlobStoreHandler) configurer.createBlobStoreStorageHandler(environment);
        assertEquals(1073741824, handler.getMemoryPool().getThreshold());
    }

    @Test
    public void xmlElementDeclaresTheHandler() {
        // "64m" is 64 × 2^20 = 67108864.
        GenericXmlApplicationContext context = new GenericXmlApplicationContext(xml("64m"));
        assertEquals(67108864, context.getBean("offHeapBlobStore", OffHeapBlobStoreHandler.class)
                .getMemoryPool().getThreshold());
        context.close();
    }

    @Test
    public void xmlElementWithABlankThresholdFails() {
        // Spring wraps failures in bean-definition exceptions, so the loop walks down to the root
        // cause to check its message.
        Throwable error = assertThrows(RuntimeException.class, () -> new GenericXmlApplicationContext(xml("")));
        while (error.getCause() != null)
            error = error.getCause();
        assertEquals("Please configure memory. it's a required property.", error.getMessage());
    }

    private static ByteArrayResource xml(String memoryThreshold) {
        // The threshold is spliced unescaped into the attribute, so tests must pass plain size
        // strings.
        return new ByteArrayResource(("<beans xmlns='http://www.springframework.org/schema/beans'"
                + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
                + " xmlns:blob-store='http://www.mileren.com/schema/off-heap-blob-store'"
                + " xsi:schemaLocation='http://www.springframework.org/schema/beans"
                + " http://www.springframework.org/schema/beans/spring-beans.xsd"
                + " http://www.mileren.com/schema/off-heap-blob-store"
                + " http://www.mileren.com/schema/off-heap-blob-store/off-heap-blob-store.xsd'>"
                + "<blob-store:off-heap-blob-store id='offHeapBlobStore' memory-threshold='" + memoryThreshold + "'/>"
                + "</beans>").getBytes(StandardCharsets.UTF_8));
    }
}
