/*
 * Reports the edit-model EClass literal COLLABORATION_END_EDIT_MODEL as this object's static
 * class, and inherits all other behavior from BaseEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class CollaborationEndImpl extends BaseEditModel implements CollaborationEndEditModel {
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_END_EDIT_MODEL;
	}
}
