/*
 * Edit part for primitive-type nodes. The style renderer chosen by preferences creates and
 * restyles the figure. The context menu, refresh and open actions go to the drop policy from the
 * schema helper. Each of these actions first binds the policy to this part, and the refresh and
 * open actions reset it afterwards.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelPrimitiveType;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class PrimitiveTypeEditPart3 extends ClassifierEditPart4
	implements IModelPrimitiveType
{
	public IFigure createFigure()
	{
		// With no model set, no figure is created.
		if (getModel() == null)
			return null;	
		return UMLPreferences.getStyleRenderer().createPrimitiveTypeFigure((PrimitiveTypeEditModel) getModel());
	}
	@Override
	public void fillContextMenu(IMenuManager menuManager)
	{
		super.fillContextMenu(menuManager);
		
	// setEditPart is called before each use so that the policy's menu entries act on this part.
	DropPolicy e = this.getSchemaHelper().getDropPolicy();
	e.setEditPart(this);
	e.buildMenu(menuManager);
	}
	@Override
	public void onRefreshed(Object newName)
	{
	DropPolicy e = this.getSchemaHelper().getDropPolicy();
	e.setEditPart(this);
	e.setTarget(newName);
 	e.reset();
	}
	@Override
	public void onOpen()
	{
	DropPolicy e = this.getSchemaHelper().getDropPolicy();
	e.setEditPart(this);
	e.performDefault();
	e.reset();
	}
	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		PrimitiveTypeEditModel edit = (PrimitiveTypeEditModel)getModel();
		// The renderer restyles the figure only for models that are not selectable.
		if (edit.isSelectable() ==  false)
		{
			// The figure is cast to AbstractPartAdapter, so the figure created by the renderer
			// must be of that type.
			UMLPreferences.getStyleRenderer().refreshPrimitiveTypeFigure((AbstractPartAdapter)getFigure(), edit);
		}
	}
}
