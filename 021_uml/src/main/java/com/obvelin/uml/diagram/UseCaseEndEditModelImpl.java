/*
 * EMF edit model for a use-case connection end that inherits its wire-end behaviour and supplies
 * only its EClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;

import org.eclipse.emf.ecore.EClass;

public class UseCaseEndEditModelImpl extends AnchoredWireEnd  implements UseCaseEndEditModel  {
	/**
	 * {@inheritDoc}
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.USE_CASE_END_EDIT_MODEL;
	}
}
