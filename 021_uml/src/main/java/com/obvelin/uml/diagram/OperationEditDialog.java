/*
 * Shows a dialog that creates or edits one operation of the class held by a ClassEditModel,
 * staging all changes in an OperationDraft. The name field, return type combo, parameter table,
 * exception list and annotation editor are filled from the draft when the dialog area is built.
 * Edits touch only these widgets until okPressed copies them into the draft, applies the draft to
 * the operation and then commits the annotations. updateState runs after name, return type and
 * parameter changes, and enables OK only for a non-empty name whose signature does not clash with
 * another operation of the class. ParameterEditDialog reads this dialog's types and type names to
 * build each new parameter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.ClassifierSelectionDialog;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;

/**
 * A dialog for creating and modifying operations.
 * 
 * 
 */
public class OperationEditDialog extends TitleAreaDialog {
	/**
	 * Picks between the creation texts and the edit texts for the title, message and shell.
	 */
	private boolean creating;
	/**
	 * Holds the staged operation; the widgets are seeded from it and written back to it only on
	 * OK.
	 */
	private OperationDraft operationModel;

	private Text nameText;
	private ListViewer exceptionList;
	private Combo typeCombo;

	private IProject project;
	private TableViewer parameterTable;

	private Button addParameterButton;
	private Button removeParameterButton;
	private Button moveUpButton;
	private Button moveDownButton;
	private Button addExceptionButton;
	private Button removeExceptionButton;

	/**
	 * Its label, found while getTypeNames runs, becomes the type preselected in
	 * ParameterEditDialog.
	 */
	private EClassifier defaultType = EcorePackage.eINSTANCE.getEString();
	/**
	 * Left null here, so getReturnTypeNames matches it against the leading null entry of
	 * returnTypes, i.e. the "no return type" item.
	 */
	private EClassifier selectedType = null;
	private String defaultTypeName;
	private String selectedTypeName;
	/**
	 * The sorted types with a null entry in front, so typeCombo index i maps to returnTypes[i];
	 * with types [A, B] this is [null, A, B].
	 */
	private EClassifier[] returnTypes;
	private EClassifier[] types;
	/**
	 * Shared by the return type combo names, the parameter table and getTypeNames; it is disposed
	 * together with its adapter factory in close.
	 */
	private AdapterFactoryLabelProvider labelProvider;
	/**
	 * Set in createMainArea from the annotation editor and used in okPressed once the draft has
	 * been applied.
	 */
	private EAnnotationContainer commitHandler;
	private ClassEditModel editModel;

