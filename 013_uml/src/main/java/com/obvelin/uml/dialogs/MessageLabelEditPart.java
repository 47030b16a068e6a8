/*
 * Label part for collaboration message wires, drawn as a NavigableLineFigure that a
 * NavigableLineLocator keeps between the wire's end points. The figure is built from the label
 * model's end point, font, colours and location. Each refresh then fills the figure only when the
 * owning message wire is synchronous.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

public class MessageLabelEditPart extends WireRouteEditPart {

    public MessageLabelEditPart() {
        super();
        // The locator is built with this part and passes 5 through as the base locator's above
        // argument.
        this.locator=new NavigableLineLocator(this,5);
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new CollaborationMessageDirectEditPolicy());
    }

    

    @Override
    protected IFigure createFigure() {
        NavigableLineFigure nFigure=new NavigableLineFigure();
        LabelEditModel labelModel=getLabelEditModel();
        nFigure.setEndPoint(labelModel.getEndPoint());
        nFigure.setText(getLabelText());
        nFigure.setFont(labelModel.getFont());
        nFigure.setBackgroundColor(labelModel.getBackgroundColor());
        nFigure.setForegroundColor(labelModel.getForegroundColor());
        Point labelLocation=labelModel.getLocation();
        // Location is set only when the model has one, and size only when a preferred size comes
        // back; otherwise the figure keeps its defaults.
        if(labelLocation != null)
        {
            nFigure.setLocation(labelLocation);
        }
        Dimension labelSize=nFigure.getPreferredSize();
        if(labelSize != null)
        {
            nFigure.setSize(labelSize);
        }
        return nFigure;
    }

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		NavigableLineFigure nFigure = (NavigableLineFigure)getFigure();
		AbstractGraphicalPart wirePart = null;
		// The owning wire part is the parent. When the parent is not an AbstractGraphicalPart, the
		// grandparent is cast without a check instead. Its model must be a
		// CollaborationMessageEditModel.
		EditPart p = getParent();
		if(p instanceof AbstractGraphicalPart){
			wirePart = (AbstractGraphicalPart)p;
		}else{
			p = p.getParent();
			wirePart = (AbstractGraphicalPart)p;
		}
		CollaborationMessageEditModel  wireModel = (CollaborationMessageEditModel) wirePart.getModel();
		// Example: a SYNCHRONOUS message gives a filled figure, and any other synchronization type
		// gives an unfilled one.
		nFigure.setFilled(wireModel.getSynchronizationType().equals(SynchronizationType.SYNCHRONOUS));
	}
}
