// Stand-in for the space's marker of internal API.
package com.mileren.api;

public @interface InternalApi {
}
