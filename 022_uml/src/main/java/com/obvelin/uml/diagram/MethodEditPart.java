/*
 * Draws and edits a method edit model. UMLPreferences' figure factory builds and updates the
 * figure, and a direct-edit policy lets the user rename the method in place through a label
 * editor. Context menus, commands and deletes are delegated to the diagram context's shared
 * MarqueePolicy after it is pointed at this part.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelMethod;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;

public class MethodEditPart extends AbstractDiagramEditPart2 implements IModelMethod {
  public IFigure createFigure(){
  	// With no model there is nothing to build, so null is returned.
  	if(getModel() == null)
  	{
      return null;
  	}
    return UMLPreferences.getFigureFactory().createMethodFigure((MethodEditModel)getModel());
  }

	
  public void createEditPolicies() {
	  super.createEditPolicies();  	    
    //inline editor
    installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new TextDirectEditPolicy());
  }
  
	
  @Override
  public void performDirectEdit() {
    // Editing opens only when the model is unlocked, movable and isValid2 is false. The figure is
    // cast to Label, so the factory must return a Label for method figures, and the editor starts
    // from the model's display name.
    if (!((MethodEditModel)getModel()).isLocked()
        && ((MethodEditModel)getModel()).isMovable()
        && !((MethodEditModel)getModel()).isValid2()) {
      Label label = (Label) getFigure();
      LabelDirectEditManager labelDirectEditManager = new LabelDirectEditManager(
          this,
          TextCellEditor.class,
          new LabelCellEditorLocator(label), label, ((MethodEditModel)getModel()).getDisplayName());
      labelDirectEditManager.show();
    }
  }

   @Override
   public void fillContextMenu(IMenuManager menuManager) {
	   MarqueePolicy policy = getDiagramContext().getMarqueePolicy();  
       policy.setEditPart(this);
       policy.fillContextMenu(menuManager);
     }

	@Override
	public void performCommand(Object request)
	{
		MarqueePolicy policy = getDiagramContext().getMarqueePolicy();  
	    policy.setEditPart(this);
	    policy.performCommand(request);
	    // Commands and deletes release the shared policy after use; the context-menu path leaves
	    // it bound to this part.
	    policy.release();
	}

	@Override
	public void deleteFromModel(){
       MarqueePolicy policy = getDiagramContext().getMarqueePolicy();  
       policy.setEditPart(this);
       policy.delete();
       policy.release();
     }
	
	public void refreshVisuals() {
		super.refreshVisuals();
		MethodEditModel method = (MethodEditModel)getModel();
	  	// The factory update runs only for models that are not selectable.
	  	if(!method.isSelectable())
	  	{
	  		UMLPreferences.getFigureFactory().updateMethodFigure(getFigure(), method);
	  	}
	}

}
