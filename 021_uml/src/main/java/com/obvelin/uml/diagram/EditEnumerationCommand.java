/*
 * Undoable rename of a UML enumeration together with a rewrite of its literal names. Callers set
 * the new name and the literal list before execute. Execute saves the old name and literal names,
 * applies the new ones and refreshes the edit model; undo applies the saved values the same way.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;

public class EditEnumerationCommand extends DiagramCommand {

  private EnumerationEditModel enumModel;

  private String newName;

  private String oldName;

  private List newLiterals;

  private List oldLiterals = new ArrayList();

  public EditEnumerationCommand(EnumerationEditModel enumModel) {
    super(Messages.getString(728));
    this.enumModel = enumModel;
  }

  public void execute() {
    Enumeration enumeration = (Enumeration) enumModel.getElement();
    oldName = enumeration.getName();
    enumeration.setName(newName);
    // The old names must be read before updateLiterals, because it renames the existing literals
    // in place.
    for (Iterator iter = enumeration.getOwnedLiterals().iterator(); iter
        .hasNext();) {
      EnumerationLiteral literal = (EnumerationLiteral) iter.next();
      oldLiterals.add(literal.getName());
    }
    updateLiterals(enumeration, newLiterals);
    enumModel.refresh();
  }

  /**
   * Reuses literals by position: the first n are renamed, missing ones are created, and extra ones
   * are destroyed from the end so the indexes still to be visited do not shift. Example: literals
   * A, B, C with names [X] give X, and C then B are destroyed.
   */
  private void updateLiterals(Enumeration enumeration, List names) {
    int n = names.size();
    EList literals = enumeration.getOwnedLiterals();
    for (int i = 0; i < n; i++) {
      EnumerationLiteral literal = null;
      if (i < literals.size()) {
        literal = (EnumerationLiteral) literals.get(i);
        literal.setName((String) names.get(i));
      } else {
        enumeration.createOwnedLiteral((String) names.get(i));
      }
    }
    for (int i = literals.size() - 1; i >= n; i--) {
      EnumerationLiteral literal = (EnumerationLiteral) literals.get(i);
      EnumerationLiteralFactory.destroy(literal);
    }
  }

  public void undo() {
    Enumeration enumeration = (Enumeration) enumModel.getElement();
    enumeration.setName(oldName);
    updateLiterals(enumeration, oldLiterals);
    enumModel.refresh();
    enumModel.notifyChanged();
  }

  public void setNewName(String newName) {
    this.newName = newName;
  }

  public void setNewLiterals(List newLiterals) {
    this.newLiterals = newLiterals;
  }

}
