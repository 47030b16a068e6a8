/*
 * Creation tool whose GEF SimpleFactory builds a new IndicationModelCreator for each creation.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.requests.SimpleFactory;

public class ClassCreationTool extends CreationTool2 {
	public ClassCreationTool(CreationToolEntry toolEntry) {
		setFactory(new SimpleFactory(IndicationModelCreator.class));
	}
}
