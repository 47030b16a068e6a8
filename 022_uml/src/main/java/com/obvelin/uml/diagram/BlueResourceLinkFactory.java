/*
 * Creation policy whose map ignores the given end point and returns a new resource link edit model
 * with its foreground set to blue.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.swt.graphics.RGB;

public class BlueResourceLinkFactory extends AbstractCreationPolicy {
	public static final BlueResourceLinkFactory INSTANCE = new BlueResourceLinkFactory();
	/**
	 * Pure blue as RGB components 0, 0, 255; this one shared instance is given to each link
	 * created.
	 */
	public static final RGB BLUE = new RGB(0, 0, 255);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel endPoint) {
		final ResourceLinkEditModel link = EditmodelFactory.defaultFactory.createResourceLinkEditModel();
		link.setForeground(BLUE);
		return link;
	}
}
