package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.PropertyEditor;
import com.obvelin.uml.diagram.UMLJavaBridge;

import java.util.Collection;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Editable property of the given classifier. Defaults are an empty name, an empty default value,
 * type "String" and "private" visibility. apply writes name, visibility, stereotypes and type to a
 * UML property, creating it if needed.
 */
public class PropertyDataModel extends MemberModelBase implements PropertyEditor {
	protected Property property;
	private String defaultValue = "";
	private String name = "";
	private String type = "String";
	private String visibility = "private";
	private boolean enabled = true;
	private Classifier owner;

	public PropertyDataModel(IProject project, Classifier classifier) {
		setProject(project);
		this.owner = classifier;
	}

	@Override
	protected IModelAnnotation createAnnotation() {
		return AnnotationFactory.INSTANCE.createPropertyAnnotation(null,
				new FieldBinding());
	}

	public String getName() {
		return this.name;
	}

	public String getTypeName() {
		return this.type;
	}

	public String getSimpleTypeName() {
		return Signature.getSimpleName(this.type);
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public String getVisibility() {
		return this.visibility;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setName(String str) {
		this.name = str;
	}

	public void setTypeName(String str) {
		this.type = str;
	}

	public void setDefaultValue(String str) {
		this.defaultValue = str;
	}

	public void setVisibility(String str) {
		this.visibility = str;
	}

	public void setEnabled(boolean z) {
		this.enabled = z;
	}

	public void setProperty(Property property2) {
		this.property = property2;
		// A null property is stored, but the current values are left as they are.
		if(property==null)return;
		setName(property2.getName());
		Type type2 = property2.getType();
		if (type2 != null) {
			String name2 = type2.getName();
			// Primitive type names are kept as is; every other type gets its fully qualified UML
			// name.
			if (!ElementUtil2.isPrimitive(name2)) {
				name2 = UMLModelHelper.getUMLFullQualifiedName(type2);
			}
			setTypeName(name2);
		}
		setVisibility(UMLModelHelper.getVisibilityString(property2.getVisibility()));
		Collection appliedStereotypes = this.property.getAppliedStereotypes();
		if (!appliedStereotypes.isEmpty()) {
			setName(StereotypeApplier
					.getStereotypeNames(this.property, appliedStereotypes));
		}
	}

	/**
	 * The type name is first looked up directly. Failing that, it is resolved against the owner's
	 * Java type, falling back to the raw name. If no existing Java type is found either way, the
	 * property type is set to null.
	 */
	public void applyChanges() {
		if (this.property == null) {
			this.property = UMLFactory.eINSTANCE.createProperty();
		}
		this.property.setName(getName());
		String visibility2 = getVisibility();
		UMLModelHelper.setVisibilityKind(this.property, visibility2);
		DescriptionUtil.applyStereotypes(getProject(), this.property,
				getStereotype());
		IProject project = getProject();
		String type2 = getTypeName();
		IType ownerType = UMLJavaBridge.findJavaType(project, (Type) this.owner);
		IType foundType = UMLJavaBridge.findTypeByName(project, type2);
		if (foundType != null) {
			Classifier classifier = AnnotationUtil.toClassifier(project, foundType);
			this.property.setType(classifier);
		} else {
			String resolvedName = ProjectModelFacade.resolveTypeName(project, ownerType,
					type2);
			if (resolvedName == null) {
				resolvedName = type2;
			}
			IType resolvedType = UMLJavaBridge.findTypeByName(getProject(), resolvedName);
			Classifier classifier = null;
			if (resolvedType != null && resolvedType.exists()) {
				classifier = AnnotationUtil.toClassifier(project, resolvedType);
			}
			this.property.setType(classifier);
		}
	}

	public void logDetails() {
		StringBuffer stringBuffer = new StringBuffer("New attribute:\n");
		stringBuffer.append("Name : ").append(getName()).append("\n");
		stringBuffer.append("Type : ").append(getTypeName()).append("\n");
		stringBuffer.append("DefaultValue : ").append(getDefaultValue())
				.append("\n");
		stringBuffer.append("Visibility : ").append(getVisibility()).append(
				"\n");
		stringBuffer.append("Stereotype: ").append(getStereotype());
		TraceLog.debug(stringBuffer.toString());
	}

	public Property getProperty() {
		return this.property;
	}

	@Override
	public String getConstraint(Set set) {
		return "";
	}

	@Override
	public String getStereotypeName() {
		return "";
	}

	@Override
	public void setStereotypeName(String str) {
	}
}
