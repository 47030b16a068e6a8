package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jdt.core.IType;

/**
 * Dialog model of a getter or setter of an attribute. Its name follows the attribute's accessor
 * naming for the property it is given.
 */
public class AccessorModel extends MemberSpec implements AccessorElement {
	private final AttributeModel attribute;
	private final boolean getter;
	private String propertyName;

	public AccessorModel(ClassifierEditModel editModel, AttributeModel attribute, boolean getter) {
		this.attribute = attribute;
		this.getter = getter;
		setProject(editModel.getProject());
		setType((IType) editModel.getModelObject());
		initPreference(editModel);
	}

	/**
	 * Sets the property the accessor reads or writes and names the accessor after it.
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
		setName(getter ? attribute.getGetterName() : attribute.getSetterName());
	}

	@Override
	public String getPropertyName2() {
		return propertyName != null ? propertyName : super.getPropertyName2();
	}

	/**
	 * The setter of an abstract or interface attribute shares the attribute's annotation.
	 */
	public void setPropertyAnnotation(IPropertyAnnotation annotation) {
		setAnnotation(annotation);
	}
}
