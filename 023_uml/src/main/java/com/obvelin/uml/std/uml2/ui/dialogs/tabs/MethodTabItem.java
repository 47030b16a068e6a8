/*
 * Builds and drives a dialog tab for editing a Java method: its name, return type and array
 * dimension, visibility, modifiers, parameters and thrown exceptions, all backed by the inherited
 * builder cast to ConstructorBuilder. createContent lays out the top rows in three grid columns,
 * then an expand bar holding the parameter table, the modifier checkboxes, the exception list and
 * the superclass's own content; addListeners then wires those widgets, so it must run after
 * createContent. initFields copies builder state into the widgets, enableFields applies the
 * read-only and interface rules, checkPerformCompletion validates the input and sets the tab
 * status, and save writes every widget value back to the builder and commits it. Parameter
 * removals and reorders, and exception additions and removals, reach the builder at once by index,
 * so table rows and builder entries must stay in the same order.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.editing.AssociationTabsHost;
import com.obvelin.uml.editing.CollectionTypeFilter;
import com.obvelin.uml.editing.ConstructorBuilder;
import com.obvelin.uml.editing.DebugLog;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.ParameterInfo;
import com.obvelin.uml.editing.TypeResolver;
import com.obvelin.uml.editing.VisibilityRadioGroup;
import com.obvelin.uml.editing.WidgetFactory;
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
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
 * Tab item for one method; most widget fields are created in createContent and its helpers and
 * stay null until then.
 */
public class MethodTabItem extends MemberTabItem {

	/**
	 * Set once in the constructor from the parent type; it stays false if that lookup throws,
	 * which later disables the abstract checkbox.
	 */
	private boolean isInClass = false;

	/**
	 * Shown labels and stored values are parallel arrays matched by position, so "package" is
	 * stored as the empty string; both arrays must keep the same length and order.
	 */
	private String[] visibilityLabels = { "public", "protected", "package",
			"private" };
	private String[] visibilityValues = { "public", "protected", "",
			"private" };

	private Text nameText;

	private Combo returnTypeCombo;

	private Button typeButton;

	private Combo dimensionCombo;

	private VisibilityRadioGroup visibilityRadioGroup;

	private Button staticButton;

	private Button finalButton;

	private Button abstractButton;

	private Button synchronizedButton;

	private Button nativeButton;

	private Button addParameterButton;

	private Button editParameterButton;

	private Button removeParameterButton;

	private Button moveParameterUpButton;

	private Button moveParameterDownButton;

	private Button addExceptionButton;

	private Button removeExceptionButton;

	private Table parametersTable;

	private List exceptionsList;

	/**
	 * Taken from the model and handed to the parameter dialogs.
	 */
	private IProject project;

	/**
	 * When true, visibility is forced to "public" in initFields and the radio group is disabled in
	 * enableFields.
	 */
	private boolean isInterfaceSource;

