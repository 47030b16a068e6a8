package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * GEF EditPart for a frame.
 * 
 */
public class FrameEditPart extends SchemaEditPart2 {

	public IFigure createFigure() {
		FrameEditModel component = (FrameEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFrameFigure(component);
	}

	/**
	 * The compartment's label goes into the "Primary Layer" rather than the frame figure. The
	 * compartment figure must be a TextLabelFigure. Children are always appended; the given index
	 * is ignored.
	 */
	public void addChildVisual(EditPart editPart, int index) {
		if (editPart instanceof ElementEditPart2) {
			IFigure nameCompartment = ((GraphicalEditPart) editPart).getFigure();
			IFigure label = ((TextLabelFigure) nameCompartment).getLabelFigure();
			getLayer("Primary Layer").add(label, -1);
		}
		super.addChildVisual(editPart, -1);
	}

	/**
	 * The label must be taken out of the same layer, or it stays visible after the compartment is
	 * removed.
	 */
	public void removeChildVisual(EditPart editPart) {
		if (editPart instanceof ElementEditPart2) {
			IFigure nameCompartment = ((GraphicalEditPart) editPart).getFigure();
			IFigure label = ((TextLabelFigure) nameCompartment).getLabelFigure();

			getLayer("Primary Layer").remove(label);
		}
		super.removeChildVisual(editPart);
	}

	public void fillContextMenu(IMenuManager menuManager) {
		super.fillContextMenu(menuManager);
		// The provider comes from the editor services and must be pointed at this part before it
		// fills the menu.
		ContextMenuBuilder provider = getEditorServices().getNameEditPolicy();
		provider.setEditPart(this);
		provider.buildMenu(menuManager);
	}

	public void onOpen() {
		ContextMenuBuilder provider = getEditorServices().getNameEditPolicy();
		provider.setEditPart(this);
		// The default action runs for this part, then the provider is reset.
		provider.performDefault();
		provider.reset();
	}

	@SuppressWarnings( { "unchecked" })
	public void refreshVisuals() {
		super.refreshVisuals();
		// refresh the figure
		FrameEditModel schema = (FrameEditModel) getModel();
		UMLPreferences.getFigureFactory().refreshFrameFigure((ClassFigure) getFigure(), schema);
		// refresh the children
		List children = getChildren();
		// Every child is cast to ElementEditPart2; a child of any other type throws
		// ClassCastException.
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			ElementEditPart2 part = (ElementEditPart2) iterator.next();
			part.refresh();
		}

	}

	@SuppressWarnings( { "unchecked" })
	public void layoutChildren() {
		super.layoutChildren();
		final List children = getChildren();
		// Each compartment's current figure location and size are copied back into its model after
		// the frame's own bounds.
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			ElementEditPart2 part = (ElementEditPart2) iterator.next();
			GraphicalEditModel model = (GraphicalEditModel) part.getModel();
			IFigure figure = part.getFigure();
			model.setLocation(figure.getBounds().getLocation());
			model.setSize(figure.getSize());
		}
	}
}
