package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a collaboration message's sequence number, condition, iteration, return value, method and
 * argument alongside the inherited router tab. The method is chosen from the model's parameters.
 * The fields are labelled with the model's own feature names.
 */
public class CollaborationMessageDialog extends WireRouterDialog {

	private MessageSignature model;

	/**
	 * True when the message is being given a target (a new message); the router tab is then left
	 * out, since the wire has no route yet.
	 */
	private boolean hasTarget;

	private Text sequenceText;
	private Text conditionText;
	private Text iterationText;
	private Text returnValueText;
	private Combo methodCombo;
	private Text argumentText;

	public CollaborationMessageDialog(Shell parent, MessageSignature model, boolean hasTarget) {
		super(parent);
		this.model = model;
		this.hasTarget = hasTarget;
	}

	/**
	 * Sets the message the dialog edits, and the router settings through the inherited editor.
	 */
	public void setModel(MessageSignature model) {
		this.model = model;
		setEditModel(model);
	}

	public void createTabs(TabFolder parent) {
		createMessageTab(parent);
		if (!hasTarget) {
			super.createTabs(parent);
		}
	}

	private void createMessageTab(TabFolder parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		composite.setLayout(gl);
		TabItem item = new TabItem(parent, SWT.NONE);
		item.setText(model.eClass().getName());
		item.setControl(composite);
		item.setImage(DiagramImages.getImage(DiagramImages.messageOnIcon));

		sequenceText = createText(composite, 43, model.getArguments());
		conditionText = createText(composite, 45, model.getSignature2());
		iterationText = createText(composite, 46, model.getGuard());
		returnValueText = createText(composite, 48, model.getReturnValue());

		createLabel(composite, 42);
		methodCombo = new Combo(composite, SWT.DROP_DOWN);
		methodCombo.setItems(model.getParameters());
		methodCombo.setText(value(model.getSignature()));
		methodCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		methodCombo.setEnabled(!isLocked());

		argumentText = createText(composite, 47, model.getArguments2());
	}

	private void createLabel(Composite composite, int featureID) {
		Label label = new Label(composite, SWT.NONE);
		label.setText(model.eClass().getEStructuralFeature(featureID).getName());
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.widthHint = 150;
		label.setLayoutData(labelData);
	}

	private Text createText(Composite composite, int featureID, String value) {
		createLabel(composite, featureID);
		Text text = new Text(composite, SWT.BORDER | SWT.SINGLE);
		text.setText(value(value));
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.widthHint = 250;
		text.setLayoutData(textData);
		text.setEditable(!isLocked());
		return text;
	}

	private static String value(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Writes the fields into the message; the router settings apply only when their tab is shown.
	 */
	public void applySettings() {
		model.setArguments(sequenceText.getText());
		model.setSignature2(conditionText.getText());
		model.setGuard(iterationText.getText());
		model.setReturnValue(returnValueText.getText());
		model.setSignature(methodCombo.getText());
		model.setArguments2(argumentText.getText());
		if (!hasTarget) {
			super.applySettings();
		}
	}
}
