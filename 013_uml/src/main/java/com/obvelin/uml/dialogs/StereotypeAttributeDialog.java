/*
 * Either adds a new attribute to a stereotype (stereotype mode) or edits an existing one,
 * collecting name, type, default value and multiplicity bounds. The constructor seeds starting
 * values from the edited Property and loads the profile's type names; createDialogArea builds the
 * fields, and each name or type change runs validate through AttributeFieldListener to set the
 * error message and OK button. The type can be typed, chosen from the list, or browsed through
 * TypeButtonAdapter, which stores selectedType. On OK a creation or edit command is placed in
 * result only when some value changed, for the caller to execute.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddStereotypePropertyCommand;
import com.obvelin.uml.diagram.BrowseComboDialogField;
import com.obvelin.uml.diagram.ProfileUtil;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.Arrays;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Creating or modifying a stereotype attribute.
 */
public class StereotypeAttributeDialog extends StatusTitleDialog
{
    /**
     * True when creating an attribute on stereotypeModel; false when editing the Property behind
     * attributeModel.
     */
    private boolean stereotypeMode;
    /**
     * Starting name and type, set by the caller before the fields are built; okPressed compares
     * the fields against them, and in create mode they stay null unless set.
     */
    private String originalName, originalTypeName;
    /**
     * Starting values for the fields and for the change check in okPressed; edit mode replaces
     * them from the Property, create mode keeps an empty default and bounds 0 and 1.
     */
    private String defaultValue = "", lowerBound = "0", upperBound = "1";
    /**
     * Filled from ProfileUtil.getTypeNames; addControls looks names up with binarySearch, which
     * needs the array in ascending order.
     */
    private String[] typeNames = null;
    /**
     * Set when the starting type name is not found in typeNames; addControls then locks the fields
     * and shows an information message.
     */
    private boolean customType;

    /**
     * Built by okPressed; stays null when OK is pressed without changes or the dialog is
     * cancelled.
     */
    private Command result;

    private StringDialogField nameField;
    /**
     * Package-visible so TypeButtonAdapter can refill the combo and record the browsed type.
     */
    BrowseComboDialogField typeField;
    Type selectedType;
    private StringDialogField lowerField;
    private StringDialogField upperField;
    private StringDialogField defaultField;

    /**
     * One listener instance shared by the name text and the type combo.
     */
    private final KeyAdapter enterKeyListener = new EnterKeyAdapter(this);
    private ProfileStereotypeAttributeEditModel attributeModel;
    private ProfileStereotypeEditModel stereotypeModel;

    /**
     * Constructing.
     */
    public StereotypeAttributeDialog(final Shell parent, final ProfileStereotypeEditModel model,
            final ProfileStereotypeAttributeEditModel propertyModel, final boolean stereotypeMode)
    {
        super(parent);
        stereotypeModel = model;
        attributeModel = propertyModel;
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.stereotypeMode = stereotypeMode;
        if (!stereotypeMode) {
            final Property property = (Property) propertyModel.getSourceObject();
            // The int bounds become field text, e.g. lower 0 and upper 1 give "0" and "1";
            // okPressed parses them back.
            lowerBound = property.getLower() + "";
            upperBound = property.getUpper() + "";
            // A missing default becomes the empty string, so neither the field nor the comparison
            // in okPressed sees null.
            defaultValue = property.getDefault() != null ? property.getDefault() : "";
        }
        // The stereotype's parent edit model must be a SchemaEditModel wrapping the Profile, or
        // these casts fail.
        typeNames = ProfileUtil.getTypeNames((Profile) ((SchemaEditModel) model.getParent()).getSourceObject());
    }

    /**
     * Returns result.
     */
    public Command getResult()
    {
        return result;
    }

    /**
     * Returns original name.
     */
    public String getOriginalName()
    {
        return originalName;
    }

    /**
     * Returns original type name.
     */
    public String getOriginalTypeName()
    {
        return originalTypeName;
    }

    /**
     * Sets original name.
     */
    public void setOriginalName(final String originalName)
    {
        this.originalName = originalName;
    }

    /**
     * Sets original type name.
     */
    public void setOriginalTypeName(final String originalTypeName)
    {
        this.originalTypeName = originalTypeName;
    }

