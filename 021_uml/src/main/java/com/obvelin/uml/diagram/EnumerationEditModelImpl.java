/*
 * Enumeration edit model whose compartments are addressed by CompartmentKind values 0 to 3 and can
 * be created on demand. setCompartmentLayout switches between one and four compartments and
 * records the choice in a class-diagram classifier preference.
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

public class EnumerationEditModelImpl extends ClassifierEditPart implements EnumerationEditModel {
	public boolean isLocked() {
		if (getEditModel() == null) return false;
		return getEditModel().isLocked();
	};


	public CompartmentEditModel getCompartment(CompartmentKind kind, boolean create) {
		final List compartments = getCompartments();

		// Kind value n maps to list index n. With create set and fewer than n+1 compartments,
		// ensureCompartments(n+1) runs first, so kind 2 ensures three. Values outside 0 to 3 reach
		// the IllegalStateException.
		switch (kind.getValue()) {
			case 0:
			{
				if (create && (compartments.size() < 1)) ensureCompartments(1);
				return (CompartmentEditModel)compartments.get(0);
			}
			case 1:
			{
				if (create && (compartments.size() < 2)) ensureCompartments(2);
				return (CompartmentEditModel)compartments.get(1);
			}
			case 2:
			{
				if (create && (compartments.size() < 3)) ensureCompartments(3);
				return (CompartmentEditModel)compartments.get(2);
			}
			case 3:
			{
				if (create && (compartments.size() < 4)) ensureCompartments(4);
				return (CompartmentEditModel)compartments.get(3);
			}			
		}; 
			
		throw new IllegalStateException();
	}

		public void setCompartmentLayout(boolean layout) {
		// Returns early when the requested layout equals isLocked(). Otherwise true ensures four
		// compartments and false ensures one.
		if (layout == isLocked()) return;
			if (layout) 
				ensureCompartments(4);
			else 
				ensureCompartments(1);
			GraphicalEditModel graphicalModel = getGraphicalModel();
			// Only a class diagram parent is accepted. The new preference is initialised from that
			// diagram's preference and this model, added, and then given the layout flag.
			if (graphicalModel instanceof ClassDiagramEditModel) {
				ClassDiagramPreference preference = ((ClassDiagramEditModel)graphicalModel).getPreference();
				ClassDiagramClassifierPreference preference2 = EditmodelFactory.defaultFactory.createClassDiagramClassifierPreference();
				preference2.init(preference, this);
				addPreference(preference2);
				preference2.setLayoutCompartment(layout);
		} else {
			throw new IllegalStateException();
		}
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ENUMERATION_EDIT_MODEL;
	}
}
