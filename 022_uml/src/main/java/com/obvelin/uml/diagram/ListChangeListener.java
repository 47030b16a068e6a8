/*
 * Called with the changed inputs, whether the edit model made the change, and whether they were
 * added.
 */
package com.obvelin.uml.diagram;

import java.util.List;

public interface ListChangeListener {
	public void notifyListChanged(List inputs, boolean fromEditModel, boolean isAdded);
}
