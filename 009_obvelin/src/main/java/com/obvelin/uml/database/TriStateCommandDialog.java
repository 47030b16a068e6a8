package com.obvelin.uml.database;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

/**
 * The base class for dialogs that provide set of tri-state buttons for
 * selecting command options.
 * <p>
 * It provides:
 * <ol><li>An observer that enables the OK button when the state of any
 * button changes</li>
 * <li>An override that disables the OK button during construction</li></ol>
 */
public class TriStateCommandDialog extends AbstractDialog {

	/** The user's selections encoded as a command. */
	protected Command command;
	/** An observer that enables the OK button when the state of any button changes. */
	private final IDialogFieldListener fieldListener = new ButtonEnablingListener(this);

	/**
	 * Constructor.
	 * @param parentShell
	 */
	public TriStateCommandDialog(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	* Return the command describing the user's choices.
	* @return the command
	*/
	public Command getCommand() {
		return command;
	}
	
   /**
    * Return a tri-state (Boolean) value corresponding to the status of the dialog
    * fields in the input group.
    * @param buttons a group of dialog fields with 3 buttons
    * @param defaultSelection the three-state value to return if no explicit
    * selection was made
    * @return see above
   */
   protected Boolean getTriState(SelectionButtonDialogFieldGroup buttons, Boolean defaultSelection) {
      // Index 2 is tested first, so it yields null even if another button is also selected. The
      // default is returned only when no button is selected.
      if (buttons.isSelected(2)) return null;
      if (buttons.isSelected(0)) return Boolean.TRUE;
      if (buttons.isSelected(1)) return Boolean.FALSE;
      return defaultSelection;
   }
   
   /**
    * Set the selection state of the dialog fields in the input group to correspond
    * with a tri-state Boolean. Also, indicate whether the selection is
    * the default and add a mark character to indicate the property directly in the
    * user interface.
    * @param buttons a group of dialog fields with 3 buttons
    * @param selection a value representing the desired tri-state selection, true,
    * false or (Boolean) null
    * @param isDefault true if the selection is the default for a property, false
    * otherwise
   */
   protected void setTriState(SelectionButtonDialogFieldGroup buttons, Boolean selection, boolean isDefault) {
      // Afterwards exactly one button is selected: null selects 2, true selects 0 and false
      // selects 1. This is the same index mapping that getTriState reads back.
      if (selection == null) {
         buttons.setSelection(0, false);
         buttons.setSelection(1, false);
         buttons.setSelection(2, true);
      }
      else  {
         if (selection) {
            buttons.setSelection(0, true);
            buttons.setSelection(1, false);
         }
         else {
            buttons.setSelection(0, false);
            buttons.setSelection(1, true);
         }
         buttons.setSelection(2, false);
      }
      markDefault(buttons, isDefault);   
   }

   /**
    * Add a mark character to the button that displays the default
    * property.
    * @param buttons a group of dialog fields with 3 buttons
    * @param isDefault true if the tri-state is currently the default, false
    * otherwise
   */
   protected void markDefault(SelectionButtonDialogFieldGroup buttons, boolean isDefault) {
      // The mark goes on button 0 when isDefault is true, otherwise on button 1. Each call appends
      // another " *" to the current text.
      Button defaultButton = buttons.getSelectionButton(isDefault ? 0 : 1);
      defaultButton.setText(defaultButton.getText() + " *");
   }

   protected SelectionButtonDialogFieldGroup createTriStateGroup(String message, Composite tab) {
      Group group = new Group(tab, SWT.NONE);
      group.setText(message);
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      group.setLayout(layout);
      group.setLayoutData(data);
      // Button index order 0, 1, 2 must match the order getTriState and setTriState use.
      SelectionButtonDialogFieldGroup buttons = new SelectionButtonDialogFieldGroup(SWT.RADIO,
            new String[] {Messages2.getString(296), Messages2.getString(297), Messages2.getString(298)}, 1);
      buttons.doFillIntoGrid(group, 2);
      // Going through getDialogFieldListener lets a subclass override supply the listener for
      // every group.
      buttons.setDialogFieldListener(getDialogFieldListener());
      return buttons;
   }
   
   protected SelectionButtonDialogFieldGroup createAlternateTriStateGroup(String message, Composite tab) {
      Group group = new Group(tab, SWT.NONE);
      group.setText(message);
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      group.setLayout(layout);
      group.setLayoutData(data);
      SelectionButtonDialogFieldGroup buttons = new SelectionButtonDialogFieldGroup(SWT.RADIO,
            new String[] {Messages2.getString(300), Messages2.getString(299), Messages2.getString(298)}, 1);
      buttons.doFillIntoGrid(group, 2);
      buttons.setDialogFieldListener(getDialogFieldListener());
      return buttons;
   }

   /**
    * Return the field observer to use for all the tri-state groups.
    * @return see above
   */
   protected IDialogFieldListener getDialogFieldListener() {
      return fieldListener;
   }

   /**
    * Disable the OK button.
    * @param parent the parent composite
    * @return see above
   */
   @Override
   protected Control createButtonBar(Composite parent) {
      Control buttonBar = super.createButtonBar(parent);
      // OK starts disabled and is enabled only by a field listener or a bulk selection button.
      getButton(IDialogConstants.OK_ID).setEnabled(false);
      return buttonBar;
   }
}
