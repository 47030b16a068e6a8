/*
 * Edit model class whose only behavior beyond EditModelImpl is reporting START_EDIT_MODEL as its
 * EMF static class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;

import org.eclipse.emf.ecore.EClass;

public class StartEditModelImpl extends EditModelImpl implements
		StartEditModel {

	public StartEditModelImpl() {
		super();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.START_EDIT_MODEL;
	}

}
