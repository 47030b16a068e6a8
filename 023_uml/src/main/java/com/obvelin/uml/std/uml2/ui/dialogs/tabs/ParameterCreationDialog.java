package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.TypeComboField;
import com.obvelin.uml.editing.TypeSearchDialog;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Dialog allowing you to set a parameter name, a parameter type and a parameter
 * multiplicity.
 */
public class ParameterCreationDialog extends StatusDialog {

	/**
	 * Each item is the number of "[]" pairs added to the type, so "2" turns "String" into
	 * "String[][]". getParameterMultiplicity parses this text, so the items must stay integer
	 * strings.
	 */
	private final static String[] MULTIPLICITY_VALUES = { "0", "1", "2", "3",
			"4", "5" };

	private StringDialogField nameField;
	private IStatus nameStatus;
	private TypeComboField typeField;
	private IStatus typeStatus;
	private ComboDialogField multiplicityField;
	
	private DialogFieldAdapter adapter;
	private IProject project;
	private String[] existingNames = new String[0];
	private MemberTabItem memberTabItem;

	/**
	 * Creates a new parameter creation dialog
	 * 
	 * @param existingNames a {@link String[]} that store all the existing
	 *            parameter names.
	 * @param memberTabItem the tab item that installs class assist on the type field
	 */
	public ParameterCreationDialog(Shell parent, MemberTabItem memberTabItem,
			IProject project, String[] existingNames) {
		super(parent);
		setTitle(Messages3.getString(146));
		this.project = project;
		this.existingNames = existingNames;
		this.memberTabItem = memberTabItem;
		// This sorts the caller's array in place. nameUpdated depends on the sorted order because
		// it looks names up with Arrays.binarySearch.
		Arrays.sort(existingNames);
		nameStatus = new StatusInfo();
		typeStatus = new StatusInfo();
		adapter = new DialogFieldAdapter();
		nameField = new StringDialogField();
		nameField.setLabelText(Messages3.getString(148));
		nameField.setFocus();
		nameField.setDialogFieldListener(adapter);
		DialogFieldText.setFieldValue(nameField, "");
		typeField = new TypeComboField(SWT.NONE,adapter);
		typeField.setDialogFieldListener(adapter);
		typeField.setHint(Messages3.getString(948));
		typeField.setLabelText(Messages3.getString(149));
		typeField.setItems(JavaConstants.PRIMITIVES);
		// The first primitive is preselected so the type field is not empty when the dialog opens.
		DialogFieldText.setFieldValue(typeField, JavaConstants.PRIMITIVES[0]);
		multiplicityField = new ComboDialogField(SWT.NONE);
		multiplicityField.setLabelText(Messages3.getString(150));
		multiplicityField.setItems(MULTIPLICITY_VALUES);
		DialogFieldText.setFieldValue(multiplicityField,String.valueOf(MULTIPLICITY_VALUES[0]));
	}

	/**
	 * @return the parameter name choose by the user
	 */
	public String getParameterName() {
		return nameField.getText();
	}

	/**
	 * @return the parameter type choose by the user
	 */
	public String getParameterType() {
		return typeField.getText();
	}
	
