/*
 * Wraps a qualifier's UML Property for a QualifierAttributeEditModel. It exposes the property's
 * type, not the property itself, as the model element and as the classifier to show.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class QualifierAttributeTypeEditModel extends DependencyWireAdapter implements ClassifierHolder{
	public QualifierAttributeTypeEditModel(
			QualifierAttributeEditModel qualifierAttributeEditModel,
			String name, IProject project, EditContext context) {
		super(qualifierAttributeEditModel, name, project, context);
	}

	public QualifierAttributeTypeEditModel(
			QualifierAttributeEditModel qualifierAttributeEditModel,
			Property qualifierAttrbuteType, IProject project,
			EditContext context) {
		super(qualifierAttributeEditModel, qualifierAttrbuteType, project, context);
	}
	public void setParent(GraphicalEditModel parent) {
		// After re-parenting, the owning edit model's attribute name is synced from the property.
		// editModel must be a QualifierAttributeEditModel.
		super.setParent(parent);
		((QualifierAttributeEditModel)editModel).setAttributeName(((Property) getElement()).getName());
	}

	/*
	 * Qualifiers typed by a primitive type are reported as abstract.
	 */
	public boolean isAbstract() {
		return ((Property) getElement()).getType() instanceof PrimitiveType;
	}

	public ClassifierEditModel getClassifier() {
		// Asks the diagram's edit-model factory for the type's model in this project, under the
		// owning model's parent. The result must be a ClassifierEditModel, or the cast fails.
		Type type = ((Property) getElement()).getType();
		IProject project = getProject();
		GraphicalEditModel parentModel = editModel.getParentModel();
		return (ClassifierEditModel) getDiagramContext().getEditModelFactory()
				.getEditModel(project, type, parentModel);
	}

	public Object getModelElement() {
		return ((Property) getElement()).getType();
	}
}
