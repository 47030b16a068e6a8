/*
 * Draws an extension as a dotted connection ending in a dotted open arrowhead, in a fixed
 * ColorPalette color, with semantic edits handled by ExtensionItemSemanticEditPolicy.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.support.ColorPalette;
import com.obvelin.uml.project.projects.diagram.edit.policies.ExtensionItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

public class ExtensionEditPart extends ConnectionNodeEditPart {

	public static final int VISUAL_ID = 3002;

	public ExtensionEditPart(View view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new ExtensionItemSemanticEditPolicy()); //$NON-NLS-1$
	}

	protected Connection createConnectionFigure() {
		return new ExtensionFigure(this);
	}

	protected void setForegroundColor(Color color) {
		// extensions always use their own line color
		getFigure().setForegroundColor(ColorPalette.getExtensionForeground());
	}

	public static class ExtensionFigure extends PolylineConnectionEx {

	    /**
	     * Kept so the decoration can read the owner's map mode; it is assigned before
	     * createArrowDecoration runs, which needs it.
	     */
	    final ExtensionEditPart owner;

    
	    public ExtensionFigure(ExtensionEditPart owner) {
	        super();
			this.owner=owner;
			setLineStyle(Graphics.LINE_DOT);
			setTargetDecoration(createArrowDecoration());	
		}
	
		private PolylineDecoration createArrowDecoration() {
			PolylineDecoration decoration=new PolylineDecoration();
			decoration.setLineStyle(Graphics.LINE_DOT);
		
			PointList pointList=new PointList();
			// The template is an open arrowhead with its tip at the origin, the connection end;
			// with a one-to-one map mode, scaling by 7 and 3 turns (-2, 2) into (-14, 6).
			pointList.addPoint(-2, 2);
			pointList.addPoint(0, 0);
			pointList.addPoint(-2, -2);
		
			decoration.setTemplate(pointList);
			decoration.setScale(owner.getMapMode().DPtoLP(7), owner.getMapMode().DPtoLP(3));
		
			return decoration;
		}

	}
}
