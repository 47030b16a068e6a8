/*
 * Collects a name, type and default value for a property of the classifier found from the given
 * project and Java type, and writes them to a property editor when OK is pressed. createDialogArea
 * builds the widgets, fills them from the editor, then attaches listeners. Edits to the name or
 * type re-run validation, which enables or disables OK and sets the error message. The type can
 * also be chosen through a type search, which writes the chosen fully qualified name into both the
 * combo and the editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

/**
 * Dialog for creating a new property.
 */
public class PropertyCreateDialog extends TitleAreaDialog {
	/**
	 * Empty item list, so the default value combo opens with no suggestions and takes only typed
	 * text.
	 */
	private static final String[] NO_ITEMS = new String[0];

	// editor holding the Property
	private PropertyEditor editor;

	/**
	 * These widgets are created in createControls, so refreshFields, addListeners and saveValues
	 * only work after createDialogArea has run.
	 */
	private Text nameText;
	private Combo typeCombo;
	private Button typeButton;
	private Combo defaultCombo;

	/**
	 * Creates a dialog.
	 * 
	 * @param parent -
	 *            the parent shell.
	 * @param project -
	 *            the project used for the operation.
	 * @param type -
	 *            the type the property belongs to
	 */
	public PropertyCreateDialog(Shell parent, IProject project, IType type) {
		super(parent);
		// Adds resizing to the inherited style bits rather than replacing them.
		setShellStyle(getShellStyle() | SWT.RESIZE);

		// The editor built from this classifier is the one store that the dialog reads initial
		// values from and writes results to.
		Classifier classifier = ProjectModelFacade.findClassifier(project, type);
		editor = DiagramNameHelper.getModelValidator().createPropertyEditor(project, classifier);
	}

	/**
	 * Saves the values from the dialog's UI fields to the associated property
	 * editor and closes the dialog.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	public void okPressed() {
		// Values are read before super.okPressed, because the inherited OK handling closes the
		// dialog and disposes these widgets.
		saveValues();
		super.okPressed();
	}

	private void saveValues() {
		editor.setName(nameText.getText());
		editor.setTypeName(typeCombo.getText());
		editor.setDefaultValue(defaultCombo.getText());
		// Applied once, after all three setters, so the name, type and default value reach the
		// property together.
		editor.applyChanges();
	}

	/**
	 * Loads values from the associated property editor and displays them in
	 * the dialog's UI fields.
	 * 
	 * @see #saveValues()
	 */
	public void refreshFields() {
		TextFieldUtil.setTextValue(nameText, editor.getName());
		// Only the name and type are reloaded; the default value combo is left as it is.
		TextFieldUtil.setComboValue(typeCombo, editor.getTypeName());
	}

	public void loadDefaults() {
	}

