/*
 * Builds the constructor tab of a member dialog: a visibility radio group plus an expand bar
 * holding a parameter table, an exception list and the inherited body editor, all filled from the
 * shared OperationElement builder. read() reloads the widgets from the builder and then looks for
 * an existing constructor with the same parameter types, asking the user whether to bind to it.
 * checkPerformCompletion() rejects a declined binding or a changed signature that already exists,
 * and save() writes the widgets back to the builder. The bound/isBound pair is the state these
 * methods share, and the enum flag locks visibility and limits parameter removal.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.OperationElement;
import com.obvelin.uml.dialogs.ConstructorParametersButtonListener;
import com.obvelin.uml.dialogs.AddExceptionListener;
import com.obvelin.uml.dialogs.AddParameterListener;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.MethodParameter;
import com.obvelin.uml.dialogs.MoveParameterDownListener;
import com.obvelin.uml.dialogs.MoveParameterUpListener;
import com.obvelin.uml.dialogs.RemoveExceptionListener;
import com.obvelin.uml.dialogs.RemoveParameterListener;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.diagram.RadioButtonGroup;
import com.obvelin.uml.dialogs.ExpandBarFactory;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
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

public class ConstructorTabItem extends MemberTabItem {
	
	/**
	 * true if is in Enum type.
	 */
	private boolean isInEnum = false;
	
	private static final int NUMBER_OF_COLUMNS = 3;
	
	private static final int MARGIN = 5;
	
	/**
	 * Constructor already declared in the parent type whose parameter types match the table, found
	 * by checkExisting; save() hands it to the builder only after the user has confirmed the
	 * binding.
	 */
	private IMethod bound;
	
	/**
	 * Tri-state answer to the binding question: null while never asked, TRUE once accepted, FALSE
	 * once declined. The == comparisons with Boolean.TRUE and Boolean.FALSE work because the value
	 * comes from autoboxing, which returns those cached instances.
	 */
	private Boolean isBound;
	
	/**
	 * Snapshot of the builder's parameters taken on the first initFields call and never refreshed,
	 * so isParameterModifiable keeps comparing against the parameters the dialog opened with.
	 */
	private Collection initialParameters;
	
	private RadioButtonGroup visibilityRadioGroup;
	
	/**
	 * Column 0 holds the parameter type and column 1 its name; getParameters, setParameters,
	 * checkExisting and isParameterModifiable all depend on that order.
	 */
	public Table parametersTable;
	
	public List exceptionsList;
	
	private Button addParameterButton;
	
	private Button removeParameterButton;
	
	private Button moveParameterUpButton;
	
	private Button moveParameterDownButton;
	
	public Button addExceptionButton;
	
	private Button removeExceptionButton;
	
	private String[] visibilityLabels = new String[] {
		"public", "protected", "package", "private" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};
	
	/**
	 * Parallel to visibilityLabels by index: choosing the "package" label stores an empty string,
	 * since package access has no keyword.
	 */
	private String[] visibilityValues = new String[] {
		"public", "protected", "", "private" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};
	
	public IProject project;
	
	/**
	 * If isEnum() throws, the exception is printed and isInEnum stays false, so the tab then
	 * behaves as it does for an ordinary class.
	 */
	public ConstructorTabItem(StereotypeTabDialog container, SchemaEditModel model , EClass type, IType parentClass, boolean forCreation, boolean isReadonly) {
		super(container, model, type, parentClass, null, isReadonly);
		setParentClass(parentClass);
		project = model.getProject();
		this.setTabLabel(Messages.getString(122));
		try {
			isInEnum = parentClass.isEnum();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}
	
	protected int getNumColumns() {
		return NUMBER_OF_COLUMNS;
	}

	protected int getMargin() {
		return MARGIN;
	}
	
	protected void createContent(final Composite parent, ExtensionTabItemNotifier notifier) {
		Label visibilityLabel = new Label(parent, SWT.NONE);
		visibilityLabel.setText(MessageBundle.getString(122));
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.widthHint = 100;
		visibilityLabel.setLayoutData(layoutData);
		
		visibilityRadioGroup = new RadioButtonGroup(parent, SWT.NONE);
		visibilityRadioGroup.setLabels(visibilityLabels);
		visibilityRadioGroup.setValues(visibilityValues);
		// Preselects the builder's current visibility; initFields sets it again when the tab is
		// read.
		visibilityRadioGroup.setSelectedValue(getBuilder().getVisibility());
		
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.widthHint = 300;
		visibilityRadioGroup.setLayoutData(layoutData);
		
		createExpandBar(parent);
	}
	
	/**
	 * Order matters: initFields refills the parameter table first, because checkExisting builds
	 * its signature lookup from the table's rows.
	 */
	public void read() {
		initFields();
		checkExisting();
	}
	
	/**
	 * Does nothing in read-only mode. The name is always the parent type's simple name because a
	 * constructor is named after its class, and a found constructor is recorded as bound only when
	 * the user accepted it.
	 */
	public void save() {
		if (!isReadOnly()) {
			OperationElement builder = getBuilder();
			builder.setName(getParentClass().getElementName());
			
			builder.setVisibility(visibilityRadioGroup.getSelectedValue());
			builder.setParameters(getParameters());
			builder.setExceptions(exceptionsList.getItems());
			if (bound != null && isBound == Boolean.TRUE) {
				builder.setBound(bound);
			}
		}
	}
	
	private void createExpandBar(Composite parent) {
		
		// Create the expand bar
		ExpandBar bar = ExpandBarFactory.create(parent, SWT.V_SCROLL);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.horizontalSpan = 5;
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;
		bar.setLayoutData(layoutData);
		bar.setFont(parent.getFont());
		
		//		 Create a content item for parameters
		Composite parametersComp = new Composite(bar, SWT.NULL);
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 3;
		parametersComp.setLayoutData(layoutData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		parametersComp.setLayout(layout);
		
		createParametersTable(parametersComp, notifier);
		
        // Each item's height is set once from the preferred height its content has now; nothing
        // here resizes the item when rows are added later.
        ExpandItem parametersItem = new ExpandItem(bar, SWT.NULL);
        parametersItem.setText(MessageBundle.getString(129));
        parametersItem.setHeight(parametersComp.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        parametersItem.setControl(parametersComp);
		
//		 Create a content item for exceptions
		Composite exceptionsComp = new Composite(bar, SWT.NULL);
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 3;
		exceptionsComp.setLayoutData(layoutData);
		layout = new GridLayout();
		layout.numColumns = 2;
		exceptionsComp.setLayout(layout);
		
		createExceptionsList(exceptionsComp);
		
		ExpandItem exceptionsItem = new ExpandItem(bar, SWT.NULL);
		exceptionsItem.setText(MessageBundle.getString(138));
		exceptionsItem.setHeight(exceptionsComp.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		exceptionsItem.setControl(exceptionsComp);
		
		Composite methodBodyComposite = new Composite(bar, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 2;
		methodBodyComposite.setLayout(layout);
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 4;
		methodBodyComposite.setLayoutData(layoutData);
		// The third item hosts whatever the superclass builds for the body, rendered into its own
		// composite instead of the tab's parent.
		super.createContent(methodBodyComposite, notifier);
		ExpandItem bodyItem = new ExpandItem(bar, SWT.NULL);
		bodyItem.setText(MessageBundle.getString(1391));
		bodyItem.setHeight(methodBodyComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		bodyItem.setControl(methodBodyComposite);
	}
	
	private void createParametersTable(Composite composite, final ExtensionTabItemNotifier notifier) {
		parametersTable = new Table(composite, SWT.MULTI | SWT.FULL_SELECTION
			| SWT.BORDER | SWT.V_SCROLL);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;
		parametersTable.setLayoutData(layoutData);
		parametersTable.setHeaderVisible(true);
		parametersTable.setLinesVisible(false);
		
		TableLayout tLayout = new TableLayout();
		parametersTable.setLayout(tLayout);
		
		TableColumn column = new TableColumn(parametersTable, SWT.NONE);
		// Both columns get equal weight, so the table splits its width evenly between type and
		// name.
		tLayout.addColumnData(new ColumnWeightData(50, true));
		column.setText(MessageBundle.getString(130));
		
		column = new TableColumn(parametersTable, SWT.NONE);
		tLayout.addColumnData(new ColumnWeightData(50, true));
		column.setText(MessageBundle.getString(131));
		
		parametersTable.addSelectionListener(new ConstructorParametersButtonListener(this));
		
		// Resize the columns to fit content
		for (int i = 0; i < parametersTable.getColumnCount(); i++) {
			parametersTable.getColumn(i).pack();
		}
		
		// Rows are filled from the builder here so the table has content before its buttons are
		// created; initFields later clears and refills it.
		setParameters(getBuilder().getParameters());
		
		createParametersButtons(composite, notifier);
	}
	
	/**
	 * Remove needs a selection, write access and a modifiable selected row (getSelectionIndex
	 * gives -1 with no selection, which counts as not modifiable). Move up and down need only a
	 * selection and write access, with no first or last row check here. Add needs only write
	 * access.
	 */
	public void enableParametersButtons() {
		boolean enabled = parametersTable.getSelectionCount() > 0;
		boolean readonly = isReadOnly();
		if (isParameterModifiable(parametersTable.getSelectionIndex())) {
			removeParameterButton.setEnabled(enabled && !readonly);
		} else {
			removeParameterButton.setEnabled(false);
		}
		moveParameterDownButton.setEnabled(enabled && !readonly);
		moveParameterUpButton.setEnabled(enabled && !readonly);
		addParameterButton.setEnabled(!readonly);
	}
	
	private void createParametersButtons(Composite composite, ExtensionTabItemNotifier notifier) {
		Composite buttonsComposite = new Composite(composite, SWT.NONE);
		GridData layoutData = new GridData();
		layoutData.verticalAlignment = SWT.BEGINNING;
		buttonsComposite.setLayoutData(layoutData);
		
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		buttonsComposite.setLayout(rowLayout);
		// With pack false every button gets the same size, and justify spreads them along the
		// column.
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		rowLayout.pack = false;
		
		createAddParameterButton(buttonsComposite, notifier);
		
		createRemoveParameterButton(buttonsComposite, notifier);
		
		createMoveParameterUpButton(buttonsComposite, notifier);
		
		createMoveParameterDownButton(buttonsComposite, notifier);
	}
	
	private void createAddParameterButton(Composite composite, final ExtensionTabItemNotifier notifier) {
		addParameterButton = new Button(composite, SWT.NONE);
		addParameterButton.setText(MessageBundle.getString(132));
		addParameterButton.addSelectionListener(new AddParameterListener(this, notifier));
	}
	
	private void createRemoveParameterButton(Composite composite, final ExtensionTabItemNotifier notifier) {
		removeParameterButton = new Button(composite, SWT.NONE);
		removeParameterButton.setText(MessageBundle.getString(135));
		removeParameterButton.addSelectionListener(new RemoveParameterListener(this, notifier));
	}
	
	private void createMoveParameterUpButton(Composite composite, final ExtensionTabItemNotifier notifier) {
		moveParameterUpButton = new Button(composite, SWT.NONE);
		moveParameterUpButton.setText(MessageBundle.getString(136));
		moveParameterUpButton.addSelectionListener(new MoveParameterUpListener(this, notifier));
	}
	
	private void createMoveParameterDownButton(Composite composite, final ExtensionTabItemNotifier notifier) {
		moveParameterDownButton = new Button(composite, SWT.NONE);
		moveParameterDownButton.setText(MessageBundle.getString(137));
		moveParameterDownButton.addSelectionListener(new MoveParameterDownListener(this, notifier));
	}
	
	private void createExceptionsList(Composite composite) {
		exceptionsList = new List(composite, SWT.BORDER | SWT.V_SCROLL
			| SWT.H_SCROLL | SWT.MULTI);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;
		exceptionsList.setLayoutData(layoutData);
		
		setExceptions(getBuilder().getExceptions());
		
		createExceptionsButtons(composite);
	}
	
	private void createExceptionsButtons(Composite composite) {
		Composite buttonsComposite = new Composite(composite, SWT.NONE);
		GridData layoutData = new GridData();
		layoutData.verticalAlignment = SWT.BEGINNING;
		buttonsComposite.setLayoutData(layoutData);
		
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
	
	private void createAddExceptionButton(Composite composite) {
		addExceptionButton = new Button(composite, SWT.NONE);
		addExceptionButton.setText(MessageBundle.getString(139));
		addExceptionButton.addSelectionListener(new AddExceptionListener(this));
	}
	
	private void createRemoveExceptionButton(Composite composite) {
		removeExceptionButton = new Button(composite, SWT.NONE);
		removeExceptionButton.setText(MessageBundle.getString(144));
		removeExceptionButton.addSelectionListener(new RemoveExceptionListener(this));
	}
	
	/**
	 * Appends rather than replaces, so callers clear the list first. Each element must be a String
	 * or the cast throws ClassCastException, and a null collection leaves the list unchanged.
	 */
	private void setExceptions(Collection exceptions) {
		if (exceptions == null) {
			return;
		}
		Iterator iterator = exceptions.iterator();
		while (iterator.hasNext()) {
			exceptionsList.add((java.lang.String) iterator.next());
		}
	}
	
	/**
	 * Reads the rows top to bottom, so the array keeps the displayed order. The MethodParameter
	 * constructor receives column 1 (name) and then column 0 (type), the reverse of the order
	 * setParameters writes. An empty table yields a zero-length array.
	 */
	private MethodParameter[] getParameters() {
		TableItem[] parameters = parametersTable.getItems();
		int parametersNumber = parameters.length;
		MethodParameter[] parameterArray = new MethodParameter[parametersNumber];
		
		for (int i = 0; i < parametersNumber; i++) {
			TableItem parameterElement = parameters[i];
			parameterArray[i] = new MethodParameter(parameterElement.getText(1),
				parameterElement.getText(0));
		}
		return parameterArray;
	}
	
	/**
	 * Appends one white row per parameter as {type, name}. Rows already in the table are kept, and
	 * a null collection adds nothing.
	 */
	private void setParameters(Collection parameters) {
		if (parameters == null) {
			return;
		}
		Iterator iterator = parameters.iterator();
		while (iterator.hasNext()) {
			MethodParameter parameter = (MethodParameter) iterator.next();
			TableItem item = new TableItem(parametersTable, SWT.NONE);
			item.setBackground(parametersTable.getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
			item.setText(new String[] {
				parameter.getType(), parameter.getName()
			});
		}
	}
	
	/**
	 * Sets the dialog status from checks run in order: read-only always passes, a declined binding
	 * fails, unchanged parameters pass, and otherwise a changed list fails if the parent already
	 * declares a constructor with those parameter types.
	 */
	protected void checkPerformCompletion() {
		if (isReadOnly()) {
			setOKStatus();
			return;
		}
		// A matching constructor was found but the user declined to bind to it. This is checked
		// before the unchanged-parameters shortcut so the error cannot be skipped.
		if (isBound == Boolean.FALSE && bound != null) {
			setErrorStatus(MessageBundle.getString(904));
			return;
		}
		MethodParameter[] newParameters = getParameters();
		Collection collection = getBuilder().getParameters();
		MethodParameter[] originalParameters = new MethodParameter[collection
			.size()];
		collection.toArray(originalParameters);
		
		// Arrays.equals compares element by element with MethodParameter.equals, so the same
		// parameters in the same order count as unchanged and need no duplicate lookup.
		if (Arrays.equals(newParameters, originalParameters)) {
			setStatus(Status.OK_STATUS);
			return;
		}
		// Builds unresolved signatures, so for example "int" becomes "I" and "String" becomes
		// "QString;".
		String[] parameters = new String[parametersTable.getItemCount()];
		for (int i = 0; i < newParameters.length; i++) {
			MethodParameter methodParameter = newParameters[i];
			parameters[i] = Signature.createTypeSignature(methodParameter
				.getType(), false);
		}
		// getMethod only builds a handle; exists() decides whether the parent type really declares
		// a constructor with this name and these parameter types.
		IMethod method = getParentClass().getMethod(
			getParentClass().getElementName(), parameters);
		if (method.exists()) {
			setErrorStatus(MessageBundle.getString(904));
			return;
		}
		setStatus(Status.OK_STATUS);
	}

	/**
	 * The table and the exception list are cleared before refilling because setParameters and
	 * setExceptions append. initialParameters is copied only on the first call.
	 */
	protected void initFields() {
		super.initFields();
		OperationElement builder = getBuilder();
		visibilityRadioGroup.setSelectedValue(builder.getVisibility());
		parametersTable.removeAll();
		if (initialParameters == null) {
			initialParameters = new ArrayList<>(builder.getParameters());
		}
		setParameters(builder.getParameters());
		exceptionsList.removeAll();
		setExceptions(builder.getExceptions());
	}
	
	/**
	 * Runs only while a new constructor is being created. It uses resolved signatures, so "String"
	 * becomes "LString;", and it calls JavaModelUtil.findMethod with its constructor flag set. A
	 * JavaModelException leaves bound and isBound unchanged.
	 */
	public void checkExisting() {
		if (this.isForCreation()) {
			IType parent = getParentClass();
			
			TableItem[] parameters = parametersTable.getItems();
			String[] parametersTypes = new String[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				parametersTypes[i] = Signature.createTypeSignature(parameters[i].getText(0), true);
			}
			try {
				IMethod method = JavaModelUtil.findMethod(parent.getElementName(), parametersTypes, true,
					parent);
				if (method != null) {
					// Asks only when no binding has been accepted and the found method is not the
					// same object as the one stored. The answer and the method are stored either
					// way, so a decline leaves isBound FALSE with bound set, which
					// checkPerformCompletion reports as an error.
					if (isBound != Boolean.TRUE && bound != method) {
						isBound = MessageDialog.openConfirm(
							UMLPlugin.getShell(),
							MessageBundle.getString(987),
							MessageBundle.getString(200));
						bound = method;
					}
				} else {
					// With no match, an unasked or declined binding is dropped, while an accepted
					// one is kept.
					if (isBound != Boolean.TRUE) {
						bound = null;
					}
				}
			} catch (JavaModelException e) {
			}
		}
	}

	protected void enableFields() {
		super.enableFields();
		boolean readonly = isReadOnly();
		
		// Visibility stays disabled for enums, since Java allows only private or package access on
		// enum constructors.
		if(isInEnum){
			visibilityRadioGroup.setEnabled(false);
		}else{
			visibilityRadioGroup.setEnabled(!readonly);
		}
		addParameterButton.setEnabled(!readonly);
		addExceptionButton.setEnabled(!readonly);
		removeExceptionButton.setEnabled(!readonly);
		parametersTable.setEnabled(!readonly);
		exceptionsList.setEnabled(!readonly);
		enableParametersButtons();
	}
	
	/**
	 * Returns false for -1 (no selection). In an enum, a row whose name (column 1) equals the name
	 * of any parameter in initialParameters cannot be removed: with initial parameters code and
	 * label, a row named "label" is locked while a newly added "extra" is not. Outside enums every
	 * selected row is modifiable.
	 */
	protected boolean isParameterModifiable(int index){
		if(index == -1) return false;
		if(isInEnum){
			String item = parametersTable.getItems()[index].getText(1);
			if(item != null && initialParameters != null){
				Iterator paramsToTest = initialParameters.iterator();
				while (paramsToTest.hasNext()) {
					MethodParameter methodParameter = (MethodParameter) paramsToTest
							.next();
					if(item.equals(methodParameter.getName())){
						return false;
					}
				}
			}
			
		}
		return true;
	}
	
	/**
	 * Narrows the inherited builder, which is expected to be a OperationElement; any other type
	 * fails the cast.
	 */
	public final OperationElement getBuilder() {
		return (OperationElement) builder;
	}
}
