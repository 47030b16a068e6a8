/*
 * Edit part for a frame whose figure the style renderer from UMLPreferences creates and updates.
 * Labels of ElementEditPart2 children go on the primary layer rather than inside the frame figure,
 * so they are added and removed there along with the child visuals. Refreshing the frame refreshes
 * each child. Updating model bounds copies each child figure's location and size back into its
 * model. Menus and actions go through the diagram's ContextMenuBuilder, which is pointed at this
 * part first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

public class FrameEditPart extends SchemaEditPart2
{
  public IFigure createFigure()
  {
    FrameEditModel model = (FrameEditModel)getModel();
    return UMLPreferences.getStyleRenderer().createFrameFigure(model);
  }

  @Override
  public void addChildVisual(EditPart child, int index)
  {
    if ((child instanceof ElementEditPart2))
    {
      IFigure label = ((LabelFigure2)((GraphicalEditPart)child).getFigure()).getLabel();
      // The child's figure must be a LabelFigure2 for this cast to hold.
      getLayer("Primary Layer").add(label, -1);
    }
    // The requested index is ignored; -1 appends the child visual at the end.
    super.addChildVisual(child, -1);
  }

  @Override
  public void removeChildVisual(EditPart child)
  {
    if ((child instanceof ElementEditPart2))
    {
      IFigure label = ((LabelFigure2)((GraphicalEditPart)child).getFigure()).getLabel();
      getLayer("Primary Layer").remove(label);
    }
    super.removeChildVisual(child);
  }

  @Override
  public void fillContextMenu(IMenuManager menu)
  {
    fillDefaultMenu(menu);
    ContextMenuBuilder cmb = getDiagramEditModel().getContextMenuBuilder();
    cmb.setEditPart(this);
    cmb.fillMenu(menu);
  }

  @Override
  public void prepareActions()
  {
    ContextMenuBuilder cmb = getDiagramEditModel().getContextMenuBuilder();
    cmb.setEditPart(this);
    cmb.createActions();
    cmb.updateActions();
  }

  @Override
  public void refreshVisuals()
  {
    super.refreshVisuals();
    FrameEditModel model = (FrameEditModel)getModel();
    UMLPreferences.getStyleRenderer().updateFrameFigure((ClassFigure)getFigure(), model);
    // This loop requires every child to be an ElementEditPart2; any other child type throws
    // ClassCastException.
    for (ElementEditPart2 elementEditPart : (List<ElementEditPart2>)getChildren())
      elementEditPart.refresh();
  }

  @Override
  public void updateModelBounds()
  {
    super.updateModelBounds();
    for (ElementEditPart2 editPart : (List<ElementEditPart2>)getChildren())
    {
      GraphicalEditModel editModel = (GraphicalEditModel)editPart.getModel();
      IFigure fig = editPart.getFigure();
      editModel.setLocation(fig.getBounds().getLocation());
      editModel.setSize(fig.getSize());
    }
  }
}
