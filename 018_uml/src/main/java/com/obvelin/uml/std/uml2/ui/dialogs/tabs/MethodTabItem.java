/*
 * Edits one Java method of a UML class through an OperationElement builder, covering its name,
 * return type with array dimension, visibility, five modifiers, an ordered parameter table and an
 * exception list. The constructor records the project, whether the owner is an interface and
 * whether the source type is a class. createContent then builds the header widgets and an expand
 * bar whose sections are filled from the builder as they are created. initFields copies builder
 * state into the widgets, and the Method* listener classes call back into the public fields and
 * into editParameter, chooseType, manageArrayType and enableParametersButtons.
 * checkPerformCompletion validates the input, and save writes every widget value back to the
 * builder and applies it.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.dialogs.OperationElement;
import com.obvelin.uml.diagram.MultiplicityKeywords;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.MethodAbstractButtonListener;
import com.obvelin.uml.dialogs.MethodAddExceptionListener;
import com.obvelin.uml.dialogs.MethodAddParameterListener;
import com.obvelin.uml.dialogs.MethodDimensionFocusLostListener;
import com.obvelin.uml.dialogs.MethodDimensionModifyListener;
import com.obvelin.uml.dialogs.MethodEditParameterListener;
import com.obvelin.uml.dialogs.MethodFinalButtonListener;
import com.obvelin.uml.dialogs.MethodMoveParameterDownListener;
import com.obvelin.uml.dialogs.MethodMoveParameterUpListener;
import com.obvelin.uml.dialogs.MethodNameModifyListener;
import com.obvelin.uml.dialogs.MethodParameter;
import com.obvelin.uml.dialogs.MethodParametersListener;
import com.obvelin.uml.dialogs.MethodRemoveExceptionListener;
import com.obvelin.uml.dialogs.MethodRemoveParameterListener;
import com.obvelin.uml.dialogs.MethodReturnTypeBrowseListener;
import com.obvelin.uml.dialogs.MethodReturnTypeChangedListener;
import com.obvelin.uml.dialogs.MethodReturnTypeTextListener;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.diagram.RadioButtonGroup;
import com.obvelin.uml.dialogs.ExpandBarFactory;
import com.obvelin.uml.dialogs.WidgetUtil;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Several widgets are public fields so the separate listener classes constructed with this tab can
 * read and change them directly.
 */
public class MethodTabItem extends MemberTabItem {
	/**
	 * True only when sourceType.isClass() succeeds and returns true. It stays false if that call
	 * throws, and enableFields uses it to gate the abstract checkbox.
	 */
	private boolean isInClass = false;
	/**
	 * Paired by index with visibilityValues: the third label "package" maps to an empty string,
	 * and that empty value is what save hands to the builder.
	 */
	private String[] visibilityLabels = { "public", "protected", "package",
			"private" };
	private String[] visibilityValues = { "public", "protected", "", "private" };
	public Text nameText;
	public Combo returnTypeCombo;
	private Button typeButton;
	public Combo dimensionCombo;
	private RadioButtonGroup visibilityRadioGroup;
	private Button staticButton;
	public Button finalButton;
	public Button abstractButton;
	private Button synchronizedButton;
	private Button nativeButton;
	private Button addParameterButton;
	private Button editParameterButton;
	private Button removeParameterButton;
	private Button moveParameterUpButton;
	private Button moveParameterDownButton;
	public Button addExceptionButton;
	private Button removeExceptionButton;
	public Table parametersTable;
	public List exceptionsList;
	/**
	 * Taken from the edit model and passed on to ParameterCreationDialog when a parameter is
	 * edited.
	 */
	public IProject project;
	/**
	 * When true, initFields forces the visibility to "public" and enableFields locks the
	 * visibility radio group.
	 */
	private boolean isInterfaceSource;

