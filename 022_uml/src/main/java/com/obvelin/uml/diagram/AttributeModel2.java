/*
 * Mirrors an EMF attribute in the feature fields inherited from AbstractFeatureModel, plus local
 * fields for unsettable, identifier and default value. loadAttribute copies the attribute into
 * these fields and keeps a reference to it. isNewFeature and getFeature are answered from that
 * reference, and describe logs a summary of the loaded values.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class AttributeModel2 extends AbstractFeatureModel {

	private boolean unsettable;
	private boolean identifier;
	private String defaultValue;
	private EAttribute attribute;

	public AttributeModel2(IProject project, EClass type) {
		super(project, type);
	}

	@Override
	public boolean isNewFeature() {
		// An attribute counts as new when none was loaded or when the loaded one has no containing
		// resource.
		if (attribute == null || attribute.eResource() == null) {
			return true;
		}
		return false;
	}
	
	public void loadAttribute(EAttribute attr) {
		attribute = attr;
		String attrName = attr.getName();
		// A null attribute name becomes "", so setName never receives null.
		if (attrName == null) {
			attrName = "";
		}
		setName(attrName);
		setType(attr.getEType());
		// The inherited slots hold other EMF flags than their names suggest: static holds
		// transient, final holds volatile, transient holds unique, and volatile holds changeable.
		// describe prints static, final and transient under these EMF labels.
		setStatic(attr.isTransient());
		setFinal(attr.isVolatile());
		setTransient(attr.isUnique());

		setLower(attr.getLowerBound());
		setUpper(attr.getUpperBound());
		setVolatile(attr.isChangeable());

		setUnsettable(attr.isUnsettable());
		setIdentifier(attr.isID());

		setDefaultValue(attr.getDefaultValueLiteral());
	}

	public void describe() {
		StringBuffer content = new StringBuffer("New attribute:\n");
		content.append("Name : ").append(getName()).append("\n");
		content.append("Type : ").append(getType()).append("\n");
		content.append("Transient : ").append(isStaticValue()).append("\n");
		content.append("Volatile : ").append(isFinalValue()).append("\n");
		content.append("Unique : ").append(isTransientValue()).append("\n");
		content.append("Cardinality : ").append(ResourceUtil.getCardinality(attribute))
				.append("\n");
		// The summary is written only through the plugin's trace log.
		PluginLog.logTrace(content.toString());
	}

	public boolean getUnsettable() {
		return unsettable;
	}

	public void setUnsettable(boolean unsettable) {
		this.unsettable = unsettable;
	}

	public boolean getIdentifier() {
		return identifier;
	}

	public void setIdentifier(boolean identifier) {
		this.identifier = identifier;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String string) {
		this.defaultValue = string;
	}

	public EAttribute getAttribute() {
		return attribute;
	}

	@Override
	public EStructuralFeature getFeature() {
		return attribute;
	}

}
