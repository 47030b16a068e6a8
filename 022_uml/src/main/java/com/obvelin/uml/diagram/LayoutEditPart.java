/*
 * Diagram edit part that installs a layout edit policy and lays itself out through the diagram's
 * layout helper. The helper is bound to this part first, then layout runs, and only then is the
 * result applied.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.LayerConstants;

public class LayoutEditPart extends AbstractDiagramEditPart 
    implements LayerConstants
{

	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy2());
	}


	@Override
	public EditPolicy2 createLayoutHelper() {
		return getDiagram().getLayoutHelper();
	}
	
	
	@Override
	public void refreshLayout()
	{
		EditPolicy2 helper = createLayoutHelper();
		
		helper.setEditPart(this);
		helper.layout();
		helper.applyLayout();
	}
	
	

}
