/*
 * Edit part for a package edit model. It gets an anchor provider at construction, installs
 * policies for node connections, native drops and package dependency insertion, and builds its
 * figure through UMLPreferences' figure factory. Context menus, refresh requests and open requests
 * all go through the schema helper's shared RelationPolicy, which is pointed at this part before
 * each use.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelPackage;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class PackageEditPart3 extends BaseDiagramElementPart implements IModelPackage {
  public PackageEditPart3() {
		setAnchorProvider(new AnchorEditPart(this));	       
	}

  public void createEditPolicies() {
	  super.createEditPolicies();	  
    // for connecting nodes together
    installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new NodeConnectionEditPolicy());   
    
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new NativeDropEditPolicy());
    // Registered under a custom role key string rather than a GEF role constant.
    installEditPolicy("Insert_Package_Dependencies", new ActionPolicyProvider());
  }


  public IFigure createFigure() {
  	// With no model there is nothing to build, so null is returned.
  	if(getModel() == null)
  	{
      return null;
  	}
    return UMLPreferences.getFigureFactory().createPackageFigure(
        (PackageEditModel) getModel());
  }
  
  @Override
  public void fillContextMenu(IMenuManager menuManager){
		// Superclass menu entries are added before the relation policy's entries, and this path
		// does not reset the policy.
		super.fillContextMenu(menuManager);
	   RelationPolicy policy = getSchemaHelper().getRelationPolicy();  
	   policy.setEditPart(this);
       policy.buildMenu(menuManager);
  }

@Override
public void onRefreshed(Object request)
{
	RelationPolicy policy = getSchemaHelper().getRelationPolicy();  
    policy.setEditPart(this);
    policy.setTarget(request);
    // The shared policy is reset after each command and after each delete.
    policy.reset();
}

@Override
public void onOpen(){
   RelationPolicy policy = getSchemaHelper().getRelationPolicy();  
   policy.setEditPart(this);
   // The policy's default action runs first, then the policy is reset so that no state stays bound
   // to this part.
   policy.performDefault();
   policy.reset();
  }
  
public void refreshVisuals()
{
	super.refreshVisuals();
    PackageEditModel editModel = (PackageEditModel)getModel();
  	if(!editModel.isSelectable())
  	{
  		// Only non-selectable models are refreshed here, and the figure must be a
  		// CompartmentFigure for the cast to succeed.
  		UMLPreferences.getFigureFactory().refreshPackageFigure((CompartmentFigure)getFigure(),editModel);
  	}
}
  
}
