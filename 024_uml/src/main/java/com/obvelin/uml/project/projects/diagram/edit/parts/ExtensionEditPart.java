package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.support.ColorPalette;
import com.obvelin.uml.project.projects.diagram.edit.policies.ExtensionItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

/**
 * Connection for an extension, drawn dotted with an open arrowhead at the target.
 */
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
		return new ExtensionEditPart$ExtensionFigure(this);
	}

	/**
	 * The color argument is ignored, and the palette color is reapplied on each call.
	 */
	protected void setForegroundColor(Color color) {
		// extensions always use their own line color
		getFigure().setForegroundColor(ColorPalette.getExtensionForeground());
	}
}
