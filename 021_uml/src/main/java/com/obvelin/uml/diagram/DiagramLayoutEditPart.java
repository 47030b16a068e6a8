/*
 * Edit part that installs a UmlXYLayoutEditPolicy and takes its behavior from the edit model's
 * layout diagram behavior, which refreshModel uses to rebuild the contents.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.LayerConstants;

public class DiagramLayoutEditPart extends AbstractDiagramEditPart2 implements LayerConstants {


	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new UmlXYLayoutEditPolicy());
	}
	public DiagramBehavior getBehavior() {
		return getEditModel().getLayoutDiagramBehavior();
	}
	public void refreshModel() {
		DiagramBehavior behavior = getBehavior();
		// The behavior is bound to this part before initialize and refreshContents run, so it has
		// its edit part when they run.
		behavior.setEditPart(this);
		behavior.initialize();
		behavior.refreshContents();
	}


}
