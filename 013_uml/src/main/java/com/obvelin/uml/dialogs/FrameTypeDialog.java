/*
 * Shows a dialog for choosing a frame type and editing that type's compartment texts, keeping one
 * value list per type name in compartmentValues. The constructor seeds defaults for every name,
 * and refreshCompartments overwrites the current type's list from the frame's compartment models.
 * Choosing a type fires FrameTypeFieldListener, which rebuilds the input fields bound to that
 * type's list. Field listeners write edits straight into the list and call validateInput, and
 * okPressed turns the selected list into compartment names. createDialogArea must run
 * createTypeArea before refreshCompartments, because typeCombo is created there.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.FrameCommand;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Edits a sequence-diagram frame's type and compartment conditions. OK changes nothing itself; it
 * builds a FrameCommand that the caller gets from getCommand and runs.
 */
public class FrameTypeDialog extends StatusTitleDialog {
	/**
	 * Read-only combo listing FrameType.NAMES; its text is the key into compartmentValues and the
	 * frame name given to the command.
	 */
	private ComboDialogField typeCombo;

	/**
	 * True when a new frame is being created; it picks the title texts and is passed to
	 * FrameCommand.
	 */
	private boolean creating;

	/**
	 * Maps each frame type name to a mutable list: index 0 holds a text and, in the two-entry
	 * layout, index 1 holds a Boolean flag. Field listeners keep references to these lists and
	 * edit them in place.
	 */
	private Map compartmentValues = new HashMap();

	/**
	 * Stays null until okPressed runs, so a cancelled dialog yields no command from getCommand.
	 */
	private Command pendingCommand;

	private FrameEditModel frameModel;

	private SequenceDiagramEditModel diagramModel;

	/**
	 * Taken from the frame's locked state; it disables the combo and every field, and
	 * validateInput keeps OK disabled while it is set.
	 */
	private boolean readOnly;

	/**
	 * Holds the per-type fields; package-visible because FrameTypeFieldListener disposes its
	 * children before the fields are rebuilt.
	 */
	Composite compartmentsComposite;

