/*
 * Declares an empty interface with no constants or methods.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

public interface PlacementId {

}
