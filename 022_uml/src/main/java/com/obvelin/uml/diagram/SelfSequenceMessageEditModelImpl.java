package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Sequence message sent by an activation to itself; all behaviour is the sequence message's.
 */
public class SelfSequenceMessageEditModelImpl extends SequenceMessageModel
		implements SelfSequenceMessageEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SELF_SEQUENCE_MESSAGE_EDIT_MODEL;
	}
}
