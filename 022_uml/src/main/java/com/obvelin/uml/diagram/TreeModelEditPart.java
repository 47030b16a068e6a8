/*
 * Tree edit part for a GraphicalEditModel that listens to the model's property changes while
 * active and installs a component policy and a move-to-parent drag policy. activate adds the
 * listener after the superclass runs, and deactivate removes it before the superclass runs.
 * Registration is thus paired with the active lifetime.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.widgets.Tree;

public class TreeModelEditPart extends AbstractTreeEditPart implements
		PropertyChangeListener {

	public TreeModelEditPart(Object model) {
		super(model);
	}

	public TreeModelEditPart() {
		super();
	}

	public void activate() {
		super.activate();
		getGraphicalModel().addPropertyChangeListener(this);
	}

	public void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy());
		installEditPolicy("PrimaryDrag Policy", new MoveToParentEditPolicy());
	}

	public void deactivate() {
		getGraphicalModel().removePropertyChangeListener(this);
		super.deactivate();
	}

	public GraphicalEditModel getGraphicalModel() {
		return (GraphicalEditModel) getModel();
	}

	/**
	 * An empty list means the tree never creates child parts below this one.
	 */
	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}

	public void refreshVisuals() {
		if (getWidget() instanceof Tree) {
			return;
		}
	}

}
