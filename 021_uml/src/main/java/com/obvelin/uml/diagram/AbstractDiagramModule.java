/*
 * Holds one diagram module's collaborators behind the EditContext accessors. An event handler and
 * an edit-part factory both receive this module as their context, and several settings objects are
 * created along with the module. A public diagramModel field is returned as it stands by
 * getDiagramModel. A drop onto a part becomes a DropElementsCommand only when that part's model is
 * a ModuleEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

public abstract class AbstractDiagramModule implements EditContext {
	private DiagramEditPartFactory4 elementFactory;
	private EventHandler eventHandler;
	public DiagramElementFactory2 diagramModel;
	private EditModelFactory styleSettings = new EditModelFactory();
	private EMFLabelProvider gridSettings = new EMFLabelProvider();
	private EmptyEditModel rulerSettings = new EmptyEditModel();
	private ElementLabelProvider colorSettings = new ElementLabelProvider();
	private PrintSettings printSettings = new PrintSettings();

	/**
	 * These two are built here because each takes this module as an argument, and the getters hand
	 * out these same instances.
	 */
	public AbstractDiagramModule() {
		eventHandler = new EventHandler(this);
		elementFactory = new DiagramEditPartFactory4(this);
	}

	public String getVersion() {
		return "emf-1.0";
	}

	public String[] getNamespaceUris() {
		return new String[] {};
	}

	public ConnectionPolicyFactory getElementFactory() {
		return elementFactory;
	}
	
	public Command createDropCommand(GraphicalEditPart graphicalEditPart,
			Object source, Point location) {
		Object object = graphicalEditPart.getModel();
		// When the target model is not a ModuleEditModel the method returns null rather than a
		// command, so callers must check for it.
		DropElementsCommand command = null;
		if(object instanceof ModuleEditModel){
			command = new DropElementsCommand(graphicalEditPart, source, location);
		}
		return command;
	}

	public DiagramElementFactory2 getDiagramModel() {
		return diagramModel;
	}

	public DiagramFactory getEventHandler() {
		return eventHandler;
	}

	public DiagramEditorServices getStyleSettings() {
		return styleSettings;
	}

	public EditLabelProvider getGridSettings() {
		return gridSettings;
	}

	public ColorProvider getRulerSettings() {
		return rulerSettings;
	}

	public ColorModel getColorSettings() {
		return colorSettings;
	}

	public GraphicalModelListener getPrintSettings() {
		return printSettings;
	}
}
