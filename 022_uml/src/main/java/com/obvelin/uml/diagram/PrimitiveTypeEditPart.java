/*
 * Element binding for a primitive type that answers almost every query with a fixed value. Model
 * changes always report success, the path, adapter and compartment are null, and the visibility
 * and member-showing checks are false. The scope methods do nothing. Only createCompartmentModel
 * reads the edit model, returning one of its first three child models.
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

public class PrimitiveTypeEditPart extends AbstractElementBinding implements EditCommandTarget {

	public PrimitiveTypeEditPart(PrimitiveTypeEditModel edit, String label, IProject project,
			EditContext context) {
		super(edit, label, project, context);
	}

	public PrimitiveTypeEditPart(PrimitiveTypeEditModel edit, Element element, IProject project,
			EditContext context) {
		super(edit, element, project, context);
	}

	@Override
	public boolean applyModelChanges(GraphicalEditModel owner, boolean execute) {
		return true;
	}

	public String getPath() {
		return null;
	}

	public ServiceHolder addAdapter() {
		return null;
	}

	public ServiceHolder getCompartment() {
		return null;
	}

	public boolean isVisible() {
		return false;
	}

	public boolean isShowingOperations() {
		return false;
	}

	public boolean isShowingAttributes() {
		return false;
	}

	public boolean isShowingSignals() {
		return false;
	}

	public boolean isFinal() {
		return false;
	}

	/**
	 * Kind 1..3 maps to child index 0..2; editModel must be a ClassifierEditModel. With
	 * ensure and a shorter list, the line width is set to the kind value.
	 */
	public CompartmentEditModel createCompartmentModel(CompartmentKind kind, boolean ensure) {

		// The cast throws ClassCastException when the edit model is not a ClassifierEditModel,
		// before the kind is even read.
		ClassifierEditModel classifier = (ClassifierEditModel) getEditModel();
		List list = getEditModel().getChildEditModels();

		// Kind 1 returns index 0, kind 2 index 1 and kind 3 index 2. For example, kind 2 with
		// ensure on a one-child list first sets the line width to 2 and then reads index 1.
		// Without ensure, a list that is too short makes get throw IndexOutOfBoundsException.
		switch (kind.getValue()) {
		case 1: {
			if (ensure && list.size() < 1) {
				classifier.setLineWidth(1);
			}
			return (CompartmentEditModel) list.get(0);
		}
		case 2: {
			if (ensure && list.size() < 2) {
				classifier.setLineWidth(2);
			}
			return (CompartmentEditModel) list.get(1);
		}
		case 3: {
			if (ensure && list.size() < 3) {
				classifier.setLineWidth(3);
			}
			return (CompartmentEditModel) list.get(2);
		}
		}

		// Any kind value outside 1 to 3 ends here.
		throw new IllegalStateException();
	}

	public void setCompartment(ServiceHolder compartment) {
	}

	public void applyScope(AddedModelsCollector diagram, ShowScope scope) {
	}

	public void resetScope(AddedModelsCollector diagram, ShowScope scope) {
	}

	public void refreshScope(AddedModelsCollector diagram, ShowScope scope) {
	}

	public void setScope(AddedModelsCollector diagram, ShowScope scope) {
	}

	public void setMemberScope(MemberFigure member, AddedModelsCollector diagram, ShowScope scope) {
	}

	public void applyMemberScope(MemberFigure member, AddedModelsCollector diagram, ShowScope scope) {
	}

}
