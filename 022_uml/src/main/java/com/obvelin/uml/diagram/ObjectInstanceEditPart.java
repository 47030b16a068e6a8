/*
 * Diagram node part for an ObjectInstanceEditModel. UMLPreferences' style renderer creates and
 * refreshes its figure. The context menu is extended by a builder from the schema model's
 * services, and opening the part opens the model's editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * An object instance edit part.
 * 
 */
public class ObjectInstanceEditPart
    extends AbstractDiagramNodeEditPart
{
    /**
     * Create a figure for node.
     * 
     */
	@Override
    public IFigure createFigure()
    { 
    	ObjectInstanceEditModel model = (ObjectInstanceEditModel) getModel(); 
    	return UMLPreferences.getStyleRenderer().createObjectInstanceFigure(model);
    }    
    
	@Override
	public void fillContextMenu(IMenuManager manager)
	{
		// Add manually defined contribution items
		super.fillContextMenu(manager);
		
	    // Add the context menu items
		ContextMenuBuilder builder = ((SchemaEditModel) getEditModel()).getController().getServices().getNameEditPolicy();
		// The builder is bound to this part before it builds the menu.
		builder.setEditPart(this);
		builder.buildMenu(manager);
	}
	
	@Override
	public void onOpen()
	{
		((ObjectInstanceEditModel) getModel()).openEditor();
	}
	
	@Override
	public void refreshVisuals()
	{
	    super.refreshVisuals();
	    // Base visuals are refreshed first, then the renderer updates the figure. The cast expects
	    // the figure that createFigure's renderer returned to be an ObjectInstanceFigure.
	    UMLPreferences.getStyleRenderer().refreshObjectInstanceFigure((ObjectInstanceFigure)getFigure(), (ObjectInstanceEditModel)getModel());
	}
	
}
