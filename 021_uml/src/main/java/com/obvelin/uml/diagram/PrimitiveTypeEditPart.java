/*
 * Answers the compartment host contract for a classifier edit model mostly with fixed values. It
 * accepts any model, has no title, header or footer, returns false to every state query, and does
 * nothing for style and show or scope calls. Only getCompartment does real work, mapping kind
 * values 1, 2 and 3 to list positions 0, 1 and 2.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class PrimitiveTypeEditPart extends AbstractSchemaEditor implements
		CompartmentHost {

	public PrimitiveTypeEditPart(PrimitiveTypeEditModel model, String t,
			IProject p, EditContext context) {
		super(model, t, p, context);
	}

	public PrimitiveTypeEditPart(PrimitiveTypeEditModel model,
			Element umlElement, IProject p, EditContext context) {
		super(model, umlElement, p, context);
	}

	/**
	 * Reports success without reading the model.
	 */
	public boolean applyModel(GraphicalEditModel model, boolean existing) {
		return true;
	}

	public String getTitle() {
		return null;
	}

	public CompartmentFigure getHeader() {
		return null;
	}

	public CompartmentFigure getFooter() {
		return null;
	}

	public boolean isCollapsed() {
		return false;
	}

	public boolean isSelectable() {
		return false;
	}

	public boolean isExpandable() {
		return false;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isVisibleByDefault() {
		return false;
	}

	/**
	 * editModel must be a ClassifierEditModel or the cast throws ClassCastException. For example,
	 * kind 2 with create true and one compartment calls createCompartment(2) and then returns
	 * index 1. With create false and a list that is too short, List.get throws
	 * IndexOutOfBoundsException; kind values other than 1 to 3 throw IllegalStateException.
	 */
	public CompartmentEditModel getCompartment(CompartmentKind kind,
			boolean create) {
		ClassifierEditModel classifierEditModel = (ClassifierEditModel) editModel;
		List<CompartmentEditModel> compartments = editModel.getCompartments();
		// missing compartments are created on demand before being returned
		switch (kind.getValue()) {
		case 1:
			if (create && compartments.size() < 1) {
				classifierEditModel.createCompartment(1);
			}
			return compartments.get(0);
		case 2:
			if (create && compartments.size() < 2) {
				classifierEditModel.createCompartment(2);
			}
			return compartments.get(1);
		case 3:
			if (create && compartments.size() < 3) {
				classifierEditModel.createCompartment(3);
			}
			return compartments.get(2);
		default:
			throw new IllegalStateException();
		}
	}

	public void setStyle(CompartmentFigure style) {
	}

	public void showProperties(AddedModelsCollector state, ShowScope scope) {
	}

	public void showOperations(AddedModelsCollector state, ShowScope scope) {
	}

	public void showSignatures(AddedModelsCollector state, ShowScope scope) {
	}

	public void showVisibility(AddedModelsCollector state, ShowScope scope) {
	}

	public void applyScope(ScopeTarget target, AddedModelsCollector ihState,
			ShowScope scope) {
	}

	public void clearScope(ScopeTarget target, AddedModelsCollector ihState,
			ShowScope scope) {
	}


}
