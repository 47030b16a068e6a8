/*
 * A handle-keyed object with an order number and an item list; `splitName` cuts the handle at its
 * first dot.
 */
package com.obvelin.uml.core;

import java.util.ArrayList;
import java.util.List;

public class QualifiedNameParts extends HandleBasedObject {

    public int order;
    public List items = new ArrayList();

    public QualifiedNameParts(String id, int order) {
	super(id);
	this.order = order;
    }

    public String[] splitName() {
	String[] names = new String[] { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$
	// Example: "a.b.c" gives "a" and "b.c", while a handle without a dot gives two empty strings.
	int stop = this.handle.indexOf('.');

	if (stop != -1) {
	    names[0] = this.handle.substring(0, stop);
	    names[1] = this.handle.substring(stop + 1);
	}

	return names;
    }

    public void visit(MethodCallers reader) {
    }
}
