/*
 * Builds a tabbed title-area dialog for editing a Java type's visibility, parameter list,
 * exception list and comment label, backed by a MethodEditModel2 created from the classifier
 * model. The general tab holds the visibility combo, the parameter table and the exception list;
 * each button there has its own listener class, which reads this dialog's package-visible fields
 * directly. reload copies the edit model into the widgets, while okPressed and apply copy the
 * widgets back into the model and hand it to a task from the diagram factory. The parameter
 * listeners call validateParameters after each change, and it disables OK and Apply when the
 * listed types match an existing method.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.MethodEditModel2;
import com.obvelin.uml.diagram.NameTypePair;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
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

public class ClassDiagramEditModel2 extends TitleAreaDialog {

	static final String[] ITEM_DIGITS = new String[] { "0", "1", "2", "3", "4", "5" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	private IType type;
	private boolean isNew;
	private boolean readOnly;
	/**
	 * This is the working model that the widgets are loaded from and written back to. apply
	 * replaces it with a fresh instance, so the listeners read it through this field each time.
	 */
	MethodEditModel2 editModel;
	/**
	 * This array runs parallel to visibilityValues by index: the package label maps to an empty
	 * value, so choosing it stores no visibility keyword.
	 */
	private String visibilityLabels[] = { "public", "protected", "package", "private" };
	private String visibilityValues[] = { "public", "protected", "", "private" };
	private ColorCombo visibilityCombo;
	private Button addButton;
	private Button removeButton;
	private Button moveUpButton;
	private Button moveDownButton;
	Button addExceptionButton;
	private Button removeExceptionButton;
	Table parameterTable;
	List exceptionList;
	private StyledText commentText;
	IProject project;
	private ClassifierEditModel classifierModel;

	public ClassDiagramEditModel2(Shell parent, ClassifierEditModel model, boolean isNew) {
		super(parent);
		this.classifierModel = model;
		type = (IType) model.getJavaElement();
		project = model.getProject();
		this.isNew = isNew;
		// The type counts as read-only when JavaModelHelper.isSourceElement rejects it or the type
		// reports itself read-only; updateEnabledState then disables every editing control, and
		// okPressed skips writing back.
		readOnly = !JavaModelHelper.isSourceElement(type) || type.isReadOnly();
		editModel = DiagramNameHelper.getModelValidator().createEditModel(model);
		editModel.setMethodsShown(true);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected void okPressed() {
		// For a read-only type the dialog just closes without touching the model.
		if (!readOnly) {
			editModel.setName(type.getElementName());
			editModel.setVisibility(visibilityCombo.getValue());
			editModel.setParameters(getParameters());
			editModel.setExceptions(exceptionList.getItems());
			editModel.setLabel(commentText.getText());
			editModel.refresh();
			// The three task phases run in this order on the plugin's shared progress monitor. Any
			// exception from them goes to the task through setError and does not stop the dialog
			// from closing.
			IProgressMonitor progressMonitor = UMLPlugin.progressMonitor;
			MonitoredTask task = DiagramNameHelper.getDiagramFactory().createTask(editModel);
			try {
				task.runTask(progressMonitor);
				task.prepare(progressMonitor);
				task.execute(progressMonitor);
			} catch (Exception e) {
				task.setError(e);
			}
		}
		super.okPressed();
	}

	protected void apply() {
		editModel.setName(type.getElementName());
		editModel.setVisibility(visibilityCombo.getValue());
		editModel.setParameters(getParameters());
		editModel.setExceptions(exceptionList.getItems());
		editModel.setLabel(commentText.getText());
		editModel.refresh();
		IProgressMonitor progressMonitor = UMLPlugin.progressMonitor;
		// Unlike okPressed, apply runs the factory task as a listener of a ChangeNotifier.
		ChangeNotifier task = new ChangeNotifier();
		task.addListener(DiagramNameHelper.getDiagramFactory().createTask(editModel));
		task.execute(progressMonitor);
		// After the change a new edit model is built from the classifier model, and reload
		// refreshes the widgets from it, so the dialog stays open showing the applied state.
		editModel = DiagramNameHelper.getModelValidator().createEditModel(classifierModel);
		reload();
	}

	protected void reload() {
		this.visibilityCombo.setValue(editModel.getVisibility());
		// The table and the list are cleared before refilling, so rows added while the widgets
		// were built, or left over from an earlier apply, are not duplicated.
		this.parameterTable.removeAll();
		fillParameters(editModel.getOperations());
		this.exceptionList.removeAll();
		fillExceptions(editModel.getExceptions());
		this.commentText.setText(editModel.getLabel());
	}

	/**
	 * Every editing control follows the single read-only flag; the button bar is not changed here.
	 */
	protected void updateEnabledState() {
		visibilityCombo.setEnabled(!readOnly);
		addButton.setEnabled(!readOnly);
		removeButton.setEnabled(!readOnly);
		moveDownButton.setEnabled(!readOnly);
		moveUpButton.setEnabled(!readOnly);
		addExceptionButton.setEnabled(!readOnly);
		removeExceptionButton.setEnabled(!readOnly);
		parameterTable.setEnabled(!readOnly);
		exceptionList.setEnabled(!readOnly);
		commentText.setEnabled(!readOnly);
	}

	protected Control createDialogArea(Composite parent) {
		Composite ca = (Composite) super.createDialogArea(parent);
		TabFolder folder = new TabFolder(ca, SWT.NONE);
		folder.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));
		// Both tabs must exist before reload and updateEnabledState run, because those methods
		// dereference the widgets the tabs create.
		createGeneralTab(folder);
		createCommentTab(folder);
		reload();
		updateEnabledState();
		// The title, message and window text differ between creating a new element and editing an
		// existing one.
		if (isNew) {
			this.setTitle(Messages.getString(485));
			this.setMessage(Messages.getString(486));
			this.getShell().setText(Messages.getString(889));
		} else {
			this.setTitle(Messages.getString(550));
			this.setMessage(Messages.getString(551));
			this.getShell().setText(Messages.getString(886));
		}

		return ca;
	}

	private void createGeneralTab(TabFolder parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		TabItem item = new TabItem(parent, SWT.NONE);
		item.setText(Messages.getString(547));
		item.setControl(composite);

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString(122));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 100;
		label.setLayoutData(data);
		visibilityCombo = new ColorCombo(composite, SWT.NONE);
		visibilityCombo.setLabels(visibilityLabels);
		visibilityCombo.setValues(visibilityValues);
		visibilityCombo.setValue(editModel.getVisibility());
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		visibilityCombo.setLayoutData(data);
		createParameterGroup(composite);
		createExceptionGroup(composite);
	}

	private void createCommentTab(TabFolder parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		TabItem item = new TabItem(parent, SWT.NONE);
		item.setText(Messages.getString(949));
		item.setImage(Images.getImage(Images.TAG_IMAGE));
		item.setControl(composite);
		commentText = new StyledText(composite, SWT.BORDER | SWT.MULTI);
		GridData data=new GridData(GridData.FILL_BOTH);
		commentText.setLayoutData(data);
		commentText.setText(editModel.getLabel());
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// button id 10 is the apply button
		Button applyButton = createButton(parent, 10, Messages.getString(478), false);
		// Apply is wired through a mouse listener, so it runs on mouse press and not through the
		// dialog's buttonPressed handling.
		applyButton.addMouseListener(new ApplyMouseAdapter(this));
		// Apply stays hidden unless the element is new and editable. It is still created because
		// validateParameters looks it up by id 10.
		if (!isNew || readOnly) {
			applyButton.setVisible(false);
		}
		applyButton.setEnabled(true);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true).setEnabled(true);
		Button cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

	}

	private void createParameterGroup(Composite composite) {
		Group parameterGroup = new Group(composite, SWT.NONE);
		parameterGroup.setText(Messages.getString(129));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		parameterGroup.setLayoutData(data);
		GridLayout subLayout = new GridLayout();
		subLayout.numColumns = 2;
		parameterGroup.setLayout(subLayout);
		createParameterTable(parameterGroup);
	}

	private void createParameterTable(Composite parent) {
		// Column 0 holds the type and column 1 the name; getParameters and every parameter
		// listener rely on this order.
		parameterTable = new Table(parent, SWT.MULTI | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		parameterTable.setLayoutData(gd);
		parameterTable.setHeaderVisible(true);
		parameterTable.setLinesVisible(false);
		TableLayout tableLayout = new TableLayout();
		parameterTable.setLayout(tableLayout);
		TableColumn typeColumn = new TableColumn(parameterTable, SWT.NONE);
		// Equal weights of 50 split the table width evenly between the two columns.
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		typeColumn.setText(Messages.getString(130));

		TableColumn nameColumn = new TableColumn(parameterTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		nameColumn.setText(Messages.getString(131));

		typeColumn.pack();
		nameColumn.pack();

		// reload clears and refills these initial rows once createDialogArea has built both tabs.
		for (Iterator it = editModel.getOperations().iterator(); it.hasNext();) {
			NameTypePair parameter = (NameTypePair) it.next();
			TableItem item = new TableItem(parameterTable, SWT.NONE);
			item.setBackground(parameterTable.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			item.setText(new String[] { parameter.getType(), parameter.getName() });
		}
		createParameterButtons(parent);
	}

	private void createParameterButtons(Composite dlgArea) {
		Composite parent = new Composite(dlgArea, SWT.NONE);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		parent.setLayoutData(gd);
		RowLayout layout = new RowLayout(SWT.VERTICAL);
		parent.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		// With pack turned off, RowLayout gives all four buttons the same size.
		layout.pack = false;
		createAddParameterButton(parent);
		createRemoveParameterButton(parent);
		createMoveUpButton(parent);
		createMoveDownButton(parent);

	}

	private void createAddParameterButton(Composite parent) {

		addButton = new Button(parent, SWT.NONE);
		addButton.setText(Messages.getString(132));
		addButton.addSelectionListener(new AddParameterListener2(this));

	}

	private void createRemoveParameterButton(Composite parent) {

		removeButton = new Button(parent, SWT.NONE);
		removeButton.setText(Messages.getString(135));
		removeButton.addSelectionListener(new RemoveParameterListener2(this));

	}

	private void createMoveUpButton(Composite parent) {

		moveUpButton = new Button(parent, SWT.NONE);
		moveUpButton.setText(Messages.getString(136));
		moveUpButton.addSelectionListener(new MoveUpListener2(this));

	}

	private void createMoveDownButton(Composite parent) {

		moveDownButton = new Button(parent, SWT.NONE);
		moveDownButton.setText(Messages.getString(137));
		moveDownButton.addSelectionListener(new MoveDownListener2(this));

	}

	private void createExceptionGroup(Composite parent) {
		Group fExceptionsGroup = new Group(parent, SWT.NONE);
		fExceptionsGroup.setText(Messages.getString(138));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		fExceptionsGroup.setLayoutData(data);
		GridLayout subLayout = new GridLayout();
		subLayout.numColumns = 2;
		fExceptionsGroup.setLayout(subLayout);
		createExceptionList(fExceptionsGroup);
	}

	private void createExceptionList(Composite parent) {
		// Multiple selection lets the remove listener delete several exceptions in one step.
		exceptionList = new List(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		exceptionList.setLayoutData(data);
		// Like the parameter rows, these entries are replaced by reload when the dialog area is
		// finished.
		for (Iterator it = editModel.getExceptions().iterator(); it.hasNext();) {
			exceptionList.add((String) it.next());
		}
		createExceptionButtons(parent);
	}

	private void createExceptionButtons(Composite dlgArea) {
		Composite parent = new Composite(dlgArea, SWT.NONE);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		parent.setLayoutData(gd);
		RowLayout layout = new RowLayout(SWT.VERTICAL);
		parent.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;
		createAddExceptionButton(parent);
		createRemoveExceptionButton(parent);
	}

	private void createAddExceptionButton(Composite parent) {

		addExceptionButton = new Button(parent, SWT.NONE);
		addExceptionButton.setText(Messages.getString(139));
		addExceptionButton.addSelectionListener(new AddExceptionListener(this));

	}

	private void createRemoveExceptionButton(Composite parent) {
		removeExceptionButton = new Button(parent, SWT.NONE);
		removeExceptionButton.setText(Messages.getString(144));
		removeExceptionButton.addSelectionListener(new RemoveExceptionListener(this));

	}

	/**
	 * Shows a type dialog limited to the edit model's project and returns the chosen type, or null
	 * on cancel.
	 */
	final IType createNewType() {
		final IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		final IJavaProject jp = JavaCore.create(editModel.getProject());
		final IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { jp });
		final INewWizard wizard = new NewClassCreationWizard();
		Shell shell = workbench.getActiveWorkbenchWindow().getShell();
		WizardDialog wd = new WizardDialog(shell, wizard);
		// The wizard dialog is created but never opened. Its container is passed to the type
		// dialog, and it is closed on both the OK and the cancel path.
		wd.create();
		OpenTypeScopeDialog oClassDialog = new OpenTypeScopeDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 0, scope);
		oClassDialog.setTitle(Messages.getString(128));
		oClassDialog.setMessage(Messages.getString(127));
		if (oClassDialog.open() == IDialogConstants.OK_ID) {
			wd.close();
			// Only the first selected type is returned.
			return (IType) oClassDialog.getFirstResult();
		}
		wd.close();
		return null;
	}

	public void setMethodModel(ClassifierEditModel model, IMethod method) {
		editModel.bindMethod(model, method);
	}

	private void fillParameters(Collection parameters) {
		// A null collection leaves the table unchanged; fillExceptions handles null the same way.
		if (parameters == null)
			return;
		Iterator it = parameters.iterator();
		while (it.hasNext()) {
			NameTypePair parameter = (NameTypePair) it.next();
			TableItem item = new TableItem(parameterTable, SWT.NONE);
			item.setBackground(parameterTable.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			item.setText(new String[] { parameter.getType(), parameter.getName() });
		}
	}

	private void fillExceptions(Collection exceptions) {
		if (exceptions == null)
			return;
		Iterator it = exceptions.iterator();
		while (it.hasNext()) {
			exceptionList.add((String) it.next());
		}
	}

	public MethodEditModel2 getEditModel() {
		return this.editModel;
	}

	/**
	 * Builds one pair per table row in table order, passing the name column first and the type
	 * column second to the NameTypePair constructor.
	 */
	private NameTypePair[] getParameters() {
		TableItem[] items = parameterTable.getItems();
		NameTypePair[] results = new NameTypePair[items.length];
		for (int i = 0; i < results.length; i++) {
			TableItem item = items[i];
			results[i] = new NameTypePair(item.getText(1), item.getText(0));
		}
		return results;
	}

	/**
	 * Enables or disables OK and Apply from the listed parameters. When they equal the model's
	 * operations element by element, both buttons are enabled. Otherwise it looks for a method on
	 * the type named like the type itself with those parameter types; if one exists, both buttons
	 * are disabled and an error is shown.
	 */
	final void validateParameters() {
		final Button ok = getButton(IDialogConstants.OK_ID);
		final Button apply = getButton(10);
		NameTypePair[] parameters = getParameters();
		Collection ops = editModel.getOperations();
		NameTypePair[] __Params = new NameTypePair[ops.size()];
		ops.toArray(__Params);
		// Arrays.equals checks the length and then each pair by position with equals, so swapping
		// two different pairs counts as a change.
		if (!Arrays.equals(parameters, __Params)) {
			String[] param = new String[parameterTable.getItemCount()];
			for (int i = 0; i < parameters.length; i++) {
				// The signatures are built unresolved: a type written int becomes I, and String
				// becomes QString;.
				param[i] = Signature.createTypeSignature(parameters[i].getType(), false);
			}
			// The lookup name is the type's own simple name, so the check is for a constructor
			// with the same parameter types.
			IMethod method = type.getMethod(type.getElementName(), param);
			// An unchanged list never reaches this lookup, so the element being edited does not
			// trip it against itself.
			if (method.exists()) {
				ok.setEnabled(false);
				apply.setEnabled(false);
				setErrorMessage(Messages.getString(904));
			} else {
				ok.setEnabled(true);
				apply.setEnabled(true);
				setErrorMessage(null);
			}
		} else {
			ok.setEnabled(true);
			apply.setEnabled(true);
			setErrorMessage(null);
		}
	}

}
