/*
 * Edits one Java field (attribute) of a UML class in a dialog tab: its name, type, array
 * dimension, default value, visibility, modifiers and accessor options. createContent builds the
 * widgets and fills them from the ClassEditor builder, initFields (through read) reloads them, and
 * enableFields sets which controls are active. FieldListener reacts to edits by updating dependent
 * controls, rechecking completion and calling the notifier. checkPerformCompletion validates the
 * input and save writes the widget values back into the builder. The interface and enum flags,
 * read once from the owning type, steer defaults, enabling and listener rules, and the notifier is
 * stored in createContent before any listener can use it.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.editing.ClassEditor;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.TypeSearchDialog;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.EditModelRegistry;
import com.obvelin.uml.editing.TypeComboField;
import com.obvelin.uml.editing.WidgetFactory;
import com.obvelin.uml.editing.AssociationTabsHost;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.AccessorUtil;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.ui.INewWizard;

public class PropertyTabItem extends MemberTabItem {

    /**
     * True when the owning type is a Java interface; stays false if the JDT query in the
     * constructor throws.
     */
    private boolean isInInterface;

    /**
     * True when the owning type is an enum; stays false if the JDT query in the constructor
     * throws.
     */
    private boolean isInEnum;

    /**
     * Null until createContent runs; FieldListener calls hasChanged on it after most edits.
     */
    private ExtensionTabItemNotifier notifier;

    /**
     * The order of these labels fixes the check-box indices in modifiersField, so the *_IDX fields
     * below must follow it.
     */
    private String[] modifiersLabels = new String[] { "static", "final",
            "abstract", "transient", "volatile" };

    /**
     * Modifier indices: 0 static, 1 final, 2 abstract, 3 transient, 4 volatile.
     */
    private int STATIC_IDX = 0;

    private int FINAL_IDX = STATIC_IDX + 1;

    private int ABSTRACT_IDX = FINAL_IDX + 1;

    private int TRANSIENT_IDX = ABSTRACT_IDX + 1;

    private int VOLATILE_IDX = TRANSIENT_IDX + 1;

    /**
     * Radio indices shared by both visibility groups; setVisibilitySelection pairs 0, 1, 2 and 3
     * with "public", "protected", "" (package) and "private".
     */
    private int PUBLIC_IDX = 0;

    private int PROTECTED_IDX = PUBLIC_IDX + 1;

    private int PACKAGE_IDX = PROTECTED_IDX + 1;

    private int PRIVATE_IDX = PACKAGE_IDX + 1;

    /**
     * Holds the array dimension as text; wherever it is parsed, non-numeric text counts as 0.
     */
    private ComboDialogField dimensionField;

    private StringDialogField nameField;

    /**
     * The button beside this text fills in a default generated by resetDefaultValue.
     */
    private StringButtonDialogField valueField;

    /**
     * Preloaded with primitive names; its text can carry trailing "[]" pairs added by
     * manageArrayType.
     */
    private TypeComboField typeField;

    private SelectionButtonDialogFieldGroup attributeVisibilityField;

    private SelectionButtonDialogFieldGroup modifiersField;

    /**
     * Getter/setter visibility, enabled only while accessors are in use.
     */
    private SelectionButtonDialogFieldGroup accessorVisibilityField;

    private SelectionButtonDialogField useAccessorsField;

    /**
     * Forced on inside enums and whenever final is checked.
     */
    private SelectionButtonDialogField readOnlyField;

    public PropertyTabItem(EditorContext editorContext,
            SchemaEditModel currentUMLModelView, EClass eClass,
            IType visitorType, boolean forCreation) {
        // The fifth superclass argument is passed as null. If the interface/enum query throws, the
        // trace is printed and both flags stay false, so the tab behaves as for a class member.
        super(editorContext, currentUMLModelView, eClass, visitorType, null,
                forCreation);
        try {
            isInInterface = visitorType.isInterface();
            isInEnum = visitorType.isEnum();
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        setTabLabel(Messages.getString(122));
    }

    /**
     * Matches the three-column span that each top-level field uses in createContent.
     */
    public int getNumColumns() {
        return 3;
    }

    public int getMargin() {
        return 5;
    }

    /**
     * Builds the widgets top to bottom: name, type, dimension and default value go straight into
     * parent. An ExpandBar then holds three panels: visibility and modifiers, accessors, and a
     * panel the superclass fills. Each widget takes its first value from the builder.
     */
    public void createContent(Composite parent,
            ExtensionTabItemNotifier notifier) {
        this.notifier = notifier;
        // One listener serves every field and tells them apart by identity.
        FieldListener fieldListener = new FieldListener();

        // Name Field
        nameField = new StringDialogField();
        nameField.setLabelText(Messages3.getString(83));
        nameField.setFocus();
        ClassEditor classEditor = getBuilder();

        DialogFieldText.setFieldText(nameField, classEditor.getName());
        nameField.doFillIntoGrid(parent, 3);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
        nameField.setDialogFieldListener(fieldListener);
        nameField.setFocus();
        // Type Field
        PixelConverter converter = new PixelConverter(parent);
        // Width hint for the type combo: 50 average characters converted to pixels using the
        // parent's font.
        int comboWidth = converter.convertWidthInCharsToPixels(50);
        typeField = new TypeComboField(SWT.NONE, fieldListener);
        typeField.setLabelText(Messages3.getString(84));
        typeField.setDefaultText(Messages3.getString(948));
        typeField.setItems(JavaConstants.PRIMITIVES);
        DialogFieldText.setFieldText(typeField, classEditor.getType());
        typeField.doFillIntoGrid(parent, 3);
        LayoutUtil.setWidthHint(typeField.getComboControl(parent), comboWidth);
        LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));
        typeField.setDialogFieldListener(fieldListener);
        // Runs after doFillIntoGrid, so the combo already exists and can be fetched without a
        // parent.
        installClassAssist(typeField.getComboControl(null));
        // Dimension Field
        dimensionField = new ComboDialogField(SWT.NONE);
        dimensionField.setLabelText(Messages3.getString(71));
        dimensionField.setItems(AssociationTabsHost.dimensionItems);
        // The dimension is shown as decimal text, e.g. 2 becomes "2".
        DialogFieldText.setFieldText(dimensionField, classEditor
                .getMultiplicity().getDimension() + "");
        dimensionField.doFillIntoGrid(parent, 3);
        dimensionField.setDialogFieldListener(fieldListener);
        // Default Value Field
        valueField = new StringButtonDialogField(fieldListener);
        valueField.setButtonLabel(Messages.getString(105));
        valueField.setLabelText(Messages3.getString(86));
        DialogFieldText.setFieldText(valueField, classEditor.getDefaultValue());
        valueField.setDialogFieldListener(fieldListener);
        valueField.doFillIntoGrid(parent, 3);
        LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(parent));

        // global expand bar, which will contain various parts
        final ExpandBar expandBar = WidgetFactory
                .createExpandBar(parent, SWT.V_SCROLL);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 5;
        expandBar.setLayoutData(gridData);
        expandBar.setFont(parent.getFont());
        // first panel
        Composite comp = new Composite(expandBar, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        comp.setLayout(layout);
        // Attribute visibility Field
        attributeVisibilityField = new SelectionButtonDialogFieldGroup(SWT.RADIO, JavaConstants.VISIBILITY_NAMES, 4);
        attributeVisibilityField.setLabelText(Messages3.getString(87));
        // Each radio is selected only if its VISIBILITY_VALUES entry equals the builder's
        // visibility; an unmatched value leaves all four unselected.
        attributeVisibilityField.setSelection(0,
                (JavaConstants.VISIBILITY_VALUES[0].equals(classEditor
                        .getVisibility())));
        attributeVisibilityField.setSelection(1,
                (JavaConstants.VISIBILITY_VALUES[1].equals(classEditor
                        .getVisibility())));
        attributeVisibilityField.setSelection(2,
                (JavaConstants.VISIBILITY_VALUES[2].equals(classEditor
                        .getVisibility())));
        attributeVisibilityField.setSelection(3,
                (JavaConstants.VISIBILITY_VALUES[3].equals(classEditor
                        .getVisibility())));
        if (isInInterface)
            attributeVisibilityField.setSelection(PUBLIC_IDX, true);
        attributeVisibilityField.doFillIntoGrid(comp, 3);
        LayoutUtil.setHorizontalGrabbing(attributeVisibilityField
                .getSelectionButtonsGroup(comp));
        // modifiers Field
        modifiersField = new SelectionButtonDialogFieldGroup(SWT.CHECK,
                modifiersLabels, modifiersLabels.length);
        modifiersField.setLabelText(Messages3.getString(581));
        // The abstract box is not set here; initFields sets it along with the others.
        modifiersField.setSelection(STATIC_IDX, classEditor.isStatic());
        modifiersField.setSelection(FINAL_IDX, classEditor.isFinal());
        modifiersField.setSelection(TRANSIENT_IDX, classEditor.isTransient());
        modifiersField.setSelection(VOLATILE_IDX, classEditor.isVolatile());
        modifiersField.setDialogFieldListener(fieldListener);
        modifiersField.doFillIntoGrid(comp, 3);
        LayoutUtil.setHorizontalGrabbing(modifiersField
                .getSelectionButtonsGroup(comp));

        ExpandItem item0 = new ExpandItem(expandBar, SWT.NONE);
        item0.setText(Messages3.getString(556));
        // The item height is the panel's preferred height, so every field must be added to comp
        // before this line.
        item0.setHeight(comp.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        item0.setControl(comp);

        // second panel, Accessors
        comp = new Composite(expandBar, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 4;
        comp.setLayout(layout);

        // Use Acc Field
        useAccessorsField = new SelectionButtonDialogField(SWT.CHECK);
        useAccessorsField.setLabelText(Messages3.getString(493));
        useAccessorsField.setSelection(classEditor.isUseAccessors());
        useAccessorsField.setDialogFieldListener(fieldListener);
        // Locked only when accessors are both in use and fixed; e.g. isUseAccessors true and
        // isAccessorsFixed true gives a disabled box.
        useAccessorsField
                .setEnabled(!classEditor.isUseAccessors()
                        || !classEditor.isAccessorsFixed());
        useAccessorsField.doFillIntoGrid(comp, 2);
        // Read only Field
        readOnlyField = new SelectionButtonDialogField(SWT.CHECK);
        readOnlyField.setLabelText(Messages3.getString(1296));
        readOnlyField.setSelection(classEditor.isReadOnly());
        readOnlyField.setDialogFieldListener(fieldListener);
        // At creation, read-only takes the same enabled state as use-accessors.
        readOnlyField.setEnabled(useAccessorsField.isEnabled());
        readOnlyField.doFillIntoGrid(comp, 2);
        // Accessor visibilty Field
        accessorVisibilityField = new SelectionButtonDialogFieldGroup(SWT.RADIO,
                JavaConstants.VISIBILITY_NAMES, 4);
        accessorVisibilityField.setLabelText(Messages3.getString(498));
        accessorVisibilityField.setSelection(0,
                (classEditor.getAccessorVisibility()
                        .equals(JavaConstants.VISIBILITY_VALUES[0])));
        accessorVisibilityField.setSelection(1, (classEditor
                .getAccessorVisibility()
                .equals(JavaConstants.VISIBILITY_VALUES[1])));
        accessorVisibilityField.setSelection(2, (classEditor
                .getAccessorVisibility()
                .equals(JavaConstants.VISIBILITY_VALUES[2])));
        accessorVisibilityField.setSelection(3, (classEditor
                .getAccessorVisibility()
                .equals(JavaConstants.VISIBILITY_VALUES[3])));
        accessorVisibilityField.setEnabled(classEditor.isUseAccessors());
        accessorVisibilityField.setDialogFieldListener(fieldListener);
        accessorVisibilityField.doFillIntoGrid(comp, 4);
        LayoutUtil.setHorizontalGrabbing(accessorVisibilityField
                .getSelectionButtonsGroup(comp));
        enableTabs(getContainerSterotype());
        item0 = new ExpandItem(expandBar, SWT.NONE);
        item0.setText(Messages3.getString(557));
        item0.setHeight(comp.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        item0.setControl(comp);

        // third panel, filled by the superclass
        comp = new Composite(expandBar, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 2;
        comp.setLayout(layout);
        // The superclass adds its own fields to the third panel with the same notifier.
        super.createContent(comp, notifier);
        item0 = new ExpandItem(expandBar, SWT.NONE);
        item0.setText(Messages3.getString(1391));
        item0.setHeight(comp.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        item0.setControl(comp);

        enableTabs(getContainerSterotype());
    }

    /**
     * Reloads every widget from the builder after the superclass does its own. When a new member
     * is being created, interface and enum owners then override the builder values with fixed
     * defaults.
     */
    public void initFields() {
        super.initFields();

        ClassEditor classEditor = getBuilder();

        DialogFieldText.setFieldText(nameField, classEditor.getName());
        DialogFieldText.setFieldText(typeField, classEditor.getType());
        DialogFieldText.setFieldText(dimensionField, classEditor
                .getMultiplicity().getDimension() + "");
        useAccessorsField.setSelection(classEditor.isUseAccessors());
        readOnlyField.setSelection(classEditor.isAccessorReadOnly());
        setVisibilitySelection(accessorVisibilityField, classEditor
                .getAccessorVisibility());

        DialogFieldText.setFieldText(valueField, classEditor.getDefaultValue());
        setVisibilitySelection(attributeVisibilityField, classEditor
                .getVisibility());

        modifiersField.setSelection(STATIC_IDX, classEditor.isStatic());
        modifiersField.setSelection(FINAL_IDX, classEditor.isFinal());
        modifiersField.setSelection(TRANSIENT_IDX, classEditor.isTransient());
        modifiersField.setSelection(VOLATILE_IDX, classEditor.isVolatile());
        modifiersField.setSelection(ABSTRACT_IDX, classEditor.isAbstract());
        // Defaults apply only when the tab is creating a member; editing keeps the builder's
        // values.
        if (isForCreation()) {
            // For an interface member, accessors are turned on and visibility is set to public
            // only. Abstract, transient and volatile are cleared.
            if (isInInterface) {
                useAccessorsField.setSelection(true);
                attributeVisibilityField.setSelection(PUBLIC_IDX, true);
                attributeVisibilityField.setSelection(PRIVATE_IDX, false);
                attributeVisibilityField.setSelection(PROTECTED_IDX, false);
                attributeVisibilityField.setSelection(PACKAGE_IDX, false);
                if (useAccessorsField.isSelected()) {
                    modifiersField.setSelection(STATIC_IDX, false);
                    modifiersField.setSelection(FINAL_IDX, false);
                } else {
                    modifiersField.setSelection(STATIC_IDX, true);
                    modifiersField.setSelection(FINAL_IDX, true);
                }
                modifiersField.setSelection(ABSTRACT_IDX, false);
                modifiersField.setSelection(TRANSIENT_IDX, false);
                modifiersField.setSelection(VOLATILE_IDX, false);
            } else if (isInEnum) {
                useAccessorsField.setSelection(true);
                attributeVisibilityField.setSelection(PUBLIC_IDX, true);
                attributeVisibilityField.setSelection(PRIVATE_IDX, false);
                attributeVisibilityField.setSelection(PROTECTED_IDX, false);
                attributeVisibilityField.setSelection(PACKAGE_IDX, false);

                modifiersField.setSelection(STATIC_IDX, false);
                modifiersField.setSelection(FINAL_IDX, false);
                modifiersField.setSelection(ABSTRACT_IDX, false);
                modifiersField.setSelection(TRANSIENT_IDX, false);
                modifiersField.setSelection(VOLATILE_IDX, false);
                readOnlyField.setSelection(true);
            }
        }
    }

    /**
     * A read-only tab disables every editing control. An interface owner also disables
     * use-accessors, both visibility groups, and the final, abstract, volatile and transient
     * boxes. An enum owner disables static, final, abstract and read-only. For example, in an
     * editable interface tab, static is the only modifier box left enabled.
     */
    public void enableFields() {
        super.enableFields();
        boolean readOnly = isReadOnly();
        nameField.setEnabled(!readOnly);
        typeField.setEnabled(!readOnly);
        typeField.setEnabled(!readOnly);
        dimensionField.setEnabled(!readOnly);
        valueField.setEnabled(!readOnly);

        useAccessorsField.setEnabled(!readOnly && !isInInterface);
        // Read-only is also available only while use-accessors is checked.
        readOnlyField.setEnabled(useAccessorsField.isSelected() && !readOnly
                && !isInEnum);
        attributeVisibilityField.setEnabled(!readOnly && !isInInterface);
        accessorVisibilityField.setEnabled(useAccessorsField.isSelected()
                && !readOnly && !isInInterface);

        // The whole group is enabled first, so the per-button settings below are the ones left in
        // effect.
        modifiersField.setEnabled(!readOnly);
        modifiersField.getSelectionButton(STATIC_IDX).setEnabled(
                !readOnly && !isInEnum);
        modifiersField.getSelectionButton(FINAL_IDX).setEnabled(
                !readOnly && !isInInterface && !isInEnum);
        modifiersField.getSelectionButton(ABSTRACT_IDX).setEnabled(
                !readOnly && !isInInterface && !isInEnum);
        modifiersField.getSelectionButton(VOLATILE_IDX).setEnabled(
                !readOnly && !isInInterface);
        modifiersField.getSelectionButton(TRANSIENT_IDX).setEnabled(
                !readOnly && !isInInterface);
    }

    public void addListeners(ExtensionTabItemNotifier notifier) {
        super.addListeners(notifier);
        // When the combo loses focus, its text is rebuilt as base type plus one "[]" per
        // dimension, so brackets typed by hand are replaced.
        typeField.getComboControl(null).addFocusListener(
                new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        manageArrayType(typeField.getText());

                    }
                });

    }

    /**
     * If the builder or the tab is read-only, the status is set to OK at once. Otherwise the
     * checks run in this order: empty name, empty type, JDT field-name rules, final without a
     * default, a clash with an existing Java field, and a clash in the model. The first failure
     * sets the status and returns, and the superclass checks run only when all of these pass.
     */
    public void checkPerformCompletion() {
        ClassEditor classEditor = getBuilder();
        if (!classEditor.isReadOnly() && !isReadOnly()) {
            String attrName = nameField.getText();

            IStatus status = null;
            if (attrName.length() == 0) {

                setErrorStatus(Messages3.getString(88));
                return;
            }

            if (typeField.getText().length() == 0) {

                setErrorStatus(Messages3.getString(89));
                return;
            }

            status = JavaConventions.validateFieldName(attrName);
            if (!status.isOK()) {
                setStatus(status);
                return;
            }

            String defaultValue = valueField.getText();
            // A final field needs a default; e.g. final checked with an empty value text gives an
            // error naming the attribute.
            if (modifiersField.isSelected(FINAL_IDX)
                    && (defaultValue == null || defaultValue.length() == 0)) {
                setErrorStatus(Messages.getString(100, attrName));
                return;
            }
            String origName = classEditor.getInitialName();

            // the element with the same name already exist
            if (getParentClass().getField(attrName).exists()
                    && !attrName.equals(origName)) {
                setErrorStatus(Messages3.getString(92, attrName));
                return;
            }

            // check the member name within the model
            String[] eNames = origName == null ? new String[0] : new String[] {
                    origName};
            status = EditModelRegistry.getInstance().validateName(
                    getParentClass(), attrName, eNames);
            if (!status.isOK()) {
                setStatus(status);
                return;
            }

            super.checkPerformCompletion();
        } else
            setOKStatus();
    }

    /**
     * Opens a type search limited to the builder's project. A new-class wizard dialog is built
     * only to supply a container to the search dialog and is closed on both confirm and cancel.
     * Returns the first chosen type, or null when cancelled.
     */
    private IType chooseType() {
        IProject project = getBuilder().getProject();
        IJavaProject jproject = JavaCore.create(project);

        IJavaElement[] javaElements = {jproject};
        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(javaElements);

        NewClassCreationWizard wizard = new NewClassCreationWizard();
        WizardDialog wizardDialog = new WizardDialog(UMLPlugin.f(), wizard);
        // The wizard dialog is created but never opened; only its container is used.
        wizardDialog.create();

        TypeSearchDialog typeSearchDlg = new TypeSearchDialog(UMLPlugin.f(), ((INewWizard) wizard).getContainer(),
                IJavaSearchConstants.TYPE, scope);
        typeSearchDlg.setTitle(Messages3.getString(94));
        typeSearchDlg.setMessage(Messages3.getString(93));

        if (typeSearchDlg.open() == Window.OK) {
            wizardDialog.close();

            return (IType) typeSearchDlg.getFirstResult();
        }
        wizardDialog.close();
        return null;
    }

    /**
     * Rebuilds the full type text: cuts at the first "[]", appends one "[]" per dimension, and
     * writes the result to both the combo and the builder. For example, "int[]" with dimension "2"
     * gives "int[][]"; non-numeric dimension text gives the plain base type. Empty text is left
     * untouched.
     */
    private void manageArrayType(String _buildingType) {
        if (_buildingType.equals("")) { //$NON-NLS-1$
            return;
        }

        // gets the type name & check if it is an array
        int index = _buildingType.indexOf("[]"); //$NON-NLS-1$
        // The index must be positive, so a "[]" at position 0 is not cut.
        if (index > 0) {
            _buildingType = _buildingType.substring(0, index);
        }
        int dimension = 0;
        try {
            dimension = Integer.parseInt(dimensionField.getText());
        } catch (NumberFormatException ignore) {
            ;
        }
        StringBuffer dimensions = new StringBuffer();
        for (int i = 0; i < dimension; i++) {
            dimensions.append("[]"); //$NON-NLS-1$
        }
        _buildingType += dimensions.toString();
        // update the type combo box to indicate the whole type (type + dims.).
        DialogFieldText.setFieldText(typeField, _buildingType);
        // store the whole type in the builder
        getBuilder().setType(_buildingType);
    }

    /**
     * Reading simply reloads every widget from the builder.
     */
    public void read() {
        initFields();

    }

    /**
     * Returns the parsed dimension, or 0 when the text is not an integer, e.g. "" or "n".
     */
    public int getDiemnsionValue() {
        int i = 0;
        try {
            i = Integer.parseInt(dimensionField.getText());
        } catch (NumberFormatException e) {

        }
        return i;
    }

    /**
     * After the superclass save, copies the widgets into the builder unless the tab is read-only.
     * The stored type is the combo text, which can include brackets.
     */
    public void save() {
        super.save();
        if (!isReadOnly()) {
            ClassEditor classEditor = getBuilder();
            classEditor.setName(nameField.getText());
            classEditor.setType(typeField.getText());
            int dimension = getDiemnsionValue();
            // Dimension 0 gives an upper multiplicity of 1; any other value, e.g. 2, gives -1. The
            // dimension itself is stored afterwards.
            if (dimension == 0) {
                classEditor.getMultiplicity().setUpper(1);
            } else
                classEditor.getMultiplicity().setUpper(-1);
            classEditor.setDimension(dimension);
            classEditor.setDefaultValue(valueField.getText());
            // null is passed through when no radio is selected.
            classEditor.setAttributeVisibility(getSelectedVisibility(attributeVisibilityField));
            classEditor.setUseAccessors(useAccessorsField.isSelected());
            classEditor.setAccessorReadOnly(readOnlyField.isSelected());
            classEditor.setAccessorVisibility(getSelectedVisibility(accessorVisibilityField));
            classEditor.setStatic(modifiersField.isSelected(STATIC_IDX));

            classEditor.setFinal(modifiersField.isSelected(FINAL_IDX));
            classEditor.setAbstract(modifiersField.isSelected(ABSTRACT_IDX));
            classEditor.setTransient(modifiersField.isSelected(TRANSIENT_IDX));
            classEditor.setVolatile(modifiersField.isSelected(VOLATILE_IDX));
        }

    }

    /**
     * Get the selected visibility in the groupField.
     * 
     * @param groupField
     * @return one of JavaConstants.VISIBILITY_VALUES, or null if none is selected
     */
    private String getSelectedVisibility(
            SelectionButtonDialogFieldGroup groupField) {
        // Scans from index 0, so if several are selected the lowest index wins.
        for (int i = 0; i < JavaConstants.VISIBILITY_VALUES.length; i++) {
            if (groupField.isSelected(i))
                return JavaConstants.VISIBILITY_VALUES[i];
        }
        return null;
    }

    /**
     * According to the specified visibility, choose the modifier in the
     * radiogroup.
     * 
     * @param groupField
     * @param vis
     *            the visibility
     */
    private void setVisibilitySelection(
            SelectionButtonDialogFieldGroup groupField, String vis) {
        // vis must not be null since equals is called on it; any string other than the four
        // matched ones clears every radio.
        groupField.setSelection(PUBLIC_IDX, vis.equals("public"));
        groupField.setSelection(PROTECTED_IDX, vis.equals("protected"));
        groupField.setSelection(PRIVATE_IDX, vis.equals("private"));
        groupField.setSelection(PACKAGE_IDX, vis.equals(""));

    }

    /**
     * Gets the builder.
     */
    private ClassEditor getBuilder() {
        // Casts the inherited builder; this tab assumes it holds a ClassEditor.
        return (ClassEditor) builder;
    }

    /**
     * Listener for Dialog field changed event.
     */
    private class FieldListener implements IDialogFieldListener,
            IStringButtonAdapter {
        /**
         * Name and value edits recheck completion and notify. A type edit does the same and also
         * clears the default, so a value written for the old type is not kept.
         */
        public void dialogFieldChanged(DialogField field) {
            if (field == nameField || field == valueField) {
                canPerformCompletion();
                notifier.hasChanged(PropertyTabItem.this);
            } else if (field == typeField) {
                canPerformCompletion();
                notifier.hasChanged(PropertyTabItem.this);
                DialogFieldText.setFieldText(valueField, ""); //$NON-NLS-1$
            } else if (field == accessorVisibilityField) {
                String vis = getSelectedVisibility(accessorVisibilityField);
                // Skips the update while no visibility is selected in the group.
                if (vis != null) {
                    canPerformCompletion();
                    notifier.hasChanged(PropertyTabItem.this);
                }
            } else if (field == useAccessorsField) {
                // A use-accessors change only adjusts enabling; it neither rechecks completion nor
                // notifies.
                accessorVisibilityField.setEnabled(!isInInterface
                        && useAccessorsField.isSelected());

                if (isInEnum) {
                    readOnlyField.setEnabled(false);
                    readOnlyField.setSelection(true);
                } else {
                    readOnlyField.setEnabled(useAccessorsField.isSelected()
                            && !isReadOnly());
                }
            } else if (field == dimensionField) {
                // Starts from the builder's stored type, which manageArrayType keeps in step with
                // the combo, then clears the default value.
                String _buildingType = getBuilder().getType();
                manageArrayType(_buildingType);
                DialogFieldText.setFieldText(valueField, ""); //$NON-NLS-1$
            } else if (field == modifiersField) {
                if (isInInterface) {
                    // Inside an interface, checking static gives the constant form: final on,
                    // abstract off, accessors off, default editable. Unchecking it gives the
                    // abstract form: final off, abstract on, accessors on, and the default is
                    // disabled.
                    if (modifiersField.isSelected(STATIC_IDX)) {
                        modifiersField.setSelection(FINAL_IDX, true);
                        modifiersField.setSelection(ABSTRACT_IDX, false);
                        useAccessorsField.setSelection(false);
                        valueField.setEnabled(true);
                    } else {
                        modifiersField.setSelection(FINAL_IDX, false);
                        modifiersField.setSelection(ABSTRACT_IDX, true);
                        useAccessorsField.setSelection(true);
                        readOnlyField.setEnabled(useAccessorsField.isSelected()
                                && !isReadOnly());
                        valueField.setEnabled(false);
                    }
                }
                // Final forces read-only, and the box stays greyed while final is checked or the
                // owner is an enum. For example, checking final in a class checks and greys
                // read-only; unchecking final re-enables the box but leaves it checked.
                if (modifiersField.isSelected(FINAL_IDX)) {
                    readOnlyField.setSelection(true);
                }
                // read-only can't be changed for a final field or inside an
                // enumeration type.
                readOnlyField.setEnabled(!modifiersField.isSelected(FINAL_IDX)
                        && !isInEnum);
                canPerformCompletion();
                notifier.hasChanged(PropertyTabItem.this);
            }

        }

        public void changeControlPressed(DialogField field) {
            // The type button applies the dimension brackets to the chosen type's fully qualified
            // name. The default value is cleared even when the search is cancelled.
            if (field == typeField) {
                IType type = chooseType();
                if (type != null) {
                    manageArrayType(type.getFullyQualifiedName());
                }
                DialogFieldText.setFieldText(valueField, ""); //$NON-NLS-1$
            } else if (field == valueField) {
                resetDefaultValue();
                canPerformCompletion();
                notifier.hasChanged(PropertyTabItem.this);
            }
        }

    }

    /**
     * Builds a default value from the dimension and the base type of the builder's type. For
     * arrays it writes "new " plus the base type plus one "[0]" per dimension, e.g. int with
     * dimension 2 gives "new int[0][0]". Otherwise a primitive boolean gets "false", float gets
     * "0F", other primitives get "0", and any other type gets "new Type()".
     */
    public void resetDefaultValue() {
        int dimension = getDiemnsionValue();
        String type = getBuilder().getType();
        String baseType = AccessorUtil.getBaseType(type);

        if (dimension > 0) {
            for (int i = 0; i < dimension; i++) {
                baseType += "[0]";

            }
            DialogFieldText.setFieldText(valueField, "new " + baseType);
            return;
        }

        if (AccessorUtil.isPrimitive(baseType)) {
            if ("boolean".equals(baseType)) {
                DialogFieldText.setFieldText(valueField, "false");
            } else if ("float".equals(baseType)) {
                DialogFieldText.setFieldText(valueField, "0F");
            } else {
                DialogFieldText.setFieldText(valueField, "0");
            }

        } else
            DialogFieldText.setFieldText(valueField, "new " + baseType + "()");
    }

}
