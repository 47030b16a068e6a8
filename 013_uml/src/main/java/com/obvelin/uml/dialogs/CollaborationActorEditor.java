package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

/**
 * Editor for <code>CollaborationActorEditModel</code>.
 */
public class CollaborationActorEditor extends ModelEditor 
		implements ClassifierFacet {

	/**
	 * Creates an instance of <code>CollaborationActorEditor</code>.
	 * @param target an <code>CollaborationActorEditModel</code>.
	 * @param name a <code>String</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public CollaborationActorEditor(CollaborationActorEditModel target, String name,
			IProject project, EditContext elementType) {
		super(target, name, project, elementType);
	}

	/**
	 * Creates an instance of <code>CollaborationActorEditor</code>.
	 * @param target an <code>CollaborationActorEditModel</code>
	 * @param element an <code>Classifier</code> 
	 * @param elementType a <code>EditContext</code>.
	 */
	public CollaborationActorEditor(CollaborationActorEditModel target, Classifier element,
			IProject project, EditContext elementType) {
		super(target, element, project, elementType);
	}

	/**
	 * @see ModelEditor#editElement()
	 */
	@Override
	public void editElement() {}

	/**
	 * Always throws, so callers must not ask this editor for a display name.
	 */
	public String getDisplayName() {
		throw new IllegalStateException();
	}

	/**
	 * Always throws, as getDisplayName does.
	 */
	public String[] getDisplayNames() {
		throw new IllegalStateException();
	}
}
