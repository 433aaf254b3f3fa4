// Stand-in for the space's licence manager: no licence can be had here, so every check is refused.
package com.mileren.internal.license;

public class LicenseManager {

    private static final LicenseManager INSTANCE = new LicenseManager();

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    public void validate(String feature, LicenseType type) {
        throw new SecurityException("No " + type + " licence for " + feature);
    }
}
