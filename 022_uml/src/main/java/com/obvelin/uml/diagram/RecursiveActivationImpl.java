/*
 * Recursive-activation edit model that takes all behavior from SubActivationImpl and only reports
 * the RECURSIVE_ACTIVATION_EDIT_MODEL literal as its EClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel;

import org.eclipse.emf.ecore.EClass;

public class RecursiveActivationImpl extends SubActivationImpl implements RecursiveActivationEditModel {

	/**
	 * Create a new RecursiveActivationImpl
	 */
	public RecursiveActivationImpl() {
		super();
	}

	@Override
	public EClass eStaticClass() {
		// Makes EMF report this class, rather than the inherited one, for these objects.
		return EditmodelPackage.Literals.RECURSIVE_ACTIVATION_EDIT_MODEL;
	}
}
