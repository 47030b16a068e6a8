/*
 * Defines a status dialog for entering a parameter's name, type and array dimension count. The
 * constructor builds three dialog fields with defaults (empty name, first primitive type,
 * multiplicity "0") and one shared listener. createDialogArea lays them out in three columns and
 * hooks the same listener onto the combo controls. openTypeDialog lets the user pick a Java type
 * from the project, appends one "[]" per dimension, and proposes a name when the name is blank.
 * nameUpdated, typeUpdated and multiplicityUpdated compute per-field statuses, and updateStatus
 * lets outside code show the result.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog2;
import com.obvelin.uml.diagram.BrowseComboDialogField;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.ParameterDialogFieldListener;
import com.obvelin.uml.dialogs.WidgetUtil;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ParameterCreationDialog extends StatusDialog {

	/**
	 * The choices are array dimension counts from 0 to 5, read back through
	 * getParameterMultiplicity.
	 */
	private static final String MULTIPLICITY_VALUES[] = { "0", "1", "2", "3", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"4", "5" }; //$NON-NLS-1$ //$NON-NLS-2$

	public StringDialogField nameField;
	public BrowseComboDialogField typeField;
	public ComboDialogField multiplicityField;

	/**
	 * Both start as default StatusInfo objects and are public so code outside the dialog can
	 * update them.
	 */
	public IStatus nameStatus;
	public IStatus typeStatus;

	/**
	 * Kept sorted after construction; nameUpdated and openTypeDialog rely on it to reject or avoid
	 * names already in use.
	 */
	private String[] existingNames = new String[0];
	private ParameterDialogFieldListener adapter;

	private IProject project;
	private MemberTabItem memberTabItem;

	public ParameterCreationDialog(Shell parent, MemberTabItem memberTabItem,
			IProject currentProject,
			String[] existingNames) {
		super(parent);
		setTitle(MessageBundle.getString(146));

		this.project = currentProject;
		this.existingNames = existingNames;
		this.memberTabItem = memberTabItem;
		// Sorts the caller's array in place, so the caller sees the new order; a null array throws
		// NullPointerException.
		Arrays.sort(this.existingNames); // for a binary search
		nameStatus = new StatusInfo();
		typeStatus = new StatusInfo();

		// One listener instance serves the name field, the type field and, later, the type and
		// multiplicity combo controls.
		adapter = new ParameterDialogFieldListener(this, null);

		nameField = new StringDialogField();
		nameField.setLabelText(MessageBundle.getString(148));
		nameField.setFocus();
		nameField.setDialogFieldListener(adapter);
		WidgetUtil.setValue(nameField, ""); //$NON-NLS-1$

		typeField = new BrowseComboDialogField(SWT.NONE, adapter);
		typeField.setDialogFieldListener(adapter);
		typeField.setBrowseText(MessageBundle.getString(948));
		typeField.setLabelText(MessageBundle.getString(149));
		typeField.setItems(JavaConstants.PRIMITIVES);
		WidgetUtil.setValue(typeField, JavaConstants.PRIMITIVES[0]);

		multiplicityField = new ComboDialogField(SWT.NONE);
		multiplicityField.setLabelText(MessageBundle.getString(150));
		multiplicityField.setItems(MULTIPLICITY_VALUES);
		// Appending "" turns the first entry into the text "0", so new parameters start with no
		// array dimensions.
		WidgetUtil.setValue(multiplicityField, MULTIPLICITY_VALUES[0] + ""); //$NON-NLS-1$
	}

	/**
	 * Returns the current parameter name. To be used only if dialog has
	 * completed.
	 */
	public String getParameterName() {
		return nameField.getText();
	}

	/**
	 * Returns the current selected parameter type. To be used only if dialog
	 * has completed.
	 */
	public String getParameterType() {
		return typeField.getText();
	}

	/**
	 * The combo is editable, so typed text that is not a number, such as "abc", yields 0
	 * dimensions.
	 */
	public int getParameterMultiplicity() {
		try {
			return Integer.parseInt(multiplicityField.getText());
		} catch (NumberFormatException exception) {
			return 0;
		}
	}

	public void setParameterName(String signature) {
		WidgetUtil.setValue(nameField, signature);
	}

	public void setParameterType(String type) {
		WidgetUtil.setValue(typeField, type);
	}

	public void setParameterMultiplicity(int multiplicity) {
		WidgetUtil.setValue(multiplicityField, multiplicity + ""); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// The name and type controls are given a width hint of 50 average characters.
		int widthHint = new PixelConverter(parent)
				.convertWidthInCharsToPixels(50);

		Composite inner = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 3;
		inner.setLayout(layout);

		// Each field is laid out across all three grid columns of the inner composite.
		nameField.doFillIntoGrid(inner, 3);
		LayoutUtil.setWidthHint(nameField.getTextControl(null), widthHint);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));

		typeField.doFillIntoGrid(inner, 3);
		LayoutUtil.setWidthHint(typeField.getComboControl(null), widthHint);
		LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));
		typeField.getComboControl(null).addModifyListener(adapter);
		typeField.getComboControl(null).addFocusListener(adapter);
		// The member tab item installs its class-name assist on the type combo.
		memberTabItem.installClassAssist(typeField.getComboControl(null));

		multiplicityField.doFillIntoGrid(inner, 3);
		multiplicityField.getComboControl(null).addModifyListener(adapter);
		// Focus is requested for the name field after the dialog's controls are created.
		nameField.postSetFocusOnDialogField(parent.getDisplay());

		applyDialogFont(composite);
		return composite;
	}

	/**
	 * Does nothing if no type is chosen. Otherwise the type field gets the type's fully qualified
	 * name with brackets for the current multiplicity, and a name is proposed only while the name
	 * field is empty.
	 */
	public final void openTypeDialog() {

		IType type = chooseType();
		if (type != null) {
			String returnType = type.getFullyQualifiedName();
			int dimensions = getParameterMultiplicity();

			// For example, java.util.List with multiplicity 2 becomes "java.util.List[][]".
			WidgetUtil.setValue(typeField, manageArrayType(returnType, dimensions));
			if (nameField.getText() == null || nameField.getText().length() == 0) {
				String[] proposedNames = NamingConventions
						.suggestArgumentNames(type.getJavaProject(), type
								.getPackageFragment().getElementName(), type
								.getElementName(), dimensions, existingNames);
				// Proposals are filtered against existingNames. The first proposal not ending in a
				// digit is picked, so ["list1", "list"] yields "list"; if every proposal ends in a
				// digit, the first is kept.
				if (proposedNames.length > 0) {
					String proposedName = proposedNames[0];
					for (int j = 0; j < proposedNames.length; j++) {
						if (proposedNames[j].length() > 0
								&& !Character.isDigit(proposedNames[j]
										.charAt(proposedNames[j].length() - 1))) {
							proposedName = proposedNames[j];
							break;
						}
					}
					nameField.setText(proposedName);
				}
			}
		}
	}

	/**
	 * Searches types only within the Java project made from this dialog's project. The wizard
	 * dialog is created so its container can be passed to the type selection dialog, and it is
	 * closed on both the OK and cancel paths.
	 */
	private IType chooseType() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject rootJavaProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { rootJavaProject });

		NewClassCreationWizard wizard = new NewClassCreationWizard();
		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog wizardDlg = new WizardDialog(shell, wizard);
		wizardDlg.create();
		TypeSelectionDialog2 dialog = new TypeSelectionDialog2(workbench
				.getActiveWorkbenchWindow().getShell(), false, ((INewWizard) wizard)
				.getContainer(), scope, IJavaSearchConstants.TYPE);

		dialog.setTitle(MessageBundle.getString(128));
		dialog.setMessage(MessageBundle.getString(127));

		if (dialog.open() == Dialog.OK) {
			wizardDlg.close();
			return (IType) dialog.getFirstResult();
		}
		wizardDlg.close();
		return null;
	}

	/**
	 * Removes any "[]" suffix that starts after index 0, then appends one "[]" per dimension. For
	 * example, ("int[]", 2) gives "int[][]" and ("int", 0) gives "int". An empty type returns ""
	 * regardless of the dimension count.
	 */
	public final String manageArrayType(String type, int iDimensionArray) {

		String sManageArrayType = ""; //$NON-NLS-1$

		if (!type.equals("")) //$NON-NLS-1$
		{
			int iPosDepart = type.indexOf("[]"); //$NON-NLS-1$
			if (iPosDepart > 0) {
				type = type.substring(0, iPosDepart);
			}

			StringBuffer nbDimArray = new StringBuffer();
			for (int i = 0; i < iDimensionArray; i++) {
				nbDimArray.append("[]"); //$NON-NLS-1$
			}

			sManageArrayType = type + nbDimArray.toString();
		}
		return sManageArrayType;
	}

	// ------------ input verification ---------------------

	/*
	 * Check the current state for any warnings or errors.
	 */
	public final IStatus nameUpdated() {
		// Checks run in order and the first failure wins: Java field-name rules, then an empty
		// name, then a duplicate of an existing name.
		String name = nameField.getText();

		IStatus status = JavaConventions.validateFieldName(name);
		if (!status.isOK()) {
			return status;
		}
		StatusInfo result = new StatusInfo();
		if (name.length() == 0) {
			result.setError(MessageBundle.getString(151));
			return result;
		}

		// The binary search is valid only because the constructor sorted existingNames.
		if (Arrays.binarySearch(existingNames, name) >= 0) {
			result.setError(MessageBundle.getString(134, name));
			return result;
		}

		return result;
	}

	public final StatusInfo typeUpdated() {
		StatusInfo status = new StatusInfo();
		// Only emptiness is checked; the type text is not validated as a Java type.
		if (typeField.getText().length() == 0) {
			status.setError(MessageBundle.getString(152));
			return status;
		}

		return status;
	}

	public final StatusInfo multiplicityUpdated() {
		// Multiplicity never produces an error, since getParameterMultiplicity maps unreadable
		// text to 0.
		StatusInfo status = new StatusInfo();
		return status;
	}

	/**
	 * Public for the field listener, which combines the field states.
	 */
	public void updateStatus(IStatus status) {
		super.updateStatus(status);
	}

}
