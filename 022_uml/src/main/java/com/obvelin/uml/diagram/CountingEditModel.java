/*
 * Edit-part marker that also exposes an integer count.
 */
package com.obvelin.uml.diagram;

public interface CountingEditModel extends EditPartMarker {
	int getCount();
}
