/*
 * Edit part for a class compartment: it draws a CompartmentFigure laid out by a shared
 * CompartmentLayout, lets children be positioned through an XY layout policy, and passes selection
 * requests up to its parent part.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class ClassCompartmentEditPart extends AbstractModelEditPart {

    public ClassCompartmentEditPart( ) {
        super( );
        setAnchorProvider(new ElementConnectionAnchorFactory(this));
    }
    
	public EditPart getTargetEditPart(Request request) {
		Object type = request.getType();
		// Only selection requests are redirected to the parent; with no parent the result is null,
		// so the compartment offers no target of its own.
		if (RequestConstants.REQ_SELECTION != type) {
			return super.getTargetEditPart(request);
		}

		EditPart parent = getParent();
		if (parent != null) {
			return parent.getTargetEditPart(request);
		}
		return null;
	}

    public void createEditPolicies( ) {
        super.createEditPolicies( );
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,new SelectionFeedbackPolicy());
		
    }

    public IFigure createFigure( ) {
        CompartmentFigure compartment = new CompartmentFigure( );
        compartment.setLayoutManager(CompartmentLayout.INSTANCE);
        return compartment;
    }

    public void refreshVisuals( ) {
        super.refreshVisuals( );
        
        // Appearance is reapplied from preferences after the inherited refresh; the casts rely on
        // the figure made in createFigure and a CompartmentEditModel as the model.
        UMLPreferences.getCompartmentAppearance().apply( ( CompartmentFigure ) getFigure( ),
                ( CompartmentEditModel ) getModel( ) );
    }
}