	public FrameTypeDialog(Shell parentShell,
			SequenceDiagramEditModel diagramModel,
			FrameEditModel frameModel, boolean creating) {
		super(parentShell);
		this.diagramModel = diagramModel;
		this.frameModel = frameModel;
		this.creating = creating;
		readOnly = frameModel.isLocked();
		
		// default compartment values for every frame type, keyed by type name
		for (int i = 0; i < FrameType.NAMES.length; i++) {
			List values = new ArrayList();
			String type = FrameType.NAMES[i];
			compartmentValues.put(type, values);
			// Type value 0 gets an empty text and a FALSE flag, the two entries
			// addCompartmentFields reads; values 1 to 4 get one empty text; any other value leaves
			// the list empty.
			switch (FrameType.getByName(type).getValue()) {
			case 0:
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
			}
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite parentComposite = (Composite) super.createDialogArea(parent);
		createTypeArea(parentComposite);
		refreshCompartments();
		
		if (creating) {
			setTitle(Messages.getString(1261));
			setMessage(Messages.getString(1262));
			getShell().setText(Messages.getString(1178));
		}else{
			setTitle(Messages.getString(1179));
			setMessage(Messages.getString(1639));
			getShell().setText(Messages.getString(1180));
		}
		return parentComposite;
	}

	/**
	 * Loads the frame's current compartments into the list for its type, then selects that type in
	 * the combo. With no frame type the combo shows ALT and the constructor defaults stay.
	 */
	private void refreshCompartments() {

		FrameType type = frameModel.getFrameType();
		if (type == null) {
			type = FrameType.ALT;
		}else{
			List values =(List) compartmentValues.get(type.getName());
			// Clearing before refilling drops the constructor defaults for this type.
			values.clear();
			EList children = frameModel.getChildEditModels();
			
			if (!type.equals(FrameType.ALT)) {
				// Every compartment name is copied in order, with a null name stored as an empty
				// string.
				for (Iterator iter = children.iterator(); iter.hasNext();) {
					FrameCompartmentEditModel compartmentModel = (FrameCompartmentEditModel) iter.next();
					String value = compartmentModel.getName();
					values.add(value == null ? "" : value);
				}
			}else{
				// The first compartment's name is the condition, and the flag is TRUE only for
				// exactly two compartments: 2 children give [cond, TRUE], 1 or 3 give [cond,
				// FALSE]. At least one compartment must exist.
				String condition = ((FrameCompartmentEditModel) children.get(0)).getName();
				values.add(condition == null ? "" : condition);
				values.add(children.size()==2 ? Boolean.TRUE : Boolean.FALSE);
			}
		}
		typeCombo.setText(type.getName());
	}

	private void createTypeArea(Composite parent) {
		Composite paramComposite = new Composite(parent, SWT.NONE);
		paramComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		paramComposite.setLayout(layout);

		// Pixel width of 14 average characters, applied to every field label so labels line up,
		// and passed to FrameTypeFieldListener for the fields it rebuilds.
		int labelWidth = new PixelConverter(paramComposite).convertWidthInCharsToPixels(14);
		typeCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		typeCombo.setLabelText(Messages.getString(1181));
		typeCombo.setItems(FrameType.NAMES);
		typeCombo.doFillIntoGrid(paramComposite, 2);
		typeCombo.getComboControl(paramComposite).setEnabled(!readOnly);
		typeCombo.setDialogFieldListener(new FrameTypeFieldListener(this,labelWidth));
		typeCombo.setFocus();

		LayoutUtil.setHorizontalGrabbing(typeCombo.getComboControl(paramComposite));
		LayoutUtil.setWidthHint(typeCombo.getLabelControl(paramComposite), labelWidth);
		
		typeCombo.getComboControl(paramComposite).addKeyListener(new EnterKeyListener2(this));
		
		// Spans both columns of paramComposite and has its own two-column grid, so rebuilt label
		// and field pairs line up under the combo.
		compartmentsComposite = new Composite(paramComposite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		compartmentsComposite.setLayoutData(data);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.marginHeight = 0;
		layout2.marginWidth = 0;
		compartmentsComposite.setLayout(layout2);
	
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled and is enabled only through validateInput, which runs after a field
		// change.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	@Override
	protected void okPressed() {
		// super.okPressed sets the OK return code and closes the dialog before the command is
		// built; the command is only stored here, not executed.
		super.okPressed();
		FrameCommand command = new FrameCommand(diagramModel,frameModel,creating);
		String type = typeCombo.getText();
		command.setFrameName(type);
		List values = (List) compartmentValues.get(type);
		// The ALT flag at index 1 becomes compartment names: TRUE replaces it with "else", giving
		// [cond, "else"]; FALSE removes it, giving [cond]. This changes the stored list itself.
		if (type.equals(FrameType.ALT.getName())) {
			if(values.get(1).equals(Boolean.TRUE)){
				values.set(1, "else");
			}else{
				values.remove(1);
			}
		}
		command.setCompartmentNames(values);
		pendingCommand = command;
	}

	/**
	 * Reports no error: it clears the error message and enables OK exactly when the frame is not
	 * locked.
	 */
	protected void validateInput() {
		boolean enabled = true;
		String errorMessage = null;
		
		setErrorMessage(errorMessage);
		setOkEnabled(!readOnly && enabled);
	}

	protected void setOkEnabled(boolean enabled) {
		// getButton returns null before the button bar exists, so a call made earlier does
		// nothing.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}

	public Command getCommand() {
		return pendingCommand;
	}
	
	/**
	 * Builds fields for the selected type: values 1 and 2 get one text field, value 0 gets a
	 * condition field plus a flag checkbox, other values get none. It returns early when nothing
	 * is selected, and layout(true) places the new children.
	 */
	void refreshFields(int labelWidth) {
		if (typeCombo.getSelectionIndex() == -1){
			return;
		}
		
		switch (FrameType.getByName(typeCombo.getText()).getValue()) {
		case 1:
		case 2:
			addTextField(labelWidth);
			break;
		case 0:
			addCompartmentFields(labelWidth);
			break;
		}
		compartmentsComposite.layout(true);
	}

	private void addTextField(int labelWidth) {
		StringDialogField operandField = new StringDialogField();
		operandField.setLabelText(Messages.getString(1182));
		// The field is bound to the selected type's list, so text typed here is kept if the user
		// switches to another type and back.
		final List values = getCompartmentValues();
		operandField.setText((String) values.get(0));
		operandField.doFillIntoGrid(compartmentsComposite, 2);
		operandField.getTextControl(compartmentsComposite).setEnabled(!readOnly);
		operandField.setDialogFieldListener(new OperandTextListener(this,values,operandField));
		
		operandField.setFocus();

		LayoutUtil.setWidthHint(operandField.getLabelControl(compartmentsComposite), labelWidth);
		LayoutUtil.setHorizontalGrabbing(operandField.getTextControl(compartmentsComposite));
	}
	
	/**
	 * Looks up the list by combo text; HashMap.get gives null for a text that is not a seeded type
	 * name.
	 */
	private List getCompartmentValues(){
		String type = typeCombo.getText();
		return (List) compartmentValues.get(type); 
	}

	private void addCompartmentFields(int labelWidth) {
		final List values = getCompartmentValues();
		
		StringDialogField conditionField = new StringDialogField();
		conditionField.setLabelText(Messages.getString(1182));
		conditionField.doFillIntoGrid(compartmentsComposite, 2);
		conditionField.getTextControl(compartmentsComposite).setEnabled(!readOnly);

		conditionField.setText((String) values.get(0));
		conditionField.setDialogFieldListener(new ConstraintTextListener(this,values,conditionField));

		conditionField.setFocus();

		LayoutUtil.setWidthHint(conditionField.getLabelControl(compartmentsComposite), labelWidth);
		LayoutUtil.setHorizontalGrabbing(conditionField.getTextControl(compartmentsComposite));

		SelectionButtonDialogField elseButtonField = new SelectionButtonDialogField(
				SWT.CHECK);
		elseButtonField.setLabelText(Messages.getString(1183));
		// values.get(1) is unboxed to a boolean, so this layout needs a Boolean at index 1, as the
		// defaults for type value 0 provide.
		elseButtonField.setSelection((Boolean) values.get(1));
		elseButtonField.doFillIntoGrid(compartmentsComposite, 2);
		elseButtonField.getSelectionButton(compartmentsComposite).setEnabled(!readOnly);
		
		// Toggling writes TRUE or FALSE into index 1, which okPressed later turns into compartment
		// names.
		elseButtonField.setDialogFieldListener(new SelectionFlagListener(this,values,elseButtonField));
	}

}
