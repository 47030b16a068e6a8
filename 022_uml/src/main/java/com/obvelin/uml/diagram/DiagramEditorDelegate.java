package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

/**
 * Edit model factory of the sequence diagram support: a classifier dropped on the diagram becomes
 * an instance (lifeline) bound to it.
 */
public class DiagramEditorDelegate implements EditModelFactory {

	private EditContext context;

	public DiagramEditorDelegate(EditContext context) {
		this.context = context;
	}

	/**
	 * @return the new instance edit model, or null if the element is not a classifier
	 */
	public SchemaEditModel createEditModel(IProject project, Object element, GraphicalEditModel parent) {
		if (element instanceof Classifier) {
			InstanceEditModel model = context.getEditModelFactory().createInstance();
			InstanceJavaLinkAction part = new InstanceJavaLinkAction(model, (Classifier) element, project, context);
			model.addElementTo(part, parent);
			return model;
		}
		return null;
	}
}
