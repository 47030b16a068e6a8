/*
 * Orders project nodes by ascending reference count; e.g. counts 0 and 2 compare as -2, so the
 * node without references comes first.
 */
package com.obvelin.uml.dialogs;

import java.util.Comparator;

class ReferenceCountComparator implements Comparator {

	final ProjectBuildRunnable runnable;
	
	ReferenceCountComparator(ProjectBuildRunnable runnable) {
		this.runnable = runnable;
	}
	
	public int compare(Object arg0, Object arg1) {
		ProjectNode p0 = (ProjectNode)arg0;
		ProjectNode p1 = (ProjectNode)arg1;
		return p0.getReferenceCount() - p1.getReferenceCount();
	}

}
