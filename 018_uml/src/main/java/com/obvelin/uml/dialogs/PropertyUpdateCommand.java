/*
 * ChangeStrategy that copies an AttributeModel's values into a UML Property owned by the edit
 * model's source type, running at once since isDeferred is false. write creates the property if
 * the model has none and adds it to the owned attributes only when it is missing, so repeated
 * writes do not duplicate it. It always returns true.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.DescriptionUtil;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

class PropertyUpdateCommand implements ChangeStrategy {

	final AttributeModel owner;

	PropertyUpdateCommand(AttributeModel owner) {
		this.owner = owner;
	}

	public boolean isDeferred() {
		return false;
	}

	public boolean write() {
		Type type = (Type) owner.editModel.getSourceObject();
		if (owner.getElement2() == null) {
			owner.setElement(UMLFactory.eINSTANCE.createProperty());
		}

		if (!HelperFactory.type.getOwnedAttributes(type).contains(
				owner.getElement2())) {
			HelperFactory.type.getOwnedAttributes(type).add(
					owner.getElement2());
		}

		Property property = (Property) owner.getElement2();
		property.setName(owner.getPropertyName2());
		// Final maps to isLeaf, and read-only comes from isInReadOnlyResource, not from the
		// attribute's isReadOnly2.
		property.setIsLeaf(owner.isFinal());
		property.setIsReadOnly(owner.isInReadOnlyResource());
		property.setIsStatic(owner.isStatic());
		ProjectModelFacade.setMultiplicity(owner.getProject(),
				property, owner.getMultiplicity());
		UMLModelHelper.setVisibilityKind(property, owner
				.getVisibility());
		// Transient and volatile are carried as stereotypes through the project's stereotype
		// helper.
		ProjectModelFacade.getStereotypeHelper(owner.getProject())
				.setTransient(property, owner.isTransient());
		ProjectModelFacade.getStereotypeHelper(owner.getProject())
				.setVolatile(property, owner.isVolatile2());
		DescriptionUtil.applyStereotypes(owner.getProject(),
				property, owner.getStereotype());

		return true;
	}

}
