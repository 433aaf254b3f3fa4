// Stand-in for the space's licence types.
package com.mileren.internal.license;

public enum LicenseType {
    ENTERPRISE
}
