/*
 * Routes each EditModelSwitch case to the matching create method of the owning
 * RobustnessAdapterFactory2, so the adapter for an object is the first non-null result along its
 * case chain. With the base factory every create method returns null, so doSwitch yields null. A
 * factory subclass that overrides, say, createSchemaAdapter stops the chain at caseSchema.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;

import org.eclipse.emf.ecore.EObject;

class FactoryAdapterSwitch extends EditModelSwitch {

	/**
	 * The factory that built this switch, passed in as this from the factory's field initializer.
	 */
	final RobustnessAdapterFactory2 factory;

	FactoryAdapterSwitch(RobustnessAdapterFactory2 factory) {
		this.factory = factory;
	}

	@Override
	public Object caseRobustnessItem(RobustnessItemEditModel object) {
		return factory.createRobustnessItemAdapter();
	}

	@Override
	public Object caseBoundary(BoundaryEditModel object) {
		return factory.createBoundaryAdapter();
	}

	@Override
	public Object caseController(ControllerEditModel object) {
		return factory.createControllerAdapter();
	}

	@Override
	public Object caseEntity(EntityEditModel object) {
		return factory.createEntityAdapter();
	}

	@Override
	public Object caseActiveObject(ActiveObject object) {
		return factory.createActiveObjectAdapter();
	}

	@Override
	public Object caseGraphical(GraphicalEditModel object) {
		return factory.createGraphicalAdapter();
	}

	@Override
	public Object caseSchema(SchemaEditModel object) {
		return factory.createSchemaAdapter();
	}

	/**
	 * Last step of every chain, so its result, even null, is what doSwitch returns.
	 */
	@Override
	public Object caseDefault(EObject object) {
		return factory.createDefaultAdapter();
	}

}
