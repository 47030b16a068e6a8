package com.obvelin.uml.dialogs;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the body of an operation, in the Java editor's text font.
 */
public class MethodBodyEditor {

	private final Text text;

	/**
	 * @param messageLabel the label above the editor for its context link messages; the plain text
	 *            editor has none to show
	 */
	public MethodBodyEditor(Composite parent, Label messageLabel) {
		text = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		text.setFont(JFaceResources.getTextFont());
	}

	public Control getControl() {
		return text;
	}

	public void setEditable(boolean editable) {
		text.setEditable(editable);
	}

	/**
	 * Shows the operation's body.
	 */
	public void setBuilder(OperationElement operation) {
		text.setText(operation.getImplementation());
	}

	public String getBody() {
		return text.getText();
	}
}
