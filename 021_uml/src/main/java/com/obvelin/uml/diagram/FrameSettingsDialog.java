/*
 * Dialog for choosing a sequence-diagram frame's type and editing its compartment names; on OK it
 * packs the choice into a FrameCommand that getCommand returns. frameValues holds one list per
 * type name, so switching types in the combo keeps what was entered for each type. The constructor
 * seeds these lists, loadFrameValues replaces the current type's list with the frame's
 * compartments, and the combo listener rebuilds the compartment fields for the chosen type.
 * okPressed then reads the selected type's list and turns the alt else flag into a compartment
 * name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class FrameSettingsDialog extends StatusTitleDialog {

	private Command command;
	private ComboDialogField frameTypeField;
	private boolean readOnly;
	private SequenceDiagramEditModel diagramModel;
	private FrameEditModel frameModel;
	private boolean creating;
	private Composite compartmentArea;
	/**
	 * Maps a type name to a raw list: index 0 is a name, and in the two-entry layout index 1 is a
	 * Boolean else flag until okPressed converts it.
	 */
	private Map frameValues = new HashMap();

	public FrameSettingsDialog(Shell parentShell,
			SequenceDiagramEditModel diagramModel, FrameEditModel frameModel,
			boolean creating) {
		super(parentShell);
		this.diagramModel = diagramModel;
		this.frameModel = frameModel;
		this.creating = creating;
		// Read-only frames still open, but every input and the OK button stay disabled.
		this.readOnly = !frameModel.isEditable();
		for (int i = 0; i < FrameType.NAMES.length; i++) {
			List values = new ArrayList();
			String frameName = FrameType.NAMES[i];
			frameValues.put(frameName, values);
			FrameType frameType = FrameType.forName(frameName);
			// Value 0 gets a name plus the else flag, values 1 to 4 get one empty name, and any
			// other type starts with an empty list.
			switch (frameType.getValue()) {
			case 0:
				// name of the first compartment and the "else" flag
				values.add("");
				values.add(Boolean.FALSE);
				break;
			case 1:
			case 2:
				values.add("");
				break;
			case 3:
			case 4:
				values.add("");
				break;
			default:
				break;
			}
		}
	}

	public Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);
		createFrameControls(result);
		// Has to follow createFrameControls because it sets frameTypeField's text, and the
		// compartment fields built for a type need compartmentArea.
		loadFrameValues();
		if (creating) {
			setTitle(Messages.getMessage(1261));
			setMessage(Messages.getMessage(1262));
			getShell().setText(Messages.getMessage(1178));
		} else {
			setTitle(Messages.getMessage(1179));
			setMessage(Messages.getMessage(1639));
			getShell().setText(Messages.getMessage(1180));
		}
		return result;
	}

	private void loadFrameValues() {
		FrameType frameType = frameModel.getFrameType();
		if (frameType != null) {
			List values = (List) frameValues.get(frameType.getName());
			// The current type's seeded list is cleared and refilled from the model. Example: an
			// ALT frame with compartments named "x > 0" and a second one yields ["x > 0", TRUE],
			// and with one compartment the flag is FALSE. The ALT branch reads compartment 0, so
			// it expects at least one compartment.
			values.clear();
			EList compartments = frameModel.getCompartments();
			if (frameType.equals(FrameType.ALT)) {
				String name = ((FrameCompartmentEditModel) compartments.get(0))
						.getName();
				values.add(name != null ? name : "");
				values.add(compartments.size() == 2 ? Boolean.TRUE
						: Boolean.FALSE);
			} else {
				// Other types get one name per compartment, with null names becoming empty; only
				// index 0 is ever shown in a field.
				for (Iterator iter = compartments.iterator(); iter.hasNext();) {
					FrameCompartmentEditModel compartment = (FrameCompartmentEditModel) iter
							.next();
					String name = compartment.getName();
					values.add(name != null ? name : "");
				}
			}
		} else {
			// A frame with no type shows ALT in the combo and keeps the seeded values.
			frameType = FrameType.ALT;
		}
		frameTypeField.setText(frameType.getName());
	}

	private void createFrameControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		PixelConverter converter = new PixelConverter(composite);
		// Shared by the type label and the compartment labels so both columns line up.
		final int labelWidth = converter.convertWidthInCharsToPixels(14);

		frameTypeField = new ComboDialogField(SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		frameTypeField.setLabelText(Messages.getMessage(1181));
		frameTypeField.setItems(FrameType.NAMES);
		frameTypeField.doFillIntoGrid(composite, 2);
		Combo frameTypeCombo = frameTypeField.getComboControl(composite);
		frameTypeCombo.setEnabled(!readOnly);
		frameTypeField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// The old compartment fields are disposed before new ones are built for the chosen
				// type, and validate then enables OK.
				Control[] controls = compartmentArea.getChildren();
				for (int i = 0; i < controls.length; i++) {
					controls[i].dispose();
				}
				updateCompartmentFields(labelWidth);
				validate();
			}
		});
		frameTypeField.setFocus();
		LayoutUtil.setHorizontalGrabbing(frameTypeCombo);
		LayoutUtil.setWidthHint(frameTypeField.getLabelControl(composite),
				labelWidth);

		frameTypeCombo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Enter in the combo submits the dialog directly.
				if (e.keyCode == SWT.CR) {
					okPressed();
				}
			}
		});
		// Spans both columns and is refilled whenever the type changes.
		compartmentArea = new Composite(composite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		compartmentArea.setLayoutData(data);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		compartmentArea.setLayout(layout);
	}

	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled; only validate, called after a field change, can enable it.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	public void okPressed() {
		// The dialog closes first, and the command is then built from frameTypeField's text and
		// the stored values.
		super.okPressed();
		FrameCommand cmd = new FrameCommand(diagramModel, frameModel, creating);
		String frameType = frameTypeField.getText();
		cmd.setFrameName(frameType);
		List values = (List) frameValues.get(frameType);
		// The ALT list is rewritten in place: ["x > 0", TRUE] becomes ["x > 0", "else"], while ["x
		// > 0", FALSE] becomes ["x > 0"].
		if (frameType.equals(FrameType.ALT.getName())) {
			if (values.get(1).equals(Boolean.TRUE)) {
				values.set(1, "else");//$NON-NLS-1$
			} else {
				values.remove(1);
			}
		}
		cmd.setCompartmentNames(values);
		command = cmd;
	}

	public void validate() {
		// No rule can fail here, so the error message is always cleared and OK follows only the
		// read-only flag.
		boolean enabled = true;
		String message = null;
		setErrorMessage(message);
		setOkEnabled(!readOnly && enabled);
	}

	public void setOkEnabled(boolean enable) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		// The button can be missing when a field listener runs while the dialog area is being
		// built, before the button bar exists.
		if (okButton != null) {
			okButton.setEnabled(enable);
		}
	}

	public Command getCommand() {
		return command;
	}

	private void updateCompartmentFields(final int labelWidth) {
		// Nothing is built until a type is selected.
		if (frameTypeField.getSelectionIndex() == -1) {
			return;
		}
		FrameType type = FrameType.forName(frameTypeField.getText());
		switch (type.getValue()) {
		case 0:
			createCompartmentFields(labelWidth);
			break;
		case 1:
		case 2:
			createNameField(labelWidth);
			break;
		// Other type values, including 3 and 4, get no compartment fields.
		default:
			break;
		}
		// Laid out again so the fields just created are placed.
		compartmentArea.layout(true);
	}

	private void createNameField(final int labelWidth) {
		final StringDialogField nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(1182));
		// Edits index 0 of the selected type's list; the listener writes each change back and
		// revalidates.
		final List values = getValuesForSelectedType();
		nameField.setText((String) values.get(0));
		nameField.doFillIntoGrid(compartmentArea, 2);
		nameField.getTextControl(compartmentArea).setEnabled(!readOnly);
		nameField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				values.set(0, nameField.getText());
				validate();
			}
		});
		nameField.setFocus();
		LayoutUtil.setWidthHint(nameField.getLabelControl(compartmentArea),
				labelWidth);
		LayoutUtil.setHorizontalGrabbing(nameField
				.getTextControl(compartmentArea));		
	}

	private List getValuesForSelectedType() {
		return (List) frameValues.get(frameTypeField.getText());
	}

	private void createCompartmentFields(final int labelWidth) {
		// Expects the two-entry layout: index 0 the name and index 1 a Boolean, as seeded for
		// value 0 or loaded for an ALT frame.
		final List values = getValuesForSelectedType();

		final StringDialogField nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(1182));
		nameField.doFillIntoGrid(compartmentArea, 2);
		nameField.getTextControl(compartmentArea).setEnabled(!readOnly);
		nameField.setText((String) values.get(0));
		nameField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				values.set(0, nameField.getText());
				validate();
			}
		});
		nameField.setFocus();
		LayoutUtil.setWidthHint(nameField.getLabelControl(compartmentArea),
				labelWidth);
		LayoutUtil.setHorizontalGrabbing(nameField
				.getTextControl(compartmentArea));

		final SelectionButtonDialogField elseField = new SelectionButtonDialogField(
				SWT.CHECK);
		elseField.setLabelText(Messages.getMessage(1183));
		elseField.setSelection(((Boolean) values.get(1)).booleanValue());
		elseField.doFillIntoGrid(compartmentArea, 2);
		elseField.getSelectionButton(compartmentArea)
				.setEnabled(!readOnly);
		elseField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// Stored as Boolean.TRUE or FALSE, the form that okPressed tests against.
				values.set(1, elseField.isSelected() ? Boolean.TRUE
						: Boolean.FALSE);
				validate();
			}
		});
	}
}
