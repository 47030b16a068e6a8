/*
 * Edit part for an enumeration literal. Its figure comes from the preference-supplied figure
 * provider. Context menu, property refresh and open events are each routed through the editor's
 * shared ActionHelper after the helper is pointed at this part.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelEnumerationLiteral;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class EnumerationLiteralPart extends ModelEditPartBase implements IModelEnumerationLiteral {

  public IFigure createFigure() {
    // With no model there is nothing to draw, so no figure is built.
    if (getModel() == null)
      return null;
    return UMLPreferences.getFigureProvider().createFigure((EnumerationLiteralEditModel) getModel());
  }

  public void fillContextMenu(IMenuManager menu) {
    ActionHelper factory = getDiagramEditor().getActionHelper();
    // The helper belongs to the editor and is reused, so it must be told which part it acts for
    // before each use.
    factory.setEditPart(this);
    factory.fillContextMenu(menu);
  }

  public void onPropertyRefreshed(Object object) {
    ActionHelper factory = getDiagramEditor().getActionHelper();
    factory.setEditPart(this);
    factory.setElement(object);
    factory.execute();
  }

  public void onOpen() {
    ActionHelper factory = getDiagramEditor().getActionHelper();
    factory.setEditPart(this);
    // Same set-then-run order as onPropertyRefreshed, with prepareOpen between setting the part
    // and executing.
    factory.prepareOpen();
    factory.execute();
  }

  public void refreshVisuals() {
    super.refreshVisuals();
    EnumerationLiteralEditModel model = (EnumerationLiteralEditModel) getModel();
    // A hidden literal keeps its current figure; only a visible one is restyled from the model.
    if (!model.isHidden()) {
      UMLPreferences.getFigureProvider().updateFigure(getFigure(), model);
    }
  }


}
