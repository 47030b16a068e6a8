/*
 * Binds UseCaseActorEditModel to EditModelBase, overriding only eStaticClass to return
 * USE_CASE_ACTOR_EDIT_MODEL from EditmodelPackage.Literals.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;

import org.eclipse.emf.ecore.EClass;

public class UseCaseActorEditModelImpl extends EditModelBase implements UseCaseActorEditModel {
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.USE_CASE_ACTOR_EDIT_MODEL;
	}
}
