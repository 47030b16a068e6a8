/*
 * Label edit part that can be dragged but not resized. It draws a non-opaque figure and reroutes
 * its wire when opened.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

public class NonResizableWirePart extends LabelEditPart {
	
    public void createEditPolicies(){
    	installEditPolicy("PrimaryDrag Policy",new NonResizableEditPolicy());
    	installEditPolicy("LayoutEditPolicy", new ElementCommandFactory());
    	installEditPolicy("DirectEditPolicy", new SequenceEndDirectEditPolicy());
    }
    
    public IFigure createFigure() {
    	IFigure f = super.createFigure();
    	f.setOpaque(false);
    	return f;
    }
	
	public boolean showsRemoveAction() {
		return true;
	}
	
	public void handleOpen(){
		resetLabel();
	}
	
	/**
	 * The label edit model's grandparent must be a WireEditModel, and that wire is the one
	 * rerouted.
	 */
	public void resetLabel(){
		((WireEditModel) getLabelEditModel().getParent().getParent()).reroute();
	}
	
}
