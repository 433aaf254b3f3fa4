// Stand-in for the space's hook through which a component reports its service details.
package org.openspaces.pu.service;

public interface ServiceDetailsProvider {

    ServiceDetails[] getServicesDetails();
}
