/*
 * Dialog for creating or editing a UML enumeration in a profile diagram, with a name field and an
 * editable list of literal names. The constructor takes a snapshot of the profile's existing
 * enumerations and of the current literal names. Each name edit or list change calls validate,
 * which sets the error message and enables or disables OK. On OK, create mode only stores the name
 * and literals for the caller to read. Edit mode instead builds an EditEnumerationCommand, exposed
 * by getCommand, but only when the name or the literal list differs from the snapshot.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Profile;

public class EnumerationDialog extends StatusTitleDialog {

	/**
	 * Decides whether okPressed stores raw values or builds an edit command, and which title
	 * strings createDialogArea shows.
	 */
	private boolean createMode;
	private String name;
	/**
	 * Stays null in create mode, and in edit mode when neither name nor literals changed, so
	 * callers must check for null.
	 */
	private Command command;

	private StringDialogField nameField;
	private ProfileDiagramEditModel profileModel;
	private EnumerationEditModel enumeration;
	private ListDialogField literalsField;
	/**
	 * Set only in create mode, by okPressed.
	 */
	private List literals;
	/**
	 * Literal names as they were when the dialog opened; the list field starts from them and
	 * okPressed compares against them to detect an edit.
	 */
	private final List originalLiterals = new ArrayList();
	
	/**
	 * Every enumeration in the profile, which validate uses to reject a name that another
	 * enumeration already has.
	 */
	private Enumeration [] existingNames;

	public EnumerationDialog(Shell parentShell, ProfileDiagramEditModel profileModel, EnumerationEditModel enumeration, boolean createMode) {
		super(parentShell);
		this.profileModel = profileModel;
		this.enumeration = enumeration;
		Profile profile = (Profile)profileModel.getModelElement();
		existingNames = EnumerationLiteralFactory.getEnumerations(profile);
		// literals are the children of the first compartment
		CompartmentEditModel compartmentModel = (CompartmentEditModel)enumeration.getChildren().get(0);
		// Only the names are kept, in child order, and that order matters because okPressed
		// compares the lists element by element.
		for (Iterator names = compartmentModel.getChildren().iterator(); names.hasNext();)
		{
			GraphicalEditModel literal = (GraphicalEditModel)names.next();
			originalLiterals.add(literal.getName());
		}
		setShellStyle(getShellStyle()|SWT.RESIZE);
		this.createMode = createMode;
	}
	
	public Command getCommand() {
		return command;
	}
	
	public String getName() {
		return name;
	}
	
	public List getLiterals() {
		return literals;
	}
	
	public Control createDialogArea(Composite parent) {
		Composite pageComponent = (Composite)super.createDialogArea(parent);
		
		createControls(pageComponent);
		
		if (createMode) {
			setTitle(Messages.getString(1195));
			setMessage("");
			getShell().setText(Messages.getString(1196));
		}
		else {
			setTitle(Messages.getString(1197));
			setMessage("");
			getShell().setText(Messages.getString(1198));
		}
		
		return pageComponent;
	}

	private void createControls(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		container.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		container.setLayout(gridLayout);
		
		int widthInChars = 50;
		PixelConverter converter = new PixelConverter(container);
		int widthInPixel = converter.convertWidthInCharsToPixels(widthInChars);
		
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(519));
		if (enumeration.getName() != null)
			nameField.setText(enumeration.getName());
		
		nameField.setDialogFieldListener(new NameFieldListener());
		nameField.doFillIntoGrid(container, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(container));
		LayoutUtil.setWidthHint(nameField.getTextControl(container), widthInPixel);
		
		// Pressing Enter in the name field submits the dialog, but only while OK exists and is
		// enabled, so an invalid name cannot be accepted this way.
		nameField.getTextControl(container).addKeyListener(new KeyAdapter() {
			
			public void keyPressed(KeyEvent e) {
				Button okButton = getButton(Window.OK);
				if (e.keyCode == SWT.CR && okButton != null && okButton.isEnabled()){
					okPressed();
				}
			}
			
		});
		nameField.setFocus();
		
		LabelProvider labelProvider = new LabelProvider() {
			public String getText(Object element) {
				return element.toString();
			}
		};
		
		// Index 0 adds a literal through inputLiteral, the null entry at index 1 is a spacer, and
		// index 2 is registered below as the remove button.
		String [] buttonLabels = new String [] {
			NewWizardMessages.NewTypeWizardPage_interfaces_add,
			null,
			NewWizardMessages.NewTypeWizardPage_interfaces_remove
		};
		LiteralListListener literalListListener = new LiteralListListener();
		literalsField = new ListDialogField(literalListListener, buttonLabels, labelProvider);
		literalsField.setElements(originalLiterals);
		literalsField.setDialogFieldListener(literalListListener);
		literalsField.setLabelText(Messages.getString(382));
		literalsField.setRemoveButtonIndex(2);
		literalsField.doFillIntoGrid(container, 3);
	}

	public Control createButtonBar(Composite parent) {
		Control bar = super.createButtonBar(parent);
		// OK starts disabled until validate runs, which happens on name edits or after the literal
		// list changes.
		getButton(Window.OK).setEnabled(false);
		return bar;
	}

	public void okPressed() {
		if (createMode) {
			name = nameField.getText();
			literals = literalsField.getElements();
		}
		else {
			List newLiterals = literalsField.getElements();
			// List.equals compares in order, so removing B from [A, B] and adding it back gives
			// [A, B] again and no command is built.
			if (!nameField.getText().equals(enumeration.getName()) || !originalLiterals.equals(newLiterals)) {
				EditEnumerationCommand c = new EditEnumerationCommand(enumeration);
				c.setNewName(nameField.getText());
				c.setNewLiterals(newLiterals);
				command = c;
			}
		}
		super.okPressed();
	}
	
	/**
	 * An empty name is rejected, and the enumeration's own current name is accepted even though it
	 * appears in existingNames. Any other name is rejected if an existing enumeration already has
	 * it. Literals are not checked here because LiteralInputDialog already refuses duplicates.
	 */
	public void validate() {
		String message = null;
		boolean buttonsEnable = true;

		String name = nameField.getText();
		if (name.equals("")) {
			message = Messages.getString(1199);
			buttonsEnable = false;
		}
		else if (name.equals(enumeration.getName()))
			{}
		else {
			for (int i=0; i<existingNames.length; ++i) {
				Enumeration existingName = existingNames[i];
				if (name.equals(existingName.getName())) {
					message = Messages.getString(1200);
					buttonsEnable = false;
					break;
				}
			}
		}
		setErrorMessage(message);
		setButtonsEnabled(buttonsEnable);
	}
	
	/**
	 * Applies the same state to OK and to the button with id 10; each one is looked up and skipped
	 * if it does not exist.
	 */
	public void setButtonsEnabled(boolean enable) {
		Button btn = getButton(Window.OK);
		if (btn != null)
			getButton(Window.OK).setEnabled(enable);
		btn = getButton(10);
		if (btn != null)
			getButton(10).setEnabled(enable);
	}
	
	/**
	 * Revalidates on every name change; the string-button callback does nothing.
	 */
	private class NameFieldListener implements IDialogFieldListener, IStringButtonAdapter {
		public void dialogFieldChanged(DialogField field) {
			validate();
		}
		public void changeControlPressed(DialogField field) {
		}
	}

	/**
	 * Handles the add button and revalidates whenever the list changes, including after an add or
	 * a remove.
	 */
	private class LiteralListListener implements IListAdapter, IDialogFieldListener
	{
		public void customButtonPressed(ListDialogField field, int index) {
			if (field == literalsField)
			{
				String input = inputLiteral();
				// A null input means the literal prompt was cancelled, so nothing is added.
				if (input != null)
				{
					literalsField.addElement(input);
				}
			}
		}

		public void selectionChanged(ListDialogField field) {
		}
		
		public void dialogFieldChanged(DialogField field) {
			validate();
		}

		public void doubleClicked(ListDialogField field) {
		}
		
	}
	
	/**
	 * Passes the current list so the prompt can refuse a name that is already present; returns
	 * null unless the prompt closes with OK.
	 */
	private String inputLiteral()
	{
		List existing = literalsField.getElements();
		LiteralInputDialog inputDialog = new LiteralInputDialog(this, UMLPlugin.getActiveShell(), existing);
		inputDialog.create();
		if (inputDialog.open() == Window.OK)
			return inputDialog.getValue();
		return null;
	}
		
}
