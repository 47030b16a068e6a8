/*
 * Connection edit part base whose figure comes from the subclass through createFigure2. It
 * installs two edit policies on top of the inherited ones. Context menu and refresh handling go
 * through the marker from getBehavior(), and the part registers itself with that marker before
 * each use.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractConnectionEditPart3
extends WireConnection
{
	public IFigure createFigure() 
	{
		return createFigure2();
	}
	
	public void createEditPolicies()
	{
		super.createEditPolicies();
		installEditPolicy("ConnectionEditPolicy",new ConnectionEditPolicy3());
		installEditPolicy("GraphicalNodeEditPolicy",new ConnectionEditPolicy5());
	}

	public abstract PolylineConnection createFigure2();

	public void addContextMenu(IMenuManager menuManager) 
	{
	    super.addContextMenu(menuManager);
	    DiagramElementMarker marker = getBehavior().getMarker();
	    marker.register(this);
	    marker.populateMenu(menuManager);
	}

	public void refreshEditorState() 
	{
		DiagramElementMarker marker = getBehavior().getMarker();
		marker.register(this);
		marker.clearMarks();
		marker.refresh();
	}

	public String getEditorLabel()
	{
		// The label and the tooltip use the same message key, so they always show the same text.
		return Messages.getString(355);
	}

	public String getEditorTooltip()
	{
		return Messages.getString(355);
	}
}
