/*
 * Adds a property with a name and type to the stereotype behind a profile stereotype edit model,
 * as an undoable command. Callers set the name, type, bounds and default value through the setters
 * before execute. execute creates the attribute with ProfileUtil and then applies the bounds and
 * default value to it. undo destroys that same property and then refreshes the edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

public class AddStereotypePropertyCommand extends CommandBase {
	private ProfileStereotypeEditModel stereotypeModel;
	private String propertyName;
	private Type propertyType;
	private String defaultValue;
	/**
	 * The multiplicity is 0..1 unless setLowerBound or setUpperBound is called before execute.
	 */
	private int lowerBound = 0;
	private int upperBound = 1;
	/**
	 * execute sets this and undo reads it, so undo does nothing if execute has not run.
	 */
	private Property property;

	public AddStereotypePropertyCommand(ProfileStereotypeEditModel model) {
		super(Messages.getMessage(1190));
		stereotypeModel = model;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		// The source object is cast to Stereotype, so execute throws ClassCastException if the
		// model holds any other kind of element.
		property = ProfileUtil.createAttribute((Stereotype) stereotypeModel
				.getSourceObject(), propertyName, propertyType);
		// The bounds and default value are applied only once, right after the property is created,
		// so setter calls made after execute do not change it.
		property.setLower(lowerBound);
		property.setUpper(upperBound);
		property.setStringDefaultValue(defaultValue);
	}

	/**
	 * Undo the effects of this command by destroying the created property.
	 */
	@Override
	public void undo() {
		if (property != null) {
			ProfileUtil.destroyElement(property);
			// Once the property is gone, the model's children are laid out again and the model is
			// enabled.
			stereotypeModel.layoutChildren();
			stereotypeModel.enable();
		}
	}

	/**
	 * @param name
	 */
	public void setPropertyName(String name) {
		propertyName = name;
	}

	/**
	 * @param type
	 */
	public void setPropertyType(Type type) {
		propertyType = type;
	}

	public int getLowerBound() {
		return lowerBound;
	}

	/**
	 * @param i
	 */
	public void setLowerBound(int i) {
		lowerBound = i;
	}

	public int getUpperBound() {
		return upperBound;
	}

	/**
	 * @param i
	 */
	public void setUpperBound(int i) {
		upperBound = i;
	}

	/**
	 * @return Returns the defaultValue.
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue
	 *            The defaultValue to set.
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
