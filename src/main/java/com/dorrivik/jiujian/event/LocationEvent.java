package com.dorrivik.jiujian.event;

/**
 * Asks MainActivity to start locating again.
 */
public class LocationEvent {
}
