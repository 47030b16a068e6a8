/*
 * Binds a qualifier attribute edit model to a UML Property. The label follows the property name,
 * editing is allowed only for primitive-typed properties, and the property's type resolves to a
 * classifier edit model. Each method casts getElement() to Property and throws ClassCastException
 * for any other element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class QualifierTypeEditModel extends DependencyWireAdapter implements
		ClassifiedElement {

	public QualifierTypeEditModel(QualifierAttributeEditModel model,
			String input, IProject proj, EditContext provider) {
		super(model, input, proj, provider);
	}

	public QualifierTypeEditModel(QualifierAttributeEditModel model,
			Property element, IProject proj, EditContext provider) {
		super(model, element, proj, provider);
	}

	public void refreshNames(GraphicalEditModel source) {
		super.refreshNames(source);
		((QualifierAttributeEditModel) model)
				.setLabel(((Property) getElement()).getName());
	}

	public boolean isEditable() {
		return ((Property) getElement()).getType() instanceof PrimitiveType;
	}

	public ClassifierEditModel getClassifier() {
		Type eElement = ((Property) getElement()).getType();
		IProject proj = getProject();
		GraphicalEditModel source = model.getOwner();
		// Asks the context's edit factory for an edit model of the property's type, with the
		// qualifier model's owner as the source. The cast requires the factory to return a
		// ClassifierEditModel.
		return (ClassifierEditModel) getContext().getEditFactory()
				.createEditModel(proj, eElement, source);
	}

	public Object addAdapter() {
		return ((Property) getElement()).getType();
	}

}
