package com.obvelin.uml.diagram;

import com.obvelin.uml.database.NameFactory2;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

/**
 * What a diagram editor kind supplies to its edit models, parts and wizards: its name and version,
 * the namespace URIs it is registered under, the edit model and creation command factories, the
 * icon, color and label providers and the command for elements dropped on a part.
 */
public interface EditContext {

	String getName();

	String getVersion();

	String[] getNamespaceUris();

	EditModelFactory2 getEditModelFactory();

	EditModelFactory getEditFactory();

	CreationCommandFactory getCreationCommandFactory();

	/**
	 * Generates the identifiers of the edit models created in this context.
	 */
	NameFactory2 getNameFactory();

	EditorServices getServices();

	/**
	 * Told when an edit model moves from one parent to another.
	 */
	ModelEditListener getResourceProvider();

	ModelImageProvider getIconProvider();

	ColorProvider getColorProvider();

	ElementLabelProvider getLabelProvider();

	Command createDropCommand(GraphicalEditPart part, Object data, Point location);
}
