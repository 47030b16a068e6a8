/*
 * Declares no members of its own; it only extends EditModelProvider.
 */
package com.obvelin.uml.diagram;

public interface EditModelObserver extends EditModelProvider {




}