	/**
	 * @return the parameter multiplicity
	 */
	public int getParameterMultiplicity() {
		// The combo is created with SWT.NONE, so the user can type into it. Text that is not an
		// integer falls back to 0, as the type suffix does.
		try {
			return Integer.parseInt(multiplicityField.getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setParameterName(String aName) {
		DialogFieldText.setFieldValue(nameField, aName);
	}

	public void setParameterType(String aType) {
		DialogFieldText.setFieldValue(typeField, aType);
	}
	
	public void setParameterMultiplicity(int aMultiplicity) {
		DialogFieldText.setFieldValue(multiplicityField,""+aMultiplicity);
	}
	
	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		PixelConverter conv = new PixelConverter(parent);
		int textWidth = conv.convertWidthInCharsToPixels(50);

		// The main "Parameter" control group
		Composite paramGroup = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 3;
		paramGroup.setLayout(layout);
		// Add fields
		nameField.doFillIntoGrid(paramGroup, 3);
		LayoutUtil.setWidthHint(nameField.getTextControl(null), textWidth);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));
		typeField.doFillIntoGrid(paramGroup,3);
		LayoutUtil.setWidthHint(typeField.getComboControl(null),textWidth);
		LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));
		// These listeners keep the array suffix of the type in step with the multiplicity, through
		// modifyText and focusLost in DialogFieldAdapter.
		typeField.getComboControl(null).addModifyListener(adapter);
		typeField.getComboControl(null).addFocusListener(adapter);
		
		// Class assist is installed on the same combo whose text getParameterType returns.
		memberTabItem.installClassAssist(typeField.getComboControl(null));
		
		multiplicityField.doFillIntoGrid(paramGroup,3);
		multiplicityField.getComboControl(null).addModifyListener(adapter);
		nameField.postSetFocusOnDialogField(parent.getDisplay());

		applyDialogFont(composite);
		return composite;
	}

	/**
	 * Opens a selection dialog that allows to select a type.
	 */
	private void openTypeDialog() {
		IType type = chooseType();
		if (type != null) {
			String classType = type.getFullyQualifiedName();
			// If the multiplicity text cannot be parsed, it falls back to 0, which means no array
			// suffix.
			int multiplicity = 0;
			try{
			multiplicity = Integer.parseInt(multiplicityField.getText());
			} catch (NumberFormatException e) {
				// Do nothing
			}
			DialogFieldText.setFieldValue(typeField, manageArrayType(classType, multiplicity));
			// A name is suggested only while the name field is empty, so a name the user typed is
			// never overwritten.
			if (nameField.getText() == null || nameField.getText().length() == 0) {
				String[] namesWithDimension = NamingConventions
				.suggestArgumentNames(type.getJavaProject(), type
						.getPackageFragment().getElementName(), type
						.getElementName(), multiplicity, existingNames);
				// The first suggestion that does not end in a digit is preferred. If every
				// suggestion ends in a digit, the first one is kept.
				if (namesWithDimension.length > 0) {
					String argumentName = namesWithDimension[0];
					for (int i = 0; i < namesWithDimension.length; i++) {
						if (namesWithDimension[i].length() > 0 && !Character.isDigit(namesWithDimension[i].charAt(namesWithDimension[i].length() - 1))) {
							argumentName = namesWithDimension[i];
							break;
						}
					}
					nameField.setText(argumentName);
				}
			}
		}

	}

	/**
	 * Lets the user select a type of the current project
	 * in a type search dialog
	 * 
	 * @return {@link IType} the selected type, or null if cancelled
	 */
	private IType chooseType() {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		IJavaProject jProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {jProject });

		// The wizard dialog is created only to give the wizard a container
		NewClassCreationWizard wizard = new NewClassCreationWizard();
		Shell shell = wb.getActiveWorkbenchWindow().getShell();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();

		
		// The wizard container exists only because dialog.create() ran above. The hidden wizard
		// dialog is closed on both return paths.
		TypeSearchDialog typeDialog = new TypeSearchDialog(wb.getActiveWorkbenchWindow().getShell(), ((INewWizard) wizard).getContainer(), 0, scope);

		typeDialog.setTitle(Messages3.getString(128));
		typeDialog.setMessage(Messages3.getString(127));
		int dialogValue = typeDialog.open();
		if (dialogValue == Window.OK) {
			dialog.close();
			return (IType) typeDialog.getFirstResult(); 
		}
		dialog.close();
		return null;
	}

	/**
	 * @param className
	 * @param typeArgumentsCount
	 * @return the class name without any array suffix, followed by
	 *         typeArgumentsCount "[]", or "" for an empty class name
	 */
	private String manageArrayType(String className, int typeArgumentsCount) {
		// Everything from the first "[]" onward is dropped, then typeArgumentsCount pairs are
		// added. For example, ("java.util.List[]", 2) gives "java.util.List[][]" and ("int", 0)
		// gives "int". A count of 0 or less adds no suffix.
		String toReturn = "";
		if (!className.equals("")) {
			// Remove end of String
			int arrayIndex = className.indexOf("[]");
			String classNameWithoutArrays = className;
			if (arrayIndex > 0) {
				classNameWithoutArrays = className.substring(0, arrayIndex);
			}
			StringBuffer arrayExpression = new StringBuffer();
			for (int i = 0; i < typeArgumentsCount; i++) {
				arrayExpression.append("[]");
			}
			toReturn = classNameWithoutArrays + arrayExpression.toString();
		}
		return toReturn;
	}

	//---- Validation ---------------------------------------------------------------

	/**
	 * Checks the values of the name field.
	 * 
	 * @return Returns the status of the validation
	 */
	private IStatus nameUpdated() {
		String text = nameField.getText();
		// A name that is not a valid Java field name returns the JavaConventions status unchanged.
		IStatus status = JavaConventions.validateFieldName(text);
		if (!status.isOK()) {
			return status;
		}
		StatusInfo inf = new StatusInfo();
		if (text.length() == 0) {
			inf.setError(Messages3.getString(151));
		} else if (Arrays.binarySearch(existingNames, text) >= 0) {
			inf.setError(Messages3.getString(134, text));
		}
		return inf;
	}

	/**
	 * Checks the value of the type field.
	 * 
	 * @return Returns the status of the validation
	 */
	private StatusInfo typeUpdated() {
		StatusInfo inf = new StatusInfo();
		if (typeField.getText().length() == 0) {
			inf.setError(Messages3.getString(152));
		}
		return inf;
	}
	
	/**
	 * Checks the value of the multiplicity field.
	 * 
	 * @return Returns the status of the validation
	 */
	private StatusInfo multiplicityUpdated() {
		StatusInfo inf = new StatusInfo();
		return inf;
	}

	private class DialogFieldAdapter
		extends FocusAdapter implements IDialogFieldListener,
		IStringButtonAdapter, ModifyListener {

		/*
		 * --- @see IStringButtonAdapter
		 *  
		 */
		public void changeControlPressed(DialogField field) {
			openTypeDialog();
		}

		/*
		 * --- @see IDialogFieldListener
		 *  
		 */
		public void dialogFieldChanged(DialogField field) {
			// Each field refreshes only its own status. The dialog shows whichever of the type and
			// name statuses is more severe.
			if (field == nameField) {
				nameStatus = nameUpdated();
			} else if (field == typeField) {
				typeStatus = typeUpdated();
			} else if (field == multiplicityField) {
				typeStatus = multiplicityUpdated();
			}
			// take over controls own error messages
			updateStatus(StatusUtil.getMoreSevere(typeStatus,nameStatus));
		}

		/*
		 * --- @see ModifyListener
		 *  
		 */
		public void modifyText(ModifyEvent e) {
			// Typing in the type combo adds a suffix only when none is present. A change from any
			// other widget, such as the multiplicity combo, rewrites the suffix to match the new
			// count: going from 2 to 1 turns "int[][]" into "int[]".
			if (e.widget == typeField.getComboControl(null)) {
				setTypeMultiplicity();
			} else {
				String text = typeField.getText();
				int multiplicity = 0;
				try {
					multiplicity  = Integer.parseInt(multiplicityField.getText());
				} catch (NumberFormatException eMultiplicity) {
					// do nothing
				}
				typeField.setTextWithoutUpdate(manageArrayType(text, multiplicity));
			}
		}
		/**
		 * @see FocusListener#focusLost(FocusEvent)
		 */
		public void focusLost(FocusEvent e) {
			setTypeMultiplicity();			
		}
		
		/**
		 * Appends the array suffix of the multiplicity to the type if it has none.
		 */
		private void setTypeMultiplicity() {
			int multiplicity = 0;
			try {
				multiplicity  = Integer.parseInt(multiplicityField.getText());
			} catch (NumberFormatException eMultiplicity) {
				// Do nothing
			}
			String text = typeField.getText();
			// The type changes only when the multiplicity is above 0 and the type has no "[]" yet.
			// An existing suffix is left as it is, even if its pair count differs from the
			// multiplicity.
			if (multiplicity > 0) {
				int arrayIndex = text.indexOf("[]");
				if (arrayIndex == -1) {
					typeField.setText(manageArrayType(text, multiplicity));
				}
			}
		}
	}

}
