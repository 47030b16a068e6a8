/*
 * Shows a dialog for entering a new EAttribute, or changing an existing one, on the EClass behind
 * a ClassEditModel. The constructor loads any given attribute into an AttributeModel2, gathers and
 * sorts the available data types, and builds the label provider that names them. createDialogArea
 * then builds the fields, and refreshFields fills them from the model. Edits to the name and type
 * call validate, which enables OK only for a non-empty, unused name and a non-empty type. On OK
 * the field values are written to both the model and the EAttribute it returns, annotations from
 * the details panel are applied, and close later disposes the label provider and its adapter
 * factory.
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
import org.eclipse.emf.ecore.EcorePackage;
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
 * The AttributeEditDialog provides an interface for creating and editing EAttribtes
 */
public class AttributeEditDialog extends TitleAreaDialog implements RayDirections {

    /**
     * Indices of the six check boxes in flagsGroup, in the order of the flagNames array built in
     * createAttributeFields. isSelected and setSelection address the boxes only by these numbers.
     */
    private static final int TRANSIENT = 0;
    private static final int VOLATILE = 1;
    private static final int UNIQUE = 2;
    private static final int CHANGEABLE = 3;
    private static final int UNSETTABLE = 4;
    private static final int ID = 5;

    private AttributeModel2 attributeModel;
    private ClassEditModel classEditModel;
    private boolean isNewAttribute;

    private StringDialogField nameField;
    private StringDialogField defaultValueField;
    private Combo typeCombo;
    private SelectionButtonDialogFieldGroup flagsGroup;
    private ComboDialogField lowerBoundField;
    private ComboDialogField upperBoundField;
    private AdapterFactoryLabelProvider labelProvider;
    private EDataType[] dataTypes;
    private EClass ownerClass;
    /**
     * Annotation model from the details panel. It stays null until createDialogArea has run, which
     * is why okPressed checks it.
     */
    private AnnotationCopy dialogCommand;

    /**
     * Names the entered name must not match, taken once from attributeModel in the constructor and
     * never refreshed.
     */
    private Collection existingNames;
    private SelectionButtonDialogField useDefaultButton;

    public AttributeEditDialog(Shell parentShell, IProject project, ClassEditModel classEditModel, EAttribute attribute) {
        super(parentShell);
        
        this.classEditModel = classEditModel;
        isNewAttribute = (attribute == null);

        // Make the dialog resizable
        setShellStyle(getShellStyle() | SWT.RESIZE);

        // The edit model's source object must be an EClass; any other type fails this cast before
        // the dialog opens.
        ownerClass = (EClass) classEditModel.getSourceObject();

        attributeModel = new AttributeModel2(project, ownerClass);
        // A null attribute means creation, so the model keeps its initial values; otherwise the
        // model is filled from the existing attribute.
        if (isNewAttribute == false) {
            attributeModel.loadAttribute(attribute);
        }

        dataTypes = ResourceUtil.getDataTypes(ownerClass);
        // Sorting here fixes the order of the type combo items, since getTypeNames lists dataTypes
        // in array order.
        Arrays.sort(dataTypes, NamedElementComparator2.INSTANCE);

        List factories = new ArrayList();
        factories.add(new EcoreItemProviderAdapterFactory());

        // The composed factory is kept only inside labelProvider, so close gets it back from there
        // to dispose it.
        ComposedAdapterFactory factory = new ComposedAdapterFactory(factories);
        existingNames = attributeModel.getUniqueNames();
        labelProvider = new AdapterFactoryLabelProvider(factory);
    }