    /**
     * Create dialog area.
     */
    protected Control createDialogArea(final Composite parent)
    {
        final Composite area = (Composite) super.createDialogArea(parent);
        addControls(area);
        // The title and shell text differ between creating and editing.
        if (stereotypeMode) {
            setTitle(Messages.getString(1214));
            getShell().setText(Messages.getString(1215));
        } else {
            setTitle(Messages.getString(1216));
            getShell().setText(Messages.getString(1217));
        }
        return area;
    }

    /**
     * Add controls.
     */
    private void addControls(final Composite parent)
    {
        final Composite area = new Composite(parent, SWT.NONE);
        final GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        area.setLayoutData(data);
        final GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        area.setLayout(layout);

        final AttributeFieldListener listener = new AttributeFieldListener(this);
        final PixelConverter pixelConverter = new PixelConverter(area);
        // Width of 50 average characters, used as the width hint for the name and type controls.
        final int controlWidth = pixelConverter.convertWidthInCharsToPixels(50);

        nameField = new StringDialogField();
        nameField.setLabelText(Messages.getString(1218));
        if (originalName != null) {
            nameField.setText(originalName);
        }
        nameField.setDialogFieldListener(listener);
        nameField.doFillIntoGrid(area, 3);
        nameField.getTextControl(area).addKeyListener(enterKeyListener);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(area));
        LayoutUtil.setWidthHint(nameField.getTextControl(area), controlWidth);
        nameField.setFocus();

        final IStringButtonAdapter adapter = new TypeButtonAdapter(this);
        typeField = new BrowseComboDialogField(SWT.BORDER | SWT.READ_ONLY, adapter);
        typeField.setLabelText(Messages.getString(1219));
        typeField.setItems(typeNames);
        // With no starting type the combo shows String and customType stays false.
        if (originalTypeName == null) {
            // default to String
            typeField.setText("String");
        } else {
            typeField.setText(originalTypeName);
            // A negative binarySearch result marks a custom type. Example: typeNames [Boolean,
            // Integer, String] and starting type "Date" give a negative index, so customType is
            // true.
            customType = Arrays.binarySearch(typeNames, originalTypeName) < 0;
        }

