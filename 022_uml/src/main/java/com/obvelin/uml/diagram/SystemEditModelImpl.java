package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>System Edit Model</b></em>', the system boundary of
 * a use case diagram. It declares no features of its own.
 */
public class SystemEditModelImpl extends AbstractUseCaseItemEditModel implements SystemEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SYSTEM_EDIT_MODEL;
	}
}
