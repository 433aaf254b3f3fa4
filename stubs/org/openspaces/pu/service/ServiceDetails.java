// Stand-in for the space's service details type.
package org.openspaces.pu.service;

public interface ServiceDetails {
}
