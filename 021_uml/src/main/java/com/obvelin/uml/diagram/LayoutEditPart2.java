/*
 * Edit part that installs UmlXYLayoutEditPolicy as its layout policy and hands relayout to the
 * diagram's DiagramBehavior.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class LayoutEditPart2 extends AbstractDiagramEditPart2 implements
		LayerConstants {

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new UmlXYLayoutEditPolicy());
	}
	
	public DiagramBehavior getBehavior()
	{
		return getDiagram().getDiagramBehavior();
	}

	public void refreshLayout(){
		DiagramBehavior behavior = getBehavior();
		// The behaviour is pointed at this part first, then lays out, then refreshes, in that
		// order.
		behavior.setEditPart(this);
		behavior.layoutDiagram();
		behavior.refreshDiagram();
	}
}
