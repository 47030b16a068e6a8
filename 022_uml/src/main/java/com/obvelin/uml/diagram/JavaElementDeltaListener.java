/*
 * Callback for Java element deltas, with one method each for an added, a removed and a changed
 * element.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IJavaElementDelta;

public interface JavaElementDeltaListener {
	public void elementAdded(IJavaElementDelta element);

	public void elementRemoved(IJavaElementDelta element);

	public void elementChanged(IJavaElementDelta element);
}
