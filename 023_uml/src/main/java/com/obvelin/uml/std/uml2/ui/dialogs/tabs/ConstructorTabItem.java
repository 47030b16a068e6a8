/*
 * Builds and runs a dialog tab for editing a Java constructor of a parent type. The tab holds a
 * visibility choice, a two-column parameter table (type, name), a list of thrown exception types,
 * and the inherited member controls, all inside one expand bar. Values flow from the shared
 * ConstructorBuilder into the widgets in createContent and initFields. User edits change the
 * widgets, and removals, moves and added exceptions also change the builder directly; save then
 * copies the widget state back into the builder. When creating, checkExisting looks for a
 * constructor with the same parameter types and asks whether to bind to it; bound and isBound keep
 * the answer for save and checkPerformCompletion. read must follow createContent, since it fills
 * widgets that createContent makes.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.editing.CollectionTypeFilter;
import com.obvelin.uml.editing.ConstructorBuilder;
import com.obvelin.uml.editing.DebugLog;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.ParameterInfo;
import com.obvelin.uml.editing.TypeResolver;
import com.obvelin.uml.editing.VisibilityRadioGroup;
import com.obvelin.uml.editing.WidgetFactory;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ConstructorTabItem
		extends MemberTabItem {
	/**
	 * Set once in the constructor from the parent type and stays false if the Java model lookup
	 * fails. It enables the enum-only rules: a locked visibility choice and parameters from the
	 * initial snapshot that cannot be removed.
	 */
	private boolean isInEnum = false;
	/**
	 * Existing constructor whose parameter types matched the table when checkExisting last
	 * prompted.
	 */
	private IMethod bound;
	/**
	 * Three-state answer to the bind prompt: null until asked, TRUE when confirmed, FALSE when
	 * declined. Comparing by identity with Boolean.TRUE and Boolean.FALSE works because autoboxing
	 * the boolean from openConfirm yields those canonical instances.
	 */
	private Boolean isBound;
	/**
	 * Copy of the builder's parameters, taken on the first initFields call only;
	 * isParameterModifiable uses it to protect those parameters in enums.
	 */
	private java.util.Collection initialParameters;
	/**
	 * Matches visibilityValues index by index: the "package" label maps to an empty value, meaning
	 * no modifier keyword.
	 */
	private String[] visibilityLabels = { "public", "protected", "package",
			"private" };
	private String[] visibilityValues = { "public", "protected", "", "private" };

	private VisibilityRadioGroup visibilityRadioGroup;

	private Button addParameterButton;
	private Button removeParameterButton;
	private Button moveParameterUpButton;
	private Button moveParameterDownButton;

	private Button addExceptionButton;
	private Button removeExceptionButton;

	private Table parametersTable;
	private List exceptionsList;
	/**
	 * Project used to resolve types in the parameter dialog and in the exception type picker.
	 */
	private IProject project;

	public ConstructorTabItem(EditorContext editorContext,
			SchemaEditModel editModel, EClass eClass, IType parentClass,
			boolean isForCreation, boolean isReadOnly) {
		super(editorContext, editModel, eClass, parentClass, null, isReadOnly);

		setParentClass(parentClass);
		project = editModel.getProject();
		setTabLabel(Messages.getString(122));
		try {
			// Java forbids public or protected enum constructors, so this flag later locks the
			// visibility choice.
			isInEnum = parentClass.isEnum();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	public int getNumColumns() {
		return 3;
	}

	public int getMargin() {
		return 5;
	}

	public void createContent(Composite composite,
			ExtensionTabItemNotifier notifier) {
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages3.getString(122));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 100;
		label.setLayoutData(gridData);

		visibilityRadioGroup = new VisibilityRadioGroup(composite, SWT.NONE);
		visibilityRadioGroup.setLabels(visibilityLabels);
		visibilityRadioGroup.setValues(visibilityValues);
		// The starting selection comes from the builder; initFields applies it again on each read.
		visibilityRadioGroup.setSelected(getBuilder().getVisibility());

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 300;
		visibilityRadioGroup.setLayoutData(gridData);

		createExpandBar(composite);
	}

	public void read() {
		// The table is refilled before checkExisting scans it, so the binding check sees the
		// builder's parameters rather than stale rows.
		initFields();
		checkExisting();
	}

	public void save() {
		// In read-only mode the builder is left untouched.
		if (!isReadOnly()) {
			ConstructorBuilder builder = getBuilder();
			builder.setClassName(getParentClass().getElementName());
			builder.setVisibility(visibilityRadioGroup.getSelected());
			// Table rows replace whatever parameter list the builder holds, including removals and
			// moves already applied to it.
			builder.setParameters(getParameters());
			builder.setExceptions(exceptionsList.getItems());

			// A binding is recorded only after the user confirmed it; a declined or unasked match
			// leaves the builder unbound.
			if (bound != null && isBound == Boolean.TRUE) {
				builder.setBoundMethod(bound);
			}
		}
	}

	private void createExpandBar(final Composite parent) {
		// Create Expand Bar
		ExpandBar bar = WidgetFactory.newExpandBar(parent, SWT.V_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 5;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		bar.setLayoutData(gridData);
		bar.setFont(parent.getFont());

		// parameters item
		Composite client_parameters = new Composite(bar, SWT.NULL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		client_parameters.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		client_parameters.setLayout(layout);

		createParametersTable(client_parameters, notifier);
		ExpandItem item0 = new ExpandItem(bar, SWT.NULL);
		item0.setText(Messages3.getString(129));
		// SWT.DEFAULT makes the item take the preferred height of its client. That height is
		// measured only after the client's content exists.
		item0.setHeight(client_parameters.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item0.setControl(client_parameters);

		// exceptions item
		Composite client_exceptions = new Composite(bar, SWT.NULL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		client_exceptions.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 2;
		client_exceptions.setLayout(layout);

		createExceptionsList(client_exceptions);
		final ExpandItem item1 = new ExpandItem(bar, SWT.NULL);
		item1.setText(Messages3.getString(138));
		item1.setHeight(client_exceptions.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item1.setControl(client_exceptions);

		// item holding the inherited member content
		Composite client_common = new Composite(bar, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 2;
		client_common.setLayout(layout);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		client_common.setLayoutData(gridData);

		// The inherited member fields go inside the third expand item rather than directly in the
		// tab composite.
		super.createContent(client_common, notifier);

		final ExpandItem item2 = new ExpandItem(bar, SWT.NULL);
		item2.setText(Messages3.getString(1391));
		item2.setHeight(client_common.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item2.setControl(client_common);
	}

	private void createParametersTable(Composite parent,
			ExtensionTabItemNotifier notifier) {
		// MULTI allows several rows to be removed at once, while the move buttons act only on the
		// first selected row.
		int flags = SWT.MULTI | SWT.V_SCROLL | SWT.FULL_SELECTION
				| SWT.BORDER;
		parametersTable = new Table(parent, flags);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		parametersTable.setLayoutData(gridData);
		parametersTable.setHeaderVisible(true);
		parametersTable.setLinesVisible(false);

		TableLayout tableLayout = new TableLayout();
		parametersTable.setLayout(tableLayout);

		TableColumn firstColumn = new TableColumn(parametersTable, SWT.NONE);
		// Equal weights split the width evenly. Column 0 holds the type and column 1 the name, the
		// order that setParameters and getParameters rely on.
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		firstColumn.setText(Messages3.getString(130));

		TableColumn secondColumn = new TableColumn(parametersTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		secondColumn.setText(Messages3.getString(131));
		parametersTable.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				enableParametersButtons();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				enableParametersButtons();
			}
		});
		firstColumn.pack();
		secondColumn.pack();
		setParameters(getBuilder().getParameters());

		createParametersButtons(parent, notifier);
	}

	public void enableParametersButtons() {
		boolean selection = parametersTable.getSelectionCount() > 0;
		boolean readOnly = isReadOnly();

		// getSelectionIndex gives the first selected row, or -1 with none, so with several rows
		// selected only the first decides whether removal is allowed.
		if (isParameterModifiable(parametersTable.getSelectionIndex())) {
			removeParameterButton.setEnabled(selection && !readOnly);
		} else {
			removeParameterButton.setEnabled(false);
		}
		// Moving stays possible for protected enum parameters; only removal is restricted.
		moveParameterDownButton.setEnabled(selection && !readOnly);
		moveParameterUpButton.setEnabled(selection && !readOnly);
		addParameterButton.setEnabled(!readOnly);
	}

	private void createParametersButtons(Composite parent,
			ExtensionTabItemNotifier notifier) {
		Composite client = new Composite(parent, SWT.NULL);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		client.setLayoutData(gridData);

		RowLayout layout = new RowLayout(SWT.VERTICAL);
		client.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		createAddParameterButton(client, notifier);
		createRemoveParameterButton(client, notifier);
		createMoveParameterUpButton(client, notifier);
		createMoveParameterDownButton(client, notifier);
	}

	private void createAddParameterButton(Composite parent,
			ExtensionTabItemNotifier notifier) {
		addParameterButton = new Button(parent, SWT.NONE);
		addParameterButton.setText(Messages3.getString(132));
		addParameterButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				TableItem[] tableItems = parametersTable.getItems();
				int numItems = parametersTable.getItemCount();
				// Names are copied into a fresh array, so the sort below reorders only this copy
				// and not the table.
				String[] paramNames = new String[numItems];
				for (int i = 0; i < numItems; i++) {
					paramNames[i] = tableItems[i].getText(1);
				}
				ParameterCreationDialog dlg = new ParameterCreationDialog(
						UMLPlugin.getActiveShell(), ConstructorTabItem.this, project,
						paramNames);
				if (dlg.open() == Window.OK) {
					String pName = dlg.getParameterName();
					String pType = dlg.getParameterType();
					// Binary search needs sorted input. Example: existing names b and a sort to a,
					// b; entering a gives a non-negative index and the error dialog, while
					// entering c gives a negative one and a new row.
					Arrays.sort(paramNames);

					if (Arrays.binarySearch(paramNames, pName) < 0) {
						// The new row goes last, so thisRow = count - 1 selects it. The builder is
						// not updated here; save later copies all rows into it.
						TableItem tableItem = new TableItem(parametersTable,
								SWT.NULL);
						tableItem.setBackground(parametersTable.getDisplay()
								.getSystemColor(SWT.COLOR_WHITE));
						int thisRow = parametersTable.getItemCount() - 1;

						tableItem.setText(new String[] { pType, pName });
						parametersTable.setSelection(thisRow);
						parametersTable.showSelection();
						// Runs again because the extended type list may now match an existing
						// constructor.
						checkExisting();
						notifier.hasChanged(ConstructorTabItem.this);
					} else {
						String title = Messages3.getString(133);
						String msg = Messages3.getString(134, pName);
						MessageDialog.openError(UMLPlugin.getActiveShell(), title, msg);
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button addParameterButton default selected");
			}
		});
	}

	private void createRemoveParameterButton(Composite parent,
			ExtensionTabItemNotifier notifier) {
		removeParameterButton = new Button(parent, SWT.NONE);
		removeParameterButton.setText(Messages3.getString(135));
		removeParameterButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Indices are read before removal, so the table and the builder drop the same
				// original positions.
				int[] indices = parametersTable.getSelectionIndices();
				parametersTable.remove(indices);
				getBuilder().removeParameters(indices);
				parametersTable.deselectAll();
				parametersTable.setRedraw(true);
				parametersTable.redraw();
				checkExisting();
				notifier.hasChanged(ConstructorTabItem.this);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button removeParameterButton default selected");
			}
		});
	}

	private void createMoveParameterUpButton(Composite parent,
			ExtensionTabItemNotifier notifier) {
		moveParameterUpButton = new Button(parent, SWT.NONE);
		moveParameterUpButton.setText(Messages3.getString(136));
		moveParameterUpButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Only the first selected row moves. Example: index 2 swaps the texts of rows 1
				// and 2 and selects row 1; index 0 or -1 changes nothing but still redraws and
				// notifies.
				int index = parametersTable.getSelectionIndex();
				if (index > 0) {
					TableItem upper = parametersTable.getItem(index - 1);
					String upperFirst = upper.getText(0);
					String upperSecond = upper.getText(1);
					TableItem lower = parametersTable.getItem(index);
					upper.setText(0, lower.getText(0));
					upper.setText(1, lower.getText(1));
					lower.setText(0, upperFirst);
					lower.setText(1, upperSecond);
					parametersTable.setSelection(index - 1);
					// The builder receives the row's index from before the move.
					getBuilder().moveParameterUp(index);
				}
				parametersTable.setRedraw(true);
				parametersTable.redraw();
				checkExisting();
				notifier.hasChanged(ConstructorTabItem.this);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button move up default selected");
			}
		});
	}

	private void createMoveParameterDownButton(Composite parent,
			ExtensionTabItemNotifier notifier) {
		moveParameterDownButton = new Button(parent, SWT.NONE);
		moveParameterDownButton.setText(Messages3.getString(137));
		moveParameterDownButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				int index = parametersTable.getSelectionIndex();
				// Example with three rows: index 0 or 1 swaps with the next row, while index 2
				// (the last row) or -1 leaves the table unchanged.
				if (index != -1 && index < parametersTable.getItemCount() - 1) {
					TableItem lower = parametersTable.getItem(index + 1);
					String lowerFirst = lower.getText(0);
					String lowerSecond = lower.getText(1);
					TableItem upper = parametersTable.getItem(index);
					lower.setText(0, upper.getText(0));
					lower.setText(1, upper.getText(1));
					upper.setText(0, lowerFirst);
					upper.setText(1, lowerSecond);
					parametersTable.setSelection(index + 1);
					getBuilder().moveParameterDown(index);
					checkExisting();
				}
				parametersTable.setRedraw(true);
				parametersTable.redraw();
				notifier.hasChanged(ConstructorTabItem.this);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				DebugLog.debug("button move down default selected");
			}
		});
	}

	private void createExceptionsList(Composite parent) {
		exceptionsList = new List(parent, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL
				| SWT.V_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		exceptionsList.setLayoutData(gridData);
		setExceptions(getBuilder().getExceptions());

		createExceptionsButtons(parent);
	}

	private void createExceptionsButtons(Composite parent) {
		Composite client = new Composite(parent, SWT.NULL);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		client.setLayoutData(gridData);

		RowLayout layout = new RowLayout(SWT.VERTICAL);
		client.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		createAddExceptionButton(client);
		createRemoveExceptionButton(client);
	}

	private void createAddExceptionButton(Composite parent) {
		addExceptionButton = new Button(parent, SWT.NONE);
		addExceptionButton.setText(Messages3.getString(139));
		addExceptionButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				try {
					// The type picker gets a filter built from java.lang.Throwable as resolved in
					// this project. If the lookup or the dialog creation throws
					// JavaModelException, the click has no effect.
					IType rootType = TypeResolver.findType(project,
							"java.lang.Throwable");
					CollectionTypeFilter ctf = new CollectionTypeFilter(
							rootType);
					ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(
							addExceptionButton.getShell());
					SelectionDialog dialog = JavaUI.createTypeDialog(
							addExceptionButton.getShell(), progressDialog, ctf,
							IJavaElementSearchConstants.CONSIDER_CLASSES, false);
					dialog.setTitle(Messages3.getString(140));
					dialog.setMessage(Messages3.getString(141));

					if (dialog.open() == Window.OK) {
						Object[] results = dialog.getResult();
						for (Object obj : results) {
							String iType = ((IType) obj).getFullyQualifiedName();
							String[] existingItems = exceptionsList.getItems();
							// A sorted copy of the current entries allows the binary search; an
							// existing name shows an error dialog and is not added again.
							Arrays.sort(existingItems);
							if (Arrays.binarySearch(existingItems, iType) < 0) {
								exceptionsList.add(iType);
								exceptionsList.setSelection(new String[] { iType });
								// Exceptions go into the builder right away; save later also
								// replaces them with the full list.
								getBuilder().addException(iType);
							} else {
								String title = Messages3.getString(142);
								String msg = Messages3.getString(143);
								MessageDialog.openError(UMLPlugin.getActiveShell(), title,
										msg);
							}
						}
					}
				} catch (JavaModelException ex) {
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				super.widgetDefaultSelected(e);
			}
		});
	}

	private void createRemoveExceptionButton(Composite parent) {
		removeExceptionButton = new Button(parent, SWT.NONE);
		removeExceptionButton.setText(Messages3.getString(144));
		removeExceptionButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// The list and the builder drop the same original positions; no change
				// notification or binding check follows here.
				int[] indices = exceptionsList.getSelectionIndices();
				exceptionsList.remove(indices);
				getBuilder().removeExceptions(indices);
				exceptionsList.deselectAll();
				exceptionsList.setRedraw(true);
				exceptionsList.redraw();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Appends without clearing, which is why initFields empties the list first. Null does nothing,
	 * and any element that is not a String throws ClassCastException at the cast.
	 */
	private void setExceptions(java.util.Collection exceptions) {
		if (exceptions == null) {
			return;
		}
		for (java.util.Iterator it = exceptions.iterator(); it.hasNext();) {
			String exception = (String) it.next();
			exceptionsList.add(exception);
		}
	}

	/**
	 * Reads rows in table order into ParameterInfo(name, type), taking the name from column 1 and
	 * the type from column 0. An empty table gives an empty array.
	 */
	private ParameterInfo[] getParameters() {
		TableItem[] items = parametersTable.getItems();
		int length = items.length;
		ParameterInfo[] params = new ParameterInfo[length];
		for (int i = 0; i < length; i++) {
			TableItem item = items[i];
			params[i] = new ParameterInfo(item.getText(1), item.getText(0));
		}
		return params;
	}

	/**
	 * Appends one row per entry as {type, name} on a white background. Null does nothing, and
	 * every element must be a ParameterInfo.
	 */
	private void setParameters(java.util.Collection parameters) {
		if (parameters == null) {
			return;
		}
		for (java.util.Iterator it = parameters.iterator(); it.hasNext();) {
			ParameterInfo info = (ParameterInfo) it.next();
			TableItem tableItem = new TableItem(parametersTable, SWT.NULL);
			tableItem.setBackground(parametersTable.getDisplay()
					.getSystemColor(SWT.COLOR_WHITE));
			tableItem.setText(new String[] { info.getType(), info.getName() });
		}
	}

	public void checkPerformCompletion() {

		// Read-only tabs never report an error.
		if (isReadOnly()) {
			setOKStatus();
			return;
		}
		if (isBound == Boolean.FALSE) { // binding to the existing constructor was declined
			// A declined match means the parameter types duplicate an existing constructor, so
			// completion is blocked with the same message used for a clash found below.
			if (bound != null) {
				setErrorStatus(Messages3.getString(904));
				return;
			}
		}
		ParameterInfo[] currentParams = getParameters();
		java.util.Collection params = getBuilder().getParameters();
		ParameterInfo[] original = new ParameterInfo[params.size()];
		params.toArray(original);
		// Arrays.equals compares element by element with ParameterInfo.equals, so the same entries
		// in the same order count as unchanged and skip the lookup.
		if (Arrays.equals(currentParams, original)) {
			// no parameters were changed
			setStatus(Status.OK_STATUS);
			return;
		}
		// Its length equals currentParams.length, since both come from the table rows.
		String[] functionSignature = new String[parametersTable.getItemCount()];
		for (int i = 0; i < currentParams.length; i++) {
			// false builds unresolved signatures; for example, String becomes QString;.
			functionSignature[i] = Signature.createTypeSignature(
					currentParams[i].getType(), false);
		}
		// A constructor is looked up as a method named after the type. getMethod returns a handle,
		// and exists() tells whether such a constructor is really declared.
		IMethod method = getParentClass().getMethod(
				getParentClass().getElementName(), functionSignature);
		if (method.exists()) {
			setErrorStatus(Messages3.getString(904));
			return;
		}
		setStatus(Status.OK_STATUS);
	}

	public void initFields() {
		super.initFields();
		ConstructorBuilder builder = getBuilder();
		visibilityRadioGroup.setSelected(builder.getVisibility());
		// Clearing before refilling keeps repeated reads from duplicating rows and entries.
		parametersTable.removeAll();
		// Taken only once, so later reads after edits do not widen the protected set; the
		// ArrayList copy keeps it apart from the builder's collection.
		if (initialParameters == null) {
			initialParameters = new ArrayList(builder.getParameters());
		}
		setParameters(builder.getParameters());
		exceptionsList.removeAll();
		setExceptions(builder.getExceptions());
	}

	public void checkExisting() {
		// Only a constructor being created can collide with one that already exists.
		if (isForCreation()) {
			IType iType = getParentClass();
			TableItem[] items = parametersTable.getItems();
			String[] typeSigs = new String[items.length];
			for (int i = 0; i < items.length; i++) {
				// true builds resolved signatures; for example, java.lang.String becomes
				// Ljava.lang.String;. The third findMethod argument, true, asks for a constructor.
				typeSigs[i] = Signature.createTypeSignature(
						items[i].getText(0), true);
			}
			try {
				IMethod iMethod = JavaModelUtil.findMethod(iType
						.getElementName(), typeSigs, true, iType);
				if (iMethod != null) {
					// check if user has already confirmed
					if (isBound != Boolean.TRUE && bound != iMethod) {
						isBound = MessageDialog.openConfirm(
								UMLPlugin.getActiveShell(),
								Messages3.getString(987),
								Messages3.getString(200));
						bound = iMethod;
					}
				} else {
					// reset to null
					if (isBound != Boolean.TRUE) {
						bound = null;
					}
				}
			} catch (JavaModelException e) {
				// ignore
			}
		}
	}

	public void enableFields() {
		super.enableFields();
		boolean readOnly = isReadOnly();

		// In an enum the visibility stays locked even when the tab is editable.
		if (isInEnum) {
			visibilityRadioGroup.setEnabled(false);
		} else {
			visibilityRadioGroup.setEnabled(!readOnly);
		}
		addParameterButton.setEnabled(!readOnly);
		addExceptionButton.setEnabled(!readOnly);
		// Exception removal is enabled whenever the tab is editable, whatever the selection.
		removeExceptionButton.setEnabled(!readOnly);
		parametersTable.setEnabled(!readOnly);
		exceptionsList.setEnabled(!readOnly);

		// The parameter buttons then follow the current selection and the enum protection rules.
		enableParametersButtons();
	}

	public boolean isParameterModifiable(int index) {
		// With no selection (-1) there is nothing to remove.
		if (index == -1) {
			return false;
		}
		// In an enum, a row whose name matches any name in the initial snapshot is protected,
		// matched by name only. Example: with a snapshot holding code, a row named code returns
		// false and a row named x returns true.
		if (isInEnum) {
			String paramName = parametersTable.getItems()[index].getText(1);
			if (paramName != null && initialParameters != null) {
				for (Iterator iterator = initialParameters.iterator(); iterator
						.hasNext();) {
					ParameterInfo info = (ParameterInfo) iterator.next();
					if (paramName.equals(info.getName())) {
						return false;
					}
				}
			}
		}

		return true;
	}

	private ConstructorBuilder getBuilder() {
		// builder is inherited. The cast assumes the superclass holds a ConstructorBuilder and
		// throws ClassCastException otherwise.
		return (ConstructorBuilder) builder;
	}
}
