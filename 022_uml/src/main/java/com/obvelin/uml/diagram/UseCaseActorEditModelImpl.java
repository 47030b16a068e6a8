/*
 * Concrete use case actor edit model. eStaticClass returns the USE_CASE_ACTOR_EDIT_MODEL literal,
 * so EMF reflection treats each instance as that class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;

import org.eclipse.emf.ecore.EClass;

public class UseCaseActorEditModelImpl extends AbstractUseCaseItemEditModel implements UseCaseActorEditModel{
	
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.USE_CASE_ACTOR_EDIT_MODEL;
	}
}
