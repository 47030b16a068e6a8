/*
 * Context menu policy for a wire connection that adds a layout action to the tools group and can
 * recompute where the wire's two ends sit on the figures they join. The layout action marks the
 * wire model dirty, deactivates it and calls reset, and it is disabled while the model is already
 * dirty. layoutEndpoints converts the end figures' bounds to absolute coordinates, intersects them
 * and stores each end as an offset from its own figure's top-left corner.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

/*
 * Context menu policy for wires, with an action that recomputes
 * the wire layout.
 */
public class WireContextMenu extends DiagramContextMenu implements TransientPolicy {

	@Override
	public void buildMenu(IMenuManager menuManager) {
		Action layoutAction= createLayoutAction();
		if (layoutAction != null) {
			// After the action runs it has set dirty, so the entry stays disabled until something
			// clears that flag.
			layoutAction.setEnabled(!getWireModel().isDirty());
			// JFace insertAfter needs an item with id group-tools already in the manager and
			// throws IllegalArgumentException otherwise; this runs before the superclass adds its
			// own entries.
			menuManager.insertAfter("group-tools", layoutAction);
		}
		super.buildMenu(menuManager);		
	}

	public Action createLayoutAction() {
		Action action = new Action(Messages.getMessage(241), null){
			public void run(){
				WireEditModel wire = getWireModel();
				wire.setDirty(true);
				wire.deactivate();
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(242));		
		action.setId("item-wire-layout");
		action.setHoverImageDescriptor(DiagramImages.routerIcon);
		return action;
	}

	public WireConnection getConnection(){
		return(WireConnection) getEditPart();
	}

	/**
	 * Null when the policy has no edit part; otherwise the host's model cast to WireEditModel.
	 */
	public WireEditModel getWireModel() {
		if (getEditPart() == null)
			return null;
		return (WireEditModel) getEditPart().getModel();
	}
	/**
	 * Both items are inserted before the current first item, so the menu reads action, separator,
	 * old first item; an empty menu simply gets both appended.
	 */
	public static void addActionWithSeparator(IMenuManager mgr, IAction menuAction, boolean prepend) {		
		IContributionItem[] contribs=mgr.getItems();
		if(contribs.length>0){
			String id= contribs[0].getId();
			mgr.insertBefore(id, menuAction);
			//add separator before next item
			mgr.insertBefore(id, new Separator());
		}else{
			mgr.add(menuAction);
			mgr.add(new Separator());
		}		
	}

	public void layoutEndpoints(){
		WireConnection connection=getConnection();
		NodeEditPart srcEP= (NodeEditPart) connection.getSource();
		NodeEditPart tgtEP= (NodeEditPart) connection.getTarget();
		WireEditModel wireModel= getWireModel();			

		// Neither end is attached to another connection: both figures are moved into absolute
		// coordinates, viewport scroll included, so the two bounds share one space before
		// intersecting.
		if(!(srcEP instanceof ConnectionEditPart) && !(tgtEP instanceof ConnectionEditPart)){
			IFigure srcFigure= srcEP.getFigure();
			IFigure tgtFigure= tgtEP.getFigure();
			Rectangle srcBounds= srcFigure.getBounds().getCopy();
			Rectangle tgtBounds= tgtFigure.getBounds().getCopy();

			Point srcLoc= new Point();
			FigureTranslator.translateToAbsoluteFigure(srcFigure, srcLoc);
			FigureTranslator.addViewportScroll(srcFigure, srcLoc);
			srcBounds.setLocation(srcLoc);

			Point tgtLoc= new Point();
			FigureTranslator.translateToAbsoluteFigure(tgtFigure, tgtLoc);
			FigureTranslator.addViewportScroll(tgtFigure, tgtLoc);
			tgtBounds.setLocation(tgtLoc);

			// Compute intersection
			Point[] inter= RectangleHelper.computeShortCutLink(srcBounds, tgtBounds);		
			Point p1= inter[0];
			Point p2= inter[1];

			// The intersection points are absolute; subtracting each figure's location makes them
			// relative. Example: source at (100, 50) and p1 at (160, 50) stores (60, 0).
			p1.translate(srcBounds.getLocation().negate());
			p2.translate(tgtBounds.getLocation().negate());
			//update point			
			WireEndEditModel srcWire= wireModel.getSourceEnd();
			WireEndEditModel tgtWire=wireModel.getTargetEnd();
			srcWire.setLocation(p1);
			tgtWire.setLocation(p2);
			return ;
		}
		// Only the target is a connection. The source bounds are moved to absolute coordinates,
		// like the target anchor's reference point they are intersected toward.
		if(!(srcEP instanceof ConnectionEditPart)){
			Rectangle srcBounds = srcEP.getFigure().getBounds().getCopy();	
			Point srcLoc= new Point();
			FigureTranslator.translateToAbsoluteFigure(srcEP.getFigure(), srcLoc);
			srcBounds.setLocation(srcLoc);
			Point inter = RectangleHelper.getIntersect(srcBounds, connection.getTargetConnectionAnchor().getReferencePoint());
			inter.translate(srcBounds.getLocation().negate());
			wireModel.getSourceEnd().setLocation(inter);			
			return;
		}
		// Only the source is a connection: this mirrors the branch above for the target end. When
		// both ends are connections, no branch matches and the ends stay unchanged.
		if(!(tgtEP instanceof ConnectionEditPart)){
			Rectangle tgtBounds = tgtEP.getFigure().getBounds().getCopy();
			Point tgtLoc= new Point();
			FigureTranslator.translateToAbsoluteFigure(tgtEP.getFigure(), tgtLoc);
			tgtBounds.setLocation(tgtLoc);
			Point inter = RectangleHelper.getIntersect(tgtBounds, connection.getSourceConnectionAnchor().getReferencePoint());
			inter.translate(tgtBounds.getLocation().negate());
			wireModel.getTargetEnd().setLocation(inter);
			return;
		}		
	}
}
