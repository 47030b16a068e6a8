/*
 * Dialog for creating or editing a frame in a sequence diagram. The user picks a frame type in a
 * read-only combo, and each type name keys its own list of compartment values in
 * compartmentValues. The constructor fills each list with defaults, and for an existing frame
 * initValues overwrites the list for that frame's type. Changing the type disposes the compartment
 * widgets and rebuilds fields bound to that type's list, so edits survive switching away and back.
 * okPressed turns the selected type and its list into a FrameCommand, which getCommand returns
 * afterwards.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.TitleAreaDialog;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class MessageDialog2 extends TitleAreaDialog {
	/**
	 * Stays null until okPressed runs, so a cancelled dialog yields no command.
	 */
	private Command result;
	private ComboDialogField typeCombo;
	private boolean readOnly;
	private SequenceDiagramEditModel diagramModel;
	private FrameEditModel frameModel;
	/**
	 * Picks the create or edit titles and is passed on to FrameCommand.
	 */
	private boolean creating;
	private Composite compartmentArea;

	/**
	 * The lists are mutable and shared: field listeners write into them, and okPressed reads and
	 * alters the list for the chosen type.
	 */
	private Map compartmentValues = new HashMap(); // -> List<Object>

	public MessageDialog2(Shell shell, SequenceDiagramEditModel source, FrameEditModel frameModel, boolean isCreating) {
		super(shell);
		this.diagramModel = source;
		this.frameModel = frameModel;
		this.creating = isCreating;
		// frameModel must not be null, since isEditable is called on it here.
		this.readOnly = !frameModel.isEditable();

		// default compartment values for each frame type
		for (int t = 0; t < FrameType.NAMES.length; t++) {
			List cvalues = new ArrayList();
			String name = FrameType.NAMES[t];
			compartmentValues.put(name, cvalues);
			// A value-0 type gets a name plus a Boolean, the shape createFieldsForType reads.
			// Values 1 to 4 get one empty name, and any other type keeps an empty list.
			switch (FrameType.getByLiteral(name).getValue()) {
			case 0:
				cvalues.add("");
				cvalues.add(Boolean.FALSE);
				break;
			case 1:
			case 2:
				cvalues.add("");
				break;
			case 3:
			case 4:
				cvalues.add("");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// createTypeArea must run before initValues, because initValues sets text on typeCombo,
		// which is created there.
		createTypeArea(composite);
		initValues();
		if (creating) {
			setTitle(Messages.getMessage(1261));
			setMessage(Messages.getMessage(1262));
			getShell().setText(Messages.getMessage(1178));
		} else {
			setTitle(Messages.getMessage(1179));
			setMessage(Messages.getMessage(1639));
			getShell().setText(Messages.getMessage(1180));
		}
		return composite;

	}

	private void initValues() {
		FrameType type = frameModel.getFrameType();
		if (type == null) {
			// A frame with no type is shown as ALT and keeps the constructor defaults.
			type = FrameType.ALT;
		} else {
			// analyse the new frame and populate our input values
			List cvalues = (List) compartmentValues.get(type.getName());
			// The defaults for the frame's type are replaced by the frame's own compartments: one
			// name per child model, with a null name stored as "".
			cvalues.clear();
			EList childModels = frameModel.getChildEditModels();
			if (!type.equals(FrameType.ALT)) {
				for (Iterator iter = childModels.iterator(); iter.hasNext();) {
					FrameCompartmentEditModel comp = (FrameCompartmentEditModel) iter.next();
					String name = comp.getName();
					cvalues.add(name == null ? "" : name);
				}
			} else {
				// deal with ALT
				String name = ((FrameCompartmentEditModel) childModels.get(0)).getName();
				cvalues.add(name == null ? "" : name);
				cvalues.add(childModels.size() == 2 ? Boolean.TRUE : Boolean.FALSE);
			}

		}
		typeCombo.setText(type.getName());
	}

	private void createTypeArea(Composite parent) {
		Composite composite1 = new Composite(parent, SWT.NONE);
		composite1.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite1.setLayout(layout);
		PixelConverter converter = new PixelConverter(composite1);
		// 14 average character widths; it is final so the combo listener can reuse it for rebuilt
		// labels.
		final int labelWidth = converter.convertWidthInCharsToPixels(14);

		typeCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		typeCombo.setLabelText(Messages.getMessage(1181));
		typeCombo.setItems(FrameType.NAMES);
		typeCombo.doFillIntoGrid(composite1, 2);
		// In read-only mode the type cannot be changed.
		typeCombo.getComboControl(composite1).setEnabled(!this.readOnly);
		typeCombo.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// rebuild the compartment fields for the selected type
				Control[] compartments = getCompartmentArea(MessageDialog2.this).getChildren();
				for (int i = 0; i < compartments.length; i++) {
					compartments[i].dispose();
				}
				rebuildCompartmentsFor(MessageDialog2.this, labelWidth);
				validate();
			}
		});
		typeCombo.setFocus();
		LayoutUtil.setHorizontalGrabbing(typeCombo.getComboControl(composite1));
		LayoutUtil.setWidthHint(typeCombo.getLabelControl(composite1), labelWidth);

		typeCombo.getComboControl(composite1).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Pressing Enter in the combo calls okPressed directly.
				if (e.keyCode == SWT.CR) {
					okPressed();
				}
			}
		});

		// compartment widget area
		compartmentArea = new Composite(composite1, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// The area spans both columns, and its own two-column grid with zero margins lines the
		// fields up under the combo row.
		gridData.horizontalSpan = 2;
		compartmentArea.setLayoutData(gridData);
		GridLayout clayout = new GridLayout();
		clayout.numColumns = 2;
		clayout.marginHeight = 0;
		clayout.marginWidth = 0;
		compartmentArea.setLayout(clayout);
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK stays disabled until the first validate call, which comes only from a field listener.
		getButton(IDialogConstants.OK_ID).setEnabled(false); // default
	}

	@Override
	public void okPressed() {
		// The dialog is closed before the command is built, so the widgets are not read after this
		// point; the type text and the stored lists are.
		super.okPressed();
		FrameCommand command = new FrameCommand(diagramModel, frameModel, creating);
		String type = typeCombo.getText();
		command.setFrameName(type);
		List compartmentValues = (List) this.compartmentValues.get(type);
		if (type.equals(FrameType.ALT.getName())) {
			// special handling for ALT cmd
			if (compartmentValues.get(1).equals(Boolean.TRUE)) {
				compartmentValues.set(1, "else");
			} else {
				compartmentValues.remove(1);// get rid of the rhs
			}
		}

		command.setCompartmentNames(compartmentValues);
		this.result = command;
	}

	public void validate() {
		String errorMessage = null;
		boolean ok = true;

		setErrorMessage(errorMessage);
		setOkEnabled(!readOnly && ok);
	}

	public void setOkEnabled(boolean enabled) {
		Button b = getButton(OK);
		// getButton returns null before the button bar exists, so early calls do nothing.
		if (b != null) {
			b.setEnabled(enabled);
		}
	}

	public Command getCommand() {
		return result;
	}

	private void rebuildCompartments(int labelWidth) {
		// Nothing is built while no type is selected.
		if (typeCombo.getSelectionIndex() == -1) {
			return; // no type
		}
		// Value 0 gets a name and a check box, and values 1 and 2 get a name only. Other types,
		// including 3 and 4, show no field, so their stored value is passed on unchanged.
		switch (FrameType.getByLiteral(typeCombo.getText()).getValue()) {
		case 0:
			createFieldsForType(labelWidth);
			break;
		case 1:
		case 2:
			createNameField(labelWidth);
			break;
		default:
			break; // no compartments
		}
		// Lays out the children that were just created in the compartment area.
		compartmentArea.layout(true);
	}

	private void createNameField(int labelWidth) {
		final StringDialogField nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(1182));
		final List values = currentValues();
		nameField.setText((String) values.get(0));
		nameField.doFillIntoGrid(compartmentArea, 2);
		nameField.getTextControl(compartmentArea).setEnabled(!readOnly);
		nameField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// Writes into index 0 of the current type's list, which okPressed later reads.
				values.set(0, nameField.getText());
				validate();
			}
		});
		nameField.setFocus();
		LayoutUtil.setWidthHint(nameField.getLabelControl(compartmentArea), labelWidth);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(compartmentArea));
	}

	private List currentValues() {
		// This is the same list instance that the field listeners capture and okPressed reads for
		// the selected type.
		return (List) compartmentValues.get(typeCombo.getText());
	}

	private void createFieldsForType(int labelWidth) {
		final List values = currentValues();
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
		LayoutUtil.setWidthHint(nameField.getLabelControl(compartmentArea), labelWidth);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(compartmentArea));

		final SelectionButtonDialogField checkField = new SelectionButtonDialogField(SWT.CHECK);
		checkField.setLabelText(Messages.getMessage(1183));
		// Index 1 must hold a Boolean, as the constructor and initValues store for this shape.
		checkField.setSelection((Boolean) values.get(1));
		checkField.doFillIntoGrid(compartmentArea, 2);
		checkField.getSelectionButton(compartmentArea).setEnabled(!readOnly);
		checkField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// Stored as a Boolean at index 1, which okPressed turns into "else" or removes.
				values.set(1, checkField.isSelected() ? Boolean.TRUE : Boolean.FALSE);
				validate();
			}
		});
	}

	/**
	 * Static access used by the combo listener in createTypeArea to reach the area it clears.
	 */
	public static Composite getCompartmentArea(MessageDialog2 dialog) {
		return dialog.compartmentArea;
	}

	public static void rebuildCompartmentsFor(MessageDialog2 dialog, int labelWidth) {
		dialog.rebuildCompartments(labelWidth);
	}
}
