package com.obvelin.uml.diagram;

/**
 * Type of the helpers that keep the wire and weight options of a project diagram.
 */
public interface DiagramOptionsProvider {
}
