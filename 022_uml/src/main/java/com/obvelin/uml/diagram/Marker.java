package com.obvelin.uml.diagram;

/**
 * A Marker Interface
 */
public interface Marker {

}