	public OperationEditDialog(Shell parent, IProject project, ClassEditModel editModel, boolean create) {
		super(parent);
		this.editModel = editModel;
		this.project = project;
		this.creating = create;

		// The edited model object must be an EClass; the draft, the type list and the clash check
		// in updateState all use it.
		EClass ec = (EClass) editModel.getSourceObject();
		operationModel = new OperationDraft(project, ec);

		setShellStyle(getShellStyle() | SWT.RESIZE);

		types = ResourceUtil.getAvailableClassifiers(ec);
		// Sorting here fixes the order that both combos show, and ParameterEditDialog relies on
		// combo index i being types[i].
		Arrays.sort(types, NamedElementComparator2.INSTANCE);

		// The first return type entry is empty (no return type)
		Vector returnTypeVector = new Vector();
		returnTypeVector.add(null);
		for (int i = 0; i < types.length; i++) {
			returnTypeVector.add(types[i]);
		}
		returnTypes = new EClassifier[returnTypeVector.size()];
		returnTypeVector.copyInto(returnTypes);

		List factories = new ArrayList();
		factories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);

	}

	/**
	 * Copies the widgets into the draft in table and list order, so the row order in the table
	 * becomes the parameter order.
	 */
	public void okPressed() {
		operationModel.setName(nameText.getText());
		operationModel.setParameters(getParameters());

		EClassifier[] exceptions = new EClassifier[exceptionList.getList().getItemCount()];
		for (int i = 0; i < exceptions.length; i++) {
			exceptions[i] = (EClassifier) exceptionList.getElementAt(i);
		}
		operationModel.setExceptions(exceptions);

		int selectionIndex = typeCombo.getSelectionIndex();
		// A read-only combo with nothing selected is treated as entry 0, so the operation gets no
		// return type.
		if (selectionIndex == -1) {
			selectionIndex = 0;
		}
		operationModel.setType(returnTypes[selectionIndex]);

		// The draft is applied before the annotations are committed, so the annotation changes
		// land on an operation that already has its new name and signature.
		operationModel.applyToOperation();
		if (commitHandler != null) {
			commitHandler.applyAnnotations();
		}
		super.okPressed();
	}

	/**
	 * The label provider and its factory are disposed only when the close went through; after a
	 * vetoed close the widgets still use them.
	 */
	public boolean close() {
		boolean closed = super.close();
		if (closed) {
			ComposedAdapterFactory adapterFactory = (ComposedAdapterFactory) labelProvider.getAdapterFactory();
			labelProvider.dispose();
			adapterFactory.dispose();
		}
		return closed;
	}

	/**
	 * Dialog component generation.
	 */
	public Control createDialogArea(Composite parent) {
		Composite top = (Composite) super.createDialogArea(parent);

		createMainArea(top);

		if (creating) {
			setTitle(Messages.getString(117));
			setMessage(Messages.getString(118));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(546));
			setMessage(Messages.getString(547));
			getShell().setText(Messages.getString(888));
		}

		return top;
	}

	/**
	 * Package-private for ParameterEditDialog. As a side effect it records defaultTypeName, so
	 * getDefaultTypeName is only filled after this runs; it stays null when EString is not among
	 * the types.
	 */
	String[] getTypeNames() {
		String names[] = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			names[i] = labelProvider.getText(types[i]);
			if (types[i] == defaultType) {
				defaultTypeName = names[i];
			}
		}
		return names;
	}

	/**
	 * Besides returning the labels in returnTypes order, it records the label of selectedType into
	 * selectedTypeName, which seeds the combo text.
	 */
	private String[] getReturnTypeNames() {
		String names[] = new String[returnTypes.length];
		for (int i = 0; i < returnTypes.length; i++) {
			names[i] = labelProvider.getText(returnTypes[i]);
			if (returnTypes[i] == selectedType) {
				selectedTypeName = names[i];
			}
		}
		return names;
	}

	EClassifier[] getTypes() {
		return types;
	}

	String getDefaultTypeName() {
		return defaultTypeName;
	}

	/**
	 * Lays out the label and field pairs on a two-column grid, then adds the parameter group, the
	 * exception group and the annotation editor below them.
	 */
	private void createMainArea(Composite parent) {
		// Create the data entry fields for UML
		Composite top = new Composite(parent, SWT.NULL);
		GridData gd1 = new GridData(GridData.FILL_BOTH);
		top.setLayoutData(gd1);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		top.setLayout(layout);

		// Name label
		Label nameLabel = new Label(top, SWT.NONE);
		nameLabel.setText(Messages.getString(119));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 150;
		nameLabel.setLayoutData(data);

		// Name text field
		nameText = new Text(top, SWT.SINGLE | SWT.BORDER);
		nameText.setText(operationModel.getName());
		nameText.setFocus();

		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.widthHint = 250;
		nameText.setLayoutData(gd2);

		// Type label
		Label typeLabel = new Label(top, SWT.NONE);
		typeLabel.setText(Messages.getString(120));
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Type combo
		typeCombo = new Combo(top, SWT.READ_ONLY);
		typeCombo.setItems(getReturnTypeNames());
		// Starts on the label of selectedType; the next check replaces it with the draft's current
		// type when there is one.
		typeCombo.setText(selectedTypeName);
		data = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(data);

		if (operationModel.getType() != null) {
			typeCombo.setText(labelProvider.getText(operationModel.getType()));
		}

		// The listeners are added only after the initial texts are set, so filling the fields does
		// not run updateState, which reads the OK button that the button bar creates after the
		// dialog area.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateState();
			}
		});

		typeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateState();
			}
		});

		createParameterGroup(top);
		createExceptionGroup(top);

		// The annotation editor works on the draft's operation, and its element wrapper becomes
		// commitHandler for okPressed.
		EClassEditorComposite annotDetailsCtrl = new EClassEditorComposite(top, SWT.NONE, operationModel.getOperation(), false);
		gd1 = new GridData(GridData.FILL_BOTH);
		gd1.horizontalSpan = 2;
		annotDetailsCtrl.getGroup().setLayoutData(gd1);
		commitHandler = annotDetailsCtrl.getElementWrapper();
	}

	/**
	 * An empty name disables OK. An unchanged name and parameter list are accepted. Otherwise OK
	 * is disabled when any other operation of the class or its supertypes has the same name and the
	 * same parameter types in order.
	 */
	private void updateState() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		String dialogMessage;

		if (nameText.getText().equals("")) {
			okButton.setEnabled(false);
			dialogMessage = Messages.getString(123);
			setErrorMessage(dialogMessage);
			return;
		}
		setErrorMessage(null);
		okButton.setEnabled(true);

		// The current rows are compared with the draft's parameters element by element using
		// equals; only unchanged name and rows skip the clash search.
		EParameter[] params = getParameters();
		Collection collection = operationModel.getParameters();
		EParameter[] paramsOld = new EParameter[collection.size()];
		collection.toArray(paramsOld);

		if (operationModel.getName().equals(nameText.getText()) && Arrays.equals(params, paramsOld)) {
			okButton.setEnabled(true);
			setErrorMessage(null);
			return;
		}

		// Reject a signature that already exists in the class
		List curOpers = ((EClass) editModel.getSourceObject()).getEAllOperations();
		for (Iterator iter = curOpers.iterator(); iter.hasNext();) {
			EOperation oper = (EOperation) iter.next();
			// The operation being edited is skipped, so keeping its own signature never counts as
			// a clash.
			if (oper == operationModel.getOperation()) {
				continue;
			}
			if (oper.getName().equals(nameText.getText()) && hasSameParameterTypes(oper.getEParameters(), params)) {
				dialogMessage = Messages.getString(126);
				setErrorMessage(dialogMessage);
				okButton.setEnabled(false);
				return;
			}
		}
		setErrorMessage(null);
		okButton.setEnabled(true);
	}

	/**
	 * Matches by position on parameter type only, ignoring names: foo(String, int) clashes with
	 * foo(String s, int n) but not with foo(int, String).
	 */
	private boolean hasSameParameterTypes(List params1, EParameter[] params2) {
		if (params1.size() != params2.length) {
			return false;
		}

		for (int i = 0; i < params2.length; i++) {
			EParameter param2 = params2[i];
			EParameter param1 = (EParameter) params1.get(i);
			if (!param2.getEType().equals(param1.getEType())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * OK starts enabled only when the draft already has a name, so a new operation with an empty
	 * name cannot be confirmed until updateState allows it.
	 */
	public void createButtonsForButtonBar(Composite parent) {
		Button okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		String okText = operationModel.getName();

		okButton.setEnabled(!okText.equals(""));

		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	private void createParameterGroup(Composite top) {
		Group parameterGroup = new Group(top, SWT.NONE);
		parameterGroup.setText(Messages.getString(129));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		parameterGroup.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		parameterGroup.setLayout(layout);

		createParameterTable(parameterGroup);
	}

	private void createParameterTable(Composite parameterGroup) {
		parameterTable = new TableViewer(parameterGroup, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		parameterTable.setLabelProvider(labelProvider);
		parameterTable.setContentProvider(new ObjectArrayContentProvider());
		// The content provider needs an Object[], so the draft's parameter collection is converted
		// to an array.
		parameterTable.setInput(operationModel.getParameters().toArray());

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		parameterTable.getControl().setLayoutData(gd);

		parameterTable.getTable().setLinesVisible(true);

		String columnHeaders[] = {Messages.getString(130)};
		parameterTable.setColumnProperties(columnHeaders);
		// The move buttons are created later in createParameterButtons, but this listener only
		// runs on user selection, after they exist. With 3 rows, selecting index 1 enables both;
		// index 2 enables only up.
		parameterTable.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent evt) {
				int index = parameterTable.getTable().getSelectionIndex();
				int count = parameterTable.getTable().getItemCount();
				moveUpButton.setEnabled(index > 0);
				moveDownButton.setEnabled(index >= 0 && index + 1 < count);
				updateState();
			}
		});

		createParameterButtons(parameterGroup);
	}

	private void createParameterButtons(Composite parameterGroup) {

		Composite buttonArea = new Composite(parameterGroup, SWT.NULL);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonArea.setLayoutData(gridData);

		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		buttonArea.setLayout(rowLayout);
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		rowLayout.pack = false;

		createAddParameterButton(buttonArea);
		createRemoveParameterButton(buttonArea);
		createMoveUpButton(buttonArea);
		createMoveDownButton(buttonArea);
	}

	private void createAddParameterButton(Composite buttonArea) {
		addParameterButton = new Button(buttonArea, SWT.NONE);
		addParameterButton.setText(Messages.getString(132));
		addParameterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The child dialog takes this dialog as owner, so it can offer the same sorted
				// types; on OK the new parameter is appended to the table only, and reaches the
				// draft in okPressed.
				ParameterEditDialog dialog = new ParameterEditDialog(OperationEditDialog.this, getShell(), operationModel.getProject());
				int status = dialog.open();
				if (status == OK) {
					EParameter parameter = dialog.getParameter();
					parameterTable.add(parameter);
				}
				updateState();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				PluginLog.logDebug("button addParameterButton default selected");
			}
		});
	}

	private void createRemoveParameterButton(Composite buttonArea) {
		removeParameterButton = new Button(buttonArea, SWT.NONE);
		removeParameterButton.setText(Messages.getString(135));
		removeParameterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The rows are removed only from the table. The model receives the table's
				// parameters on OK through setParameters.
				int[] selected = parameterTable.getTable().getSelectionIndices();

				parameterTable.getTable().remove(selected);

				parameterTable.getTable().deselectAll();
				parameterTable.getTable().setRedraw(true);
				parameterTable.getTable().redraw();
				updateState();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				PluginLog.logDebug("button removeParameterButton default selected");
			}
		});
	}

	/**
	 * Rebuilds the row list, moves the selected element one place up and resets the input. Moving
	 * row 2 to 1 keeps up enabled, while moving row 1 to 0 disables it; down is always possible
	 * afterwards.
	 */
	private void createMoveUpButton(Composite buttonArea) {
		moveUpButton = new Button(buttonArea, SWT.NONE);
		moveUpButton.setText(Messages.getString(136));
		moveUpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = parameterTable.getTable().getSelectionIndex();
				if (index > 0) {
					List paramList = new ArrayList();
					int count = parameterTable.getTable().getItemCount();
					for (int i = 0; i < count; i++) {
						paramList.add(parameterTable.getElementAt(i));
					}
					Object obj = paramList.get(index);
					paramList.remove(index);
					paramList.add(index - 1, obj);
					parameterTable.setInput(paramList.toArray());

					moveUpButton.setEnabled(index - 1 > 0);
					moveDownButton.setEnabled(true);
				}
				updateState();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				PluginLog.logDebug("button move up default selected");
			}
		});
	}

	private void createMoveDownButton(Composite buttonArea) {
		moveDownButton = new Button(buttonArea, SWT.NONE);
		moveDownButton.setText(Messages.getString(137));
		moveDownButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = parameterTable.getTable().getSelectionIndex();
				int count = parameterTable.getTable().getItemCount();
				// Requires a selected row that is not the last. With 3 rows, moving index 0 to 1
				// leaves down enabled (2 < 3), while moving index 1 to 2 disables it (3 < 3 is
				// false).
				if (index != -1 && index < count - 1) {
					List paramList = new ArrayList();
					for (int i = 0; i < count; i++) {
						paramList.add(parameterTable.getElementAt(i));
					}
					Object obj = paramList.get(index);
					paramList.remove(index);
					paramList.add(index + 1, obj);
					parameterTable.setInput(paramList.toArray());
					moveUpButton.setEnabled(true);
					moveDownButton.setEnabled(index + 2 < count);
				}
				updateState();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				PluginLog.logDebug("button move down default selected");
			}
		});
	}

	private void createExceptionGroup(Composite top) {
		Group exceptionGroup = new Group(top, SWT.NONE);
		exceptionGroup.setText(Messages.getString(138));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		exceptionGroup.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		exceptionGroup.setLayout(layout);

		createExceptionList(exceptionGroup);
	}

	/**
	 * Uses its own adapter factory for the exception labels, released by the dispose listener when
	 * the list control goes away, separate from labelProvider.
	 */
	private void createExceptionList(Composite exceptionGroup) {
		exceptionList = new ListViewer(exceptionGroup, SWT.H_SCROLL | SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);

		List factories = new ArrayList();
		factories.add(new EcoreItemProviderAdapterFactory());
		final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);

		exceptionList.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		exceptionList.getControl().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				adapterFactory.dispose();
			}
		});
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		exceptionList.getControl().setLayoutData(data);

		exceptionList.setContentProvider(new ObjectArrayContentProvider());
		exceptionList.setInput(operationModel.getExceptions().toArray());

		createExceptionButtons(exceptionGroup);
	}

	private void createExceptionButtons(Composite exceptionGroup) {
		Composite buttonArea = new Composite(exceptionGroup, SWT.NULL);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonArea.setLayoutData(gridData);

		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		buttonArea.setLayout(rowLayout);
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		rowLayout.pack = false;

		createAddExceptionButton(buttonArea);
		createRemoveExceptionButton(buttonArea);
	}

	private void createAddExceptionButton(Composite buttonArea) {
		addExceptionButton = new Button(buttonArea, SWT.NONE);
		addExceptionButton.setText(Messages.getString(139));
		addExceptionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				ClassifierSelectionDialog dialog = new ClassifierSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(), editModel);
				int status = dialog.open();
				// Only the first chosen classifier is added, and a classifier already listed (same
				// instance) is skipped.
				if (status == OK) {
					Object selected = dialog.getFirstResult();
					int items = exceptionList.getList().getItemCount();
					// Skip classifiers that are already listed
					for (int i = 0; i < items; i++) {
						if (exceptionList.getElementAt(i) == selected) {
							return;
						}
					}
					exceptionList.add(selected);
					return;
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				super.widgetDefaultSelected(e);
			}
		});
	}

	private void createRemoveExceptionButton(Composite buttonArea) {
		removeExceptionButton = new Button(buttonArea, SWT.NONE);
		removeExceptionButton.setText(Messages.getString(144));
		removeExceptionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ISelection selection = exceptionList.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					// Each selected element is removed through the viewer; the draft receives the
					// remaining list in okPressed.
					for (Iterator iter = structuredSelection.iterator(); iter.hasNext();) {
						exceptionList.remove(iter.next());
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * The draft is read when the dialog area is built, so this must be called before open for the
	 * widgets to show the operation.
	 */
	public void setOperation(EOperation operation) {
		operationModel.setOperation(operation);
	}

	public OperationDraft getOperationModel() {
		return operationModel;
	}

	/**
	 * Reads the rows in their displayed order; updateState and okPressed both rely on this order
	 * as the parameter order.
	 */
	private EParameter[] getParameters() {
		int count = parameterTable.getTable().getItemCount();
		EParameter[] params = new EParameter[count];
		for (int i = 0; i < count; i++) {
			params[i] = (EParameter) parameterTable.getElementAt(i);
		}
		return params;
	}
}
