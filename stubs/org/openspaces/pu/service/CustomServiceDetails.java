// Stand-in for the space's service details with free-form attributes.
package org.openspaces.pu.service;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomServiceDetails implements ServiceDetails {

    private final String id;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    /**
     * Unlike the OpenSpaces class, this stub drops the type, subtype and description arguments.
     */
    public CustomServiceDetails(String id, String serviceType, String serviceSubType, String description) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
