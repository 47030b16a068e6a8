/*
 * Holds a note's text as EMF feature 24 and edits it through a modal text dialog on the active
 * workbench window's shell. setText is the single write path: it ignores unchanged text, notifies
 * EMF listeners, then fires a Model change. The reflective eSet and eUnset both go through
 * setText.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class NotepadEditModelImpl extends AbstractGraphicalEditModel implements NotepadEditModel {
	
	public static final String DEFAULT_TEXT = null;
	public String note = DEFAULT_TEXT;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.NOTEPAD_EDIT_MODEL;
	}

	public String getText2() {
		return this.note;
	}

	/**
	 * Opens the note dialog without passing it the current text. On OK it stores the entered text
	 * and returns true. The child argument is not used.
	 */
	@Override
	public boolean isAncestorOf(GraphicalEditModel child) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		TextEditDialog dialog = new TextEditDialog(workbench.getActiveWorkbenchWindow().getShell(),Messages.getMessage(250), Messages.getMessage(251));
		if (dialog.open() == Window.OK){
			this.setText(dialog.getText());
			return true;
		}
		return false;
	}

	public void refreshContent() {
		//If lock then display in read-only mode.
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		TextEditDialog dialog = new TextEditDialog(workbench.getActiveWorkbenchWindow().getShell(),Messages.getMessage(250), Messages.getMessage(251));
		dialog.setText2(getText2());
		// A locked note opens read-only, and the dialog's text is written back whenever it closes
		// with OK.
		dialog.setReadOnly(isLocked());
		if (dialog.open() == Window.OK){
			this.setText(dialog.getText());
		}
	}

	public void setText(String newText) {
		// Null-safe equality check. Unchanged text sends no notification and does not fire
		// the Model change.
		if (newText == null ? note == null : newText.equals(note)) {
			return;
		}
		String oldText = note;
		note = newText;
		// Listeners get the SET event for feature 24 before the Model change fires.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					24, oldText, note));
		}
		fireChange("Model");
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 24:
				return getText2();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 24:
				setText((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 24:
				// DEFAULT_TEXT is null, so unsetting clears the note through setText and notifies
				// only if a note was present.
				setText(DEFAULT_TEXT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 24:
				// With a null default this is true for any non-null note, including an empty
				// string.
				return DEFAULT_TEXT == null ? note != null : !DEFAULT_TEXT.equals(note);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (note: ");
		result.append(note);
		result.append(')');
		return result.toString();
	}
}