    @Override
    public void okPressed() {

        // The type combo is editable, so its text may match no label. findDataType then returns
        // null and the type set earlier is left in place.
        EDataType eDataType = findDataType(typeCombo.getText());

        // Fill out the attribute model
        attributeModel.setName(nameField.getText());
        if (eDataType != null) {
            attributeModel.setType(eDataType);
        }
        attributeModel.setStatic(flagsGroup.isSelected(TRANSIENT));
        attributeModel.setFinal(flagsGroup.isSelected(VOLATILE));
        attributeModel.setTransient(flagsGroup.isSelected(UNIQUE));
        attributeModel.setIdentifier(flagsGroup.isSelected(ID));

        // Text that is not an integer leaves the bound at 0: "1" yields 1, but an empty text
        // yields 0. The upper bound below follows the same rule.
        int lowerBound = 0;
        try {
            lowerBound = Integer.parseInt(lowerBoundField.getText());
        } catch (NumberFormatException e) {
        }
        attributeModel.setLower(lowerBound);

        int upperBound = 0;
        try {
            upperBound = Integer.parseInt(upperBoundField.getText());
        } catch (NumberFormatException e) {
        }
        attributeModel.setUpper(upperBound);
        attributeModel.describe();

        // Besides the model's own setters, the attribute it returns is updated directly, including
        // the flags, the default value and both bounds.
        EAttribute eAttribute = attributeModel.getAttribute();
        eAttribute.setName(nameField.getText());
        if (eDataType != null) {
            eAttribute.setEType(eDataType);
        }
        eAttribute.setTransient(flagsGroup.isSelected(TRANSIENT));
        eAttribute.setVolatile(flagsGroup.isSelected(VOLATILE));
        eAttribute.setUnique(flagsGroup.isSelected(UNIQUE));
        eAttribute.setUnsettable(flagsGroup.isSelected(UNSETTABLE));
        eAttribute.setChangeable(flagsGroup.isSelected(CHANGEABLE));
        eAttribute.setID(flagsGroup.isSelected(ID));
        // An unchecked default box stores null, so any text left in the default field is dropped.
        if (useDefaultButton.isSelected()) {
            eAttribute.setDefaultValueLiteral(defaultValueField.getText());
        } else {
            eAttribute.setDefaultValueLiteral(null);
        }
        eAttribute.setLowerBound(lowerBound);
        eAttribute.setUpperBound(upperBound);

        // Annotations are applied before super.okPressed sets the OK return code and closes the
        // dialog.
        if (dialogCommand != null) {
            dialogCommand.applyAnnotations();
        }

        super.okPressed();
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite) super.createDialogArea(parent);
        
        // The attribute fields are built first, so the annotation panel is placed below them in
        // the dialog area.
        createAttributeFields(dialogArea);
        if (isNewAttribute) {
            setTitle(Messages.getMessage(82));
            setMessage(Messages.getMessage(81));
            getShell().setText(Messages.getMessage(889));
        } else {
            setTitle(Messages.getMessage(548));
            setMessage(Messages.getMessage(549));
            getShell().setText(Messages.getMessage(879));
        }

        // The panel is built over attributeModel.getAttribute(), and its model is kept in
        // dialogCommand for okPressed.
        AnnotationDetailsPanel detailsPanel = new AnnotationDetailsPanel(dialogArea, SWT.NONE, attributeModel.getAttribute(), false);
        GridData gData = new GridData(GridData.FILL_BOTH);
        detailsPanel.getGroup().setLayoutData(gData);
        dialogCommand = detailsPanel.getModel();
        
