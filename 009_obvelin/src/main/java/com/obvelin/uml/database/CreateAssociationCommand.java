package com.obvelin.uml.database;

import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * Command that creates a relation between two tables.
 */
public abstract class CreateAssociationCommand extends Command {

	/**
	 * The diagram-schema edit model in which the associations are created.
	 */
	protected DatabaseDiagramEditModel editModel;

	/**
	 * Holds only associations that were actually configured, for undo. A duplicate or one that
	 * cannot connect is never recorded.
	 */
	private List createdAssociations;

	private EditModelFactory2 associationFactory;

	private NameFactory2 nameFactory;

	/**
	 * Constructs a command in the given diagram-schema edit model to create a
	 * new association
	 * 
	 * @param editModel
	 *            the edit model
	 */
	public CreateAssociationCommand(DatabaseDiagramEditModel editModel) {
		createdAssociations = new ArrayList();
		this.editModel = editModel;
		associationFactory = editModel.getController().getEditModelFactory();
		nameFactory = editModel.getController().getNameFactory();
	}

	/**
	 * Creates the association between given tables.
	 * 
	 * @param source
	 *            the first table edit model
	 * @param target
	 *            the second table edit model
	 * @param foreignKeyColumnName
	 *            the foreign key column name
	 * @param assConstraintName
	 *            the association constraint name
	 */
	protected void createAssociation(TableEditModel source,
			TableEditModel target, String foreignKeyColumnName,
			String assConstraintName) {
		// The association gets a generated identifier before the duplicate check. It gets another,
		// based on the constraint name, once configured.
		DatabaseAssociationEditModel association = associationFactory
				.createDatabaseAssociation();

		String nodeName = nameFactory.generateName(association, null, editModel
				.getOwner());
		association.setComment(nodeName);

		/*
		 * Do nothing when exists association between those two table:
		 */
		for (Iterator itr = source.getOutWires().iterator(); itr.hasNext();) {
			WireEditModel con = (WireEditModel) itr.next();
			GraphicalEditModel edit = con.getTarget();
			if (edit != null && edit.equals(target)) {
				if (con instanceof DatabaseAssociationEditModel) {
					if (con.getDisplayName().equals(foreignKeyColumnName)) {
						return;
					} else {
						// One table has more than one associated foreign
						// key.
					}
				}
			}
		}

		// Only associations that canConnect accepts are configured and recorded.
		boolean result = association.canConnect(source, target);
		if (result) {
			configureAssociation(association, source, target,
					foreignKeyColumnName, assConstraintName);
			createdAssociations.add(association);
		}
	}

	/**
	 * Each wire end is created after its side is set, and both are attached only once source and
	 * target are in place. The identifier is then regenerated from the constraint name, and update
	 * and notification come last.
	 */
	private void configureAssociation(DatabaseAssociationEditModel association,
			TableEditModel source, TableEditModel target,
			String foreignKeyColumnName, String assConstraintName) {
		association.setName(foreignKeyColumnName);
		association.setState(EditModelState.CREATED);
		association.setDirty(true);

		association.setSource(source);
		WireEndEditModel wireEnd = associationFactory.createWireEnd(association);
		association.setSourceEnd(wireEnd);
		association.setTarget(target);
		wireEnd = associationFactory.createWireEnd(association);
		association.setTargetEnd(wireEnd);

		association.attachSource();
		association.attachTarget();

		String nodeName = nameFactory
				.generateName(association, assConstraintName, editModel.getOwner());
		association.setComment(nodeName);

		association.layoutChildren();
		association.reconnect();
		association.deactivate();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Each association is detached from both tables before its ends are cleared, then
		// released.
		super.undo();
		for (Iterator iter = createdAssociations.iterator(); iter.hasNext();) {
			DatabaseAssociationEditModel association = (DatabaseAssociationEditModel) iter
					.next();
			association.detachSource();
			association.detachTarget();

			association.setSource(null);
			association.setSourceEnd((WireEndEditModel) null);
			association.setTarget(null);
			association.setTargetEnd((WireEndEditModel) null);

			association.deactivateTree();
		}
	}

}
