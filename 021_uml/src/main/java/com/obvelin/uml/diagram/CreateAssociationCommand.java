package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A <code>CreateAssociationCommand</code> is the command that is used to create
 * an association in a <code>DiagramEditor</code>.
 */
public class CreateAssociationCommand extends CommandBase {

	private DiagramEditor host;

	private AssociationEditModel association;

	private String name;

	private Rectangle bounds;

	/**
	 * Create a new <code>CreateAssociationCommand</code>.
	 * 
	 * @param host
	 *            the <code>DiagramEditor</code> that creates the association.
	 * @param name
	 *            the label of the association.
	 * @param bounds
	 *            the <code>Rectangle</code> of the association.
	 */
	public CreateAssociationCommand(DiagramEditor host, String name,
			Rectangle bounds) {
		this.host = host;
		this.name = name;
		this.bounds = bounds;
		setLabel(Messages.getString(207));
	}

	/**
	 * This constructor sets only the label, and host, name and bounds stay null.
	 */
	public CreateAssociationCommand(String label) {
		super(label);
	}

	public void execute() {

		// The created association is kept so that undo can delete it.
		association = host.createAssociation(name, bounds, ShowScope
				.getByValue(1));

	}

	public void undo() {
		// Undo does nothing when execute never ran or creation returned null.
		if (association != null) {
			association.delete();
		}
	}

}
