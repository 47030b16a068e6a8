/*
 * Implements SequenceAssistantEditModel on top of DelegatingSchemaEditModel. refreshAssistant
 * calls the inherited refresh2, and eStaticClass returns EditmodelPackage's
 * SEQUENCE_ASSISTANT_EDIT_MODEL literal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel;

import org.eclipse.emf.ecore.EClass;

public class SequenceAssistantEditModelImpl extends DelegatingSchemaEditModel
		implements SequenceAssistantEditModel {

	public void refreshAssistant() {
		super.refresh2();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_ASSISTANT_EDIT_MODEL;
	}
}
