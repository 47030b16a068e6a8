package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Lost Found Edit Model</b></em>', the lost or found
 * end of a sequence message. It declares no features of its own.
 */
public class LostFoundEditModelImpl extends SequenceAssistantEditModelImpl implements LostFoundEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.LOST_FOUND_EDIT_MODEL;
	}
}
