package com.obvelin.uml.project.projects.diagram.edit.parts;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;

public class ExtensionEditPart$ExtensionFigure extends PolylineConnectionEx {

    final ExtensionEditPart owner;

    
    public ExtensionEditPart$ExtensionFigure(ExtensionEditPart owner) {
        super();
		this.owner=owner;
		setLineStyle(Graphics.LINE_DOT);
		// owner is assigned first because createArrowDecoration reads its map mode.
		setTargetDecoration(createArrowDecoration());	
	}
	
	private PolylineDecoration createArrowDecoration() {
		PolylineDecoration decoration=new PolylineDecoration();
		decoration.setLineStyle(Graphics.LINE_DOT);
		
		PointList pointList=new PointList();
		// Open arrowhead with its tip at the origin. Scaled by 7 along and 3 across, in device
		// pixels converted to logical units, the arm ends (-2, ±2) become (-14, ±6).
		pointList.addPoint(-2, 2);
		pointList.addPoint(0, 0);
		pointList.addPoint(-2, -2);
		
		decoration.setTemplate(pointList);
		decoration.setScale(owner.getMapMode().DPtoLP(7), owner.getMapMode().DPtoLP(3));
		
		return decoration;
	}

}
