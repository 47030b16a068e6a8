/*
 * Builds one tab of an association dialog for editing one end as an EMF EReference, with an
 * EReferenceEditModel behind it. An enable check box switches the whole end on or off. When it is
 * switched on and no reference exists, updateEnablement creates one and shows the model's flags
 * and bounds. Listeners re-run validate on name, type and flag changes; validate reports duplicate
 * sibling names itself and otherwise passes the decision to the dialog. saveToModel writes the
 * widget values into both the model and the EReference, then applies annotation edits.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

class ReferenceEditPage implements SignedValueSets {
	private SelectionButtonDialogField enableField;
	private StringDialogField nameField;
	private Combo typeCombo;
	private SelectionButtonDialogFieldGroup flagsGroup;
	private ComboDialogField upperBoundField;
	private ComboDialogField lowerBoundField;
	private AnnotationDetailsPanel editorPanel;

	private EClass eClass;
	private EReferenceEditModel referenceModel;
	private Collection existingNames;

	private ClassEditModel editModel;

	/**
	 * Owning dialog: it supplies type candidates, the label provider, error reporting and the
	 * validity flag.
	 */
	final AssociationDialog dialog;

	/**
	 * Create a new page.
	 */
	public ReferenceEditPage(AssociationDialog dialog, TabFolder folder,
			String name, EReferenceEditModel referenceModel,
			ClassEditModel editModel, ClassEditModel targetEditModel) {
		super();
		this.dialog = dialog;
		this.editModel = editModel;
		dialog.setShellStyle(dialog.getShellStyle() | SWT.RESIZE);

		eClass = (EClass) this.editModel.bz();
		this.referenceModel = referenceModel;
		// Sibling names captured once; validate treats any of them as a duplicate.
		this.existingNames = this.referenceModel.getSiblingNames();

		createControls(folder, name);
	}

	/**
	 * Builds the tab's content in a five-column grid and attaches it to a new tab in folder.
	 * updateEnablement runs at the end to set widget states and flag values from the model.
	 */
	private void createControls(TabFolder folder, String name) {
		// Enable checkbox applies to entire end
		Composite composite = new Composite(folder, SWT.NONE);
		int columns = 5;
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.numColumns = columns;
		composite.setLayout(compositeLayout);
		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(layoutData);

		TabItem referenceTab = new TabItem(folder, SWT.NONE);
		referenceTab.setText(name);
		referenceTab.setControl(composite);
		Image tabIcon = Images
				.getImage(JavaElementIcons.compareFieldImage);
		referenceTab.setImage(tabIcon);

		ReferenceChangeListener listener = new ReferenceChangeListener(this);

		enableField = new SelectionButtonDialogField(SWT.CHECK);
		enableField.setLabelText(Messages.getString(74));
		referenceModel.getReference();
		// The end starts enabled when the model reports a loaded reference.
		enableField.setSelection(referenceModel.isLoaded());
		enableField.setDialogFieldListener(listener);
		enableField.doFillIntoGrid(composite, columns);

		// Name
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(83));
		nameField.setText(referenceModel.getName());
		nameField.doFillIntoGrid(composite, columns);
		LayoutUtil.setWidthHint(nameField.getTextControl(null), dialog
				.convertWidthInCharsToPixels(40));
		nameField.setDialogFieldListener(new NameValidationListener(this));

		Label typeLabel = new Label(composite, SWT.NONE);
		typeLabel.setText(Messages.getString(84));
		typeCombo = new Combo(composite, SWT.READ_ONLY);
		// The items come from the dialog's candidate names, and getType uses the selection index
		// into dialog.candidateTypes, so both must stay in the same order.
		typeCombo.setItems(dialog.getCandidateNames());
		// The combo is left unselected when the model has no type.
		if (referenceModel.getType() != null) {
			typeCombo.setText(dialog.labelProvider.getText(referenceModel.getType()));
		}
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		typeCombo.setLayoutData(gd);

		// Flags
		String[] flagLabels = new String[] { Messages.getString(414),
				Messages.getString(416),
				Messages.getString(415), 
				Messages.getString(509),
				Messages.getString(513), 
				Messages.getString(512) };

		// Six check boxes, three per row. Positions 0 to 5 are the numbers used by
		// updateEnablement and the is* getters.
		flagsGroup = new SelectionButtonDialogFieldGroup(SWT.CHECK,
				flagLabels, 3);
		flagsGroup.setLabelText(Messages.getString(413));
		flagsGroup.setDialogFieldListener(new GroupValidationListener(this));
		flagsGroup.doFillIntoGrid(composite, columns);

		/* Multiplicity */
		Label multiplicityLabel = new Label(composite, SWT.NONE);
		multiplicityLabel.setText(Messages.getString(417));

		// Lower Multiplicity
		lowerBoundField = new ComboDialogField(SWT.SIMPLE | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		lowerBoundField.setLabelText(Messages.getString(418));
		lowerBoundField.setItems(binaryValues);
		lowerBoundField.setText(String.valueOf(referenceModel.getPosition()));
		lowerBoundField.doFillIntoGrid(composite, 2);
		// Lets the bound combos take spare width in their grid cells.
		LayoutUtil.setHorizontalGrabbing(lowerBoundField
				.getComboControl(composite));

		// Upper Multiplicity
		upperBoundField = new ComboDialogField(SWT.SIMPLE | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		upperBoundField.setLabelText(Messages.getString(419));
		upperBoundField.setItems(signedValues);
		upperBoundField.setText(String.valueOf(referenceModel.getLength()));
		upperBoundField.doFillIntoGrid(composite, 2);
		LayoutUtil.setHorizontalGrabbing(upperBoundField
				.getComboControl(composite));

		nameField.setFocus();

		TypeModifyListener typeNameListener = new TypeModifyListener(this);
		typeCombo.addModifyListener(typeNameListener);

		// Display the details panel for an EReference
		editorPanel = new AnnotationDetailsPanel(composite, SWT.NONE,
				referenceModel.getReference(), false);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = columns;
		editorPanel.getGroup().setLayoutData(data);

		// Enablement
		updateEnablement();
	}

	/**
	 * A duplicate sibling name is reported here and marks the dialog invalid; otherwise the
	 * dialog's end-name check decides. An empty name is not checked here.
	 */
	final void validate() {
		String nameString = nameField.getText();
		if (existingNames.contains(nameString)) {
			dialog.setErrorMessage(Messages.getString(92, nameString));
			dialog.setValid(false);
		} else {
			dialog.validateEndNames();
		}
	}

	/**
	 * Enables or disables all field widgets together, following the check box. Checking it on an
	 * end with no reference creates an empty EReference and loads it. Unchecking keeps any
	 * existing reference but detaches it from the annotation panel.
	 */
	final void updateEnablement() {
		boolean enabled = enableField.isSelected();

		nameField.setEnabled(enabled);
		typeCombo.setEnabled(enabled);
		flagsGroup.setEnabled(enabled);
		lowerBoundField.setEnabled(enabled);
		upperBoundField.setEnabled(enabled);

		// associated eReference

		EReference eReference = referenceModel.getReference();

		// A reference is only created when the end is enabled and none exists; an existing one is
		// reused.
		if (enabled && eReference == null) {
			// bind and init eReference
			eReference = EcoreFactory.eINSTANCE.createEReference();
			referenceModel.loadReference(eReference);
		}

		// Flags and bounds are reloaded from the model on every call, so toggling the check box
		// also replaces unsaved edits in those widgets.
		if (referenceModel.getReference() != null) {
			flagsGroup
					.setSelection(0, referenceModel.isRequired());
			flagsGroup
					.setSelection(2, referenceModel.isTransient());
			flagsGroup.setSelection(1, referenceModel.isMany());
			flagsGroup
					.setSelection(3, referenceModel.isChanged());
			flagsGroup.setSelection(5, referenceModel
					.isContainment());
			flagsGroup.setSelection(4, referenceModel
					.isResolveProxies());

			lowerBoundField
					.setText(referenceModel.getPosition() + "");
			upperBoundField
					.setText(referenceModel.getLength() + "");
		}

		// The annotation panel edits the reference only while the end is enabled; null detaches
		// it.
		editorPanel
				.setElement(enabled ? referenceModel.getReference() : null, false);
	}

	/**
	 * Writes the widget values into the model first, then directly onto the EReference, and
	 * applies annotation edits last. A reference is created if none exists, so this also works for
	 * an end that was never enabled.
	 */
	public void saveToModel() {
		EReference eReference = referenceModel.getReference();

		if (eReference == null) {
			eReference = EcoreFactory.eINSTANCE.createEReference();
			referenceModel.loadReference(eReference);
		}

		referenceModel.setName(getName());

		referenceModel.setType(getType());

		referenceModel.setRequired(isTransient());
		referenceModel.setMany(isVolatile());
		referenceModel.setTransient(isUnique());
		referenceModel.setChanged(isChangeable());
		referenceModel.setContainment(isContainment());
		referenceModel.setResolveProxies(isResolveProxies());

		referenceModel.setPosition(getLowerBound());
		referenceModel.setLength(getUpperBound());
		referenceModel.describeReference();

		eReference.setName(getName());
		eReference.setEType(getType());
		eReference.setTransient(isTransient());
		eReference.setVolatile(isVolatile());
		eReference.setUnique(isUnique());
		eReference.setChangeable(isChangeable());
		eReference.setContainment(isContainment());
		eReference.setResolveProxies(isResolveProxies());
		eReference.setLowerBound(getLowerBound());
		eReference.setUpperBound(getUpperBound());

		AnnotationCopy model = editorPanel.getModel();
		if (model != null) {
			model.applyAnnotations();
		}
	}

	/**
	 * True while the end's check box is checked.
	 */
	public boolean isReferenceSelected() {
		return enableField.isSelected();
	}

	public String getName() {
		return nameField.getText();
	}

	public EClass getType() {
		// Maps the combo's selection index to the dialog's candidate array, so the combo items and
		// that array must be in the same order.
		return dialog.candidateTypes[typeCombo.getSelectionIndex()];
	}

	public boolean isTransient() {
		return flagsGroup.isSelected(0);
	}

	public boolean isChangeable() {
		return flagsGroup.isSelected(3);
	}

	public boolean isContainment() {
		return flagsGroup.isSelected(5);
	}

	public boolean isResolveProxies() {
		return flagsGroup.isSelected(4);
	}

	public boolean isVolatile() {
		return flagsGroup.isSelected(1);
	}

	public boolean isUnique() {
		return flagsGroup.isSelected(2);
	}

	/**
	 * Text that is not an integer gives 0; for example, empty text yields a lower bound of 0.
	 */
	public int getLowerBound() {
		int bound = 0;
		try {
			bound = Integer.parseInt(lowerBoundField.getText());
		} catch (NumberFormatException e) {
			// nothing
		}
		return bound;
	}

	/**
	 * Same parse rule as getLowerBound: text that is not an integer gives 0.
	 */
	public int getUpperBound() {
		int bound = 0;
		try {
			bound = Integer.parseInt(upperBoundField.getText());
		} catch (NumberFormatException e) {
			// nothing
		}
		return bound;
	}

}