	/**
	 * Caches the project and interface flag, sets the tab label, and asks the parent type whether
	 * it is a class; a JavaModelException is printed and leaves isInClass false.
	 */
	public MethodTabItem(EditorContext jdtcontrolContext,
			SchemaEditModel model, EClass eClass, IType parentClass,
			String tile, boolean isInterfaceSource, boolean readonly) {
		super(jdtcontrolContext, model, eClass, parentClass, tile, readonly);
		this.project = model.getProject();
		this.isInterfaceSource = isInterfaceSource;
		setTabLabel(Messages.getString(122));
		try {
			isInClass = parentClass.isClass();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Grid column count the content is laid out in; every row built in createContent fills exactly
	 * these three cells.
	 */
	public int getNumColumns() {
		return 3;
	}

	public int getMargin() {
		return 5;
	}

	/**
	 * Each row fills three cells: a label plus a field spanning two, or a label, a field and a
	 * button. The notifier parameter is not used here; the expand bar's sections are created last
	 * and span the full width.
	 */
	public void createContent(Composite composite,
			ExtensionTabItemNotifier notifier) {
		// The name placeholder
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages3.getString(119));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		nameLabel.setLayoutData(data);
		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		nameText.setFocus();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 250;
		data.horizontalSpan = 2;
		nameText.setLayoutData(data);

		// The return type
		Label returnTypeLabel = new Label(composite, SWT.NONE);
		returnTypeLabel.setText(Messages3.getString(120));
		returnTypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		returnTypeCombo = new Combo(composite, SWT.NONE);
		returnTypeCombo.setItems(JavaConstants.RETURN_TYPE_PRIMITIVES);
		data = new GridData(GridData.FILL_HORIZONTAL);
		returnTypeCombo.setLayoutData(data);

		installClassAssist(returnTypeCombo);

		typeButton = new Button(composite, SWT.PUSH);
		typeButton.setText(Messages3.getString(948));
		data = new GridData(3);
		typeButton.setLayoutData(data);

		// The dimension for the type
		Label dimensionLabel = new Label(composite, SWT.NONE);
		dimensionLabel.setText(Messages3.getString(71));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		dimensionLabel.setLayoutData(data);

		dimensionCombo = new Combo(composite, SWT.READ_ONLY);
		dimensionCombo.setItems(AssociationTabsHost.DIMENSIONS);

		// Empty filler label takes the third cell of the dimension row so that the visibility
		// label starts on a new row.
		new Label(composite, SWT.NONE);

		Label visibilityLabel = new Label(composite, SWT.NONE);
		visibilityLabel.setText(Messages3.getString(122));
		visibilityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		visibilityRadioGroup = new VisibilityRadioGroup(composite, SWT.NONE);
		visibilityRadioGroup.setLabels(visibilityLabels);
		visibilityRadioGroup.setValues(visibilityValues);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		visibilityRadioGroup.setLayoutData(data);

		// Builds the parameters, modifiers, exceptions and superclass sections, so those widgets
		// exist only after this call.
		createPropertiesExpandBar(composite);
	}

	/**
	 * Reading is just a refill of every widget from the builder.
	 */
	public void read() {
		initFields();
	}

	/**
	 * Maps the bare name "String" to "java.lang.String"; any other text, including array forms
	 * such as "String[]", is returned unchanged.
	 */
	public String getReturnType() {
		String rt = returnTypeCombo.getText();
		if ("String".equals(rt)) {
			return String.class.getName();
		}
		return rt;
	}

	/**
	 * In read-only mode nothing is written to the builder, but super.save still runs in both
	 * cases.
	 */
	public void save() {
		if (!isReadOnly()) {
			ConstructorBuilder builder = getBuilder();
			builder.setName(nameText.getText());
			builder.setReturnType(getReturnType());
			// A non-numeric or empty dimension text falls back to 0 instead of failing the save.
			int dimension = 0;
			try {
				dimension = Integer.parseInt(dimensionCombo.getText());
			} catch (NumberFormatException e) {
				// nothing to do...
			}
			builder.setDimension(dimension);
			builder.setVisibility(visibilityRadioGroup.getValue());
			// Parameters are rebuilt from the table rows in their shown order, replacing whatever
			// the builder held.
			builder.setParameters(getParameters());
			builder.setExceptions(exceptionsList.getItems());
			builder.setStatic(staticButton.getSelection());
			builder.setFinal(finalButton.getSelection());
			builder.setAbstract(abstractButton.getSelection());
			builder.setSynchronized(synchronizedButton.getSelection());
			builder.setNative(nativeButton.getSelection());
			// The builder is committed before the superclass saves its own part.
			builder.commit();
		}
		super.save();
	}

	private void createParametersGroup(Composite composite,
			ExtensionTabItemNotifier notifier) {
		Group group = new Group(composite, SWT.NONE);
		group.setText(Messages3.getString(129));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		group.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);

		createParametersTable(group, notifier);
	}

