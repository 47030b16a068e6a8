/*
 * Builds and drives the dialog tab that edits one field-like property of a Java type: its name,
 * type, array dimension, initial value, visibility, modifiers and accessor settings, with the
 * inherited member controls placed in a third collapsible section. Values flow from the
 * PropertyElement returned by getBuilder into the widgets in createContent and initFields, and
 * back in save, while read simply re-runs initFields. The enabling rules in enableFields and the
 * creation defaults in initFields both depend on isInInterface and isInEnum, which the constructor
 * sets once from the IType. checkPerformCompletion validates input in a fixed order and hands over
 * to the superclass only when every local check passes.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog2;
import com.obvelin.uml.diagram.BrowseComboDialogField;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.dialogs.ElementUtil2;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.PropertyElement;
import com.obvelin.uml.dialogs.PropertyTabFieldListener;
import com.obvelin.uml.dialogs.PropertyTabTypeFocusListener;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.diagram.MultiplicityKeywords;
import com.obvelin.uml.dialogs.ExpandBarFactory;
import com.obvelin.uml.dialogs.WidgetUtil;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.ui.INewWizard;

public class PropertyTabItem extends MemberTabItem {
	/**
	 * True when the owning type is an interface; drives the creation defaults in initFields and
	 * the locked controls in enableFields.
	 */
	public boolean isInInterface;
	public boolean isInEnum;
	public ExtensionTabItemNotifier notifier;

	public PropertyTabItem(StereotypeTabDialog parent, SchemaEditModel schemaEditModel,
			EClass elementType, IType iType, boolean readOnly) {
		super(parent, schemaEditModel, elementType, iType, null, readOnly);
		// A JavaModelException leaves both flags at false, so the tab then treats the owner as an
		// ordinary class.
		try {
			isInInterface = iType.isInterface();
			isInEnum = iType.isEnum();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		this.setTabLabel(Messages.getString(122));
	}

	/**
	 * Checkbox labels for modifiersField; their order is the index order named by STATIC_IDX
	 * through VOLATILE_IDX, so reordering either one breaks the mapping used in initFields,
	 * enableFields and save.
	 */
	private String[] modifiersLabels = { "static", "final", "abstract",
			"transient", "volatile" };
	public int STATIC_IDX = 0;
	public int FINAL_IDX = STATIC_IDX + 1;
	public int ABSTRACT_IDX = FINAL_IDX + 1;
	private int TRANSIENT_IDX = ABSTRACT_IDX + 1;
	private int VOLATILE_IDX = TRANSIENT_IDX + 1;
	public ComboDialogField dimensionField;
	/**
	 * Radio positions used by setVisibilitySelection and the interface and enum defaults: public
	 * 0, protected 1, package 2, private 3.
	 */
	private int PUBLIC_IDX = 0;
	private int PROTECTED_IDX = PUBLIC_IDX + 1;
	private int PACKAGE_IDX = PROTECTED_IDX + 1;
	private int PRIVATE_IDX = PACKAGE_IDX + 1;

	@Override
	protected int getNumColumns() {
		// Matches the span of 3 passed to doFillIntoGrid for the top-row fields in createContent.
		return 3;
	}

	@Override
	protected int getMargin() {
		return 5;
	}

	public StringDialogField nameField;
	public StringButtonDialogField valueField;
	public BrowseComboDialogField typeField;
	private SelectionButtonDialogFieldGroup attributeVisibilityField;
	public SelectionButtonDialogFieldGroup modifiersField;
	public SelectionButtonDialogFieldGroup accessorVisibilityField;
	public SelectionButtonDialogField useAccessorsField;
	public SelectionButtonDialogField readOnlyField;

	@Override
	protected void createContent(Composite parent,
			ExtensionTabItemNotifier notifier) {
		// Stored on the instance and also passed to super.createContent at the end of this method.
		this.notifier = notifier;
		// One listener instance is shared by every field created here, so an edit in any of them
		// reaches the same handler.
		PropertyTabFieldListener listener = new PropertyTabFieldListener(this, null);
		nameField = new StringDialogField();
		nameField.setLabelText(MessageBundle.getString(83));
		nameField.setFocus();
		PropertyElement element = getBuilder();
		WidgetUtil.setFieldText(nameField, element.getName());
		nameField.doFillIntoGrid(parent, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
		nameField.setDialogFieldListener(listener);
		nameField.setFocus();

		// Width of 50 average characters in the parent's font, used below as the width hint for
		// the type combo.
		int widConByChar = new PixelConverter(parent)
				.convertWidthInCharsToPixels(50);
		typeField = new BrowseComboDialogField(SWT.NONE, listener);
		typeField.setLabelText(MessageBundle.getString(84));
		typeField.setBrowseText(MessageBundle.getString(948));
		// The combo lists the primitive names, while the browse button and class assist let other
		// type names be entered.
		typeField.setItems(JavaConstants.PRIMITIVES);
		WidgetUtil.setFieldText(typeField, element.getTypeName());
		typeField.doFillIntoGrid(parent, 3);
		LayoutUtil.setWidthHint(typeField.getComboControl(parent),
				widConByChar);
		LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));
		typeField.setDialogFieldListener(listener);
		// Called after doFillIntoGrid, so the combo control already exists when content assist is
		// installed on it.
		installClassAssist(typeField.getComboControl(null));
		dimensionField = new ComboDialogField(SWT.NULL);
		dimensionField.setLabelText(MessageBundle.getString(71));
		dimensionField.setItems(MultiplicityKeywords.MULTIPLICITIES);
		// The dimension is shown as decimal text, for example 2 becomes "2".
		WidgetUtil.setFieldText(dimensionField, element.getMultiplicity()
				.getDimension()
				+ "");
		dimensionField.doFillIntoGrid(parent, 3);
		dimensionField.setDialogFieldListener(listener);

		valueField = new StringButtonDialogField(listener);
		valueField.setButtonLabel(Messages.getString(105));
		valueField.setLabelText(MessageBundle.getString(86));
		WidgetUtil.setFieldText((StringDialogField) valueField, element.getDefaultValue());
		valueField.setDialogFieldListener(listener);
		valueField.doFillIntoGrid(parent, 3);
		LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(parent));

		// Lower settings go into a vertically scrolling expand bar with three items: visibility
		// and modifiers, accessors, and the controls built by the superclass.
		ExpandBar expandBar = ExpandBarFactory.create(parent,
				SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 5;
		expandBar.setLayoutData(data);
		expandBar.setFont(parent.getFont());

		Composite composite1 = new Composite(expandBar, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite1.setLayout(layout);

		attributeVisibilityField = new SelectionButtonDialogFieldGroup(
				SWT.RADIO, JavaConstants.VISIBILITY_NAMES, 4);
		attributeVisibilityField.setLabelText(MessageBundle.getString(87));
		// Each radio button is selected only when its VISIBILITY_VALUES entry equals the element's
		// visibility; for an interface member, public is then also forced on.
		attributeVisibilityField.setSelection(0,
				JavaConstants.VISIBILITY_VALUES[0].equals(element
						.getVisibility()));
		attributeVisibilityField.setSelection(1,
				JavaConstants.VISIBILITY_VALUES[1].equals(element
						.getVisibility()));
		attributeVisibilityField.setSelection(2,
				JavaConstants.VISIBILITY_VALUES[2].equals(element
						.getVisibility()));
		attributeVisibilityField.setSelection(3,
				JavaConstants.VISIBILITY_VALUES[3].equals(element
						.getVisibility()));
		if (isInInterface)
			attributeVisibilityField.setSelection(PUBLIC_IDX, true);
		attributeVisibilityField.doFillIntoGrid(composite1, 3);
		LayoutUtil.setHorizontalGrabbing(attributeVisibilityField
				.getSelectionButtonsGroup(composite1));
		modifiersField = new SelectionButtonDialogFieldGroup(SWT.CHECK,
				modifiersLabels, modifiersLabels.length);
		modifiersField.setLabelText(MessageBundle.getString(581));
		modifiersField.setSelection(STATIC_IDX, element.isStatic());
		modifiersField.setSelection(FINAL_IDX, element.isFinal());
		modifiersField.setSelection(TRANSIENT_IDX, element.isTransient());
		modifiersField.setSelection(VOLATILE_IDX, element.isVolatile());
		modifiersField.setDialogFieldListener(listener);
		modifiersField.doFillIntoGrid(composite1, 3);
		LayoutUtil.setHorizontalGrabbing(modifiersField
				.getSelectionButtonsGroup(composite1));
		ExpandItem item = new ExpandItem(expandBar, SWT.NONE);
		item.setText(MessageBundle.getString(556));
		// The item height is the composite's preferred height, so the section shows all of its
		// controls when expanded.
		item.setHeight(composite1.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item.setControl(composite1);

		composite1 = new Composite(expandBar, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 4;
		composite1.setLayout(layout);
		useAccessorsField = new SelectionButtonDialogField(SWT.CHECK);
		useAccessorsField.setLabelText(MessageBundle.getString(493));
		useAccessorsField.setSelection(element.isUseAccessors());
		useAccessorsField.setDialogFieldListener(listener);
		// The accessor checkbox stays editable unless accessors are already in use and the element
		// is bound.
		useAccessorsField
				.setEnabled(!element.isUseAccessors()
						|| !element
								.isBound()); /*
														 * Enable it when the
														 * lock is off
														 */
		useAccessorsField.doFillIntoGrid(composite1, 2);
		readOnlyField = new SelectionButtonDialogField(SWT.CHECK);
		readOnlyField.setLabelText(MessageBundle.getString(1296));
		readOnlyField.setSelection(element.isReadOnly());
		readOnlyField.setDialogFieldListener(listener);
		// Read-only takes the same enablement just chosen for the accessor checkbox.
		readOnlyField.setEnabled(useAccessorsField.isEnabled());
		readOnlyField.doFillIntoGrid(composite1, 2);
		accessorVisibilityField = new SelectionButtonDialogFieldGroup(SWT.RADIO,
				JavaConstants.VISIBILITY_NAMES, 4);
		accessorVisibilityField.setLabelText(MessageBundle.getString(498));
		accessorVisibilityField.setSelection(0, element.getAccessorVisibility()
				.equals(JavaConstants.VISIBILITY_VALUES[0]));
		accessorVisibilityField.setSelection(1, element.getAccessorVisibility()
				.equals(JavaConstants.VISIBILITY_VALUES[1]));
		accessorVisibilityField.setSelection(2, element.getAccessorVisibility()
				.equals(JavaConstants.VISIBILITY_VALUES[2]));
		accessorVisibilityField.setSelection(3, element.getAccessorVisibility()
				.equals(JavaConstants.VISIBILITY_VALUES[3]));
		// Accessor visibility can be changed only while accessors are in use.
		accessorVisibilityField.setEnabled(element.isUseAccessors());
		accessorVisibilityField.setDialogFieldListener(listener);
		accessorVisibilityField.doFillIntoGrid(composite1, 4);
		LayoutUtil.setHorizontalGrabbing(accessorVisibilityField
				.getSelectionButtonsGroup(composite1));
		// Called again at the end of this method, after super.createContent has added its
		// controls.
		enableTabs(getContainerSterotype());
		item = new ExpandItem(expandBar, SWT.NONE);
		item.setText(MessageBundle.getString(557));
		item.setHeight(composite1.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item.setControl(composite1);

		Composite tabComposite = new Composite(expandBar, SWT.NONE);
		GridLayout tabLayout = new GridLayout();
		tabLayout.numColumns = 2;
		tabComposite.setLayout(tabLayout);
		// The inherited member controls are built inside the third expand item rather than
		// directly on parent.
		super.createContent(tabComposite, notifier);

		item = new ExpandItem(expandBar, SWT.NONE);
		item.setText(MessageBundle.getString(1391));
		item.setHeight(tabComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item.setControl(tabComposite);
		enableTabs(getContainerSterotype());
	}

	@Override
	protected void initFields() {
		// Superclass fields are refreshed first; then every local field is reloaded from the
		// builder, so read discards any unsaved edits.
		super.initFields();
		PropertyElement element = getBuilder();
		WidgetUtil.setFieldText(nameField, element.getName());
		WidgetUtil.setFieldText(typeField, element.getTypeName());
		WidgetUtil.setFieldText(dimensionField, element.getMultiplicity()
				.getDimension()
				+ "");
		useAccessorsField.setSelection(element.isUseAccessors());
		readOnlyField.setSelection(element.isReadOnly2());
		setVisibilitySelection(accessorVisibilityField, element
				.getAccessorVisibility());
		WidgetUtil.setFieldText((StringDialogField) valueField, element.getDefaultValue());
		setVisibilitySelection(attributeVisibilityField, element
				.getVisibility());
		modifiersField.setSelection(STATIC_IDX, element.isStatic());
		modifiersField.setSelection(FINAL_IDX, element.isFinal());
		modifiersField.setSelection(TRANSIENT_IDX, element.isTransient());
		modifiersField.setSelection(VOLATILE_IDX, element.isVolatile());
		modifiersField.setSelection(ABSTRACT_IDX, element.isAbstract());

		// Only for a new property: an interface member gets accessors on, public visibility,
		// static and final cleared while accessors are selected (set otherwise) and the other
		// modifiers cleared; an enum member gets accessors on, public visibility, every modifier
		// cleared and read-only on.
		if (isForCreation()) {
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

	@Override
	protected void enableFields() {
		super.enableFields();
		// Everything is disabled in read-only mode; on top of that, interface and enum owners lock
		// the controls whose values initFields forces for them.
		boolean enable = !isReadOnly();
		nameField.setEnabled(enable);
		typeField.setEnabled(enable);
		typeField.setEnabled(enable);
		dimensionField.setEnabled(enable);
		valueField.setEnabled(enable);
		// The accessor checkbox is locked for interfaces; read-only also needs accessors selected
		// and is locked for enums.
		useAccessorsField.setEnabled(enable && !isInInterface);
		readOnlyField.setEnabled(useAccessorsField.isSelected() && enable
				&& !isInEnum);

		attributeVisibilityField.setEnabled(enable && !isInInterface);
		// Accessor visibility needs accessors selected and is locked for interfaces.
		accessorVisibilityField.setEnabled(useAccessorsField.isSelected()
				&& enable && !isInInterface);
		modifiersField.setEnabled(enable);
		// Per-modifier rules: static is locked for enums, final and abstract for interfaces and
		// enums, and volatile and transient for interfaces.
		modifiersField
				.getSelectionButton(STATIC_IDX).setEnabled(enable && !isInEnum);
		modifiersField.getSelectionButton(FINAL_IDX).setEnabled(
				enable && !isInInterface && !isInEnum);
		modifiersField.getSelectionButton(ABSTRACT_IDX).setEnabled(
				enable && !isInInterface && !isInEnum);
		modifiersField.getSelectionButton(VOLATILE_IDX)
				.setEnabled(enable && !isInInterface);
		modifiersField.getSelectionButton(TRANSIENT_IDX)
				.setEnabled(enable && !isInInterface);
	}

	@Override
	protected void addListeners(ExtensionTabItemNotifier listener) {
		super.addListeners(listener);
		// Adds a focus listener on the type combo on top of the inherited listeners.
		typeField.getComboControl(null).addFocusListener(
				new PropertyTabTypeFocusListener(this));
	}

	@Override
	protected void checkPerformCompletion() {
		PropertyElement element = getBuilder();
		// Read-only elements or tabs skip validation and report OK. Otherwise the checks run in
		// order and the first failure sets the status and returns: empty name, empty type, invalid
		// Java field name, final without an initial value, clash with an existing field, then the
		// diagram factory's name check.
		if (element.isReadOnly() || isReadOnly()) {
			setOKStatus();
			return;
		}
		String name = nameField.getText();
		if (name.length() == 0) {
			setErrorStatus(MessageBundle.getString(88));
			return;
		}
		if (typeField.getText().length() == 0) {
			setErrorStatus(MessageBundle.getString(89));
			return;
		}
		IStatus status = JavaConventions.validateFieldName(name);
		if (!status.isOK()) {
			setStatus(status);
			return;
		}
		String value = valueField.getText();
		if (modifiersField.isSelected(FINAL_IDX)) {
			if (value == null || value.length() == 0) {
				setErrorStatus(Messages.getString(100, name));
				return;
			}
		}
		// The name before editing; an existing field with this same name is the property itself,
		// so it is not a clash, while for a new property (null original) any existing field
		// clashes.
		String originalName = element.getOriginalPropertyName();
		// getField returns a handle, so exists() is what decides whether a field of that name is
		// really declared in the parent class.
		IField field = getParentClass().getField(name);
		if (field.exists() && !name.equals(originalName)) {
			setErrorStatus(MessageBundle.getString(92, name));
			return;
		}
		// A new property has no original name, so nothing is excluded; an edited one excludes its
		// own old name from the conflict check.
		String[] excluded = originalName == null ? new String[0]
				: new String[] { originalName };
		// If has a conflict
		status = DiagramNameHelper.getDiagramFactory().validateName(getParentClass(), name,
				excluded);
		if (!status.isOK()) {
			setStatus(status);
			return;
		}

		super.checkPerformCompletion();
	}

	public final IType chooseType() {
		// The search scope is limited to the element's project.
		IJavaProject javaProject = JavaCore.create(getBuilder().getProject());
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { javaProject });
		// The wizard dialog is created only so the wizard has a container to give the type
		// selection dialog as its run context; it is closed on both return paths.
		NewClassCreationWizard wizard = new NewClassCreationWizard();
		WizardDialog dialog = new WizardDialog(UMLPlugin.getShell(), wizard);
		dialog.create();
		TypeSelectionDialog2 dlg = new TypeSelectionDialog2(UMLPlugin.getShell(), false,
				((INewWizard) wizard).getContainer(), scope, IJavaSearchConstants.TYPE);
		dlg.setTitle(MessageBundle.getString(94));
		dlg.setMessage(MessageBundle.getString(93));
		if (dlg.open() == Window.OK) {
			dialog.close();
			// Returns the first selected type, or null when the dialog is cancelled.
			return (IType) dlg.getFirstResult();
		}
		dialog.close();
		return null;
	}

	/**
	 * Rebuilds the type text so its array suffix matches the dimension field, then stores it in
	 * both the combo and the builder. Example: "int[][]" with dimension text "1" is cut at index 3
	 * to "int" and becomes "int[]"; dimension text that does not parse counts as 0, giving plain
	 * "int".
	 */
	public final void manageArrayType(String newText) {
		// Do nothing if no type has been selected
		if (newText.equals("")) {
			return;
		}
		int idx = newText.indexOf("[]");
		if (idx > 0) {
			newText = newText.substring(0, idx);
		}
		int dimension = 0;
		try {
			dimension = Integer.parseInt(dimensionField.getText());
		} catch (NumberFormatException e) {
		}
		StringBuffer extraString = new StringBuffer();
		for (int i = 0; i < dimension; i++) {
			extraString.append("[]");
		}
		newText += extraString.toString();
		WidgetUtil.setFieldText(typeField, newText);
		getBuilder().setTypeName(newText);
	}

	@Override
	public void read() {
		// Reloads all widgets from the builder; nothing is written back.
		initFields();
	}

	/**
	 * Returns the dimension as typed; empty or non-numeric text yields 0, and a negative number is
	 * returned unchanged.
	 */
	protected int getDiemnsionValue() {
		int dimension = 0;
		try {
			dimension = Integer.parseInt(dimensionField.getText());
		} catch (NumberFormatException e) {
		}
		return dimension;
	}

	@Override
	public void save() {
		// Superclass values are saved even when this tab is read-only; the local fields are
		// written only when it is editable.
		super.save();
		if (!isReadOnly()) {
			PropertyElement builder = getBuilder();
			builder.setName(nameField.getText());
			builder.setTypeName(typeField.getText());
			int dimension = getDiemnsionValue();
			// Dimension 0 saves an upper bound of 1; any other dimension saves -1.
			if (dimension == 0) {
				builder.getMultiplicity().setUpper(1);
			} else {
				builder.getMultiplicity().setUpper(-1);
			}
			builder.setDimension2(dimension);
			builder.setDefaultValue(valueField.getText());
			builder
					.setVisibility(getSelectedVisibility(attributeVisibilityField));
			builder.setUseAccessors(useAccessorsField.isSelected());
			builder.setReadOnly(readOnlyField.isSelected());
			builder
					.setAccessorVisibility(getSelectedVisibility(accessorVisibilityField));
			builder.setStatic(modifiersField.isSelected(STATIC_IDX));
			builder.setFinal(modifiersField.isSelected(FINAL_IDX));
			builder.setAbstract2(modifiersField.isSelected(ABSTRACT_IDX));
			builder.setTransient(modifiersField.isSelected(TRANSIENT_IDX));
			builder.setVolatile(modifiersField.isSelected(VOLATILE_IDX));
		}
	}

	/**
	 * Returns the VISIBILITY_VALUES entry of the first selected button in index order, or null
	 * when no button is selected.
	 */
	public final String getSelectedVisibility(
			SelectionButtonDialogFieldGroup group) {
		for (int i = 0; i < JavaConstants.VISIBILITY_VALUES.length; i++) {
			if (group.isSelected(i))
				return JavaConstants.VISIBILITY_VALUES[i];
		}
		return null;
	}

	/**
	 * Maps a visibility string onto the radio positions, with an empty string selecting package;
	 * visibility must not be null, since equals is called on it.
	 */
	private void setVisibilitySelection(
			SelectionButtonDialogFieldGroup buttonDialogField, String visibility) {
		buttonDialogField.setSelection(PUBLIC_IDX, visibility
				.equals("public"));
		buttonDialogField.setSelection(PROTECTED_IDX, visibility
				.equals("protected"));
		buttonDialogField.setSelection(PRIVATE_IDX, visibility
				.equals("private"));
		buttonDialogField.setSelection(PACKAGE_IDX, visibility
				.equals(""));
	}

	public final PropertyElement getBuilder() {
		return (PropertyElement) builder;
	}

	/**
	 * Proposes an initial value from the dimension and the builder's type with its array suffix
	 * stripped. For a stripped type of String and dimension 2 it gives "new String[0][0]"; a
	 * scalar boolean gives "false", float gives "0F", other primitives give "0", and any other
	 * type gets a no-argument constructor call such as "new String()".
	 */
	public void resetDefaultValue() {
		int dimension = getDiemnsionValue();
		String basicType = ElementFilter
				.stripArraySuffix(getBuilder().getTypeName());
		if (dimension > 0) {
			for (int i = 0; i < dimension; i++) {
				basicType += "[0]";
			}
			WidgetUtil.setFieldText(valueField, "new " + basicType);
		} else {
			if (ElementUtil2.isPrimitive(basicType)) {
				if ("boolean".equals(basicType)) {
					WidgetUtil.setFieldText(valueField, "false");
				} else if ("float".equals(basicType)) {
					WidgetUtil.setFieldText(valueField, "0F");
				} else {
					WidgetUtil.setFieldText(valueField, "0");
				}
			} else {
				WidgetUtil.setFieldText(valueField, "new " + basicType + "()");
			}
		}
	}
}
