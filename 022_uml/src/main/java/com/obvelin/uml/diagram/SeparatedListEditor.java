/*
 * Preference list editor that stores its items as one string joined by a configurable separator;
 * createList and parseString are the two directions of that conversion. New items come from an
 * input dialog that rejects empty and duplicate entries.
 */
package com.obvelin.uml.diagram;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.preference.ListEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

public class SeparatedListEditor extends ListEditor {
	private Composite composite;

	private String separator;

	public SeparatedListEditor(String name, String labelText,
			Composite parent, String separator) {
		// The parent is kept before createControl so containsItem can later fetch the list control
		// from it.
		this.composite = parent;
		this.separator = separator;
		init(name, labelText);
		createControl(parent);
	}

	public String createList(String[] items) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(items[i]);
		}
		return sb.toString();
	}

	public String getNewInputObject() {
		InputDialog dialog = new InputDialog(getShell(), Messages
				.getMessage(1360), Messages.getMessage(1361), null,
				new IInputValidator() {
					public String isValid(String newText) {
						if (newText == null || newText.length() == 0) {
							return " ";
						} else if (isItemInList(SeparatedListEditor.this,
								newText)) {
							return "already in list";
						}
						return null;
					}
				});
		if (dialog.open() == Window.OK) {
			return dialog.getValue();
		}
		return null;
	}

	public String[] parseString(String stringList) {
		// An empty string yields no items rather than one empty item.
		if (stringList.length() == 0) {
			return new String[0];
		}
		// String.split treats the separator as a regular expression; with separator ; the text a;b
		// parses to a and b, matching what createList writes.
		return stringList.split(separator);
	}

	private boolean containsItem(String item) {
		return Arrays.asList(getListControl(composite).getItems()).contains(
				item);
	}

	private static boolean isItemInList(SeparatedListEditor editor, String item) {
		return editor.containsItem(item);
	}
}
