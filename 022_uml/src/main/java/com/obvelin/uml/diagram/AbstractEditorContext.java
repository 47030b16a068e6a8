/*
 * Supplies the shared providers of a diagram editing context. Every getter except getEditFactory
 * and getNameFactory returns one object created with the context, so all callers share the same
 * instance. Field initializers run before the constructor body, so the services, icon, color,
 * label and listener providers already exist when the file writer and part factory receive this
 * context.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.database.NameFactory2;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

/**
 * Base diagram context that supplies shared providers. model stays null until a subclass or caller
 * assigns it, and getEditFactory returns it as is.
 */
public abstract class AbstractEditorContext implements EditContext {

	private ModelEditPartFactory3 editPolicyFactory;

	private ModelFileWriter commandFactory;

	public EditModelFactory model;

	private ClassDiagramEditPolicyFactory clipboard = new ClassDiagramEditPolicyFactory();

	private EcoreItemLabelProvider propertyHandler = new EcoreItemLabelProvider();

	private DefaultStructureEditModel listenerRegistry = new DefaultStructureEditModel();

	private ElementLabelProvider2 notifier = new ElementLabelProvider2();

	private NoOpModelListener resourceProvider = new NoOpModelListener();

	public AbstractEditorContext() {
		commandFactory = new ModelFileWriter(this);
		editPolicyFactory = new ModelEditPartFactory3(this);
	}

	public String getVersion() {
		return "emf-1.0";
	}

	public String[] getNamespaceUris() {
		// A new empty array is built on each call, so callers may keep or change it freely.
		return new String[0];
	}

	public CreationCommandFactory getCreationCommandFactory() {
		// Hands back the ModelEditPartFactory3 that the constructor built with this context.
		return editPolicyFactory;
	}

	/**
	 * Only a part whose model is a ModuleEditModel yields a DropElementsCommand. Any other part
	 * gets null, so no drop command is offered there.
	 */
	public Command createDropCommand(GraphicalEditPart part, Object object,
			Point location) {
		DropElementsCommand command = null;

		Object partModel = part.getModel();
		if (partModel instanceof ModuleEditModel) {
			command = new DropElementsCommand(part, object, location);
		}
		return command;
	}

	public EditModelFactory getEditFactory() {
		return model;
	}

	public EditModelFactory2 getEditModelFactory() {
		// Hands back the ModelFileWriter that the constructor built with this context.
		return commandFactory;
	}

	public EditorServices getServices() {
		return clipboard;
	}

	public ModelImageProvider getIconProvider() {
		return propertyHandler;
	}

	public ColorProvider getColorProvider() {
		return listenerRegistry;
	}

	public ElementLabelProvider getLabelProvider() {
		return notifier;
	}

	public ModelEditListener getResourceProvider() {
		return resourceProvider;
	}

	/**
	 * Generates the identifiers of the edit models created in this context.
	 */
	public NameFactory2 getNameFactory() {
		// Each call returns a new NameFactory2, so no naming state carries over between callers.
		return new NameFactory2();
	}
}
