/*
 * Called with a wire connection and whether it was added.
 */
package com.obvelin.uml.diagram;

public interface ModelChangeListener3 {
	public void notifyModelChanged(WireConnection source, boolean added);
}
