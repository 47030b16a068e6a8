package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Realization wire of a component diagram; all behaviour is the wire's.
 */
public class ComponentRealizeEditModelImpl extends WireEditModelImpl
		implements ComponentRealizeEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPONENT_REALIZE_EDIT_MODEL;
	}
}
