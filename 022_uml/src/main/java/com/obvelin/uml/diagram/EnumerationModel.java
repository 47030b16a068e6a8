/*
 * Enumeration edit model built on the primitive-type edit model. Its suppressed flag is read from
 * the preference's tagged-values setting, and setting it installs a fresh classifier preference
 * derived from the owning class diagram and changes the line width. Compartments are found by the
 * kind's position among the child edit models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

import org.eclipse.emf.ecore.EClass;

public class EnumerationModel extends PrimitiveTypeEditModelImpl implements EnumerationEditModel {
	/**
	 * False when no preference is set; otherwise it mirrors isShowTaggedValues, the flag that
	 * setSuppressed writes.
	 */
	public boolean isSuppressed() {
		if(getPreference()==null)
			return false;
		return getPreference().isShowTaggedValues();
	} 
	
	@Override
	public CompartmentEditModel findCompartment(CompartmentKind compartmentKind, boolean create) {
		List compartments = getChildEditModels();
		// Kind values 0 to 3 select the child at the same index, so value 2 returns the third
		// child. When create is set and there are too few children, the line width is first set to
		// that index plus one. Any other value throws IllegalStateException.
		switch (compartmentKind.getValue()) {
			case 0:
				if (create && compartments.size() < 1) {
					setLineWidth(1);
				}
				return (CompartmentEditModel) compartments.get(0);
			case 1:
				if (create && compartments.size() < 2) {
					setLineWidth(2);
				}
				return (CompartmentEditModel) compartments.get(1);
			case 2:
				if (create && compartments.size() < 3) {
					setLineWidth(3);
				}
				return (CompartmentEditModel) compartments.get(2);
			case 3:
				if (create && compartments.size() < 4) {
					setLineWidth(4);
				}
				return (CompartmentEditModel) compartments.get(3);
		}
		throw new IllegalStateException();
	}
	
	public void setSuppressed(boolean hideTaggedValues) {
		if (hideTaggedValues == isSuppressed()) {//Already Has
			return;
		}
		if (hideTaggedValues) {//Add
			setLineWidth(4);
		} else {//Remove
			setLineWidth(1);
		}
		// The owner must be a ClassDiagramEditModel, or IllegalStateException is thrown after the
		// line width has already changed. The new preference is installed before its flag is set,
		// so isSuppressed afterwards reports the requested value.
		GraphicalEditModel model = getOwner();
		if (model instanceof ClassDiagramEditModel) {
			ClassDiagramPreference preference = ((ClassDiagramEditModel)model).getPreference();
			ClassDiagramClassifierPreference newPreference = EditmodelFactory.defaultFactory.createUMLClassDiagramClassifierPreference();
			newPreference.applyPreference(preference, this);
			setPreference(newPreference);
			newPreference.setShowTaggedValues(hideTaggedValues);
		} else {
			throw new IllegalStateException();
		}
	}
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ENUMERATION_EDIT_MODEL;
	}

} //EnumerationModel
