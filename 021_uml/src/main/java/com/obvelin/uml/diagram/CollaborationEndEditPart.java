/*
 * Collaboration end wire whose EMF class is the collaboration end edit-model literal; all other
 * behaviour is inherited from AnchoredWireEnd.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Collaboration End</b></em>'.
 * 
 */
public class CollaborationEndEditPart extends AnchoredWireEnd implements CollaborationEndEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_END_EDIT_MODEL;
	}

}
