/*
 * Binds BaseEditModel behaviour to the UseCaseEndEditModel interface and reports
 * USE_CASE_END_EDIT_MODEL from the edit-model package as its static EMF class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;

import org.eclipse.emf.ecore.EClass;

public class UseCaseEndEditModelImpl extends BaseEditModel implements
		UseCaseEndEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.USE_CASE_END_EDIT_MODEL;
	}

}
