/*
 * Edit part for diagram connections that adds a semantic destroy policy to the default policies
 * and draws a solid polyline one pixel wide.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

public class UmlConnectionEditPart extends ConnectionNodeEditPart {
	public UmlConnectionEditPart(View view) {
		super(view);
	}

	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after the defaults, so it replaces any policy already registered under the
		// same role key.
		installEditPolicy("SemanticPolicy", new DestroyElementEditPolicy());
	}

	public Connection createConnectionFigure() {
		return new UmlConnectionEditPart.ConnectionFigure();
	}

	private class ConnectionFigure extends PolylineConnectionEx {
		public ConnectionFigure() {
			// Fill and outline are both drawn without XOR, so the line paints directly over the
			// figures beneath it.
			setFill(true);
			setFillXOR(false);
			setOutline(true);
			setOutlineXOR(false);
			setLineWidth(1);
			setLineStyle(Graphics.LINE_SOLID);
		}
	}

	public static final int VISUAL_ID = 3004;

}
