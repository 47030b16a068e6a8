/*
 * Adds grouping to the graphical bridge: gathering a collection of children into a group, and
 * ungrouping all of them.
 */
package com.obvelin.uml.common.bridges;

import java.util.Collection;

public interface IGroupBridge extends IGraphicalBridge {

	void groupAll(Object group, Collection children);

	void ungroupAll(Object group);

}