	public void addListeners() {
		typeCombo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// A typed type name reaches the editor when focus leaves the combo; setTypeName
				// ignores blank text.
				setTypeName(typeCombo.getText());
			}
		});
		typeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IType type = openTypeChooser();
				if (type != null) {
					// Uses '.' as the nested type separator, so an inner class is stored as
					// Outer.Inner rather than Outer$Inner.
					setTypeName(type.getFullyQualifiedName('.'));
				}
			}
		});

		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Shared by the name and type fields, so an edit to either re-checks both; the
				// default value is never validated.
				validateInput();
			}
		};
		nameText.addModifyListener(listener);
		typeCombo.addModifyListener(listener);
	}

	/*
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		final Composite dialogArea = (Composite) super.createDialogArea(parent);

		createControls(dialogArea);

		refreshFields();
		loadDefaults();
		// Listeners are attached after refreshFields, because JFace creates the OK button only
		// after createDialogArea returns, and validateInput run by those early edits would find no
		// button.
		addListeners();

		setTitle(Messages.getMessage(82));
		setMessage(Messages.getMessage(81));
		getShell().setText(Messages.getMessage(894));

		return dialogArea;
	}

	private void createControls(Composite baseComposite) {
		// create the composite to hold the widgets
		Composite composite = new Composite(baseComposite, SWT.NULL);

		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		GridLayout gl = new GridLayout();
		// Each row is a label and a field; the type row's field is a nested two-column composite
		// that holds the combo and the browse button.
		int ncol = 2;
		gl.numColumns = ncol;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		composite.setLayout(gl);

		Label nameLabel = new Label(composite, SWT.NULL);
		nameLabel.setText(Messages.getMessage(83));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		nameLabel.setLayoutData(data);

		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		TextFieldUtil.setTextValue(nameText, editor.getName());
		nameText.setFocus();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		nameText.setLayoutData(data);

		Label typeLabel = new Label(composite, SWT.NULL);
		typeLabel.setText(Messages.getMessage(84));
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite composite2 = new Composite(composite, SWT.NULL);
		composite2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite2.setLayout(layout);

		typeCombo = new Combo(composite2, SWT.NULL);
		// Primitive names are offered as suggestions, but the combo is not read-only, so any type
		// name can be typed.
		typeCombo.setItems(JavaConstants.PRIMITIVES);
		TextFieldUtil.setComboValue(typeCombo, editor.getTypeName());
		data = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(data);

		typeButton = new Button(composite2, SWT.PUSH);
		typeButton.setText(Messages.getMessage(948));
		data = new GridData(3);
		typeButton.setLayoutData(data);

		Label defaultLabel = new Label(composite, SWT.NULL);
		defaultLabel.setText(Messages.getMessage(67));
		defaultLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		defaultCombo = new Combo(composite, SWT.NULL);
		defaultCombo.setItems(NO_ITEMS);
		data = new GridData(GridData.FILL_HORIZONTAL);
		defaultCombo.setLayoutData(data);

	}

	private void validateInput() {
		Button oKButton = getButton(IDialogConstants.OK_ID);
		String name = nameText.getText();

		// Checks run in order: empty name, empty type, unchanged name, then Java field naming. For
		// example, "2x" fails JavaConventions, so OK is disabled and the status message is shown.
		if (name.equals("")) { //$NON-NLS-1$
			oKButton.setEnabled(false);
			setErrorMessage(Messages.getMessage(88));
		} else if (typeCombo.getText().equals("")) { //$NON-NLS-1$
			oKButton.setEnabled(false);
			setErrorMessage(Messages.getMessage(89));
		} else if (nameText.getText().equals(editor.getName())) {
			oKButton.setEnabled(true);
			setErrorMessage(null);
		} else {
			IStatus status = JavaConventions.validateFieldName(name);
			if (!status.isOK()) {
				oKButton.setEnabled(false);
				setErrorMessage(status.getMessage());
			} else {
				oKButton.setEnabled(true);
				setErrorMessage(null);
			}
		}
	}

	private boolean canSave() {
		return true;
	}

	private IType openTypeChooser() {

		// The type search scope is limited to the editor's project.
		IJavaProject javaProject = JavaCore.create(editor.getProject());
		IJavaElement[] javaElements = new IJavaElement[1];
		javaElements[0] = javaProject;
		IJavaSearchScope referenceScope = SearchEngine.createJavaSearchScope(javaElements);
		// A new class wizard dialog is created only so the type search dialog can get a container
		// from it; it is closed on both return paths.
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create();

		TypeSearchDialog dlg = new TypeSearchDialog(UMLPlugin.getActiveShell(), wizard.getContainer(), 0, referenceScope);
		dlg.setTitle(Messages.getMessage(94));
		dlg.setMessage(Messages.getMessage(93));

		// On OK the first selected type is returned; on cancel the result is null.
		if (dlg.open() == Window.OK) {
			wizardDialog.close();

			return (IType) dlg.getFirstResult();
		}

		wizardDialog.close();

		return null;
	}

	private void setTypeName(String name) {
		// Blank text is ignored, so clearing the combo does not overwrite the editor's type.
		if (!name.equals("")) { //$NON-NLS-1$
			TextFieldUtil.setComboValue(typeCombo, name);
			editor.setTypeName(name);
		}
	}

	/**
	 * Sets the property to edit.
	 * 
	 * @param property
	 */
	public void setProperty(Property property) {
		// Delegates to the editor, which holds the property the dialog edits.
		this.editor.setProperty(property);
	}

	public Property getProperty() {
		return editor.getProperty();
	}
}
