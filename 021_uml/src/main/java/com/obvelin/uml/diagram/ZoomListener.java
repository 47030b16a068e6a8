package com.obvelin.uml.diagram;

/**
 * Marker interface that adds nothing to EditModelProvider.
 */
public interface ZoomListener extends EditModelProvider {
}
