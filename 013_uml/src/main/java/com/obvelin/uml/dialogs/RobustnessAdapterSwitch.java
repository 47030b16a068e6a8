/*
 * Turns RobustnessModelAdapterFactory's type dispatch into factory calls: the factory's
 * createAdapter runs doSwitch on the target and casts the result to Adapter, and each case here
 * returns the matching createXXX result. Every createXXX in that factory returns null, so adapters
 * appear only when a factory subclass overrides the relevant methods.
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
 * The switch used by {@link RobustnessModelAdapterFactory}; each case
 * delegates to the matching <code>createXXX</code> method of the factory.
 * 
 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage
 */
class RobustnessAdapterSwitch extends RobustnessEditModelDispatcher {
	/**
	 * The factory whose create methods answer each case; it is set once, and a null factory fails
	 * with NullPointerException on the first case reached.
	 */
	final RobustnessModelAdapterFactory adapterFactory;

	RobustnessAdapterSwitch(RobustnessModelAdapterFactory adapterFactory) {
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

	/**
	 * caseGraphical and caseSchema map to createGraphicalEditModelAdapter and
	 * createSchemaEditModelAdapter; any value returned must be an Adapter or null, or the cast in
	 * createAdapter throws ClassCastException.
	 */
	@Override
	public Object caseGraphical(GraphicalEditModel object) {
		return adapterFactory.createGraphicalEditModelAdapter();
	}

	@Override
	public Object caseSchema(SchemaEditModel object) {
		return adapterFactory.createSchemaEditModelAdapter();
	}

	@Override
	public Object caseDefault(EObject object) {
		return adapterFactory.createEObjectAdapter();
	}

} //RobustnessAdapterSwitch
