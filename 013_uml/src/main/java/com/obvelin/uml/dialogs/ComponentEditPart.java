/*
 * Node part for component models that can also hold children. It adds an orphan-children container
 * policy and a NodeLayoutPolicy to the inherited policies. Its ComponentFigure is built and
 * refreshed through the preferences' figure factory, and direct edit targets component diagram
 * types. Opening opens the model's editor, and the schema root's component action handler appends
 * its entries to the inherited context menu.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class ComponentEditPart extends AbstractNodeEditPart2 {

    public ComponentEditPart() {
        super();
        // Anchors for this node come from a NodeAnchorEditPolicy bound to this part.
        setAnchorProvider(new NodeAnchorEditPolicy(this));
    }

    protected IFigure createFigure() {
        {
			
			ComponentEditModel editModel=(ComponentEditModel) getModel();
			FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
			}
	}

    @Override
    protected DiagramType getDirectEditTarget() {
        return ComponentDiagramTypes.INSTANCE;
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Installed after super, so a policy the base put under the same role is replaced by
        // these.
        installEditPolicy(EditPolicy.CONTAINER_ROLE,
                new OrphanChildrenPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new NodeLayoutPolicy());
    }
    @Override
    public void onOpen() {
        ((ComponentEditModel)getModel()).openEditor();
    }

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        {
	        ComponentEditModel editModel=(ComponentEditModel) getModel();
	        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
	        // The factory's figure for this model must be a ComponentFigure, or this cast throws.
	        factory.updateFigure((ComponentFigure) getFigure(),editModel);
	    }    }

    
    
	@Override
	public void buildContextMenu(IMenuManager mgr) {
		super.buildContextMenu(mgr);
		// The handler is aimed at this part before contributing, and its entries follow the
		// inherited ones.
		DiagramActionHandler handler = getSchemaRoot().getComponentActionHandler();
		handler.setEditPart(this);
		handler.contributeMenu(mgr);
    }
}
