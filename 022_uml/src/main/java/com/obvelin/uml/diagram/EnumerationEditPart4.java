/*
 * Edit part for enumerations. The style renderer builds the figure from the EnumerationEditModel
 * and refreshes it when needed. The context menu, refresh notifications and open actions all go to
 * the schema helper's shared component policy, which is pointed at this part before each use.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelEnumeration;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * <code>EditPart</code> for <em>Enumeration</em> figures.
 */
public class EnumerationEditPart4 extends ClassifierEditPart4 implements IModelEnumeration
{
	public IFigure createFigure()
	{
		// Without a model there is nothing to render, so no figure is created.
		if (getModel() == null)
			return null;
		return UMLPreferences.getStyleRenderer().createEnumerationFigure((EnumerationEditModel)getModel());
	}
	
	@Override
	public void fillContextMenu(IMenuManager menu)
	{
		super.fillContextMenu(menu);
		
		ComponentPolicy policy = getSchemaHelper().getComponentPolicy();
		policy.setEditPart(this);
		policy.buildMenu(menu);
	}
	
	@Override
	public void onRefreshed(Object reg)
	{
		// The refreshed object becomes the policy's target, and the policy is reset right after
		// that.
		ComponentPolicy policy = getSchemaHelper().getComponentPolicy();
		policy.setEditPart(this);
		policy.setTarget(reg);
		// The policy is reset after each edit.
		policy.reset();
	}
	
	@Override
	public void onOpen()
	{
		ComponentPolicy policy = getSchemaHelper().getComponentPolicy();
		policy.setEditPart(this);
		// The default action runs against this part, and the shared policy is reset afterwards,
		// the same way onRefreshed resets it.
		policy.performDefault();
		policy.reset();
	}
	
	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		EnumerationEditModel model = (EnumerationEditModel)getModel();
		// The renderer refresh runs only for models that are not selectable, and it casts the
		// figure to PlaceholderEditPart.
		if (!model.isSelectable()) {			
			UMLPreferences.getStyleRenderer().refreshEnumerationFigure((PlaceholderEditPart)getFigure(), model);
		}
	}
}
