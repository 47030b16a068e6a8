/*
 * Extends the graphical bridge with dependency-supplier lookup, model-object access and a
 * wire-participant check.
 */
package com.obvelin.uml.common.bridges;

public interface ISchemaBridge extends IGraphicalBridge {

	Object[] getShownDependencySuppliers(Object schema);

	Object getModelObject(Object context);

	boolean hasWireParticipants(Object parent, Object element);
}
