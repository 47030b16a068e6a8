/*
 * A resizable dialog that creates or edits an EAttribute of the EClass behind a ClassEditModel.
 * The constructor loads any given attribute into an AttributeEditor. It also gathers the owner's
 * data types in sorted order and sets up an Ecore label provider to name them. createDialogArea
 * builds the fields, fills them from the editor through populateFields, and adds an annotation
 * composite. Edits to the name or type call validate, which enables OK only for a unique,
 * non-empty name and a non-empty type. okPressed copies the field values into both the editor and
 * the attribute it returns, and close disposes the label provider and its adapter factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides a ui for editing an EAttribute
 */
public class AttributeEditDialog extends TitleAreaDialog implements
		RayDirections {
	/**
	 * These are indices of the check boxes in flagsGroup and must follow the order of buttonNames
	 * in createFields: TRANSIENT is the first label and ID is the sixth.
	 */
	private static final int TRANSIENT = 0;
	private static final int VOLATILE = 1;
	private static final int UNIQUE = 2;
	private static final int CHANGEABLE = 3;
	private static final int UNSETTABLE = 4;
	private static final int ID = 5;
	/**
	 * This is the type shown at first; populateFields replaces it when the loaded attribute
	 * already has a type.
	 */
	private static final String DEFAULT_TYPE_NAME = "EString <java.lang.String>";

	private AttributeEditor attributeEditor;
	private ClassEditModel classEditModel;
	/**
	 * True when the constructor received a null attribute; in that case nothing is loaded, and the
	 * dialog shows the create titles.
	 */
	private boolean newAttribute;

	// Fields
	private StringDialogField nameField;

	private StringDialogField defaultValueField;

	private Combo typeCombo;

	private SelectionButtonDialogFieldGroup flagsGroup;

	private ComboDialogField lowerBoundField, upperBoundField;

	private AdapterFactoryLabelProvider labelProvider;

	/**
	 * Index i here lines up with entry i of getTypeNames(), which okPressed relies on to turn the
	 * selected label back into a type.
	 */
	private EDataType[] dataTypes;

	private EClass ownerClass;
	/**
	 * Set in createDialogArea, so it stays null until the dialog area has been built.
	 */
	private EAnnotationContainer editorPart;

	/**
	 * Taken once in the constructor and used by validate to reject names already present.
	 */
	private Collection existingNames;

	private SelectionButtonDialogField defaultCheckbox;

	/**
	 * Constructs a new dialog with the given shell and project
	 */
	public AttributeEditDialog(Shell shell,
					IProject project, ClassEditModel classEditModel, EAttribute attribute) {
		super(shell);
		this.classEditModel = classEditModel;
		this.newAttribute = attribute == null;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		ownerClass = (EClass) classEditModel.getSourceObject();
		this.attributeEditor = new AttributeEditor(project, ownerClass);
		if (!newAttribute)
			this.attributeEditor.load(attribute);
		this.dataTypes = ResourceUtil.getDataTypes(this.ownerClass);
		// okPressed looks up the typed label by binary search in getTypeNames(), whose entries
		// follow this order.
		Arrays.sort(dataTypes, NamedElementComparator2.INSTANCE);
		List adapterFactories = new ArrayList();
		adapterFactories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				adapterFactories);
		existingNames = attributeEditor.getExistingNames();

		this.labelProvider = new AdapterFactoryLabelProvider(adapterFactory);

	}

	/**
	 * Apply the dialog settings to the {@link EAttribute} given in the
	 * constructor
	 */
	public void okPressed() {
		// The index is negative when the combo text is not exactly one of the labels, for example
		// free-typed text; the type is then left unchanged.
		int typeIndex = Arrays.binarySearch(getTypeNames(), this.typeCombo
				.getText());
		attributeEditor.setName(nameField.getText());
		if (typeIndex >= 0) {
			attributeEditor.setType(dataTypes[typeIndex]);
		}
		attributeEditor.setTransient(flagsGroup.isSelected(TRANSIENT));
		attributeEditor.setVolatile(flagsGroup.isSelected(VOLATILE));
		attributeEditor.setUnique(flagsGroup.isSelected(UNIQUE));
		attributeEditor.setID(flagsGroup.isSelected(ID));
		// Bound text that is not a whole number falls back to 0, so "abc" gives a lower bound of
		// 0.
		int lowerBound = 0;
		try {
			lowerBound = Integer.parseInt(lowerBoundField.getText());
		} catch (NumberFormatException e) {
		}
		attributeEditor.setLowerBound(lowerBound);
		int upperBound = 0;
		try {
			upperBound = Integer.parseInt(upperBoundField.getText());
		} catch (NumberFormatException e) {
		}
		attributeEditor.setUpperBound(upperBound);
		// After the editor applies its values, the same values are set directly on the resulting
		// attribute; unsettable and changeable are set only there.
		attributeEditor.apply();
		EAttribute attribute = attributeEditor.getAttribute();
		attribute.setName(nameField.getText());
		if (typeIndex >= 0) {
			attribute.setEType(dataTypes[typeIndex]);
		}
		attribute.setTransient(flagsGroup.isSelected(TRANSIENT));
		attribute.setVolatile(flagsGroup.isSelected(VOLATILE));
		attribute.setUnique(flagsGroup.isSelected(UNIQUE));
		attribute.setUnsettable(flagsGroup.isSelected(UNSETTABLE));
		attribute.setChangeable(flagsGroup.isSelected(CHANGEABLE));
		attribute.setID(flagsGroup.isSelected(ID));
		// When the box is unchecked, the default literal is cleared to null whatever text the
		// field holds.
		if (defaultCheckbox.isSelected()) {
			attribute.setDefaultValueLiteral(defaultValueField.getText());
		} else {
			attribute.setDefaultValueLiteral(null);
		}
		attribute.setLowerBound(lowerBound);
		attribute.setUpperBound(upperBound);
		// Annotations are applied only if createDialogArea has run and set editorPart.
		if (this.editorPart != null) {
			editorPart.applyAnnotations();
		}
		// JFace sets the OK return code and closes the dialog.
		super.okPressed();
	}

	/**
	 * Fields are built first; newAttribute then selects either the create titles or the edit
	 * titles.
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createFields(composite);
		if (newAttribute) {
			setTitle(Messages.get(82));
			setMessage(Messages.get(81));
			getShell().setText(Messages.get(889));
		} else {
			setTitle(Messages.get(548));
			setMessage(Messages
					.get(549));
			getShell().setText(
					Messages.get(879));
		}
		// The annotation editor for the attribute; its element wrapper is kept so that okPressed
		// can apply annotations.
		EClassEditorComposite part = new EClassEditorComposite(composite,
				SWT.NONE, this.attributeEditor.getAttribute(), false);
		part.getGroup().setLayoutData(
				new GridData(GridData.FILL_BOTH));
		this.editorPart = part.getElementWrapper();
		return composite;
	}

	/**
	 * Creates the input fields of the dialog
	 */
	private void createFields(Composite parent) {

		// Every row fills five columns: the name spans all five, the type label plus combo are 1 +
		// 4, the bounds label and two bound fields are 1 + 2 + 2, and the checkbox plus the
		// default field are 2 + 3.
		Composite composite = new Composite(parent, SWT.NONE);
		int nColumns = 5;
		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.get(83));
		nameField.setText(attributeEditor.getName());
		nameField.doFillIntoGrid(composite, nColumns);
		LayoutUtil.setWidthHint(nameField.getTextControl(null),
				convertWidthInCharsToPixels(40));

		nameField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				revalidate(AttributeEditDialog.this);
			}
		});
		new Label(composite, SWT.NONE).setText(Messages
				.get(84));

		typeCombo = new Combo(composite, SWT.NULL);
		typeCombo.setItems(getTypeNames());
		typeCombo.setText(DEFAULT_TYPE_NAME);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		typeCombo.setLayoutData(gridData);
		// The order of these labels fixes the flag indices declared at the top of the class.
		final String[] buttonNames = new String[] {
				Messages.get(414),
				Messages.get(416),
				Messages.get(415),
				Messages.get(509),
				Messages.get(510),
				Messages.get(1384) };
		// The six check boxes are laid out in three columns.
		flagsGroup = new SelectionButtonDialogFieldGroup(
				SWT.CHECK, buttonNames, 3);
		flagsGroup.setLabelText(Messages.get(413));
		// The listener does nothing, so toggling a flag never triggers validation.
		flagsGroup.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField aField) {
			}

		});
		flagsGroup.doFillIntoGrid(composite, nColumns);

		// Bounds.
		new Label(composite, SWT.NONE).setText(Messages
				.get(417));

		lowerBoundField = new ComboDialogField(76);
		lowerBoundField
				.setLabelText(Messages.get(418));
		// UNSIGNED and SIGNED come from the implemented RayDirections interface.
		lowerBoundField.setItems(UNSIGNED);
		// The starting bounds of 0 and 1 are replaced by populateFields with the editor's values.
		lowerBoundField.setText("0");
		lowerBoundField.doFillIntoGrid(composite, 2);
		LayoutUtil.setWidthHint(lowerBoundField.getComboControl(null),
				convertWidthInCharsToPixels(20));
		upperBoundField = new ComboDialogField(76);
		upperBoundField
				.setLabelText(Messages.get(419));
		upperBoundField.setItems(SIGNED);
		upperBoundField.setText("1");
		upperBoundField.doFillIntoGrid(composite, 2);

		// Default value.
		this.defaultValueField = new StringDialogField();
		this.defaultCheckbox = new SelectionButtonDialogField(SWT.CHECK);
		// Attaching makes the default-value field follow the checkbox's selection.
		defaultCheckbox.attachDialogField(defaultValueField);
		defaultCheckbox.setLabelText("Use a default value");
		defaultCheckbox.doFillIntoGrid(composite, 2);
		this.defaultValueField.setText(this.attributeEditor.getDefaultValue() == null ? ""
				: this.attributeEditor.getDefaultValue());
		defaultValueField.doFillIntoGrid(composite, 3);

		nameField.setFocus();

		// Type edits revalidate through this listener; the name field uses its own dialog field
		// listener, set above.
		ModifyListener validationListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				revalidate(AttributeEditDialog.this);
			}
		};
		this.typeCombo.addModifyListener(validationListener);
		// This runs last so that every control exists before the editor's values overwrite the
		// defaults.
		populateFields();
	}

	/**
	 * Each label comes from the same label provider that populateFields uses, so a loaded type's
	 * text matches a combo entry.
	 */
	private String[] getTypeNames() {
		String array[] = new String[dataTypes.length];
		for (int i = 0; i < dataTypes.length; i++) {
			array[i] = labelProvider.getText(dataTypes[i]);
		}
		return array;
	}

	/**
	 * Nothing happens before the OK button exists. The checks run in order, duplicate name, then
	 * empty name, then empty type, so only the first failure is shown.
	 */
	private void validate() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		String name = nameField.getText();
		String invalidReason = null;
		if (okButton == null) {
			return;
		}
		if (existingNames.contains(name)) {
			invalidReason = Messages.format(
					92, name);
		} else if (name.equals("")) {
			invalidReason = Messages
					.get(88);
		} else if (typeCombo.getText().equals("")) {
			invalidReason = Messages
					.get(89);
		}
		okButton.setEnabled(invalidReason == null);
		setErrorMessage(invalidReason);
	}

	/**
	 * OK starts disabled when the editor's name or the type text is empty, as for a new attribute;
	 * validate updates it afterward.
	 */
	public void createButtonsForButtonBar(Composite parent) {
		Button okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		if (attributeEditor.getName().equals("")
				|| typeCombo.getText().equals("")) {
			okButton.setEnabled(false);
		}
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Disposal happens only if super.close succeeded; the label provider's factory is the
	 * ComposedAdapterFactory made in the constructor.
	 */
	public boolean close() {
		boolean closed = super.close();
		if (closed) {
			ComposedAdapterFactory adapterFactory = (ComposedAdapterFactory) labelProvider
					.getAdapterFactory();
			labelProvider.dispose();
			adapterFactory.dispose();
		}
		return closed;
	}

	/**
	 * Show the fields presenting the value of the EAttribute
	 */
	public void populateFields() {
		// With no type, the combo keeps DEFAULT_TYPE_NAME.
		if (attributeEditor.getEType() != null) {
			String typeName = labelProvider
					.getText(attributeEditor.getEType());
			typeCombo.setText(typeName);
		}
		flagsGroup.setSelection(TRANSIENT, attributeEditor.isTransient());
		flagsGroup.setSelection(VOLATILE, attributeEditor.isVolatile());
		flagsGroup.setSelection(UNIQUE, attributeEditor.isUnique());
		flagsGroup.setSelection(CHANGEABLE, attributeEditor.isChangeable());
		flagsGroup.setSelection(UNSETTABLE, attributeEditor.isUnsettable());
		flagsGroup.setSelection(ID, attributeEditor.isID());
		lowerBoundField.setText(attributeEditor.getLowerBound() + "");
		upperBoundField.setText(attributeEditor.getUpperBound() + "");
		String defaultValue = attributeEditor.getDefaultValue();
		// A null default leaves the box unchecked and keeps the empty text set in createFields.
		if (defaultValue == null) {
			defaultCheckbox.setSelection(false);
		} else {
			defaultCheckbox.setSelection(true);
			defaultValueField.setText(defaultValue);
		}

	}

	/**
	 * Loads only into the editor; the fields show the new values only after populateFields runs.
	 */
	public void setAttribute(EAttribute attribute) {
		attributeEditor.load(attribute);
	}

	/**
	 * revalidate the content of this dialog, show an error message if an
	 * invalid field is detected
	 */
	public static void revalidate(AttributeEditDialog dialog) {
		// A static entry point that the anonymous listeners use to run validate.
		dialog.validate();
	}

}
