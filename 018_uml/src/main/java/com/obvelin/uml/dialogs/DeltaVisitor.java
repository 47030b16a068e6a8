package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaElementDelta;

/**
 * Handles a Java element delta according to its kind.
 */
public interface DeltaVisitor {

	public void elementAdded(IJavaElementDelta delta);

	public void elementRemoved(IJavaElementDelta delta);

	public void elementChanged(IJavaElementDelta delta);
}
