/*
 * Renames a UML enumeration and rewrites its literals from a list of names; undo restores the
 * previous name and literal names. execute snapshots the current name and literal names before
 * applying the new ones, so setNewName and setNewLiterals must be called first. applyLiterals
 * performs the positional matching in both directions.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;

public class EditEnumerationCommand extends CommandBase {
	private EnumerationEditModel editModel;
	private String newName;
	private String oldName;
	private List newLiterals;
	/**
	 * Literal names captured by the last execute; cleared each time so that a repeated execute
	 * does not accumulate them.
	 */
	private List oldLiterals = new ArrayList();

	public EditEnumerationCommand(EnumerationEditModel editModel) {
		super(Messages.getMessage(728));
		this.editModel = editModel;
	}

	public void execute() {
		Enumeration enumeration = (Enumeration) editModel.getSourceObject();
		oldName = enumeration.getName();
		enumeration.setName(newName);
		oldLiterals.clear();
		Iterator iter = enumeration.getOwnedLiterals().iterator();
		while (iter.hasNext()) {
			EnumerationLiteral literal = (EnumerationLiteral) iter.next();
			oldLiterals.add(literal.getName());
		}
		applyLiterals(enumeration, newLiterals);
		editModel.layoutChildren();
	}

	/**
	 * Makes the literals match the list: existing literals take the names at their positions,
	 * names beyond them become new literals, and literals past the list length are destroyed.
	 */
	private void applyLiterals(Enumeration enumeration, List literals) {
		int length = literals.size();
		EList ownedLiterals = enumeration.getOwnedLiterals();
		// E.g. literals [A, B] with list [X, Y, Z]: A and B are renamed X and Y, and Z is created;
		// with list [X], A becomes X and B is destroyed.
		for (int i = 0; i < length; i++) {
			EnumerationLiteral literal = null;
			if (i < ownedLiterals.size()) {
				literal = (EnumerationLiteral) ownedLiterals.get(i);
				literal.setName((String) literals.get(i));
			} else {
				enumeration.createOwnedLiteral((String) literals.get(i));
			}
		}
		// Runs from the last index down to the list length.
		for (int i = ownedLiterals.size() - 1; i >= length; i--) {
			ProfileUtil.destroyElement((EnumerationLiteral) ownedLiterals.get(i));
		}
	}

	public void undo() {
		Enumeration enumeration = (Enumeration) editModel.getSourceObject();
		enumeration.setName(oldName);
		applyLiterals(enumeration, oldLiterals);
		editModel.layoutChildren();

		// Undo also refreshes the edit model after layout, which execute does not.
		editModel.refresh();
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public void setNewLiterals(List list) {
		this.newLiterals = list;
	}

}
