/*
 * Edit part for an EMF attribute member. checkElement copies the EAttribute's bounds into the
 * attribute edit model as a Multiplicity, and copies its flags into this part's many, required,
 * unique and unsettable fields. It also adds changeable, volatile and transient to the model's
 * order value as bits 0x10, 0x40 and 0x80. removeAdapter builds a fresh edit model for the
 * attribute's data type, and getPropertyType returns that same data type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;

public class AttributeEditPart extends AbstractMemberEditPart2 implements
		AttributeOwnerAdapter, IAttributeEditPart {
	/**
	 * These fields are filled by checkElement. In that method, only many is ever switched back to
	 * false.
	 */
	private boolean many;
	private boolean required;
	private boolean unique;
	private boolean unsettable;

	public AttributeEditPart(AttributeEditModel model, String name,
			IProject project, EditContext diagramContext) {
		super(model, name, project, diagramContext);
	}

	public AttributeEditPart(AttributeEditModel model, EAttribute element,
			IProject project, EditContext diagramContext) {
		super(model, element, project, diagramContext);
	}

	@Override
	public void checkElement() {
		super.checkElement();
		AttributeEditModel attribute = (AttributeEditModel) this.schemaModel;

		// The order read here already carries the bits set by earlier calls, and they are only
		// ORed in, never cleared. An order of 0x03 for a changeable, volatile attribute becomes
		// 0x53.
		int order = attribute.getOrder();
		EAttribute ea = (EAttribute) getElement();
		// changeable flag
		if (ea.isChangeable()) {
			order |= 0x10;
		}

		if (ea.isMany()) {
			setMany(true);
		}
		int multiplicityUpper = ea.getUpperBound();
		int multiplicityLower = ea.getLowerBound();
		// Bounds are copied exactly as EMF reports them, so an unbounded upper bound stays -1 and
		// keeps the attribute many.
		attribute
				.setMultiplicity(new Multiplicity(multiplicityLower, multiplicityUpper));
		// An upper bound of 0 or 1 clears many even if isMany had just set it.
		if (multiplicityUpper == 1 || multiplicityUpper == 0) {
			setMany(false);
		}
		// Each of these flags is only ever set to true here. A false element flag leaves the field
		// as it was.
		if (ea.isRequired()) {
			setRequired(true);
		}
		if (ea.isUnique()) {
			setUnique(true);
		}
		if (ea.isUnsettable()) {
			setUnsettable(true);
		}
		// transient flag
		if (ea.isTransient()) {
			order |= 0x80;
		}
		// volatile flag
		if (ea.isVolatile()) {
			order |= 0x40;
		}
		attribute.setOrder(order);
	}

	@Override
	public String computeName() {

		return ResourceUtil.getLabel((EAttribute) getElement());
	}

	public boolean addAdapter() {
		return true;
	}

	public ClassifierEditModel removeAdapter() {

		// Builds a new edit model for the attribute's data type under this attribute model's
		// parent. The cast throws if the factory returns any other kind of model.
		EDataType type = ((EAttribute) getElement()).getEAttributeType();
		IProject fProject = getProject();
		AttributeEditModel attrAdapter = (AttributeEditModel) this.schemaModel;
		return (PrimitiveTypeEditModel) attrAdapter.getController()
				.getEditFactory().createEditModel(fProject,
				type, attrAdapter.getParent());

	}

	public Object getPropertyType() {
		return ((EAttribute) getElement()).getEAttributeType();
	}

	public boolean isMany() {
		return many;
	}

	public boolean isRequired() {
		return required;
	}

	public boolean isUnique() {
		return unique;
	}

	public boolean isUnsettable() {
		return unsettable;
	}

	public void setMany(boolean many) {
		this.many = many;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public void setUnsettable(boolean unsettable) {
		this.unsettable = unsettable;
	}

}