	public MethodTabItem(StereotypeTabDialog dialog, SchemaEditModel model, EClass source,
			IType sourceType, String defaultFolder, boolean isInterfaceSource,
			boolean editable) {
		super(dialog, model, source, sourceType, defaultFolder, editable);
		project = model.getProject();
		this.isInterfaceSource = isInterfaceSource;
		setTabLabel(Messages.getString(122));
		try {
			// If the Java model lookup throws, the trace is printed and isInClass keeps its false
			// default.
			isInClass = sourceType.isClass();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getNumColumns() {
		// Three columns per row: a label, an input, and a trailing cell that holds the type browse
		// button or an empty filler label.
		return 3;
	}

	@Override
	protected int getMargin() {
		return 5;
	}

	@Override
	protected void createContent(Composite parent,
			ExtensionTabItemNotifier notifier) {
		// Name
		Label lbl = new Label(parent, SWT.NONE);
		{
			lbl.setText(MessageBundle.getMessage(119)); //$NON-NLS-1$
			GridData gData = new GridData(GridData.FILL_HORIZONTAL);
			gData.widthHint = 150;
			lbl.setLayoutData(gData);
		}
		nameText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		{
			nameText.setFocus();
			GridData gData = new GridData(GridData.FILL_HORIZONTAL);
			gData.widthHint = 250;
			gData.horizontalSpan = 2;
			nameText.setLayoutData(gData);
		}
		// ReturnType
		lbl = new Label(parent, SWT.NONE);
		{
			lbl.setText(MessageBundle.getMessage(120)); //$NON-NLS-1$
			lbl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}

		returnTypeCombo = new Combo(parent, SWT.NONE);
		{
			// The combo is editable (SWT.NONE), so besides the listed primitives any typed type
			// name is accepted; the superclass's installClassAssist is attached to it.
			returnTypeCombo.setItems(JavaConstants.RETURN_TYPE_PRIMITIVES);
			GridData gData = new GridData(GridData.FILL_HORIZONTAL);
			returnTypeCombo.setLayoutData(gData);
			installClassAssist(returnTypeCombo);
		}

		typeButton = new Button(parent, SWT.PUSH);
		{
			typeButton.setText(MessageBundle.getMessage(948)); //$NON-NLS-1$
			GridData gData = new GridData(3);
			typeButton.setLayoutData(gData);
		}

		// Dimension
		lbl = new Label(parent, SWT.NONE);
		{
			lbl.setText(MessageBundle.getMessage(71));
			GridData gData = new GridData(GridData.FILL_HORIZONTAL);
			gData.widthHint = 150;
			lbl.setLayoutData(gData);
		}
		// Read-only, so only the MultiplicityKeywords entries can be chosen; save and
		// manageArrayType parse the text as an int and fall back to 0 when it is not numeric.
		dimensionCombo = new Combo(parent, SWT.READ_ONLY);
		{
			dimensionCombo.setItems(MultiplicityKeywords.MULTIPLICITIES);
		}

		// fill the empty item
		lbl = new Label(parent, SWT.NONE);

		// Visibility
		lbl = new Label(parent, SWT.NONE);
		{
			lbl.setText(MessageBundle.getMessage(122)); //$NON-NLS-1$
			lbl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		visibilityRadioGroup = new RadioButtonGroup(parent, SWT.NONE);
		{
			visibilityRadioGroup.setLabels(visibilityLabels);
			visibilityRadioGroup.setValues(visibilityValues);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 2;
			visibilityRadioGroup.setLayoutData(gridData);
		}

		// The parameter table, modifier checkboxes, exception list and description are all built
		// inside this expand bar, after the header widgets.
		createPropertiesExpandBar(parent);
	}

	@Override
	public void read() {
		// Reloading the tab means re-copying every widget value from the builder.
		initFields();
	}

	/**
	 * Only the exact text "String" is rewritten to the qualified name java.lang.String; any other
	 * text, such as "int[]" or "String[]", is returned unchanged.
	 */
	protected String getReturnType() {
		String type = returnTypeCombo.getText();
		if ("String".equals(type)) {
			return String.class.getName();
		}

		return type;
	}

	@Override
	public void save() {
		// In read-only mode the builder is left untouched, but super.save still runs.
		if (!isReadOnly()) {
			OperationElement builder = getBuilder();
			builder.setName(nameText.getText());
			builder.setReturnType(getReturnType());

			// Defaults to 0 when the combo text is not an integer, so an empty or non-numeric
			// selection saves a scalar return type.
			int dimension = 0;
			try {
				dimension = Integer.parseInt(dimensionCombo.getText());
			} catch (NumberFormatException e) {
			}
			builder.setDimension(dimension);
			builder.setVisibility(visibilityRadioGroup.getSelectedValue());
			builder.setParameters(getParameters());
			builder.setExceptions(exceptionsList.getItems());
			builder.setStatic(staticButton.getSelection());
			builder.setFinal(finalButton.getSelection());
			builder.setAbstract(abstractButton.getSelection());
			builder.setSynchronized(synchronizedButton.getSelection());
			builder.setNative(nativeButton.getSelection());

			// apply runs only after every setter, so the builder commits the complete set of
			// edited values at once.
			builder.apply();
		}
		super.save();
	}

	/**
	 * Wraps the parameter table in a titled group that spans the three outer columns, using two
	 * inner columns for the table and its button column.
	 */
	private void createParametersGroup(Composite container,
			ExtensionTabItemNotifier notifier) {

		Group group = new Group(container, SWT.NONE);
		group.setText(MessageBundle.getMessage(129));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		group.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);

		createParametersTable(group, notifier);
	}

	private void createParametersTable(Composite container,
			ExtensionTabItemNotifier notifier) {

		// Multi-selection is allowed, and FULL_SELECTION highlights whole rows.
		parametersTable = new Table(container, SWT.MULTI | SWT.BORDER
				| SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData vData = new GridData(GridData.FILL_BOTH);
		vData.grabExcessHorizontalSpace = true;
		vData.grabExcessVerticalSpace = true;
		parametersTable.setLayoutData(vData);
		parametersTable.setHeaderVisible(true);
		parametersTable.setLinesVisible(false);
		// The notifier is stored on the table so editParameter can fetch it later through getData
		// and report changes.
		parametersTable.setData(notifier);

		TableLayout tLayout = new TableLayout();
		parametersTable.setLayout(tLayout);

		// Column 0 holds the parameter type and column 1 its name; getParameters, setParameters
		// and editParameter all read and write rows in that order.
		TableColumn dimensionColumn = new TableColumn(parametersTable, SWT.NONE);
		tLayout.addColumnData(new ColumnWeightData(50, true));
		dimensionColumn.setText(MessageBundle.getMessage(130));

		TableColumn nameColumn = new TableColumn(parametersTable, SWT.NONE);
		tLayout.addColumnData(new ColumnWeightData(50, true));
		nameColumn.setText(MessageBundle.getMessage(131));

		parametersTable.addSelectionListener(new MethodParametersListener(this));

		dimensionColumn.pack();
		nameColumn.pack();

		// The rows are filled from the builder before the buttons are created beside the table.
		setParameters(getBuilder().getParameters());

		createParametersButtons(container, notifier);
	}

	/**
	 * Add depends only on read-only mode; edit, remove and both move buttons also need at least
	 * one selected row. For example, an editable tab with no selection enables only Add.
	 */
	public void enableParametersButtons() {
		boolean enabled = parametersTable.getSelectionCount() > 0;
		boolean isReadOnly = isReadOnly();
		addParameterButton.setEnabled(!isReadOnly);
		editParameterButton.setEnabled(enabled && !isReadOnly);
		removeParameterButton.setEnabled(enabled && !isReadOnly);
		moveParameterDownButton.setEnabled(enabled && !isReadOnly);
		moveParameterUpButton.setEnabled(enabled && !isReadOnly);
	}

	private void createParametersButtons(Composite container,
			ExtensionTabItemNotifier notifier) {

		Composite buttonComposite = new Composite(container, SWT.NULL);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonComposite.setLayoutData(gridData);

		RowLayout buttonLayout = new RowLayout(SWT.VERTICAL);
		buttonComposite.setLayout(buttonLayout);
		buttonLayout.justify = true;
		buttonLayout.marginBottom = 5;
		buttonLayout.marginLeft = 5;
		buttonLayout.marginRight = 5;
		buttonLayout.marginTop = 5;
		buttonLayout.spacing = 5;
		// With pack false, the buttons in the vertical column share a common size instead of each
		// taking its own preferred size.
		buttonLayout.pack = false;

		createAddParameterButton(buttonComposite, notifier);
		createRemoveParameterButton(buttonComposite, notifier);
		createEditParameterButton(buttonComposite, notifier);
		createMoveParameterUpButton(buttonComposite, notifier);
		createMoveParameterDownButton(buttonComposite, notifier);
	}

	private void createAddParameterButton(Composite container,
			ExtensionTabItemNotifier notifier) {
		addParameterButton = new Button(container, SWT.NONE);
		addParameterButton.setText(MessageBundle.getMessage(132));

		addParameterButton.addSelectionListener(new MethodAddParameterListener(
				this, notifier));
	}

	private void createEditParameterButton(Composite container,
			ExtensionTabItemNotifier notifier) {
		editParameterButton = new Button(container, SWT.NONE);
		editParameterButton.setText(MessageBundle.getMessage(1014));

		editParameterButton.addSelectionListener(new MethodEditParameterListener(
				this));
	}

	/**
	 * Opens ParameterCreationDialog pre-filled with the row at index, its base type split from its
	 * array suffix. On OK it rewrites the row and notifies the dialog, unless the new name equals
	 * another row's name.
	 */
	public void editParameter(int index) {
		final TableItem[] items = parametersTable.getItems();
		int count = parametersTable.getItemCount();

		// nameArgs holds every name except the edited row's, so keeping the row's current name is
		// not reported as a duplicate.
		String[] nameArgs = new String[count - 1];
		int k = 0;
		for (int i = 0; i < count; i++) {
			if (i != index) {
				nameArgs[k++] = items[i].getText(1);
			}
		}

		String tytleOldNam = items[index].getText(1);
		String type = items[index].getText(0);
		int mult = 0;
		int cnt = 0;
		String s = type;
		// For "String[][]" the first "[]" is at 6, so type becomes "String", s becomes "[][]", and
		// the loop counts 2 pairs, giving mult 2; without brackets mult stays 0.
		int endIndex = s.indexOf("[]"); //$NON-NLS-1$
		if (endIndex != -1) {
			type = type.substring(0, endIndex);
			s = s.substring(endIndex);
			while ((endIndex = s.indexOf("[]")) != -1) { //$NON-NLS-1$
				cnt++;
				s = s.substring(endIndex + 2);
			}
			mult = cnt;
		}
		ParameterCreationDialog dialog = new ParameterCreationDialog(UMLPlugin.getShell(),
				this, project, nameArgs);
		dialog.setParameterName(tytleOldNam);
		dialog.setParameterType(type);
		dialog.setParameterMultiplicity(mult);

		if (dialog.open() == Window.OK) {
			String name = dialog.getParameterName();
			String pType = dialog.getParameterType();
			// The dialog's manageArrayType re-attaches one "[]" per chosen multiplicity, so the
			// row stores the full array type text.
			pType = dialog.manageArrayType(pType, dialog.getParameterMultiplicity());
			// test whether this parameter name exists or not
			boolean isNewName = true;
			// binarySearch needs a sorted array; sorting nameArgs in place is harmless because it
			// is not used after this check.
			Arrays.sort(nameArgs);
			if (Arrays.binarySearch(nameArgs, name) >= 0) {
				isNewName = false;
			}
			if (isNewName) {
				// The edited row's background is reset to white, matching the rows created by
				// setParameters.
				items[index].setBackground(parametersTable.getDisplay()
						.getSystemColor(SWT.COLOR_WHITE));
				items[index].setText(new String[] { pType, name });
				parametersTable.setSelection(index);
				parametersTable.showSelection();
				((ExtensionTabItemNotifier) parametersTable.getData())
						.hasChanged(this);
			} else {
				// A duplicate name shows an error dialog and leaves the row as it was.
				String title = MessageBundle.getMessage(133);
				String errormsg = MessageBundle.getMessage(134, name);
				MessageDialog.openError(UMLPlugin.getShell(), title, errormsg);
			}
		}
	}

	private void createRemoveParameterButton(Composite container,
			ExtensionTabItemNotifier notifier) {
		removeParameterButton = new Button(container, SWT.NONE);
		removeParameterButton.setText(MessageBundle.getMessage(135));

		removeParameterButton
				.addSelectionListener(new MethodRemoveParameterListener(this,
						notifier));
	}

	private void createMoveParameterUpButton(Composite container,
			ExtensionTabItemNotifier notifier) {
		moveParameterUpButton = new Button(container, SWT.NONE);
		moveParameterUpButton.setText(MessageBundle.getMessage(136));

		moveParameterUpButton
				.addSelectionListener(new MethodMoveParameterUpListener(this,
						notifier));
	}

	public final OperationElement getBuilder() {
		// builder is the superclass's field; this tab assumes it always holds an OperationElement.
		return (OperationElement) builder;
	}

	private void createMoveParameterDownButton(Composite container,
			ExtensionTabItemNotifier notifier) {
		moveParameterDownButton = new Button(container, SWT.NONE);
		moveParameterDownButton.setText(MessageBundle.getMessage(137));

		moveParameterDownButton
				.addSelectionListener(new MethodMoveParameterDownListener(this,
						notifier));
	}

	// uses the notifier held by the tab item
	private void createPropertiesExpandBar(Composite parent) {
		// The bar gets four sections in order: parameters, modifiers, exceptions, and the
		// superclass's description widgets.
		ExpandBar bar = ExpandBarFactory.create(parent, SWT.V_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 3;
		bar.setLayoutData(gridData);
		bar.setFont(parent.getFont());

		Composite parametersComposite = new Composite(bar, SWT.NONE);
		GridLayout parametersLayout = new GridLayout();
		parametersLayout.numColumns = 2;
		parametersComposite.setLayout(parametersLayout);
		createParametersTable(parametersComposite, notifier);
		ExpandItem item1 = new ExpandItem(bar, SWT.NONE);
		item1.setText(MessageBundle.getMessage(129));
		// Each section's height is computed from its composite's preferred size only after its
		// children exist, so the section opens large enough to show them.
		item1.setHeight(parametersComposite.computeSize(SWT.DEFAULT,
				SWT.DEFAULT).y);
		item1.setControl(parametersComposite);

		Composite propertiesComposite = new Composite(bar, SWT.NONE);
		GridLayout propertiesLayout = new GridLayout();
		propertiesLayout.marginBottom = 10;
		propertiesLayout.marginRight = 10;
		propertiesLayout.marginTop = 10;
		propertiesLayout.marginLeft = 10;
		propertiesLayout.verticalSpacing = 10;
		propertiesComposite.setLayout(propertiesLayout);
		createModifiersList(propertiesComposite);
		ExpandItem item2 = new ExpandItem(bar, SWT.NONE);
		item2.setText(MessageBundle.getMessage(145));
		item2.setHeight(propertiesComposite.computeSize(SWT.DEFAULT,
				SWT.DEFAULT).y);
		item2.setControl(propertiesComposite);

		Composite exceptionsComposite = new Composite(bar, SWT.NONE);
		GridLayout layoutExceptions = new GridLayout();
		layoutExceptions.numColumns = 2;
		exceptionsComposite.setLayout(layoutExceptions);
		createExceptionsList(exceptionsComposite);
		ExpandItem item3 = new ExpandItem(bar, SWT.NONE);
		item3.setText(MessageBundle.getMessage(138));
		item3.setHeight(exceptionsComposite.computeSize(SWT.DEFAULT,
				SWT.DEFAULT).y);
		item3.setControl(exceptionsComposite);

		Composite descriptionComposite = new Composite(bar, SWT.NONE);
		GridLayout descriptionLayout = new GridLayout();
		descriptionLayout.numColumns = 2;
		descriptionComposite.setLayout(descriptionLayout);
		// The superclass's own createContent builds its widgets inside the description section
		// instead of directly on the tab.
		super.createContent(descriptionComposite, notifier);
		ExpandItem descriptionItem = new ExpandItem(bar, SWT.NONE);
		descriptionItem.setText(MessageBundle.getMessage(1391));
		descriptionItem.setHeight(descriptionComposite.computeSize(SWT.DEFAULT,
				SWT.DEFAULT).y);
		descriptionItem.setControl(descriptionComposite);
	}

	private void createExceptionsList(Composite container) {
		exceptionsList = new List(container, SWT.MULTI | SWT.BORDER
				| SWT.V_SCROLL | SWT.H_SCROLL);
		GridData lData = new GridData(GridData.FILL_BOTH);
		lData.grabExcessHorizontalSpace = true;
		lData.grabExcessVerticalSpace = true;
		exceptionsList.setLayoutData(lData);

		// The list is filled from the builder before the add and remove buttons are created beside
		// it.
		setExceptions(getBuilder().getExceptions());

		createExceptionsButtons(container);
	}

	private void createExceptionsButtons(Composite container) {
		Composite buttonComposite = new Composite(container, SWT.NULL);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonComposite.setLayoutData(gridData);

		RowLayout buttonLayout = new RowLayout(SWT.VERTICAL);
		buttonComposite.setLayout(buttonLayout);
		buttonLayout.justify = true;
		buttonLayout.marginBottom = 5;
		buttonLayout.marginLeft = 5;
		buttonLayout.marginRight = 5;
		buttonLayout.marginTop = 5;
		buttonLayout.spacing = 5;
		buttonLayout.pack = false;

		createAddExceptionButton(buttonComposite);
		createRemoveExceptionButton(buttonComposite);
	}

	private void createAddExceptionButton(Composite container) {
		addExceptionButton = new Button(container, SWT.NONE);
		addExceptionButton.setText(MessageBundle.getMessage(139));

		// Adding exceptions is handled entirely by MethodAddExceptionListener, which gets this tab
		// and its public exceptionsList.
		addExceptionButton
				.addSelectionListener(new MethodAddExceptionListener(this));
	}

	private void createRemoveExceptionButton(Composite container) {
		removeExceptionButton = new Button(container, SWT.NONE);
		removeExceptionButton.setText(MessageBundle.getMessage(144));

		removeExceptionButton
				.addSelectionListener(new MethodRemoveExceptionListener(this));
	}

	/**
	 * Builds the five modifier checkboxes in one row, each initialised from the builder, and hides
	 * the whole section when the parent type does not report itself as a class.
	 */
	private void createModifiersList(Composite parent) {
		GridLayout layout = new GridLayout();
		parent.setLayout(layout);
		// The GridLayout object is already set on parent, so assigning numColumns afterwards still
		// takes effect at the next layout.
		layout.numColumns = 5;

		staticButton = new Button(parent, SWT.CHECK);
		staticButton.setSelection(getBuilder().isStatic());
		staticButton.setText("static");
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		staticButton.setLayoutData(gridData);

		finalButton = new Button(parent, SWT.CHECK);
		finalButton.setText("final");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		finalButton.setSelection(getBuilder().isFinal());
		finalButton.setLayoutData(gd);

		abstractButton = new Button(parent, SWT.CHECK);
		abstractButton.setText("abstract");
		GridData gdAbstract = new GridData(GridData.FILL_HORIZONTAL);
		abstractButton.setSelection(getBuilder().isAbstract());
		abstractButton.setLayoutData(gdAbstract);

		synchronizedButton = new Button(parent, SWT.CHECK);
		synchronizedButton.setText("synchronized");
		GridData gdSynchronized = new GridData(GridData.FILL_HORIZONTAL);
		synchronizedButton.setSelection(getBuilder().isSynchronized());
		synchronizedButton.setLayoutData(gdSynchronized);

		nativeButton = new Button(parent, SWT.CHECK);
		nativeButton.setText("native");
		GridData gdNative = new GridData(GridData.FILL_HORIZONTAL);
		nativeButton.setSelection(getBuilder().isNative());
		nativeButton.setLayoutData(gdNative);

		boolean visible = true;
		try {
			// If the lookup throws, the error is logged and the section stays visible.
			visible = getParentClass().isClass();
		} catch (JavaModelException e) {
			TraceLog.log(e);
		}
		if (!visible) {
			parent.setVisible(false);
		}
	}

	/**
	 * Set initial exceptions of method
	 */
	private void setExceptions(Collection exceptions) {
		// A null collection leaves the list unchanged; otherwise entries are appended after any
		// existing items, which is why initFields clears the list first.
		if (exceptions == null)
			return;
		for (Iterator iterator = exceptions.iterator(); iterator.hasNext();) {
			String exception = (String) iterator.next();
			exceptionsList.add(exception);
		}
	}

	/**
	 * @return the parameters listed in the table
	 */
	private MethodParameter[] getParameters() {
		// Builds one MethodParameter per table row in row order, taking the name from column 1 and
		// the type from column 0; an empty table yields an empty array.
		TableItem items[] = parametersTable.getItems();
		int size = items.length;
		MethodParameter[] parameters = new MethodParameter[size];
		for (int cnt = 0; cnt < size; cnt++) {
			TableItem item = items[cnt];
			parameters[cnt] = new MethodParameter(item.getText(1), item
					.getText(0));
		}
		return parameters;

	}

	/**
	 * Appends one white-background row per parameter and ignores a null collection; callers that
	 * reload must clear the table first.
	 */
	private void setParameters(Collection parameters) {
		if (parameters == null)
			return;
		for (Iterator iter = parameters.iterator(); iter.hasNext();) {
			MethodParameter parameter = (MethodParameter) iter.next();
			TableItem item = new TableItem(parametersTable, SWT.NONE);
			item.setBackground(parametersTable.getDisplay().getSystemColor(
					SWT.COLOR_WHITE));
			item.setText(new String[] { parameter.getType(),
					parameter.getName() });
		}
	}

	@Override
	protected void checkPerformCompletion() {
		if (isReadOnly()) {
			setOKStatus();
			return;
		}
		String methodName = nameText.getText();
		if (methodName.equals(""))
			setErrorStatus(MessageBundle.getMessage(123));
		else if (returnTypeCombo.getText().equals(""))
			setErrorStatus(MessageBundle.getMessage(124));
		/**
		 * final or abstract modifiers
		 */
		else if (finalButton.getSelection() && abstractButton.getSelection()) {
			setErrorStatus(MessageBundle.getMessage(1015));
		} else {
			IStatus status = JavaConventions.validateMethodName(methodName);
			if (!status.isOK()) {
				setStatus(status);
				return;
			}

			IMethod oldMethod = getBuilder().getMethod();
			MethodParameter[] parameters = getParameters();
			String[] signatures = new String[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				String type = parameters[i].getType();
				// Each parameter type becomes an unresolved JDT type signature, for example "int"
				// to "I" and "String" to "QString;", so the lookup compares parameter types as
				// written.
				signatures[i] = Signature.createTypeSignature(type, false);
			}

			IMethod methode = getParentClass().getMethod(methodName, signatures);
			// A method that already exists with this name and parameter list is an error unless it
			// is the one being edited; when creating a new method, oldMethod is null and any match
			// is an error.
			if (methode.exists()
					&& (oldMethod == null || !oldMethod.equals(methode))) {
				setErrorStatus(MessageBundle.getMessage(126));
			} else {
				setStatus(Status.OK_STATUS);
			}
		}
	}

	/**
	 * Opens the JDT type-selection dialog limited to the builder's Java project, allowing one
	 * selection over all kinds of types. It returns the chosen IType, or null on cancel or when
	 * the dialog cannot be created.
	 */
	public final IType chooseType() {
		IJavaProject javaProject = JavaCore.create(getBuilder().getProject());
		IJavaElement[] elements = new IJavaElement[] { javaProject };
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);

		try {
			SelectionDialog dialog = JavaUI.createTypeDialog(typeButton
					.getShell(), new ProgressMonitorDialog(typeButton
					.getShell()), scope, IJavaElementSearchConstants.CONSIDER_ALL_TYPES, false);
			
			dialog.setTitle(MessageBundle.getMessage(128));
			dialog.setMessage(MessageBundle.getMessage(127));

			if (dialog.open() == Window.OK) {
				return (IType) dialog.getResult()[0];
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	protected void initFields() {
		OperationElement builder = getBuilder();
		// The name is written only when it differs, because setting a Text's content fires its
		// modify listeners.
		if (!nameText.getText().equals(builder.getName())) {
			WidgetUtil.setText(nameText, builder.getName());
		}
		WidgetUtil.setText(returnTypeCombo, builder.getReturnType());
		WidgetUtil.setText(dimensionCombo, String.valueOf(builder
				.getDimension()));
		// Methods of an interface always show public visibility, whatever the builder holds.
		if (isInterfaceSource) {
			visibilityRadioGroup.setSelectedValue("public");
		} else {
			visibilityRadioGroup.setSelectedValue(builder.getVisibility());
		}
		staticButton.setSelection(builder.isStatic());
		finalButton.setSelection(builder.isFinal());
		abstractButton.setSelection(builder.isAbstract());
		synchronizedButton.setSelection(builder.isSynchronized());
		nativeButton.setSelection(builder.isNative());

		// The table and list are cleared before refilling, because setParameters and setExceptions
		// only append.
		parametersTable.removeAll();
		setParameters(builder.getParameters());
		exceptionsList.removeAll();
		setExceptions(builder.getExceptions());

		// The superclass's fields are initialised after this tab's own widgets.
		super.initFields();
	}

	@Override
	protected void enableFields() {
		boolean enabled = !isReadOnly();
		nameText.setEnabled(enabled);
		returnTypeCombo.setEnabled(enabled);
		typeButton.setEnabled(enabled);
		dimensionCombo.setEnabled(enabled);
		staticButton.setEnabled(enabled);
		finalButton.setEnabled(enabled);
		nativeButton.setEnabled(enabled);
		// can the method have abstract modifier?
		abstractButton.setEnabled(enabled && isInClass);
		synchronizedButton.setEnabled(enabled);
		// Parameter buttons follow both read-only mode and the current table selection, rather
		// than the single enabled flag.
		enableParametersButtons();
		addExceptionButton.setEnabled(enabled);
		removeExceptionButton.setEnabled(enabled);
		parametersTable.setEnabled(enabled);
		exceptionsList.setEnabled(enabled);
		visibilityRadioGroup.setEnabled(enabled && !isInterfaceSource);
		// This second setEnabled on dimensionCombo decides its final state: it is disabled when
		// the builder's return type is exactly "void".
		dimensionCombo.setEnabled(enabled
				&& !getBuilder().getReturnType().equals("void"));
		super.enableFields();
	}

	@Override
	protected void addListeners(ExtensionTabItemNotifier notifier) {
		// returnTypeCombo gets two modify listeners, this one and MethodReturnTypeChangedListener
		// below, and SWT notifies them in the order they were added.
		returnTypeCombo.addModifyListener(new MethodDimensionModifyListener(
				this));
		returnTypeCombo.addFocusListener(new MethodDimensionFocusLostListener(
				this));
		// MethodReturnTypeBrowseListener is the caller of chooseType through this tab reference.
		typeButton.addSelectionListener(new MethodReturnTypeBrowseListener(this));

		dimensionCombo.addModifyListener(new MethodReturnTypeTextListener(this));

		nameText
				.addModifyListener(new MethodNameModifyListener(this, notifier));
		returnTypeCombo.addModifyListener(new MethodReturnTypeChangedListener(
				this, notifier));
		finalButton
				.addSelectionListener(new MethodFinalButtonListener(this,
						notifier));
		abstractButton.addSelectionListener(new MethodAbstractButtonListener(
				this, notifier));
		// The superclass registers its own listeners after this tab's widgets are wired.
		super.addListeners(notifier);
	}

	/**
	 * Rebuilds the return type from its base name plus one "[]" per dimension chosen in
	 * dimensionCombo, then writes it to both the combo and the builder. Empty text is left alone.
	 */
	public final void manageArrayType(String type) {
		if (type.equals("")) { //$NON-NLS-1$
			return;
		}

		int index = type.indexOf("[]"); //$NON-NLS-1$
		// Everything from the first "[]" is cut, so "int[]" becomes "int"; a "[]" at position 0 is
		// not cut.
		if (index > 0) {
			type = type.substring(0, index);
		}

		int dimension = 0;
		try {
			// A non-numeric dimension counts as 0, which leaves the bare base type.
			dimension = Integer.parseInt(dimensionCombo.getText());
		} catch (NumberFormatException e) {
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < dimension; i++) {
			sb.append("[]"); //$NON-NLS-1$
		}

		// For example, "int[]" with dimension 2 gives base "int" plus "[][]", so the new return
		// type is "int[][]".
		String newReturnType = type + sb.toString();
		WidgetUtil.setText(returnTypeCombo, newReturnType);
		getBuilder().setReturnType(newReturnType);
	}

}
