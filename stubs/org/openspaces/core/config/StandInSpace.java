// Stand-in for the space that loads this plug-in: builds the storage handler from a Spring XML file
// or from a BlobStoreDataPolicyFactoryBeanConfigurer and the JVM's system properties, then initializes it.
package org.openspaces.core.config;

import com.mileren.server.blobstore.BlobStoreConfig;
import com.mileren.server.blobstore.BlobStoreStorageHandler;
import com.mileren.server.blobstore.BlobStoreStorageStatistics;

import java.io.File;

import org.openspaces.pu.service.CustomServiceDetails;
import org.openspaces.pu.service.ServiceDetails;
import org.openspaces.pu.service.ServiceDetailsProvider;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.env.StandardEnvironment;
import org.springframework.core.io.FileSystemResource;

public class StandInSpace {

    public static void main(String[] args) throws Exception {
        BlobStoreStorageHandler handler;
        if (new File(args[0]).isFile()) {
            GenericXmlApplicationContext context = new GenericXmlApplicationContext(new FileSystemResource(args[0]));
            handler = context.getBean(BlobStoreStorageHandler.class);
        } else {
            handler = Class.forName(args[0]).asSubclass(BlobStoreDataPolicyFactoryBeanConfigurer.class)
                    .getDeclaredConstructor().newInstance()
                    .createBlobStoreStorageHandler(new StandardEnvironment());
        }
        System.out.println("properties: " + handler.getProperties());
        for (ServiceDetails details : ((ServiceDetailsProvider) handler).getServicesDetails())
            System.out.println("service details " + ((CustomServiceDetails) details).getId() + ": "
                    + ((CustomServiceDetails) details).getAttributes());
        BlobStoreStorageStatistics statistics = handler.getStatistics();
        System.out.println("statistics " + statistics.getName() + ": " + statistics.toProperties());
        handler.initialize(new BlobStoreConfig("space"));
    }
}
