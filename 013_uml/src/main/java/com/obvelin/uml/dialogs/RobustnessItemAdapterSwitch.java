/*
 * Maps each RobustnessEditModelSwitch case onto a create method of RobustnessAdapterFactory, which
 * keeps one instance in its modelSwitch field and casts whatever doSwitch returns to Adapter. It
 * mirrors RobustnessAdapterSwitch for the other factory; since every createXXX it calls returns
 * null, real adapters come only from overriding those methods in a factory subclass.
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

/**
 * The switch used by {@link RobustnessAdapterFactory}; each case delegates
 * to the matching <code>createXXX</code> method of the factory.
 * 
 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage
 */
class RobustnessItemAdapterSwitch extends RobustnessEditModelSwitch {
	/**
	 * Back reference to the owning factory, assigned during that factory's field initialisation
	 * and never changed afterwards.
	 */
	final RobustnessAdapterFactory adapterFactory;

	RobustnessItemAdapterSwitch(RobustnessAdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	@Override
	public Object caseRobustnessItem(RobustnessItemEditModel object) {
		return adapterFactory.createRobustnessItemAdapter();
	}

	@Override
	public Object caseBoundary(BoundaryEditModel object) {
		return adapterFactory.createBoundaryAdapter();
	}

	@Override
	public Object caseController(ControllerEditModel object) {
		return adapterFactory.createControllerAdapter();
	}

	@Override
	public Object caseEntity(EntityEditModel object) {
		return adapterFactory.createEntityAdapter();
	}

	@Override
	public Object caseActiveObject(ActiveObject object) {
		return adapterFactory.createActiveObjectAdapter();
	}

	@Override
	public Object caseGraphical(GraphicalEditModel object) {
		return adapterFactory.createGraphicalEditModelAdapter();
	}

	@Override
	public Object caseSchema(SchemaEditModel object) {
		return adapterFactory.createSchemaEditModelAdapter();
	}

	/**
	 * Fallback case, answered by createEObjectAdapter; like every case here, its value must be an
	 * Adapter or null for the factory's cast to succeed.
	 */
	@Override
	public Object caseDefault(EObject object) {
		return adapterFactory.createEObjectAdapter();
	}

} //RobustnessItemAdapterSwitch
