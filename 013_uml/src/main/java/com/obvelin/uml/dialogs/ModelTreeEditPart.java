/*
 * Tree edit part for a GraphicalEditModel that has no children and installs policies under the
 * component and primary drag roles; it listens to its model while active, but its property events
 * and visual refresh do nothing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.widgets.Tree;

public class ModelTreeEditPart extends AbstractTreeEditPart implements
		PropertyChangeListener {
	public ModelTreeEditPart(Object model) {
		super(model);
	}

	public ModelTreeEditPart() {
		super();
	}

	public void activate() {
		super.activate();
		// The listener is added after super.activate and removed before super.deactivate, so it is
		// attached only while the part is active.
		getEditModel().addPropertyChangeListener(this);
	}

	/**
	 * Create the edit policies for this edit part.
	 */
	protected void createEditPolicies() {

		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy2());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new ParentMovePolicy());
	}

	public void deactivate() {
		getEditModel().removePropertyChangeListener(this);
		super.deactivate();
	}

	protected GraphicalEditModel getEditModel() {
		// Throws ClassCastException if the model is not a GraphicalEditModel.
		return (GraphicalEditModel) getModel();
	}

	protected List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}

	protected void refreshVisuals() {
		if (getWidget() instanceof Tree) {
			return;
		}
	}
}
