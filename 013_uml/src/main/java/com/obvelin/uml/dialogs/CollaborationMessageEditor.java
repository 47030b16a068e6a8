package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Editor for <code>CollaborationMessageEditModel</code>.
 */
public class CollaborationMessageEditor extends MessageBaseEditor {
	
	/**
	 * Creates an instance of <code>CollaborationMessageEditor</code>.
	 * @param model a <code>CollaborationMessageEditModel</code>.
	 * @param name a <code>String</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public CollaborationMessageEditor(CollaborationMessageEditModel model, String name,
			IProject project, EditContext elementType) {
		super(model, name, project, elementType);
	}

	/**
	 * Creates an instance of <code>CollaborationMessageEditor</code>.
	 * @param model a <code>CollaborationMessageEditModel</code>.
	 * @param element a <code>NamedElement</code>
	 * @param elementType a <code>EditContext</code>.
	 */
	public CollaborationMessageEditor(CollaborationMessageEditModel model, NamedElement element,
			IProject project, EditContext elementType) {
		super(model, element, project, elementType);
	}

	@Override
	public boolean canEdit(GraphicalEditModel diagram) {
		// Messages can always be edited, whatever the diagram.
		return true;
	}
	
	/**
	 * @return a <code>Classifier</code> .
	 */
	@Override
	protected Classifier getClassifier() {
		// The edit model must be a WireEditModel whose instance is a
		// CollaborationInstanceEditModel, or these casts throw.
		CollaborationInstanceEditModel classifier = (CollaborationInstanceEditModel) ((WireEditModel) getEditModel()).getInstance();
		return (Classifier) classifier.getElement();
	}
}
