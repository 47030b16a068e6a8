/*
 * Diagram container part that adds a DiagramLayoutEditPolicy to the inherited policies. It also
 * exposes the schema services' layout edit policy as its model change listener.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractDiagramEditPart;
import com.obvelin.uml.diagram.ModelChangeListener;

import org.eclipse.gef.LayerConstants;

public class ContainerEditPart extends AbstractDiagramEditPart implements LayerConstants {
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());
	}

	public ModelChangeListener createLayoutHelper() {
		// The helper is the layout policy of the diagram's services.
		return (ModelChangeListener) getSchemaHelper().getLayoutEditPolicy();
	}
}
