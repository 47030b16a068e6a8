/*
 * setValidator must be called before the dialog opens: it fills the field with the model's display
 * name, and createButtonsForButtonBar reads the validator's lock state. The modify listener copies
 * each change into value, so getValue still returns the last text after the widgets are disposed.
 * Text typed into a cancelled dialog is kept in value as well.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the text of a label, like an InputDialog. The validator is the edit model whose label is
 * edited: its display name fills the field, and OK stays disabled while the model is locked.
 */
public class LabelInputDialog extends TitleAreaDialog {

	private String title;

	private String message;

	private String label;

	private Image image;

	private EditContext context;

	private GraphicalEditModel validator;

	/**
	 * Starts empty, so the field shows "" when no validator supplies a name.
	 */
	private String value = "";

	private Text valueText;

	public LabelInputDialog(Shell parent, String title, String message, String label, Image image) {
		super(parent);
		// SWT.RESIZE is added to the default style so the dialog can be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.title = title;
		this.message = message;
		this.label = label;
		this.image = image;
	}

	/**
	 * The edit context of the diagram the label belongs to.
	 */
	public void setContext(EditContext context) {
		this.context = context;
	}

	public void setValidator(GraphicalEditModel validator) {
		this.validator = validator;
		// A null display name becomes "", since Text.setText rejects null.
		value = validator.getDisplayName() == null ? "" : validator.getDisplayName();
	}

	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(area, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setText(label);
		valueText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		valueText.setText(value);
		GridData valueData = new GridData(GridData.FILL_HORIZONTAL);
		valueData.widthHint = 250;
		valueText.setLayoutData(valueData);
		valueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Copied on every change because valueText cannot be read once the dialog has
				// closed.
				value = valueText.getText();
			}
		});
		valueText.setFocus();

		// The same title is used for the shell caption and for the title area heading.
		getShell().setText(title);
		setTitle(title);
		setMessage(message);
		setTitleImage(image);
		return area;
	}

	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button ok = getButton(IDialogConstants.OK_ID);
		// Throws NullPointerException when no validator was set. A locked model leaves OK
		// disabled, so the text cannot be confirmed.
		ok.setEnabled(!validator.isLocked());
	}

	public String getValue() {
		return value;
	}
}
