/*
 * Edits one property of a classifier: a name text, a type combo prefilled with primitive names and
 * an optional base combo are bound to a classifier model built from the project and type at
 * construction. createDialogArea builds the widgets, loads model values, calls an extension hook
 * and only then attaches listeners, so setting the loaded values does not fire validateInput
 * before the OK button exists. Typing in the name or type re-runs validateInput, leaving the type
 * combo or browsing copies the type into the model, and OK writes all fields to the model and
 * saves it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.TextFieldUtil;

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

public class PropertyDialog2 extends TitleAreaDialog {

	/**
	 * Holds the edited values; the name text maps to the class name and the type combo to the
	 * package path.
	 */
	private ProjectClassifierModel model;
	private Text nameText;
	/**
	 * Package-visible so TypeFocusAdapter can read its text on focus loss.
	 */
	Combo typeCombo;
	private Button browseButton;
	private Combo baseCombo;
	/**
	 * Shared zero-length array used to start the base combo with no items.
	 */
	private static final String[] emptyItems= new String[0];

	public PropertyDialog2(Shell parent, IProject project, IType type) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		Classifier classifier= ProjectModelFacade.createDataType(project, type);
		// The model wraps a data type classifier created for the given type in the project;
		// setProperty later sets the property it targets.
		model= DiagramNameHelper.getModelValidator().createClassifierModel(project, classifier);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// Fields are saved before super.okPressed closes the dialog, while the widgets still
		// exist.
		saveFields();
		super.okPressed();
	}

	/**
	 * Name text goes to the class name, the type combo to the package path and non-empty base combo
	 * text to the owner name, then the model is saved in one step.
	 */
	private void saveFields() {
		model.setClassName(nameText.getText());
		model.setPackagePath(typeCombo.getText());
		if (!baseCombo.getText().equals("")) {
			model.setOwnerName(baseCombo.getText());
		}
		model.save();
	}

	protected void loadFields() {
		// Runs after createFieldArea and before listeners are added, so writing these values fires
		// no validation.
		TextFieldUtil.setTextValue(nameText, model.getClassName());
		TextFieldUtil.setComboValue(typeCombo, model.getPackagePath());
	}

	protected void configureExtras() {
		// subClass
	}

	protected void addListeners() {
		// The focus listener commits typed type text to the model when the combo loses focus; the
		// browse button replaces it with a picked type.
		typeCombo.addFocusListener(new TypeFocusAdapter(this));
		browseButton.addSelectionListener(new BrowseTypeAdapter(this));

		ValidationListener3 listener= new ValidationListener3(this);
		nameText.addModifyListener(listener);
		typeCombo.addModifyListener(listener);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite= (Composite) super.createDialogArea(parent);
		createFieldArea(composite);
		loadFields();
		configureExtras();
		addListeners();
		setTitle(Messages.getString(82));
		setMessage(Messages.getString(81));
		getShell().setText(Messages.getString(894));
		return composite;
	}

	private void createFieldArea(Composite parent) {
		Composite composite= new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL));
		GridLayout glayout= new GridLayout();
		glayout.numColumns= 2;
		glayout.marginHeight= 5;
		glayout.marginWidth= 5;
		composite.setLayout(glayout);

		Label l1= new Label(composite, SWT.NONE);
		l1.setText(Messages.getString(83));
		GridData gridData= new GridData(GridData.FILL_HORIZONTAL);
		// Fixed width hints of 150 and 250 pixels set the starting proportions of the label and
		// text columns.
		gridData.widthHint= 150;
		l1.setLayoutData(gridData);

		nameText= new Text(composite, SWT.SINGLE | SWT.BORDER);
		TextFieldUtil.setTextValue(nameText, model.getClassName());
		nameText.setFocus();
		gridData= new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint= 250;
		nameText.setLayoutData(gridData);

		Label l2= new Label(composite, SWT.NONE);
		l2.setText(Messages.getString(84));
		l2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A nested two-column composite places the type combo and browse button together in the
		// second column of the outer grid.
		Composite comp= new Composite(composite, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gLayout= new GridLayout();
		gLayout.numColumns= 2;
		gLayout.marginWidth= 0;
		gLayout.marginHeight= 0;
		comp.setLayout(gLayout);

		typeCombo= new Combo(comp, SWT.NONE);
		// The combo offers primitive type names but, not being read-only, also accepts any typed
		// text.
		typeCombo.setItems(JavaConstants.PRIMITIVES);
		TextFieldUtil.setComboValue(typeCombo, model.getPackagePath());
		gridData= new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(gridData);
		browseButton= new Button(comp, SWT.PUSH);
		browseButton.setText(Messages.getString(948));
		gridData= new GridData(3);
		browseButton.setLayoutData(gridData);

		Label l4= new Label(composite, SWT.NONE);
		l4.setText(Messages.getString(67));
		l4.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		baseCombo= new Combo(composite, SWT.NONE);
		// The base combo starts with no items; any non-empty text it holds is saved as the owner name.
		baseCombo.setItems(emptyItems);

		gridData= new GridData(GridData.FILL_HORIZONTAL);
		baseCombo.setLayoutData(gridData);
	}

	/**
	 * Checks in order that the name is not empty, the type is not empty, then that the name is a
	 * legal Java field name. A name equal to the model's class name is accepted without the naming
	 * check, so an unchanged loaded name can always be confirmed. Example: a changed name "2x"
	 * fails validateFieldName, disabling OK and showing the status message.
	 */
	final void validateInput() {
		Button okButton= getButton(IDialogConstants.OK_ID);
		String message= nameText.getText();
		if (message.equals("")) {
			okButton.setEnabled(false);
			setErrorMessage(Messages.getString(88));
		} else if (typeCombo.getText().equals("")) {
			okButton.setEnabled(false);
			setErrorMessage(Messages.getString(89));
		} else {
			if (nameText.getText().equals(model.getClassName())) {
				okButton.setEnabled(true);
				setErrorMessage(null);
			} else {
				IStatus status= JavaConventions.validateFieldName(message);
				if (!status.isOK()) {
					okButton.setEnabled(false);
					setErrorMessage(status.getMessage());
				} else {
					okButton.setEnabled(true);
					setErrorMessage(null);
				}
			}
		}
	}

	/**
	 * The name text is always treated as editable.
	 * 
	 * @return TRUE
	 */
	private boolean isEditable() {
		return true;
	}

	final IType selectType() {
		// Searches only the model's project; the wizard dialog is created just to obtain a
		// container for the type picker and is closed on both outcomes.
		IJavaProject jProject= JavaCore.create(model.getProject());
		IJavaSearchScope searchScope= SearchEngine.createJavaSearchScope(new IJavaElement[] { jProject });

		INewWizard wizard= new NewClassCreationWizard();
		WizardDialog wizardDialog= new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create(); // need to create it, otherwise wizard.getContainer() returns null
		OpenTypeScopeDialog typeDlg= new OpenTypeScopeDialog(UMLPlugin.getActiveShell(), wizard.getContainer(), 0, searchScope);
		typeDlg.setTitle(Messages.getString(94));
		typeDlg.setMessage(Messages.getString(93));

		if (typeDlg.open() == Window.OK) {
			wizardDialog.close();
			// The first result is cast to IType; null is returned when the picker is cancelled.
			return (IType) typeDlg.getFirstResult();
		}
		wizardDialog.close();
		return null;
	}
	
	void setTypeText(String type) {
		// Empty text is ignored, so clearing the combo and leaving it keeps the previous package
		// path in the model; non-empty text is put back into the combo and stored.
		if (!type.equals("")) {
			TextFieldUtil.setComboValue(typeCombo, type);
			model.setPackagePath(type);
		}
	}

	public void setProperty(Property property) {
		// Passes through to the model, which holds the target property read back by getProperty.
		model.setTargetProperty(property);
	}

	public Property getProperty() {
		return model.getTargetProperty();
	}
}
