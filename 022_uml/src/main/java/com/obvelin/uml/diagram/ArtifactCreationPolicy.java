/*
 * Creation policy whose map ignores its argument and returns a new artifact edit model from the
 * default factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ArtifactCreationPolicy extends AbstractCreationPolicy {
	@Override
	public GraphicalEditModel map(GraphicalEditModel wire) {
		return EditmodelFactory.defaultFactory.createArtifactEditModel();
	}
}