        typeField.setDialogFieldListener(listener);
        typeField.doFillIntoGrid(area, 3);
        typeField.getComboControl(area).addKeyListener(enterKeyListener);
        // The browse button triggers TypeButtonAdapter, which opens the type selection dialog.
        typeField.getBrowseButton(area).setText("Metaclass");
        LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(area));
        LayoutUtil.setWidthHint(typeField.getComboControl(area), controlWidth);

        // Unlike name and type, the default and bound fields get no listener, so editing them does
        // not run validate; the bounds are checked only when okPressed parses them.
        defaultField = new StringDialogField();
        defaultField.setLabelText(Messages.getString(1369));
        defaultField.doFillIntoGrid(area, 3);
        defaultField.setText(defaultValue);

        lowerField = new StringDialogField();
        lowerField.setLabelText(Messages.getString(418));
        lowerField.doFillIntoGrid(area, 3);
        lowerField.setText(lowerBound);

        upperField = new StringDialogField();
        upperField.setLabelText(Messages.getString(419));
        upperField.doFillIntoGrid(area, 3);
        upperField.setText(upperBound);

        // A custom type makes the name read-only and disables the type combo and the other three
        // fields.
        if (customType) {
            nameField.getTextControl(area).setEditable(false);
            typeField.getComboControl(area).setEnabled(false);
            lowerField.setEnabled(false);
            upperField.setEnabled(false);
            defaultField.setEnabled(false);
            setMessage(Messages.getString(1220), IMessageProvider.INFORMATION);
        }
    }

    /**
     * Create buttons for button bar.
     */
    protected void createButtonsForButtonBar(final Composite parent)
    {
        final Button ok = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        // A new attribute starts with OK disabled until validate passes; an edit starts with it
        // enabled.
        if (stereotypeMode) {
            ok.setEnabled(false);
        } else {
            ok.setEnabled(true);
        }
    }

    /**
     * Returns type names.
     */
    protected String[] getTypeNames()
    {
        // Without a browsed type the plain list is returned; otherwise the browsed name is put
        // first. Example: [Boolean, String] with selected Class gives [Class, Boolean, String].
        if (selectedType == null) {
            return typeNames;
        }
        final String[] ret = new String[typeNames.length + 1];
        System.arraycopy(typeNames, 0, ret, 1, typeNames.length);
        ret[0] = selectedType.getName();
        return ret;
    }

    /**
     * Validate Operation.
     */
    protected void validate()
    {
        // Checks run in order: empty name, name already used on the stereotype, then empty type;
        // only the first failure is shown, and a null error clears the message.
        String error = null;
        boolean valid = true;
        if (nameField.getText().equals("")) {
            error = Messages.getString(1221);
            valid = false;
        } else if (isDuplicateName()) {
            error = Messages.getString(1222);
            valid = false;
        }
        if (valid) {
            if (typeField.getText().equals("")) {
                error = Messages.getString(1223);
                valid = false;
            }
        }
        setErrorMessage(error);
        updateButtons(valid);
    }

    private boolean isDuplicateName()
    {
        // When editing, keeping the attribute's own display name is not a duplicate; any other
        // name already among the stereotype's attribute names is.
        if (attributeModel != null && attributeModel.getDisplayName() != null && nameField.getText().equals(attributeModel.getDisplayName())) {
            return false;
        }
        return ProfileUtil.getAttributeNames((Stereotype) stereotypeModel.getSourceObject()).contains(nameField.getText());
    }

    /**
     * Update buttons.
     */
    protected void updateButtons(final boolean complete)
    {
        final Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null) {
            okButton.setEnabled(complete);
        }
        // PROCEED is updated only if such a button exists; this dialog creates just OK and Cancel.
        final Button proceedButton = getButton(IDialogConstants.PROCEED_ID);
        if (proceedButton != null) {
            proceedButton.setEnabled(complete);
        }
    }

    protected void okPressed()
    {
        // A command is built only if some field differs from its starting value. In create mode
        // originalName is null unless set, so the name comparison always differs and a command is
        // always built. Bounds must parse as decimal integers; otherwise the parse error is shown
        // and the dialog stays open.
        if (!nameField.getText().equals(originalName) || !typeField.getText().equals(originalTypeName)
                || !defaultField.getText().equals(defaultValue) || !lowerField.getText().equals(lowerBound)
                || !upperField.getText().equals(upperBound)) {
            final int lower;
            final int upper;
            try {
                // Both bounds go through parseInt, so "-1" is accepted while "*" or an empty field
                // shows the parse message.
                lower = Integer.parseInt(lowerField.getText());
                upper = Integer.parseInt(upperField.getText());
            } catch (final NumberFormatException e) {
                setErrorMessage(e.getMessage());
                return;
            }
            // Both branches set the same values; only the target differs, the stereotype model for
            // creation and the attribute model for editing.
            if (stereotypeMode) {
                final AddStereotypePropertyCommand creation = new AddStereotypePropertyCommand(stereotypeModel);
                creation.setPropertyName(nameField.getText());
                creation.setPropertyType(resolveType());
                creation.setLowerBound(lower);
                creation.setUpperBound(upper);
                creation.setDefaultValue(defaultField.getText());
                result = creation;
            } else {
                final EditAttributeCommand edit = new EditAttributeCommand(attributeModel);
                edit.setName(nameField.getText());
                edit.setType(resolveType());
                edit.setLowerBound(lower);
                edit.setUpperBound(upper);
                edit.setDefaultValue(defaultField.getText());
                result = edit;
            }
        }
        // Also reached when nothing changed, so the dialog closes with result still null.
        super.okPressed();
    }

    protected Type resolveType()
    {
        final String text = typeField.getText();
        // The browsed type is used only while the combo still shows its name; any other text is
        // looked up by name in the profile of the stereotype's module.
        if (selectedType != null && selectedType.getName().equals(text)) {
            return selectedType;
        }
        return ProfileUtil.findType((Profile) ((DiagramEditModel) stereotypeModel.getModule()).getSourceObject(), text);
    }

    /**
     * Presets the type that resolveType returns when its name matches the combo text.
     */
    public void setSelectedType(final Type selectedType)
    {
        this.selectedType = selectedType;
    }
}
