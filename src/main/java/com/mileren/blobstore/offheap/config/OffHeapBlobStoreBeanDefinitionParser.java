/*
 * Parses the off-heap-blob-store XML element into a bean definition for
 * OffHeapBlobStoreDataPolicyFactoryBean, copying only its memory-threshold attribute.
 */
package com.mileren.blobstore.offheap.config;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSimpleBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;

public class OffHeapBlobStoreBeanDefinitionParser
        extends AbstractSimpleBeanDefinitionParser {
    private static final String MEMORY_THRESHOLD = "memory-threshold";


    @Override
    protected Class<OffHeapBlobStoreDataPolicyFactoryBean> getBeanClass(
            Element element) {
        return OffHeapBlobStoreDataPolicyFactoryBean.class;
    }

    /**
     * Overriding doParse replaces the superclass's mapping of every attribute to a property, so
     * only memory-threshold reaches the bean. An absent attribute gives an empty string from
     * getAttribute. That value, or one of only whitespace, fails with IllegalArgumentException.
     */
    @Override
    protected void doParse(Element element,
                           ParserContext ctx,
                           BeanDefinitionBuilder builder) {
        String memoryThreshold = element.getAttribute(MEMORY_THRESHOLD);
        if (StringUtils.hasText(memoryThreshold))
            builder.addPropertyValue("memoryThreshold", memoryThreshold);
        else
            throw new IllegalArgumentException("Please configure memory. it's a required property.");

    }

}
