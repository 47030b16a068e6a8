package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EClass;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.impl.NodeImpl;
import org.obvelin.tools.modeling.explorer.ModelNode;

public class ModelNodeImpl extends NodeImpl implements ModelNode{
	
	
	/**
	 * Reports the explorer MODEL_NODE, which EMF reflection then uses as this object's
	 * metaclass.
	 */
	@Override
	public EClass eStaticClass() {
		return ExplorerPackage.Literals.MODEL_NODE;	
	}

}
