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
		if (getModel() == null)
			return null;	
		return UMLPreferences.getStyleRenderer().createPrimitiveTypeFigure((PrimitiveTypeEditModel) getModel());
	}
	@Override
	public void buildContextMenu(IMenuManager menuManager)
	{
		super.buildContextMenu(menuManager);
		
	// Every method here binds the element to this part before calling it.
	DropPolicy e = this.getEditorSupport().getLinkableElement();
	e.setEditPart(this);
	e.fillContextMenu(menuManager);
	}
	@Override
	public void updateValue(Object newName)
	{
	DropPolicy e = this.getEditorSupport().getLinkableElement();
	e.setEditPart(this);
	e.setNewValue(newName);
 	e.commit();
	}
	@Override
	public void applyChanges()
	{
	DropPolicy e = this.getEditorSupport().getLinkableElement();
	e.setEditPart(this);
	// Any pending value is discarded before the commit.
	e.resetValue();
	e.commit();
	}
	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		PrimitiveTypeEditModel edit = (PrimitiveTypeEditModel)getModel();
		// The renderer's default style is applied only when the model has no custom style, so user
		// styling is kept.
		if (edit.hasCustomStyle() ==  false)
		{
			UMLPreferences.getStyleRenderer().applyPrimitiveTypeStyle((AbstractPartAdapter)getFigure(), edit);
		}
	}
}
