package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Creates a property on a stereotype.
 */
public class CreateStereotypePropertyCommand extends CommandBase {
	private String name;

	private Type type;

	/**
	 * Without calls to the setters the new property gets multiplicity 0..1.
	 */
	private int lower = 0;

	private int upper = 1;

	private String defaultValue;

	private ProfileStereotypeEditModel editModel;

	private Property property;

	/**
	 * Create a new <code>CreateStereotypePropertyCommand</code> instance.
	 */
	public CreateStereotypePropertyCommand(ProfileStereotypeEditModel editModel) {
		super(Messages.getString(1190));
		this.editModel = editModel;
	}

	/*
	 * @see Command#execute()
	 */
	public void execute() {
		// The edit model's element must be a Stereotype or the cast fails. Name, type, bounds and
		// default value are read here, so set them before execute.
		property = UmlUtil.createProperty((Stereotype) editModel.getElement(),
				name, type);
		property.setLower(lower);
		property.setUpper(upper);
		property.setStringDefaultValue(defaultValue);
	}

	/*
	 * @see Command#undo()
	 */
	public void undo() {
		// Undo before execute does nothing, because property is still null.
		if (property != null) {
			UmlUtil.deleteProperty(property);
			// Refresh the edit model and notify its listeners so they reflect the deleted
			// property.
			editModel.updateContents();
			editModel.fireModelChanged();
		}
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * @return the lower
	 */
	public int getLower() {
		return lower;
	}

	/**
	 * @param lower
	 *            the lower to set
	 */
	public void setLower(int lower) {
		this.lower = lower;
	}

	/**
	 * @return the upper
	 */
	public int getUpper() {
		return upper;
	}

	/**
	 * @param upper
	 *            the upper to set
	 */
	public void setUpper(int upper) {
		this.upper = upper;
	}

	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue
	 *            the defaultValue to set
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
