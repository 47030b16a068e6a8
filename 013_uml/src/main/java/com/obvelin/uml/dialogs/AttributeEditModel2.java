/*
 * Holds the working values of one EMF attribute for the attribute dialog. It adds unsettable, ID
 * and default value state to what AbstractFeatureModel keeps. setAttribute copies an attribute's
 * values into the model, describe logs them at debug level, and the attribute itself is returned
 * as the model's feature.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class AttributeEditModel2 extends AbstractFeatureModel {

	private EAttribute attribute;
	/**
	 * Kept apart from the inherited flags; the dialog reads and writes it for its unsettable check
	 * box.
	 */
	private boolean unsettable2;
	private boolean id;
	private String defaultValue;

	public AttributeEditModel2(IProject project, EClass eClass) {
		super(project, eClass);
	}

	/**
	 * The feature counts as new while there is no attribute or while the attribute belongs to no
	 * resource.
	 */
	@Override
	public boolean isNewFeature() {
		if (this.attribute != null && this.attribute.eResource() != null) {
			return false;
		}
		return true;
	}

	/**
	 * attribute must not be null. A null name becomes the empty string, so text fields always get
	 * a value.
	 */
	public void setAttribute(EAttribute attribute) {
		this.attribute = attribute;

		String name = attribute.getName();

		if (name == null) {
			name = "";
		}

		setName(name);
		setType(attribute.getEType());
		setRequired(attribute.isTransient());
		setMany(attribute.isVolatile());
		setTransient(attribute.isUnique());

		setPosition(attribute.getLowerBound());
		setLength(attribute.getUpperBound());
		setChanged(attribute.isChangeable());

		setUnsettable2(attribute.isUnsettable());
		setID(attribute.isID());
		setDefaultValue(attribute.getDefaultValueLiteral());
	}

	/**
	 * Builds a multi-line summary of the model values plus the attribute's cardinality, then
	 * writes it to the debug log.
	 */
	public void describe() {
		StringBuffer msg = new StringBuffer();
		msg.append("New attribute:\n");
		msg.append("Name : ").append(getName()).append("\n");
		msg.append("Type : ").append(getType()).append("\n");
		msg.append("Transient : ").append(isRequired()).append("\n");
		msg.append("Volatile : ").append(isMany()).append("\n");
		msg.append("Unique : ").append(isTransient()).append("\n");
		msg.append("Cardinality : ").append(
				DiagramResourceHelper.describeAttributeDetailed(attribute))
				.append("\n");
		Log.logDebug(msg.toString());
	}

	public boolean isUnsettable2() {
		return unsettable2;
	}

	public void setUnsettable2(boolean unsettable) {
		this.unsettable2 = unsettable;
	}

	public boolean isID() {
		return id;
	}

	public void setID(boolean id) {
		this.id = id;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public EAttribute getAttribute() {
		return attribute;
	}

	@Override
	protected EStructuralFeature getFeature() {
		return attribute;
	}
}
