/*
 * Edits the parameters, visibility, exception list and documentation of an operation on a Java
 * type, and writes them back through a model object. The constructor builds a MethodEditModel2 for
 * the classifier. createDialogArea builds two tabs, loadFromModel copies model data into the
 * widgets, and setControlsEnabled locks them when the type cannot be changed. The button listeners
 * change the widgets, pass the affected indices to the model, and call validate to re-check the
 * parameter list. okPressed, or applyChanges for the Apply button, copies the widget state back
 * into the model and runs the operation built from it; applyChanges then starts a fresh model and
 * keeps the dialog open.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.SelectionDialog;

public class OperationEditDialog extends TitleAreaDialog {
	/**
	 * Items for the array-dimension combo in ParameterDialog, so a parameter can have at most five
	 * dimensions; that dialog parses the chosen item with Integer.parseInt.
	 */
	private static final String[] dimensionLabels = new String[] { "0", "1",
			"2", "3", "4", "5" };
	private IType declaringType;

	/**
	 * Chooses which message numbers fill the title area and whether the Apply button is shown.
	 */
	private boolean creating;
	/**
	 * Set once in the constructor; when true, okPressed writes nothing, every input control is
	 * disabled and the Apply button is hidden.
	 */
	private boolean readOnly;
	/**
	 * Replaced by a fresh model after each applyChanges, so the listeners read it through getModel
	 * each time instead of keeping their own reference.
	 */
	private MethodEditModel2 model;

	/**
	 * Parallel to visibilityValues by index: the radio group shows these labels and reports the
	 * value at the same position, so "package" maps to an empty string. Both arrays must keep the
	 * same length and order.
	 */
	private String[] visibilityNames = { "public", "protected", "package",
			"private" };
	private String[] visibilityValues = { "public", "protected", "", "private" };

	private RadioButtonGroup visibilityCombo;

	private Button addButton;
	private Button removeButton;
	private Button moveUpButton;
	private Button moveDownButton;
	private Button browseExceptionButton;
	private Button removeExceptionButton;

	private Table parameterTable;
	private List exceptionList;
	private StyledText documentation;
	private IProject project;
	private ClassifierEditModel classifier;

	public OperationEditDialog(Shell parentShell, ClassifierEditModel model,
			boolean creating) {
		super(parentShell);
		classifier = model;
		// The classifier's model object must be an IType, otherwise this cast throws
		// ClassCastException.
		declaringType = (IType) model.getModelObject();
		project = classifier.getProject();
		this.creating = creating;
		// Editing is blocked when ElementFilter does not accept the type as a source element, or
		// when the type itself reports read-only.
		readOnly = !ElementFilter.isSourceElement(declaringType)
				|| declaringType.isReadOnly();
		this.model = DiagramNameHelper.getModelValidator().createMethodModel(
				model);
		this.model.setStatic(true);
		// Adds SWT.RESIZE to the inherited shell style so the dialog can be resized; the style has
		// to be set here, before the shell is created.
		int flags = getShellStyle();
		flags = flags | SWT.RESIZE;
		setShellStyle(flags);
	}

	/**
	 * When editable, copies the visibility, parameter rows, exception list and documentation into
	 * the model, then calls reconcile, open and save on the operation, in that order. An exception
	 * at any step skips the remaining steps and goes to reportError. super.okPressed still closes
	 * the dialog in every case, including read-only mode, where nothing is written.
	 */
	public void okPressed() {
		if (!readOnly) {
			// The operation takes the declaring type's simple name, which is the same name
			// validate uses when it looks for a clashing method.
			model.setSimpleName(declaringType.getElementName());
			model.setVisibility(visibilityCombo.getSelectedValue());
			model.setParameters(getParameters());

			model.setAnnotations(exceptionList.getItems());

			model.setDocumentationText(documentation.getText());

			model.refresh();
			IProgressMonitor pm = UMLPlugin.progressMonitor;

			ModelOperation op = DiagramNameHelper.getStyleServices()
					.createOperation(model);
			try {
				op.reconcile(pm);
				op.open(pm);
				op.save(pm);
			} catch (Exception e) {
				op.reportError(e);
			}
		}
		super.okPressed();
	}

	/**
	 * Copies widget state into the model the same way as okPressed, but runs the operation as one
	 * step of a TaskSequence and leaves the dialog open. It has no read-only check of its own; the
	 * Apply button that calls it is hidden when readOnly is true.
	 */
	public void applyChanges() {
		model.setSimpleName(declaringType.getElementName());
		model.setVisibility(visibilityCombo.getSelectedValue());
		model.setParameters(getParameters());

		model.setAnnotations(exceptionList.getItems());

		model.setDocumentationText(documentation.getText());

		model.refresh();
		IProgressMonitor pm = UMLPlugin.progressMonitor;

		TaskSequence group = new TaskSequence();
		group.addStep(DiagramNameHelper.getStyleServices()
				.createOperation(model));
		group.runAll(pm);
		// A new model for the same classifier replaces the one just submitted, and loadFromModel
		// resets the widgets from it, so the next Apply starts from fresh data.
		model = DiagramNameHelper.getModelValidator().createMethodModel(
				classifier);
		loadFromModel();
	}

	/**
	 * Requires the widgets to exist. Each table or list is cleared before it is refilled, because
	 * the creation methods already add the model's rows and a second fill would duplicate them. A
	 * null collection leaves the widget empty.
	 */
	public void loadFromModel() {
		visibilityCombo.setSelectedValue(model.getVisibility());
		parameterTable.removeAll();
		fillParameterTable(model.getExceptions());
		exceptionList.removeAll();
		fillExceptionList(model.getAnnotations());
		documentation.setText(model.getDocumentationText());
	}

	/**
	 * Enables or disables every input widget and button together from readOnly; all of them must
	 * already be created.
	 */
	public void setControlsEnabled() {
		visibilityCombo.setEnabled(!readOnly);
		addButton.setEnabled(!readOnly);
		removeButton.setEnabled(!readOnly);
		moveUpButton.setEnabled(!readOnly);
		moveDownButton.setEnabled(!readOnly);
		browseExceptionButton.setEnabled(!readOnly);
		removeExceptionButton.setEnabled(!readOnly);
		parameterTable.setEnabled(!readOnly);
		exceptionList.setEnabled(!readOnly);
		documentation.setEnabled(!readOnly);
	}

	/*
	 * @see Dialog.createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);

		TabFolder folder = new TabFolder(area, SWT.NONE);
		folder.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

		// The tabs must be built before loadFromModel and setControlsEnabled, because both of
		// those touch the tab widgets.
		createMainTab(folder);
		createDocumentationTab(folder);

		loadFromModel();

		setControlsEnabled();

		// The creating flag only chooses which message numbers fill the title, message and window
		// text.
		if (creating) {
			setTitle(Messages.getMessage(485));
			setMessage(Messages.getMessage(486));
			getShell().setText(Messages.getMessage(889));
		} else {
			setTitle(Messages.getMessage(550));
			setMessage(Messages.getMessage(551));
			getShell().setText(Messages.getMessage(886));
		}

		return area;
	}

	private void createMainTab(TabFolder folder) {
		Composite area = new Composite(folder, SWT.NONE);
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		area.setLayout(layout);

		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(Messages.getMessage(547));
		item.setControl(area);

		Label label = new Label(area, SWT.NONE);
		label.setText(Messages.getMessage(122));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 100;
		label.setLayoutData(data);

		// setSelectedValue selects by value, so the model's visibility string is matched against
		// the four entries of visibilityValues, not against the labels.
		visibilityCombo = new RadioButtonGroup(area, SWT.NONE);
		visibilityCombo.setLabels(visibilityNames);
		visibilityCombo.setValues(visibilityValues);
		visibilityCombo.setSelectedValue(model.getVisibility());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		visibilityCombo.setLayoutData(data);

		createParametersGroup(area);
		createExceptionsGroup(area);
	}

	private void createDocumentationTab(TabFolder folder) {
		Composite area = new Composite(folder, SWT.NONE);
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		area.setLayout(layout);

		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(Messages.getMessage(949));
		item.setImage(DiagramImages.getImage(DiagramImages.javadocIcon));
		item.setControl(area);

		documentation = new StyledText(area, SWT.BORDER | SWT.MULTI);
		documentation.setLayoutData(new GridData(GridData.FILL_BOTH));
		documentation.setText(model.getDocumentationText());
	}

	/*
	 * @see Dialog.createButtonsForButtonBar(Composite)
	 */
	public void createButtonsForButtonBar(Composite parent) {
		// Id 10 is the Apply button; validate looks it up by this same id.
		Button apply = createButton(parent, 10, Messages.getMessage(478), false);
		// applyChanges runs when the mouse is pressed on the button.
		apply.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				applyChanges();
			}
		});
		// Apply is shown only while creating an operation on an editable type.
		if (!creating || readOnly) {
			apply.setVisible(false);
		}

		boolean enabled = true;
		apply.setEnabled(enabled);
		// Id 0 is OK and is the default button, and id 1 is Cancel; validate fetches OK by id 0.
		Button ok = createButton(parent, 0, IDialogConstants.OK_LABEL, true);
		ok.setEnabled(enabled);
		createButton(parent, 1, IDialogConstants.CANCEL_LABEL, false);
	}

	private void createParametersGroup(Composite area) {
		Group group = new Group(area, SWT.NONE);
		group.setText(Messages.getMessage(129));
		GridData layout = new GridData(GridData.FILL_HORIZONTAL);
		layout.horizontalSpan = 3;
		group.setLayoutData(layout);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		group.setLayout(gl);
		createParameterTable(group);
	}

	/**
	 * Each row holds the type in column 0 and the name in column 1; getParameters, the duplicate
	 * check and the move buttons rely on this order. The equal column weights split the width in
	 * half.
	 */
	private void createParameterTable(Composite parent) {
		parameterTable = new Table(parent, SWT.MULTI | SWT.FULL_SELECTION
				| SWT.V_SCROLL);
		GridData layout = new GridData(GridData.FILL_BOTH);
		layout.grabExcessHorizontalSpace = true;
		layout.grabExcessVerticalSpace = true;
		parameterTable.setLayoutData(layout);
		parameterTable.setHeaderVisible(true);
		parameterTable.setLinesVisible(false);
		TableLayout tableLayout = new TableLayout();
		parameterTable.setLayout(tableLayout);
		TableColumn nameColumn = new TableColumn(parameterTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		nameColumn.setText(Messages.getMessage(130));
		TableColumn typeColumn = new TableColumn(parameterTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		typeColumn.setText(Messages.getMessage(131));

		nameColumn.pack();
		typeColumn.pack();

		// Rows are first filled here from model.getExceptions(); loadFromModel later clears them
		// and refills them from the same collection.
		Collection parameters = model.getExceptions();
		for (Object element : parameters) {
			NameTypePair parameter = (NameTypePair) element;
			TableItem item = new TableItem(parameterTable, SWT.NONE);
			item.setBackground(parameterTable.getDisplay().getSystemColor(
					SWT.COLOR_WHITE));
			item.setText(new String[] { parameter.getType(),
					parameter.getName() });
		}
		// The button column goes into the group's second grid column, to the right of the table.
		createParameterButtons(parent);
	}

	private void createParameterButtons(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridData layout = new GridData();
		layout.verticalAlignment = GridData.BEGINNING;
		area.setLayoutData(layout);
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		area.setLayout(rowLayout);
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		rowLayout.pack = false;

		createAddButton(area);
		createRemoveButton(area);
		createMoveUpButton(area);
		createMoveDownButton(area);
	}

	private void createAddButton(Composite parent) {
		addButton = new Button(parent, SWT.NONE);
		addButton.setText(Messages.getMessage(132));
		addButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// The project passed in comes from the model, and ParameterDialog's constructor
				// sets it back on that same model.
				ParameterDialog dialog = new ParameterDialog(
						OperationEditDialog.this, getShell(), getModel(
								OperationEditDialog.this).getProject());
				if (dialog.open() == Dialog.OK) {
					String name = dialog.getName();
					String type = dialog.getTypeName();
					int dimensions = dialog.getDimensions();
					TableItem[] items = getParameterTable(
							OperationEditDialog.this).getItems();
					int size = getParameterTable(OperationEditDialog.this)
							.getItemCount();
					// The names in column 1 are copied into a separate array and sorted, because
					// Arrays.binarySearch needs sorted input; a negative result means the name is
					// new. Example: rows named b and a sort to [a, b], so adding a finds index 0
					// and shows the error instead of adding a row.
					String[] parameterNames = new String[size];
					for (int i = 0; i < size; i++) {
						parameterNames[i] = items[i].getText(1);
					}
					Arrays.sort(parameterNames);
					if (Arrays.binarySearch(parameterNames, name) < 0) {
						TableItem item = new TableItem(getParameterTable(
								OperationEditDialog.this), SWT.NONE);
						item.setBackground(getParameterTable(
								OperationEditDialog.this).getDisplay()
								.getSystemColor(SWT.COLOR_WHITE));
						// The new row is the last one, so its index is the item count minus one;
						// it is then selected and scrolled into view.
						int index = getParameterTable(OperationEditDialog.this)
								.getItemCount() - 1;
						// The type text already carries any "[]" suffix set in ParameterDialog, so
						// only the type and the name are stored in the row.
						item.setText(new String[] { type, name });
						getParameterTable(OperationEditDialog.this).setSelection(
								index);
						getParameterTable(OperationEditDialog.this).showSelection();
					} else {
						String title = Messages.getMessage(133);
						String message = Messages.getMessage(134, name);
						MessageDialog.openError(getShell(), title, message);
					}
					// Runs after both outcomes so that OK and Apply reflect the current row list.
					validateDialog(OperationEditDialog.this);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	private void createRemoveButton(Composite parent) {
		removeButton = new Button(parent, SWT.NONE);
		removeButton.setText(Messages.getMessage(135));
		removeButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// With no selection the index array is empty. The same indices, read before the
				// rows are removed, are passed to setModifiers on the model.
				int[] indices = getParameterTable(OperationEditDialog.this)
						.getSelectionIndices();
				getParameterTable(OperationEditDialog.this).remove(indices);
				getModel(OperationEditDialog.this).setModifiers(indices);
				getParameterTable(OperationEditDialog.this).deselectAll();
				getParameterTable(OperationEditDialog.this).setRedraw(true);
				getParameterTable(OperationEditDialog.this).redraw();
				validateDialog(OperationEditDialog.this);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	private void createMoveUpButton(Composite parent) {
		moveUpButton = new Button(parent, SWT.NONE);
		moveUpButton.setText(Messages.getMessage(136));
		moveUpButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				int index = getParameterTable(OperationEditDialog.this)
						.getSelectionIndex();
				// Swaps the texts of the selected row and the row above it instead of moving
				// items; index 0, or -1 when nothing is selected, does nothing. Example: selected
				// index 2 swaps rows 1 and 2, selects row 1 and passes 2 to setLineEnd.
				if (index > 0) {
					TableItem item1 = getParameterTable(OperationEditDialog.this)
							.getItem(index - 1);
					String text = item1.getText(0);
					String text2 = item1.getText(1);
					TableItem item2 = getParameterTable(OperationEditDialog.this)
							.getItem(index);
					item1.setText(0, item2.getText(0));
					item1.setText(1, item2.getText(1));
					item2.setText(0, text);
					item2.setText(1, text2);
					getParameterTable(OperationEditDialog.this).setSelection(
							index - 1);
					getModel(OperationEditDialog.this).setLineEnd(index);
				}
				getParameterTable(OperationEditDialog.this).setRedraw(true);
				getParameterTable(OperationEditDialog.this).redraw();
				validateDialog(OperationEditDialog.this);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	private void createMoveDownButton(Composite parent) {
		moveDownButton = new Button(parent, SWT.NONE);
		moveDownButton.setText(Messages.getMessage(137));
		moveDownButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				int index = getParameterTable(OperationEditDialog.this)
						.getSelectionIndex();
				// The selection must exist and must not be the last row. Example: with three rows,
				// index 1 swaps rows 1 and 2, selects row 2 and passes 1 to setLineStart; index 2
				// leaves the table unchanged.
				if (index != -1
						&& index < (getParameterTable(OperationEditDialog.this)
								.getItemCount() - 1)) {
					TableItem item1 = getParameterTable(OperationEditDialog.this)
							.getItem(index + 1);
					String text = item1.getText(0);
					String text2 = item1.getText(1);
					TableItem item2 = getParameterTable(OperationEditDialog.this)
							.getItem(index);
					item1.setText(0, item2.getText(0));
					item1.setText(1, item2.getText(1));
					item2.setText(0, text);
					item2.setText(1, text2);
					getParameterTable(OperationEditDialog.this).setSelection(
							index + 1);
					getModel(OperationEditDialog.this).setLineStart(index);
				}
				getParameterTable(OperationEditDialog.this).setRedraw(true);
				getParameterTable(OperationEditDialog.this).redraw();
				validateDialog(OperationEditDialog.this);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	private void createExceptionsGroup(Composite area) {
		Group group = new Group(area, SWT.NONE);
		group.setText(Messages.getMessage(138));
		GridData layout = new GridData(GridData.FILL_HORIZONTAL);
		layout.horizontalSpan = 3;
		group.setLayoutData(layout);

		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		group.setLayout(gl);

		createExceptionList(group);
	}

	private void createExceptionList(Composite parent) {
		exceptionList = new List(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData layout = new GridData(GridData.FILL_BOTH);
		layout.grabExcessHorizontalSpace = true;
		layout.grabExcessVerticalSpace = true;
		exceptionList.setLayoutData(layout);

		// The list is first filled from model.getAnnotations(), the same collection that okPressed
		// and applyChanges write back with setAnnotations.
		Collection exceptions = model.getAnnotations();
		for (Object exception : exceptions) {
			exceptionList.add((String) exception);
		}
		createExceptionButtons(parent);
	}

	private void createExceptionButtons(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridData layout = new GridData();
		layout.verticalAlignment = GridData.BEGINNING;
		area.setLayoutData(layout);

		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		area.setLayout(rowLayout);
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		rowLayout.pack = false;

		createBrowseExceptionButton(area);
		createRemoveExceptionButton(area);
	}

	private void createBrowseExceptionButton(Composite parent) {
		browseExceptionButton = new Button(parent, SWT.NONE);
		browseExceptionButton.setText(Messages.getMessage(139));
		browseExceptionButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				try {
					// The type found for java.lang.Throwable in the project is handed to
					// TypeSelectionFilter. The type dialog lists classes with multiple selection
					// turned off.
					IType type = UMLJavaBridge.findTypeByName(getProject(
							OperationEditDialog.this), "java.lang.Throwable");
					TypeSelectionFilter filter = new TypeSelectionFilter(type);
					SelectionDialog dialog = JavaUI
							.createTypeDialog(
									getBrowseExceptionButton(
											OperationEditDialog.this).getShell(),
									new ProgressMonitorDialog(
											getBrowseExceptionButton(
													OperationEditDialog.this)
													.getShell()), filter,
									IJavaElementSearchConstants.CONSIDER_CLASSES,
									false);
					dialog.setTitle(Messages.getMessage(140));
					dialog.setMessage(Messages.getMessage(141));

					if (dialog.open() == Dialog.OK) {
						Object[] types = dialog.getResult();
						for (Object element : types) {
							String item = ((IType) element)
									.getFullyQualifiedName();
							// Each chosen name is checked against a sorted array of the current
							// items; sorting the array returned by getItems does not reorder the
							// list widget. A new name is added, selected and passed to setName on
							// the model, and a duplicate shows an error.
							String[] exceptions = getExceptionList(
									OperationEditDialog.this).getItems();
							Arrays.sort(exceptions);
							if (Arrays.binarySearch(exceptions, item) < 0) {
								getExceptionList(OperationEditDialog.this).add(
										item);
								getExceptionList(OperationEditDialog.this)
										.setSelection(new String[] { item });
								getModel(OperationEditDialog.this).setName(item);
							} else {
								String title = Messages.getMessage(142);
								String message = Messages.getMessage(143);
								MessageDialog.openError(getShell(), title,
										message);
							}
						}
					}
				} catch (JavaModelException e1) {
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				super.widgetDefaultSelected(e);
			}
		});
	}

	private void createRemoveExceptionButton(Composite parent) {
		removeExceptionButton = new Button(parent, SWT.NONE);
		removeExceptionButton.setText(Messages.getMessage(144));
		removeExceptionButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Mirrors the parameter remove button: the selected indices are read before
				// removal and passed to setPositions, but validate is not run here.
				int[] indices = getExceptionList(OperationEditDialog.this)
						.getSelectionIndices();
				getExceptionList(OperationEditDialog.this).remove(indices);
				getModel(OperationEditDialog.this).setPositions(indices);
				getExceptionList(OperationEditDialog.this).deselectAll();
				getExceptionList(OperationEditDialog.this).setRedraw(true);
				getExceptionList(OperationEditDialog.this).redraw();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Builds a new-class wizard dialog, created but never opened, so that its container can be
	 * given to TypeSearchDialog, which searches the model's project. Returns the first chosen type
	 * on OK and null otherwise; the wizard dialog is closed on both paths. It is reached only
	 * through getNewType.
	 */
	private IType selectOrCreateType() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject project = JavaCore.create(model.getProject());
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { project });

		INewWizard newClassWizard = new NewClassCreationWizard();
		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog wizardDialog = new WizardDialog(shell, newClassWizard);
		wizardDialog.create();
		TypeSearchDialog dialog = new TypeSearchDialog(workbench
				.getActiveWorkbenchWindow().getShell(), newClassWizard
				.getContainer(), 0, scope);
		dialog.setTitle(Messages.getMessage(128));
		dialog.setMessage(Messages.getMessage(127));
		if (dialog.open() == Window.OK) {
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		wizardDialog.close();
		return null;
	}

	/**
	 * Binds the method to the current model; applyChanges replaces that model, so a binding made
	 * earlier does not carry over to the next one.
	 */
	public void setMethod(ClassifierEditModel owner, IMethod method) {
		model.bindMethod(owner, method);
	}

	/**
	 * Appends one white row per NameTypePair, with the type in column 0 and the name in column 1;
	 * null leaves the table as it is.
	 */
	private void fillParameterTable(Collection parameters) {
		if (parameters == null) {
			return;
		}
		for (Object parameter1 : parameters) {
			NameTypePair parameter = (NameTypePair) parameter1;
			TableItem item = new TableItem(parameterTable, SWT.NONE);
			item.setBackground(parameterTable.getDisplay().getSystemColor(
					SWT.COLOR_WHITE));
			item.setText(new String[] { parameter.getType(),
					parameter.getName() });
		}
	}

	/**
	 * Appends each string in collection order; null leaves the list as it is.
	 */
	private void fillExceptionList(Collection exceptions) {
		if (exceptions == null) {
			return;
		}
		for (Object exception1 : exceptions) {
			String exception = (String) exception1;
			exceptionList.add(exception);
		}
	}

	public MethodEditModel2 getModel() {
		return model;
	}

	/**
	 * Reads the rows from top to bottom and passes the column 1 text (the name) first and the
	 * column 0 text (the type) second to NameTypePair, the reverse of the order used when filling
	 * rows. An empty table gives an empty array.
	 */
	private NameTypePair[] getParameters() {
		TableItem[] items = parameterTable.getItems();
		int count = items.length;
		NameTypePair[] parameters = new NameTypePair[count];
		for (int i = 0; i < count; i++) {
			TableItem item = items[i];
			parameters[i] = new NameTypePair(item.getText(1), item.getText(0));
		}
		return parameters;
	}

	/*
	 * When the parameter list was changed, disables OK and Apply if the
	 * declaring type already has a method with the same parameter types.
	 */
	private void validate() {
		// Ids 0 and 10 match the buttons made in createButtonsForButtonBar; Apply is fetched and
		// enabled even while it is hidden.
		Button ok = getButton(0);
		Button apply = getButton(10);
		NameTypePair[] params = getParameters();
		Collection collection = model.getExceptions();
		NameTypePair[] exParams = new NameTypePair[collection.size()];
		collection.toArray(exParams);
		if (!Arrays.equals(params, exParams)) {
			// Each type becomes an unresolved JDT signature, for example "I" for int and
			// "QString;" for String, and the lookup uses the declaring type's own name with those
			// signatures. The array is sized by the table's row count, which equals params.length.
			String[] paramSigs = new String[parameterTable.getItemCount()];
			for (int i = 0; i < params.length; i++) {
				paramSigs[i] = Signature.createTypeSignature(params[i]
						.getType(), false);
			}
			IMethod testMethod = declaringType.getMethod(declaringType
					.getElementName(), paramSigs);
			if (testMethod.exists()) {
				ok.setEnabled(false);
				apply.setEnabled(false);
				setErrorMessage(Messages.getMessage(904));
			} else {
				ok.setEnabled(true);
				apply.setEnabled(true);
				setErrorMessage(null);
			}
		} else {
			ok.setEnabled(true);
			apply.setEnabled(true);
		}
	}

	/**
	 * These static accessors let the anonymous listeners and ParameterDialog reach private members
	 * by passing the dialog in explicitly.
	 */
	public static MethodEditModel2 getModel(OperationEditDialog instance) {
		return instance.model;
	}

	public static String[] getDimensionLabels() {
		return dimensionLabels;
	}

	public static IType getNewType(OperationEditDialog instance) {
		return instance.selectOrCreateType();
	}

	public static Table getParameterTable(OperationEditDialog instance) {
		return instance.parameterTable;
	}

	public static void validateDialog(OperationEditDialog instance) {
		instance.validate();
	}

	public static IProject getProject(OperationEditDialog instance) {
		return instance.project;
	}

	public static Button getBrowseExceptionButton(OperationEditDialog instance) {
		return instance.browseExceptionButton;
	}

	public static List getExceptionList(OperationEditDialog instance) {
		return instance.exceptionList;
	}

}