	/**
	 * Builds the two-column type/name table, fills it from the builder and then adds the button
	 * column beside it; the buttons must exist before any selection event calls
	 * enableParametersButtons.
	 */
	private void createParametersTable(Composite group,
			ExtensionTabItemNotifier notifier) {
		parametersTable = new Table(group, SWT.MULTI | SWT.FULL_SELECTION
				| SWT.V_SCROLL | SWT.BORDER);

		GridData parameterGridData = new GridData(GridData.FILL_BOTH);
		parameterGridData.grabExcessHorizontalSpace = true;
		parameterGridData.grabExcessVerticalSpace = true;
		parametersTable.setLayoutData(parameterGridData);
		parametersTable.setHeaderVisible(true);
		parametersTable.setLinesVisible(false);
		// The notifier is stored on the table so that editParameter, which takes no notifier
		// argument, can fetch it later.
		parametersTable.setData(notifier);
		final TableLayout tableLayout = new TableLayout();
		parametersTable.setLayout(tableLayout);

		// Create columns
		final TableColumn typeColumn = new TableColumn(parametersTable,
				SWT.NONE);
		// Equal weights of 50 give the type and name columns the same width.
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		typeColumn.setText(Messages3.getString(130));

		final TableColumn nameColumn = new TableColumn(parametersTable,
				SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		nameColumn.setText(Messages3.getString(131));

		parametersTable.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				enableParametersButtons();
			}

			// A double-click opens the edit dialog once for each selected row, one after another,
			// then refreshes the button states.
			public void widgetDefaultSelected(SelectionEvent e) {
				// Get the indexes
				final int indexes[] = parametersTable.getSelectionIndices();
				for (int i = 0; i < indexes.length; ++i) {
					editParameter(indexes[i]);
				}
				enableParametersButtons();
			}
		});

		typeColumn.pack();
		nameColumn.pack();

		// Initial rows come straight from the builder; a null collection leaves the table empty.
		setParameters(getBuilder().getParameters());

		createParametersButtons(group, notifier);
	}

	/**
	 * Add depends only on read-only mode; edit, remove and both move buttons also need at least
	 * one selected row.
	 */
	public void enableParametersButtons() {
		boolean enable = parametersTable.getSelectionCount() > 0;
		boolean readOnly = isReadOnly();
		addParameterButton.setEnabled(!readOnly);
		editParameterButton.setEnabled(enable && !readOnly);
		removeParameterButton.setEnabled(enable && !readOnly);
		moveParameterDownButton.setEnabled(enable && !readOnly);
		moveParameterUpButton.setEnabled(enable && !readOnly);
	}

	/**
	 * Vertical column of parameter buttons placed in the second cell of the two-column grid,
	 * aligned to the top.
	 */
	private void createParametersButtons(Composite group,
			ExtensionTabItemNotifier notifier) {
		Composite composite = new Composite(group, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = SWT.BEGINNING;
		composite.setLayoutData(data);
		RowLayout layout = new RowLayout(SWT.VERTICAL);
		composite.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		createAddParameterButton(composite, notifier);
		createRemoveParameterButton(composite, notifier);
		createEditParameterButton(composite, notifier);
		createMoveParameterUpButton(composite, notifier);
		createMoveParameterDownButton(composite, notifier);
	}

	private void createAddParameterButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {
		addParameterButton = new Button(parent, SWT.NONE);
		addParameterButton.setText(Messages3.getString(132));
		addParameterButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button addParameterButton default selected");
			}

			// Collects the existing parameter names from column 1 so the dialog and the duplicate
			// check know what is taken.
			public void widgetSelected(SelectionEvent e) {
				TableItem[] items = parametersTable.getItems();
				int length = parametersTable.getItemCount();
				String[] parameters = new String[length];
				for (int i = 0; i < length; i++) {
					parameters[i] = items[i].getText(1);
				}
				ParameterCreationDialog dialog = new ParameterCreationDialog(
						UMLPlugin.getActiveShell(), MethodTabItem.this, project,
						parameters);
				if (dialog.open() == Window.OK) {
					String parameterName = dialog.getParameterName();
					String parameterType = dialog.getParameterType();
					// Sorting is required for binarySearch; it reorders only this local copy, not
					// the table.
					Arrays.sort(parameters);
					if (Arrays.binarySearch(parameters, parameterName) < 0) {
						TableItem item = new TableItem(parametersTable,
								SWT.NULL);
						item.setBackground(parametersTable.getDisplay()
								.getSystemColor(SWT.COLOR_WHITE));
						// The new row is appended last, so its index is the item count minus one;
						// it is then selected and scrolled into view.
						int index = parametersTable.getItemCount() - 1;
						item.setText(new String[] { parameterType,
								parameterName });
						parametersTable.setSelection(index);
						parametersTable.showSelection();
						notifier.hasChanged(MethodTabItem.this);
					} else {
						String title = Messages3.getString(133);
						String message = Messages3.bind(134, parameterName);
						MessageDialog.openError(UMLPlugin.getActiveShell(),
								title, message);
					}
				}
			}
		});
	}

	/**
	 * Edits every selected row in turn through editParameter; it does not notify directly, since
	 * editParameter does that itself on success.
	 */
	private void createEditParameterButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {
		editParameterButton = new Button(parent, SWT.NONE);
		editParameterButton.setText(Messages3.getString(1014));
		editParameterButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button addParameterButton default selected"); //$NON-NLS-1$
			}

			public void widgetSelected(SelectionEvent e) {
				// Get the indexes
				final int indexes[] = parametersTable.getSelectionIndices();
				for (int i = 0; i < indexes.length; ++i) {
					editParameter(indexes[i]);
				}
			}
		});
	}

	/**
	 * Precondition: index is a valid row. The name list excludes this row, so keeping the
	 * parameter's own name is not treated as a duplicate.
	 */
	public void editParameter(int index) {
		TableItem[] items = parametersTable.getItems();
		int length = parametersTable.getItemCount();
		// One slot fewer than the row count, because the edited row is skipped.
		String[] parameters = new String[length - 1];
		for (int i = 0, j = 0; i < length; i++) {
			if (i != index) {
				parameters[j++] = items[i].getText(1);
			}
		}
		String name = items[index].getText(1);
		String type = items[index].getText(0);
		// Splits array brackets off the shown type and counts them; for "String[][]" the type
		// becomes "String" and mult becomes 2, both passed to the dialog.
		int mult = 0;
		int idx = type.indexOf("[]");
		if (idx != -1) {
			String suffix = type.substring(idx);
			type = type.substring(0, idx);
			while ((idx = suffix.indexOf("[]")) != -1) {
				mult++;
				suffix = suffix.substring(idx + 2);
			}
		}
		ParameterEditDialog dialog = new ParameterEditDialog(
				UMLPlugin.getActiveShell(), this, project, parameters, name,
				type, mult);
		if (dialog.open() == Window.OK) {
			String parameterName = dialog.getParameterName();
			String parameterType = dialog.getParameterType();
			dialog.getParameterMultiplicity();
			Arrays.sort(parameters);
			// On a unique name the row's texts are replaced in place and the row is reselected;
			// otherwise the same duplicate error as for adding is shown.
			if (Arrays.binarySearch(parameters, parameterName) < 0) {
				items[index].setBackground(parametersTable.getDisplay()
						.getSystemColor(SWT.COLOR_WHITE));
				items[index].setText(new String[] { parameterType,
						parameterName });
				parametersTable.setSelection(index);
				parametersTable.showSelection();
				// The notifier stored on the table in createParametersTable is used here to report
				// the change.
				ExtensionTabItemNotifier eng = (ExtensionTabItemNotifier) parametersTable
						.getData();
				eng.hasChanged(this);
			} else {
				String title = Messages3.getString(133);
				String message = Messages3.bind(134, parameterName);
				MessageDialog.openError(UMLPlugin.getActiveShell(), title,
						message);
			}
		}
	}

	private void createRemoveParameterButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {
		removeParameterButton = new Button(parent, SWT.NONE);
		removeParameterButton.setText(Messages3.getString(135));
		removeParameterButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button removeParameterButton default selected");
			}

			// Rows and builder parameters are removed with the same index array, which relies on
			// both being in the same order.
			public void widgetSelected(SelectionEvent e) {
				// Get the selected TableItems
				int[] indexes = parametersTable.getSelectionIndices();
				// Remove the TableItems
				parametersTable.remove(indexes);
				// Remove the parameters from the builder
				getBuilder().removeParameters(indexes);
				parametersTable.deselectAll();
				parametersTable.setRedraw(true);
				parametersTable.redraw();
				notifier.hasChanged(MethodTabItem.this);
			}
		});
	}

	private void createMoveParameterUpButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {
		moveParameterUpButton = new Button(parent, SWT.NONE);
		moveParameterUpButton.setText(Messages3.getString(136));
		moveParameterUpButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button move up default selected");
			}

			// Swaps the selected row with the one above by exchanging both cell texts; index 0 or
			// no selection does nothing, yet the notifier still fires.
			public void widgetSelected(SelectionEvent e) {
				int index = parametersTable.getSelectionIndex();
				if (index > 0) {
					TableItem item1 = parametersTable.getItem(index - 1);
					String t1 = item1.getText(0);
					String t2 = item1.getText(1);
					TableItem item2 = parametersTable.getItem(index);
					item1.setText(0, item2.getText(0));
					item1.setText(1, item2.getText(1));
					item2.setText(0, t1);
					item2.setText(1, t2);
					parametersTable.setSelection(index - 1);
					// The builder is told the original index of the moved row, mirroring the swap
					// just done in the table.
					getBuilder().moveParameterUp(index);
				}
				parametersTable.setRedraw(true);
				parametersTable.redraw();
				notifier.hasChanged(MethodTabItem.this);
			}
		});
	}

	/**
	 * The inherited builder is always treated as a ConstructorBuilder by this tab.
	 */
	private ConstructorBuilder getBuilder() {
		return (ConstructorBuilder) builder;
	}

	private void createMoveParameterDownButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {
		moveParameterDownButton = new Button(parent, SWT.NONE);
		moveParameterDownButton.setText(Messages3.getString(137));
		moveParameterDownButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button move down default selected");
			}

			// Mirror of move up: only moves when a row is selected and it is not the last, for
			// example index 1 of 3 moves to 2 while index 2 of 3 stays.
			public void widgetSelected(SelectionEvent e) {
				int index = parametersTable.getSelectionIndex();
				int count = parametersTable.getItemCount();
				if ((index != -1) && (index < (count - 1))) {
					TableItem item1 = parametersTable.getItem(index + 1);
					String t1 = item1.getText(0);
					String t2 = item1.getText(1);
					TableItem item2 = parametersTable.getItem(index);
					item1.setText(0, item2.getText(0));
					item1.setText(1, item2.getText(1));
					item2.setText(0, t1);
					item2.setText(1, t2);
					parametersTable.setSelection(index + 1);
					getBuilder().moveParameterDown(index);
				}
				parametersTable.setRedraw(true);
				parametersTable.redraw();
				notifier.hasChanged(MethodTabItem.this);
			}
		});
	}

	/**
	 * Each section builds its content composite first, because the expand item height is taken
	 * from that content's preferred size; setting the height before filling it would give a
	 * collapsed section.
	 */
	private void createPropertiesExpandBar(Composite composite) {
		ExpandBar expandBar = WidgetFactory.createExpandBar(composite,
				SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 3;
		expandBar.setLayoutData(data);
		expandBar.setFont(composite.getFont());

		Composite contentComposite = new Composite(expandBar, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		contentComposite.setLayout(gridLayout);
		createParametersTable(contentComposite, notifier);
		ExpandItem item = new ExpandItem(expandBar, SWT.NONE);
		item.setText(Messages3.getString(129));
		item.setHeight(contentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item.setControl(contentComposite);

		contentComposite = new Composite(expandBar, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginBottom = 10;
		gridLayout.marginRight = 10;
		gridLayout.marginTop = 10;
		gridLayout.marginLeft = 10;
		gridLayout.verticalSpacing = 10;
		contentComposite.setLayout(gridLayout);
		createModifiersList(contentComposite);

		item = new ExpandItem(expandBar, SWT.NONE);
		item.setText(Messages3.getString(145));
		item.setHeight(contentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item.setControl(contentComposite);

		contentComposite = new Composite(expandBar, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		contentComposite.setLayout(gridLayout);
		createExceptionsList(contentComposite);
		item = new ExpandItem(expandBar, SWT.NONE);
		item.setText(Messages3.getString(138));
		item.setHeight(contentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item.setControl(contentComposite);

		contentComposite = new Composite(expandBar, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		contentComposite.setLayout(gridLayout);
		// The last section hosts whatever the superclass adds in its own createContent.
		super.createContent(contentComposite, notifier);
		item = new ExpandItem(expandBar, SWT.NONE);
		item.setText(Messages3.getString(1391));
		item.setHeight(contentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item.setControl(contentComposite);
	}

	/**
	 * Multi-select list of fully qualified exception names, initially filled from the builder,
	 * with its buttons to the right.
	 */
	private void createExceptionsList(Composite composite) {
		exceptionsList = new List(composite, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER);

		GridData exceptionGridData = new GridData(GridData.FILL_BOTH);
		exceptionGridData.grabExcessHorizontalSpace = true;
		exceptionGridData.grabExcessVerticalSpace = true;
		exceptionsList.setLayoutData(exceptionGridData);

		setExceptions(getBuilder().getExceptions());

		createExceptionsButtons(composite);
	}

	private void createExceptionsButtons(Composite composite) {
		Composite buttonsComposite = new Composite(composite, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = SWT.BEGINNING;
		buttonsComposite.setLayoutData(data);
		RowLayout layout = new RowLayout(SWT.VERTICAL);
		buttonsComposite.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		createAddExceptionButton(buttonsComposite);
		createRemoveExceptionButton(buttonsComposite);
	}

	/**
	 * Opens a multi-select type dialog filtered against java.lang.Throwable and adds each chosen
	 * type that is not already listed, both to the list and to the builder.
	 */
	private void createAddExceptionButton(Composite parent) {
		addExceptionButton = new Button(parent, SWT.NONE);
		addExceptionButton.setText(Messages3.getString(139));
		addExceptionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				super.widgetDefaultSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				try {
					// Resolve the root type of all exceptions
					IType exceptionsParent = TypeResolver.findType(project,
							"java.lang.Throwable");
					// Filter all objects that are not assignable to the
					// exceptionParent
					CollectionTypeFilter typeFilter = new CollectionTypeFilter(
							getJavaProject(), exceptionsParent);
					// The final true allows several types to be picked at once.
					SelectionDialog dialog = JavaUI.createTypeDialog(
							addExceptionButton.getShell(),
							new ProgressMonitorDialog(addExceptionButton
									.getShell()), typeFilter, IJavaElementSearchConstants.CONSIDER_ALL_TYPES, true);
					// Set title and message
					dialog.setTitle(Messages3.getString(140));
					dialog.setMessage(Messages3.getString(141));
					if (dialog.open() == SelectionDialog.OK) {
						// Get results
						Object[] results = dialog.getResult();
						// Each result is checked separately, so a duplicate shows one error dialog
						// per duplicate while the other picks are still added.
						for (int i = 0; i < results.length; ++i) {
							IType resultType = (IType) results[i];
							String name = resultType.getFullyQualifiedName();
							String[] items = exceptionsList.getItems();
							// Sorted copy of the current items for binarySearch; it is refreshed
							// per result so that names added earlier in this loop are detected.
							Arrays.sort(items);
							if (Arrays.binarySearch(items, name) < 0) {
								exceptionsList.add(name);
								exceptionsList.setSelection(new String[] { name });
								getBuilder().addException(name);
							} else {
								String title = Messages3.getString(142);
								String message = Messages3.getString(143);
								MessageDialog.openError(
										UMLPlugin.getActiveShell(), title,
										message);
							}
						}
					}
				} catch (JavaModelException ex) {
					// ignored
				}
			}
		});
	}

	private void createRemoveExceptionButton(Composite parent) {
		removeExceptionButton = new Button(parent, SWT.NONE);
		removeExceptionButton.setText(Messages3.getString(144));
		removeExceptionButton.addSelectionListener(new SelectionAdapter() {
			// List entries and builder exceptions are removed with the same indices, so both must
			// hold the exceptions in the same order.
			public void widgetSelected(SelectionEvent e) {
				// Get the selected exceptions
				int[] indexes = exceptionsList.getSelectionIndices();
				// Remove the exceptions
				exceptionsList.remove(indexes);
				// Remove the exceptions from the builder
				getBuilder().removeExceptions(indexes);
				exceptionsList.deselectAll();
				exceptionsList.setRedraw(true);
				exceptionsList.redraw();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Five checkboxes in one row, each initialised from the builder; the whole row is hidden when
	 * the parent type is not a class.
	 */
	private void createModifiersList(Composite composite) {
		GridLayout rowLayout = new GridLayout();
		composite.setLayout(rowLayout);
		rowLayout.numColumns = 5;

		staticButton = new Button(composite, SWT.CHECK);
		staticButton.setSelection(getBuilder().isStatic());
		staticButton.setText("static");
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		staticButton.setLayoutData(layoutData);

		finalButton = new Button(composite, SWT.CHECK);
		finalButton.setText("final");
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		finalButton.setSelection(getBuilder().isFinal());
		finalButton.setLayoutData(layoutData);

		abstractButton = new Button(composite, SWT.CHECK);
		abstractButton.setText("abstract");
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		abstractButton.setSelection(getBuilder().isAbstract());
		abstractButton.setLayoutData(layoutData);

		synchronizedButton = new Button(composite, SWT.CHECK);
		synchronizedButton.setText("synchronized");
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		synchronizedButton.setSelection(getBuilder().isSynchronized());
		synchronizedButton.setLayoutData(layoutData);

		nativeButton = new Button(composite, SWT.CHECK);
		nativeButton.setText("native");
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		nativeButton.setSelection(getBuilder().isNative());
		nativeButton.setLayoutData(layoutData);

		// Defaults to showing the modifiers if the parent type cannot be queried.
		boolean isClass = true;
		try {
			isClass = getParentClass().isClass();
		} catch (JavaModelException e) {
			DebugLog.logError(e);
		}
		if (!isClass) {
			// Modifiers are only shown for class operations
			composite.setVisible(false);
		}
	}

	/**
	 * Appends names without clearing first, so callers that refill must clear the list before
	 * calling this; null is ignored.
	 */
	private void setExceptions(Collection exceptions) {
		if (exceptions == null) {
			return;
		}
		for (Iterator it = exceptions.iterator(); it.hasNext();) {
			String exception = (String) it.next();
			exceptionsList.add(exception);
		}
	}

	/**
	 * Reads rows top to bottom; ParameterInfo takes the name from column 1 first and the type from
	 * column 0 second.
	 */
	private ParameterInfo[] getParameters() {
		TableItem[] items = parametersTable.getItems();
		int length = items.length;
		ParameterInfo[] parameters = new ParameterInfo[length];
		for (int i = 0; i < length; ++i) {
			TableItem item = items[i];
			parameters[i] = new ParameterInfo(item.getText(1), item.getText(0));
		}
		return parameters;
	}

	/**
	 * Appends one white row per ParameterInfo without clearing; a null collection adds nothing.
	 */
	private void setParameters(Collection parameters) {
		if (parameters == null) {
			return;
		}
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			ParameterInfo info = (ParameterInfo) it.next();
			TableItem item = new TableItem(parametersTable, SWT.NULL);
			item.setBackground(parametersTable.getDisplay().getSystemColor(
					SWT.COLOR_WHITE));
			item.setText(new String[] { info.getType(), info.getName() });
		}
	}

	/**
	 * Checks run in order and the first failure sets the status and stops: empty name, empty
	 * return type, final together with abstract, an invalid Java method name, then a clash with an
	 * existing method.
	 */
	public void checkPerformCompletion() {
		if (isReadOnly()) {
			setOKStatus(); // Reset the OK status in order to close the dialog
			// if needed.
			return;
		}
		String name = nameText.getText();
		if (name.equals("")) {
			setErrorStatus(Messages3.getString(123));
			return;
		}
		if (returnTypeCombo.getText().equals("")) { //$NON-NLS-1$
			setErrorStatus(Messages3.getString(124));
			return;
		}
		if (finalButton.getSelection() && abstractButton.getSelection()) {
			setErrorStatus(Messages3.getString(1015));
			return;
		}

		// Delegates name syntax checks to JDT and passes its status through unchanged.
		IStatus nameStatus = JavaConventions.validateMethodName(name);
		if (!nameStatus.isOK()) {
			setStatus(nameStatus);
			return;
		}

		// Check if the method doesn't already exists
		IMethod operation = getBuilder().getMethod();
		// Create the operation signature
		ParameterInfo[] parameters = getParameters();
		// Builds unresolved type signatures from the shown type texts, since IType.getMethod
		// matches on signatures rather than plain names.
		String[] parameterTypes = new String[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			parameterTypes[i] = Signature.createTypeSignature(parameters[i]
					.getType(), false);
		}
		// Only a method that actually exists counts as a clash; the handle alone is not enough.
		IMethod opera = getParentClass().getMethod(name, parameterTypes);
		if (opera.exists()) {
			// A match is an error when this tab is creating a new method, or when the match is
			// some other method than the one being edited.
			if (operation == null) {
				// Operation doesn't exists, but the elements existes
				setErrorStatus(Messages3.getString(126));
				return;
			}
			if (!operation.equals(opera)) {
				setErrorStatus(Messages3.getString(126));
				return;
			}
		}
		setStatus(Status.OK_STATUS);
	}

	/**
	 * Lets the user pick one type from the builder's project; returns null when the dialog is
	 * cancelled or the search fails.
	 */
	private IType chooseType() {
		// Get context project
		IJavaProject project = JavaCore.create(getBuilder().getProject());
		IJavaElement[] elements = new IJavaElement[] { project };
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);
		try {
			SelectionDialog dialog = JavaUI.createTypeDialog(typeButton
					.getShell(), new ProgressMonitorDialog(typeButton
					.getShell()), scope, IJavaElementSearchConstants.CONSIDER_ALL_TYPES, false);
			// Set title and message
			dialog.setTitle(Messages3.getString(128));
			dialog.setMessage(Messages3.getString(127));
			if (dialog.open() == SelectionDialog.OK) {
				// Get result
				Object[] results = dialog.getResult();
				// Single selection was requested, so only the first result is used.
				return (IType) results[0];
			}
		} catch (JavaModelException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Refills every widget from the builder; the table and list are cleared first so repeated
	 * calls do not duplicate rows.
	 */
	public void initFields() {
		ConstructorBuilder builder = getBuilder();
		// The name is written only when it differs, which avoids firing the name modify listener
		// needlessly.
		if (!nameText.getText().equals(builder.getName())) {
			DialogFieldText.setText(nameText, builder.getName());
		}
		DialogFieldText.setComboText(returnTypeCombo, builder.getReturnType());
		DialogFieldText.setComboText(dimensionCombo,
				String.valueOf(builder.getDimension()));
		// Methods of an interface source always show "public" whatever the builder says.
		if (isInterfaceSource) {
			visibilityRadioGroup.setValue("public");
		} else {
			visibilityRadioGroup.setValue(builder.getVisibility());
		}

		staticButton.setSelection(builder.isStatic());
		finalButton.setSelection(builder.isFinal());
		abstractButton.setSelection(builder.isAbstract());
		synchronizedButton.setSelection(builder.isSynchronized());
		nativeButton.setSelection(builder.isNative());

		parametersTable.removeAll();
		setParameters(builder.getParameters());
		exceptionsList.removeAll();
		setExceptions(builder.getExceptions());
		super.initFields();
	}

	/**
	 * Disables everything in read-only mode; abstract also needs a class parent, visibility is
	 * locked for interface sources, and dimension is off for a void return type.
	 */
	public void enableFields() {
		boolean enabled = !isReadOnly();
		nameText.setEnabled(enabled);
		returnTypeCombo.setEnabled(enabled);
		typeButton.setEnabled(enabled);
		dimensionCombo.setEnabled(enabled);

		staticButton.setEnabled(enabled);
		finalButton.setEnabled(enabled);
		nativeButton.setEnabled(enabled);
		abstractButton.setEnabled(enabled && isInClass);
		synchronizedButton.setEnabled(enabled);

		enableParametersButtons();
		addExceptionButton.setEnabled(enabled);
		removeExceptionButton.setEnabled(enabled);

		parametersTable.setEnabled(enabled);
		exceptionsList.setEnabled(enabled);

		visibilityRadioGroup.setEnabled(enabled && !isInterfaceSource);

		// This second call overrides the plain enabled state set a few lines above.
		dimensionCombo.setEnabled(enabled
				&& !getBuilder().getReturnType().equals("void"));
		super.enableFields();
	}

	public void addListeners(final ExtensionTabItemNotifier notifier) {
		// Update the dimension when the return type changed
		returnTypeCombo.addModifyListener(new ModifyListener() {
			// Typing a return type without brackets while the dimension is above 0 re-appends
			// them; with dimension 2, typing "int" becomes "int[][]".
			public void modifyText(ModifyEvent e) {
				int dimension = 0;
				try {
					dimension = Integer.parseInt(dimensionCombo.getText());
				} catch (NumberFormatException x) {
					// nothing to do
				}
				int index = returnTypeCombo.getText().indexOf("[]");
				if (dimension > 0 && index == -1) {
					// Multiplicity was removed
					manageArrayType(returnTypeCombo.getText());
				}
			}
		});

		// Applies the same bracket restore when the combo loses focus, covering text that reached
		// the combo without a modify event.
		returnTypeCombo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				int dimension = 0;
				try {
					dimension = Integer.parseInt(dimensionCombo.getText());
				} catch (NumberFormatException x) {
					// nothing to do
				}
				int index = returnTypeCombo.getText().indexOf("[]");
				if (dimension > 0 && index == -1) {
					// Multiplicity was removed
					manageArrayType(returnTypeCombo.getText());
				}
			}
		});

		// A chosen type is combined with the current dimension to give the new return type.
		typeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IType type = chooseType();
				if (type != null) {
					manageArrayType(type.getFullyQualifiedName());
				}
			}
		});

		// Any dimension change rebuilds the return type text with that many bracket pairs.
		dimensionCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				manageArrayType(returnTypeCombo.getText());
			}
		});

		// Reports a change only when the typed name differs from the builder's name.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!nameText.getText().equals(getBuilder().getName())) {
					notifier.hasChanged(MethodTabItem.this);
				}
			}
		});

		// A void return type forces the dimension to 0 in both the combo and the builder and locks
		// the combo; any other type unlocks it.
		returnTypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (returnTypeCombo.getText().equals("void")) {
					DialogFieldText.setComboText(dimensionCombo, "0");
					getBuilder().setDimension(0);
					dimensionCombo.setEnabled(false);
				} else {
					dimensionCombo.setEnabled(true);
				}
				notifier.hasChanged(MethodTabItem.this);
			}
		});

		// Reports a change only when abstract is also checked, the combination
		// checkPerformCompletion rejects.
		finalButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (abstractButton.getSelection()) {
					notifier.hasChanged(MethodTabItem.this);
				}
			}
		});

		// Same rule seen from the abstract checkbox: it notifies only when final is already
		// checked.
		abstractButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (finalButton.getSelection()) {
					notifier.hasChanged(MethodTabItem.this);
				}
			}
		});
		super.addListeners(notifier);
	}

	/**
	 * Rebuilds the return type from its base name plus one "[]" per dimension level and stores it
	 * in both the combo and the builder; an empty type is left alone.
	 */
	private void manageArrayType(String type) {
		if (type.equals(""))
			return;
		int index = type.indexOf("[]");
		// Strips everything from the first "[]", so "int[][]" with dimension 1 becomes "int[]"; a
		// type starting with "[]" (index 0) is kept whole.
		if (index > 0) {
			type = type.substring(0, index);
		}
		int dimension = 0;
		try {
			dimension = Integer.parseInt(dimensionCombo.getText());
		} catch (NumberFormatException x) {
			// nothing to do
		}
		// A dimension that is not a number counts as 0, which leaves the bare base type.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < dimension; i++) {
			buffer.append("[]");
		}
		String newType = type + buffer.toString();
		DialogFieldText.setComboText(returnTypeCombo, newType);
		getBuilder().setReturnType(newType);
	}
}
