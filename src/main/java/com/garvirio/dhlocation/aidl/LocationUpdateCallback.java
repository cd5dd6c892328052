/*
 * Adds nothing to ILocationUpdateCallback.Stub; subclasses implement only onLocationUpdate.
 */
package com.garvirio.dhlocation.aidl;

public abstract class LocationUpdateCallback extends ILocationUpdateCallback.Stub {
}
