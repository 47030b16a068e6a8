/*
 * Decision edit model that adds nothing to EditModelImpl except reporting the DECISION_EDIT_MODEL
 * metaclass, which EMF uses to identify its type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Decision editModel implementing class
 *
 */
public class DecisionEditModelImpl extends EditModelImpl implements DecisionEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DECISION_EDIT_MODEL;
	}
}
