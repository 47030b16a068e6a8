/*
 * Models one enumeration literal in a dialog. bind ties the model to a Java field and to the
 * literal of the same name in the edited enumeration, and copies the literal's slot values as
 * strings. LiteralWriter later uses editModel, getSlots and getMemberName2 to write the name and
 * values back into the UML enumeration.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.ValueSpecification;

public class AttributeSpec extends MemberSpec implements
		EnumerationLiteralElement {
	
	/** targeted field if this is from an existing field */
	private IField field;
	private boolean fieldExists = false;
	protected List enumValues;
	/**
	 * Package-visible so LiteralWriter can read its source object as the owning UML Enumeration.
	 */
	ClassifierEditModel editModel;
	
	public AttributeSpec(ClassifierEditModel editModel) {
		setProject(editModel.getProject());
		// The edit model's model object must be an IType, or this cast fails.
		setType((IType)editModel.getModelObject());
		this.editModel = editModel;
		initPreference(editModel);
	}
	@Override
	protected IModelAnnotation createAnnotation() {
		return AnnotationFactory.INSTANCE.createPropertyAnnotation(null, new FieldBinding(), Collections.EMPTY_LIST);
	}
	
	public boolean isFieldExists() {
		return fieldExists;
	}
	
	public void setFieldExists(boolean fieldExists) {
		this.fieldExists = fieldExists;
	}
	
	public IField getField() {
		return field;
	}
	
	public void setField(IField field) {
		this.field = field;
	}
	
	@Override
	public String collectStereotypes(Set result) {
		// Adds the "uml.property" stereotype before the superclass's contribution.
		result.add("uml.property");		
		return super.collectStereotypes(result);
	}

	public void bind(IField field, SchemaEditModel editModel, boolean skipValues) {
		// fieldExists is true only for a non-null field that exists; the member annotation is
		// loaded only for an existing field.
		setFieldExists(field != null && field.exists());
		if (field.exists()) {
			this.field = field;
			initAnnotation(ProjectModelFacade.getPropertyAnnotation(getProject(), field));
		}
		
		Enumeration enumType = (Enumeration) this.editModel.getSourceObject();
		// The type name becomes the qualified name of the enumeration itself.
		this.setTypeName(UMLModelHelper.getUMLFullQualifiedName(enumType));

		if (!skipValues) {
			String fName = field.getElementName();
			for (Iterator iter = enumType.getOwnedLiterals().iterator(); iter.hasNext();) {
				EnumerationLiteral lit = (EnumerationLiteral) iter.next();
				// The first literal whose name equals the field name becomes the element and
				// supplies the values; when none matches, the element and values stay as they
				// were.
				if (lit.getName().equals(fName)) {
					this.setElement(lit);
					readSlotValues(lit);
					break;
				}
			}
		}
	}
	
	protected void readSlotValues(EnumerationLiteral literal) {
		// Collects one string per slot, taken only from the slot's first value, and slots with no
		// values add nothing; for example, slots holding ["a","b"] and ["c"] give ["a","c"].
		enumValues = new ArrayList();
		for (Iterator i = literal.getSlots().iterator(); i.hasNext();) {
			Slot slot = (Slot) i.next();
			for (Iterator j = slot.getValues().iterator(); j.hasNext();) {
				ValueSpecification value = (ValueSpecification) j.next();
				enumValues.add(value.stringValue());
				break;
			}
		}
	}

	public void describeNew() {
		StringBuffer sbf = new StringBuffer("New attribute:\n");
		sbf.append("Name : ").append(getPropertyName2()).append("\n");
		sbf.append("Type : ").append(getTypeName()).append("\n");
		sbf.append("Visibility : ").append(getVisibility()).append("\n");
		sbf.append("Static : ").append(isStatic()).append("\n");
		sbf.append("Final : ").append(isFinal()).append("\n");
		sbf.append("Transient : ").append(isTransient()).append("\n");
		sbf.append("Stereotype: ").append(getStereotype());
		TraceLog.debug(sbf.toString());
	}
	
	@Override
	public String getMemberName2() {
		String name = super.getMemberName2();
		// Falls back to the bound field's name when the annotation has no member name.
		if (name == null && field != null) {
			name = field.getElementName();
		}
		return name;
	}
	
	public List getSlots() {
		// Returns an empty list until values have been read or set.
		if (enumValues == null) return Collections.EMPTY_LIST;
		return enumValues;
	}

	public void setEnumValues(List enumValues) {
		this.enumValues = enumValues;
	}

	@Override
	protected ChangeStrategy createWriter() {
		return new LiteralWriter(this);
	}

}
