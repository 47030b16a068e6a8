/*
 * Adapts a UML Property to a member entry in a class diagram. updateVisibility folds the
 * property's leaf, static, overriding and implementing state into the order value of its
 * AttributeEditModel. computeName builds the label text through UMLJavaBridge. runOperation and
 * selectInEditor work as a pair: the first packs the owning classifier's auto-size preference into
 * an AttributeFlagOperation, and the second reads that value back before it applies modifiers to
 * the matching Java field.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class AttributeModelElement extends AbstractMemberEditPart implements AttributeOwnerAdapter {

	public AttributeModelElement(AttributeEditModel attributeEditModel,
			String attributeName, IProject javaProject, EditContext context) {
		super(attributeEditModel, attributeName, javaProject, context);
	}

	public AttributeModelElement(AttributeEditModel attributeEditModel,
			Property propertyValue, IProject javaProject,
			EditContext context) {
		super(attributeEditModel, propertyValue, javaProject, context);
	}

	@Override
	public void updateVisibility() {
		super.updateVisibility();
		AttributeEditModel model = (AttributeEditModel) this.model;
		// Bits are only ORed into the current order and then written back. For a static leaf
		// property whose order starts at 0x01, the result is 0x01 | 0x10 | 0x08 = 0x19.
		int order = model.getOrder();
		Property propertyValue = (Property) getElement();
		// flag bits: leaf, static, overriding and implementing
		if (propertyValue.isLeaf()) {
			order |= 0x10;
		}
		if (propertyValue.isStatic()) {
			order |= 8;
		}
		if (JavaUmlHelper.isOverridden(getProject(), (NamedElement) propertyValue)) {
			order |= 0x80;
		}

		if (JavaUmlHelper.isImplemented(getProject(), propertyValue)) {
			order |= 0x40;
		}
		model.setOrder(order);
	}

	@Override
	public String computeName(GraphicalEditModel editModel) {
		Property propertyValue = (Property) getElement();
		return UMLJavaBridge.getPropertyDescription(getProject(), propertyValue);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	public boolean addAdapter() {
		// False for a non-primitive type, and also when the property has no type, because
		// instanceof on null yields false.
		return ((Property) getElement()).getType() instanceof PrimitiveType;
	}

	@Override
	public CommandResult runOperation(IProgressMonitor monitor) {
		// The owner must be a ClassifierEditModel whose preference is a
		// UMLClassDiagramClassifierPreference, or these casts throw ClassCastException. The result
		// always carries value true, with enabled mirroring the auto-size setting.
		ClassifierEditModel classifierEditModel = (ClassifierEditModel) model
				.getOwner();
		UMLClassDiagramClassifierPreference pref = (UMLClassDiagramClassifierPreference) classifierEditModel
				.getPreference();
		return new AttributeFlagOperation(true, pref.isAutoSize());
	}

	@Override
	public boolean selectInEditor(CommandResult value, IProgressMonitor monitor) {
		// A result that is not an AttributeFlagOperation counts as disabled, so
		// applyFieldModifiers then receives true as its third argument.
		boolean enabled = false;
		if (value instanceof AttributeFlagOperation)
			enabled = ((AttributeFlagOperation) value).isEnabled();
		NamedElement propertyValue = (NamedElement) model.getSourceObject();
		// The source object is resolved to its Java field and synced before modifiers are applied.
		// A read-only field is skipped, but the method returns true either way.
		IField field = (IField) UMLJavaBridge.findJavaMember(getProject(),
				propertyValue);
		JavaUmlHelper.syncField(getProject(), field);
		if (!field.isReadOnly())
			DiagramNameHelper.getDiagramFactory().applyFieldModifiers(field, true, !enabled,
					monitor);
		return true;
	}

	public ClassifierEditModel removeAdapter() {
		Type type = ((Property) getElement()).getType();
		IProject javaProject = getProject();
		GraphicalEditModel parent = model.getParent();
		// Builds a fresh classifier edit model for the property's type under this member's parent,
		// using the edit factory of the shared context.
		return (ClassifierEditModel) getContext().getEditFactory().createEditModel(javaProject, type, parent);
	}

	public Object getPropertyType() {
		return ((Property) getElement()).getType();
	}

}
