/*
 * Forwards InterfaceConnectionWires models to the owning mapper's createInterfaceConnectionWires,
 * using the model name and project that mapSchema stored.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;

/**
 * Visits instances of <code>InterfaceConnectionWires</code>.
 * 
 */

class ConnectionWiresVisitor extends WiresVisitor
{
	final AbstractEditModelMapper owner;

	ConnectionWiresVisitor(AbstractEditModelMapper owner) {
		this.owner = owner;
	}

	@Override
	public Object visitWires ( InterfaceConnectionWires model ) {
		// The base mapper's version of this create method returns null.
		return owner.createInterfaceConnectionWires( model, owner.modelName, owner.project );
	}	
}
