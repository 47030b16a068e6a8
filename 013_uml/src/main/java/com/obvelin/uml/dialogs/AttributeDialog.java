/*
 * Shows a resizable title-area dialog for creating or editing an EMF EAttribute of a class, with
 * an AttributeEditModel2 holding the working values. The constructor loads the model from an
 * existing attribute, sorts the available data types and builds a label provider. That provider
 * fills the type combo and also maps typed text back to a type. createDialogArea builds the
 * fields, fills them from the model and adds an annotation panel. Listeners call validate as the
 * name or type text changes, and validate turns the OK button on or off. okPressed copies the
 * widget values into the model and into the EAttribute itself, and close disposes the label
 * provider and its adapter factory.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AttributeDialog extends TitleAreaDialog implements
		SignedValueSets {

	/**
	 * Positions of the check boxes in flagsGroup, in the order of the labels built in
	 * createFields. okPressed and populateFields read and write flags by these positions, so
	 * reordering the labels needs matching changes here.
	 */
	private static final int TRANSIENT_INDEX = 0;
	private static final int VOLATILE_INDEX = 1;
	private static final int UNIQUE_INDEX = 2;
	private static final int CHANGEABLE_INDEX = 3;
	private static final int UNSETTABLE_INDEX = 4;
	private static final int ID_INDEX = 5;

	/**
	 * Working copy of the attribute's values; populateFields reads it to fill the widgets.
	 */
	private AttributeEditModel2 attributeModel;

	private ClassEditModel classEditModel;

	/**
	 * True when the constructor got a null attribute; it picks the create or edit texts for the
	 * title area and window.
	 */
	private boolean creating;
	private StringDialogField nameField;
	private StringDialogField defaultValueField;
	private Combo typeCombo;
	private SelectionButtonDialogFieldGroup flagsGroup;
	private ComboDialogField upperBoundField;
	private ComboDialogField lowerBoundField;

	private AdapterFactoryLabelProvider labelProvider;
	/**
	 * Types offered in the type combo, sorted once in the constructor. getTypeNames and
	 * findDataType both walk this same array, so combo text maps back to an entry here.
	 */
	private EDataType[] dataTypes;

	private EClass eClass;

	private AnnotationCopy detailsPanel;

	/**
	 * Names of sibling features, taken from the model once at construction; validate rejects any
	 * name found here.
	 */
	private Collection existingNames;

	/**
	 * When unchecked, okPressed sets the attribute's default value literal to null instead of
	 * using the text field.
	 */
	private SelectionButtonDialogField defaultCheck;

	/**
	 * Create a new dialog.
	 * 
	 */
	public AttributeDialog(Shell parentShell, IProject project,
			ClassEditModel classEditModel, EAttribute attribute) {
		super(parentShell);
		this.classEditModel = classEditModel;

		creating = (attribute == null);

		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.eClass = (EClass) classEditModel.bz();

		attributeModel = new AttributeEditModel2(project, eClass);
		// Only an existing attribute is copied into the model; when creating, the model keeps its
		// initial values.
		if (!creating) {
			attributeModel.setAttribute(attribute);
		}

		// Sorted here because createFields builds the combo items from this array in its current
		// order.
		dataTypes = DiagramResourceHelper.getEDataTypes(eClass);
		Arrays.sort(dataTypes, NamedElementSorter.INSTANCE);

		// The label provider takes ownership of this composed factory in use, and close disposes
		// both together.
		List factories = new ArrayList();
		factories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				factories);

		this.existingNames = this.attributeModel.getSiblingNames();

		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// Resolved before anything is written. Text that matches no label yields null, and the
		// type is then left unchanged in both the model and the attribute.
		EDataType type = findDataType(typeCombo.getText());

		attributeModel.setName(nameField.getText());

		if (type != null)
			attributeModel.setType(type);

		attributeModel.setRequired(flagsGroup.isSelected(TRANSIENT_INDEX));
		attributeModel.setMany(flagsGroup.isSelected(VOLATILE_INDEX));
		attributeModel.setTransient(flagsGroup.isSelected(UNIQUE_INDEX));
		attributeModel.setID(flagsGroup.isSelected(ID_INDEX));

		// Text that is not an integer leaves the bound at 0 instead of aborting the OK action; for
		// example, empty text gives 0.
		int lbound = 0;

		try {
			lbound = Integer.parseInt(lowerBoundField.getText());
		} catch (NumberFormatException e) {
			// do nothing
		}
		attributeModel.setPosition(lbound);

		// Same parse rule as the lower bound: any text that is not an integer gives 0.
		int ubound = 0;
		try {
			ubound = Integer.parseInt(upperBoundField.getText());
		} catch (NumberFormatException e) {
			// do nothing
		}
		attributeModel.setLength(ubound);
		// Writes the model values to the debug log.
		attributeModel.describe();

		// The same values are also applied directly to the EAttribute that the model holds.
		EAttribute attribute = attributeModel.getAttribute();

		attribute.setName(nameField.getText());
		if (type != null)
			attribute.setEType(type);
		attribute.setTransient(flagsGroup
				.isSelected(TRANSIENT_INDEX));
		attribute.setVolatile(flagsGroup
				.isSelected(VOLATILE_INDEX));
		attribute.setUnique(flagsGroup.isSelected(UNIQUE_INDEX));
		attribute.setUnsettable(flagsGroup
				.isSelected(UNSETTABLE_INDEX));
		attribute.setChangeable(flagsGroup
				.isSelected(CHANGEABLE_INDEX));
		attribute.setID(flagsGroup.isSelected(ID_INDEX));

		// set default value;
		if (defaultCheck.isSelected()) {
			// When checked, the text becomes the literal even if it is empty; when unchecked, null
			// removes any default.
			attribute.setDefaultValueLiteral(defaultValueField.getText());
		} else {
			attribute.setDefaultValueLiteral(null);
		}
		attribute.setLowerBound(lbound);
		attribute.setUpperBound(ubound);

		// Annotation edits are applied last, and only if createDialogArea created the annotation
		// panel.
		if (detailsPanel != null) {
			detailsPanel.applyAnnotations();
		}

		// super.okPressed sets the OK return code and closes the dialog, so every write has to
		// come before this call.
		super.okPressed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * Method declared on Dialog.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		createFields(composite);

		// Title, message and window text differ between creating and editing.
		if (creating) {
			setTitle(Messages.getString(82));
			setMessage(Messages.getString(81));

			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(548));
			setMessage(Messages.getString(549));
			getShell().setText(Messages.getString(879));
		}

		// Display the details panel for an EAttribute
		AnnotationDetailsPanel annotationDetailsPanel = new AnnotationDetailsPanel(
				composite, SWT.NONE, attributeModel.getAttribute(), false);
		GridData data = new GridData(GridData.FILL_BOTH);
		annotationDetailsPanel.getGroup().setLayoutData(data);
		// Kept so okPressed can apply the panel's annotation edits.
		detailsPanel = annotationDetailsPanel.getModel();

		return composite;
	}

	/**
	 * Lays out all input widgets in a five-column grid. Full-row fields span all five columns, the
	 * type combo takes four next to its label, and the bound combos and the default value share
	 * rows. populateFields runs last, so the model's values replace the defaults set here.
	 */
	private void createFields(Composite parent) {
		// Name
		Composite composite = new Composite(parent, SWT.NONE);
		int columns = 5;
		GridLayout gl = new GridLayout();
		gl.numColumns = columns;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(83));
		nameField.setText(attributeModel.getName());
		nameField.doFillIntoGrid(composite, columns);
		// Widens the name text to about 40 average characters.
		LayoutUtil.setWidthHint(nameField.getTextControl(null),
				convertWidthInCharsToPixels(40));
		// Every name edit re-runs validate, which decides whether OK is enabled.
		nameField.setDialogFieldListener(new NameValidationDialogListener(this));

		Label typeLabel = new Label(composite, SWT.NONE);
		typeLabel.setText(Messages.getString(84));

		typeCombo = new Combo(composite, SWT.NONE);
		typeCombo.setItems(getTypeNames());

		// String is only the starting type; populateFields replaces it when the model has a type.
		EDataType defaultType = EcorePackage.eINSTANCE.getEString();
		String defaultTypeString = labelProvider.getText(defaultType);
		typeCombo.setText(defaultTypeString);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		typeCombo.setLayoutData(gd);

		// Flags
		String[] flagLabels = new String[] { Messages.getString(414),
				Messages.getString(416),
				Messages.getString(415), 
				Messages.getString(509),
				Messages.getString(510), 
				Messages.getString(1384) };

		// Three buttons per row, so the six labels give two rows. The label order must match the
		// *_INDEX constants.
		flagsGroup = new SelectionButtonDialogFieldGroup(SWT.CHECK,
				flagLabels, 3);
		flagsGroup.setLabelText(Messages.getString(413));
		// This listener takes no action, so toggling flags never re-runs validate.
		flagsGroup.setDialogFieldListener(new EmptyDialogListener(this));
		flagsGroup.doFillIntoGrid(composite, columns);

		/* Multiplicity */
		Label multiplicityLabel = new Label(composite, SWT.NONE);
		multiplicityLabel.setText(Messages.getString(417));

		// Lower Multiplicity
		lowerBoundField = new ComboDialogField(SWT.SIMPLE | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		lowerBoundField.setLabelText(Messages.getString(418));
		// The lower bound offers binaryValues and the upper bound offers signedValues, both from
		// SignedValueSets.
		lowerBoundField.setItems(binaryValues);
		// 0 and 1 are starting texts only; populateFields overwrites them with the model's stored
		// bounds.
		lowerBoundField.setText("0");
		lowerBoundField.doFillIntoGrid(composite, 2);
		LayoutUtil.setWidthHint(lowerBoundField.getComboControl(null),
				convertWidthInCharsToPixels(20));

		// Upper Multiplicity
		upperBoundField = new ComboDialogField(SWT.SIMPLE | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		upperBoundField.setLabelText(Messages.getString(419));
		upperBoundField.setItems(signedValues);
		upperBoundField.setText("1");
		upperBoundField.doFillIntoGrid(composite, 2);

		// default value field
		defaultValueField = new StringDialogField();
		defaultCheck = new SelectionButtonDialogField(SWT.CHECK);
		// Links the text field to the check box, so the box controls whether the default value can
		// be edited.
		defaultCheck.attachDialogField(defaultValueField);
		defaultCheck.setLabelText("Use a default value");
		defaultCheck.doFillIntoGrid(composite, 2);
		// A null default shows as empty text.
		defaultValueField
				.setText(attributeModel.getDefaultValue() == null ? ""
						: attributeModel.getDefaultValue());
		defaultValueField.doFillIntoGrid(composite, 3);

		nameField.setFocus();

		// Typing in the type combo re-runs validate.
		TypeNameModifyListener typeNameListener = new TypeNameModifyListener(
				this);
		typeCombo.addModifyListener(typeNameListener);

		// Runs after every widget exists, so it can set all of them.
		populateFields();
	}

	/**
	 * Builds the combo items in dataTypes order, so item i is the label of dataTypes[i].
	 */
	private String[] getTypeNames() {
		String[] names = new String[dataTypes.length];

		for (int i = 0; i < dataTypes.length; i++) {
			names[i] = labelProvider.getText(dataTypes[i]);
		}

		return names;
	}

	/**
	 * Linear search by label text. It returns the first type whose label equals name, or null when
	 * nothing matches, for example for free text typed into the editable combo.
	 */
	protected EDataType findDataType(String name) {
		for (int i = 0; i < dataTypes.length; i++) {
			if (labelProvider.getText(dataTypes[i]).equals(name)) {
				return dataTypes[i];
			}
		}
		
		return null;
	}

	/**
	 * Checks run in order: duplicate name, then empty name, then empty type. Only the first
	 * failure is shown.
	 */
	final void validate() {
		Button button = getButton(IDialogConstants.OK_ID);

		String nameString = nameField.getText();

		String errorMessage = null;

		// Returns early while the button bar does not exist yet, for example when populateFields
		// sets the combo text during createDialogArea.
		if (button == null) {
			return;
		} else if (existingNames.contains(nameString)) {
			errorMessage = Messages.getString(92, nameString);
		} else if (nameString.equals("")) {
			errorMessage = Messages.getString(88);
		} else if (typeCombo.getText().equals("")) {
			errorMessage = Messages.getString(89);
		}

		// A null message both enables OK and clears the error line.
		button.setEnabled(errorMessage == null);

		setErrorMessage(errorMessage);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK and Cancel buttons
		Button b = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);

		// OK starts disabled when the model's name is empty, until validate runs on the first
		// edit.
		if (attributeModel.getName().equals("")
				|| attributeModel.getType().equals(""))
			b.setEnabled(false);

		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Copies model values into the widgets. The type combo is only changed when the model has a
	 * type; otherwise the String default stays.
	 */
	protected void populateFields() {
		if (attributeModel.getType() != null) {
			String typeName = labelProvider.getText(attributeModel
					.getType());
			typeCombo.setText(typeName);
		}

		flagsGroup.setSelection(TRANSIENT_INDEX, attributeModel
				.isRequired());
		flagsGroup.setSelection(VOLATILE_INDEX, attributeModel
				.isMany());
		flagsGroup.setSelection(UNIQUE_INDEX, attributeModel
				.isTransient());
		flagsGroup.setSelection(CHANGEABLE_INDEX, attributeModel
				.isChanged());
		flagsGroup.setSelection(UNSETTABLE_INDEX, attributeModel
				.isUnsettable2());
		flagsGroup.setSelection(ID_INDEX, attributeModel.isID());

		// Bounds are shown as decimal text, and okPressed parses them back.
		lowerBoundField.setText(attributeModel.getPosition() + "");
		upperBoundField.setText(attributeModel.getLength() + "");

		// default value fields
		String defaultValue = attributeModel.getDefaultValue();
		// Without a default, the check box is cleared and the text field keeps the empty text set
		// in createFields.
		if (defaultValue == null) {
			defaultCheck.setSelection(false);
		} else {
			defaultCheck.setSelection(true);
			defaultValueField.setText(defaultValue);
		}
	}

	/**
	 * Loads attribute's values into the model only; widgets that already exist are not updated by
	 * this call.
	 */
	public void setAttribute(EAttribute attribute) {
		attributeModel.setAttribute(attribute);
	}

	/**
	 * Disposal happens only when the shell actually closed. The factory is fetched from the label
	 * provider before the provider is disposed.
	 */
	@Override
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
}