        return dialogArea;
    }

    private void createAttributeFields(Composite parent) {
        Composite dialogArea = new Composite(parent, SWT.NONE);
        // Five grid columns. The name row fills all five; the type row is a label plus a combo
        // spanning 4; the cardinality row is a label plus two fields of 2 each; the default row is
        // a 2-column check box plus a 3-column text field.
        int numColumns = 5;
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        dialogArea.setLayout(layout);
        
        GridData gData = new GridData(GridData.FILL_BOTH);
        dialogArea.setLayoutData(gData);
        
        // Add the name field
        nameField = new StringDialogField();
        nameField.setLabelText(Messages.getMessage(83));
        nameField.setText(attributeModel.getName());
        
        nameField.doFillIntoGrid(dialogArea, numColumns);
        LayoutUtil.setWidthHint(nameField.getTextControl(null), convertWidthInCharsToPixels(40));
        // The listener is set after setText, so filling in the initial name does not trigger
        // validation.
        nameField.setDialogFieldListener(new IDialogFieldListener() {
            public void dialogFieldChanged(DialogField field) {
                validateFor(AttributeEditDialog.this);
            }
        });

        // Add the type combo
        Label label = new Label(dialogArea, SWT.NONE);
        label.setText(Messages.getMessage(84));
        typeCombo = new Combo(dialogArea, SWT.NONE);
        typeCombo.setItems(getTypeNames());

        // The combo starts on the label of EString; refreshFields replaces it when the model
        // already has a type.
        EDataType stringType = EcorePackage.eINSTANCE.getEString();
        String stringName = labelProvider.getText(stringType);
        typeCombo.setText(stringName);
        gData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
        gData.horizontalSpan = numColumns - 1;
        typeCombo.setLayoutData(gData);

        String[] flagNames = { Messages.getMessage(414), Messages.getMessage(416), Messages.getMessage(415),
                Messages.getMessage(509), Messages.getMessage(510), Messages.getMessage(1384) };
        flagsGroup = new SelectionButtonDialogFieldGroup(SWT.CHECK, flagNames, 3);
        flagsGroup.setLabelText(Messages.getMessage(413));
        // Flag changes need no validation, so this listener does nothing.
        flagsGroup.setDialogFieldListener(new IDialogFieldListener() {
            public void dialogFieldChanged(DialogField field) {
            }
        });
        flagsGroup.doFillIntoGrid(dialogArea, numColumns);

        // Add the cardinality combo
        label = new Label(dialogArea, SWT.NONE);
        label.setText(Messages.getMessage(417));
        
        lowerBoundField = new ComboDialogField(SWT.READ_ONLY | SWT.SIMPLE | SWT.DROP_DOWN);
        lowerBoundField.setLabelText(Messages.getMessage(418));
        
        // The lower bound offers the UNSIGNED items and starts at "0"; the upper bound offers
        // SIGNED and starts at "1". refreshFields then overwrites both from the model.
        lowerBoundField.setItems(UNSIGNED);
        lowerBoundField.setText("0");
        
        lowerBoundField.doFillIntoGrid(dialogArea, 2);
        LayoutUtil.setWidthHint(lowerBoundField.getComboControl(null), convertWidthInCharsToPixels(20));
        upperBoundField = new ComboDialogField(SWT.READ_ONLY | SWT.SIMPLE | SWT.DROP_DOWN);
        upperBoundField.setLabelText(Messages.getMessage(419));
        
        upperBoundField.setItems(SIGNED);
        upperBoundField.setText("1");
        
        upperBoundField.doFillIntoGrid(dialogArea, 2);

        // Set the default value for the attribute if it exists
        defaultValueField = new StringDialogField();
        
        useDefaultButton = new SelectionButtonDialogField(SWT.CHECK);
        // Attaching ties the default text field to the check box's selection state.
        useDefaultButton.attachDialogField(defaultValueField);
        
        useDefaultButton.setLabelText("Use a default value");
        useDefaultButton.doFillIntoGrid(dialogArea, 2);
        
        // A null default value is shown as an empty field.
        defaultValueField.setText((attributeModel.getDefaultValue() == null) ? "" : attributeModel.getDefaultValue());
        defaultValueField.doFillIntoGrid(dialogArea, 3);
        nameField.setFocus();

        ModifyListener listener = new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateFor(AttributeEditDialog.this);
            }
        };
        
        // The listener is added after the combo text is set above but before refreshFields, whose
        // setText on the combo can fire validate. validate returns early at that point because
        // JFace creates the button bar after the dialog area.
        typeCombo.addModifyListener(listener);

        refreshFields();
    }

    private String[] getTypeNames() {
        String[] typeNames = new String[dataTypes.length];
        for (int i = 0; i < dataTypes.length; i++) {
            typeNames[i] = labelProvider.getText(dataTypes[i]);
        }
        return typeNames;
    }

    /**
     * Linear search by displayed label. The first data type whose label equals typeName wins, and
     * null is returned when none does.
     */
    public EDataType findDataType(String typeName) {
        for (int n = 0; n < dataTypes.length; n++) {
            if (labelProvider.getText(dataTypes[n]).equals(typeName)) {
                return dataTypes[n];
            }
        }
        return null;
    }

    private void validate() {
        // This is null while the dialog area is still being built, so validation is skipped then.
        Button okButton = getButton(IDialogConstants.OK_ID);
        String errorMessage = null;
        String name = nameField.getText();

        if (okButton == null) {
            return;
        }

        // The checks run in this order, so a name found in existingNames is reported as a
        // duplicate before the empty and type checks run; only the first failing rule is shown.
        if (existingNames.contains(name)) {
            errorMessage = Messages.getFormattedMessage(92, name);
        } else if (name.equals("")) {
            errorMessage = Messages.getMessage(88);
        } else if (typeCombo.getText().equals("")) {
            errorMessage = Messages.getMessage(89);
        }

        // A null message both enables OK and clears the error line.
        okButton.setEnabled(errorMessage == null);
        setErrorMessage(errorMessage);
    }

    /**
     * OK starts disabled when the model's name is empty or the type combo is empty. After that,
     * validate controls it.
     */
    @Override
    public void createButtonsForButtonBar(Composite parent) {
        // Disable the ok button if we have bad data
        
        Button okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        if (attributeModel.getName().equals("") || typeCombo.getText().equals("")) {
            okButton.setEnabled(false);
        }

        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    public boolean close() {
        boolean closed = super.close();
        if (closed) {
            // Resources are released only when the dialog really closed; if super.close returns
            // false they are kept.
            ComposedAdapterFactory factory = (ComposedAdapterFactory) labelProvider.getAdapterFactory();
            labelProvider.dispose();
            factory.dispose();
        }
        return closed;
    }

    public void refreshFields() {
        if (attributeModel.getType() != null) {
            String type = labelProvider.getText(attributeModel.getType());
            typeCombo.setText(type);
        }

        // Each box is set from the model, using the same index constants that okPressed reads.
        flagsGroup.setSelection(TRANSIENT, attributeModel.isStaticValue());
        flagsGroup.setSelection(VOLATILE, attributeModel.isFinalValue());
        flagsGroup.setSelection(UNIQUE, attributeModel.isTransientValue());
        flagsGroup.setSelection(CHANGEABLE, attributeModel.isVolatileValue());
        flagsGroup.setSelection(UNSETTABLE, attributeModel.getUnsettable());
        flagsGroup.setSelection(ID, attributeModel.getIdentifier());

        // Bounds are shown as decimal text, so a lower bound of 0 becomes "0".
        lowerBoundField.setText(attributeModel.getLower() + "");
        upperBoundField.setText(attributeModel.getUpper() + "");
        String defaultValue = attributeModel.getDefaultValue();
        // A null default clears the check box and leaves the text field as it was. Any other
        // value, even an empty one, checks the box and shows the value.
        if (defaultValue == null) {
            useDefaultButton.setSelection(false);
        } else {
            useDefaultButton.setSelection(true);
            defaultValueField.setText(defaultValue);
        }
    }

    /**
     * Only reloads the model; the fields change only when refreshFields is called afterwards.
     */
    public void setAttribute(EAttribute attribute) {
        attributeModel.loadAttribute(attribute);
    }

    /**
     * Static entry point the anonymous listeners use to run validate on the given dialog.
     */
    public static void validateFor(AttributeEditDialog dialog) {
        dialog.validate();
    }

}
