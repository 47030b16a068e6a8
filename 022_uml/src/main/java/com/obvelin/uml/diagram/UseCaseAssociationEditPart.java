package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Association;

/**
 * An associative edit part.
 * 
 */
public class UseCaseAssociationEditPart extends DependencyBaseEditPart implements
		UseCaseAssociationView, IUseCaseAssociationEditPart {

	/**
	 * Constructor.
	 * 
	 * @param em
	 *            The current edit model
	 * @param kind
	 *            The current element kind
	 * @param project
	 *            The current project
	 * @param edition
	 *            The model edition
	 */
	public UseCaseAssociationEditPart(UseCaseAssociationEditModel em,
			String kind, IProject project, EditContext edition) {
		// Builds the part for a new association of the given element kind.
		super(em, kind, project, edition);
	}

	/**
	 * Constructor.
	 * 
	 * @param em
	 *            The current edit model
	 * @param selectedConnection
	 *            The selected connection
	 * @param project
	 *            The current project
	 * @param edition
	 *            The model edition
	 */
	public UseCaseAssociationEditPart(UseCaseAssociationEditModel em,
			Association selectedConnection, IProject project,
			EditContext edition) {
		// Builds the part around an association that already exists.
		super(em, selectedConnection, project, edition);
	}

	/**
	 * Any edit model may be the source.
	 */
	@Override
	public boolean canCreateFrom(GraphicalEditModel sourceEditModel) {
		// No check is made on the source, so a connection may start from any edit model.
		return true;
	}
}
