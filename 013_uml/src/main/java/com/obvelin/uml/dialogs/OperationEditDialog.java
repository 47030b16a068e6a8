/*
 * Creates or edits one EOperation of the class held by a ClassEditModel. The dialog shows a name
 * field, a return type combo, a parameters table with add, remove and move buttons, an exceptions
 * list and an annotation panel. Edits stay in the widgets until OK: okPressed copies them into the
 * OperationModel, whose applyToOperation writes them to the operation, and then the annotation
 * edits are applied. The listeners call validate, which keeps OK disabled for an empty name or for
 * a signature that clashes with another operation of the class. setOperation must come before
 * open, because building the table and the list reads the model's lists.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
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
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/** 
 * Method creation and editing dialog*/
public class OperationEditDialog extends TitleAreaDialog
{
    /**
     * Chooses between the create and the edit titles in createDialogArea.
     */
    private boolean creating;
    ClassEditModel classModel;
    private Text nameText;
    private Combo returnTypeCombo;
    private Button addParameterButton;
    private Button editParameterButton;
    Button moveUpButton;
    Button moveDownButton;
    private Button addExceptionButton;
    private Button removeExceptionButton;
    TableViewer parametersViewer;
    ListViewer exceptionsViewer;
    private IProject project;
    private AdapterFactoryLabelProvider labelProvider;
    /**
     * The EString classifier, compared by identity in getTypeNames to find its label.
     */
    private EClassifier stringType = EcorePackage.eINSTANCE.getEString();
    /**
     * Compared with each return type in getReturnTypeNames to pick the combo's starting label. It
     * starts null, which matches the empty first entry.
     */
    private EClassifier initialReturnType = null;
    String stringTypeName;
    private String returnTypeName;
	/**
	 * Classifiers available to the owning class, sorted by NamedElementSorter. Their indexes match
	 * the names that getTypeNames returns.
	 */
	EClassifier[] types;
	/**
	 * The same classifiers with null placed first, so combo index 0 means no return type and index
	 * i + 1 is types[i].
	 */
	private EClassifier[] returnTypes;
	/**
	 * The annotation panel's model, applied after the operation in okPressed.
	 */
	private AnnotationCopy bodyEditor;
    OperationModel operationModel;
	/** Creates dialog instance*/
	public OperationEditDialog(Shell shell, IProject project, ClassEditModel model, boolean creating)
    {
		super(shell);
        this.classModel = model;
        this.project = project;
        this.creating = creating;
        
        // The model element must be an EClass. The OperationModel is built for it but has no
        // operation until setOperation is called.
        EClass eClass = (EClass) model.getElement();
        operationModel = new OperationModel(project, eClass);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		types = DiagramResourceHelper.getClassifiers(eClass);
		Arrays.sort(types, NamedElementSorter.INSTANCE);
		
		// the first return type entry is empty (no return type)
		Vector v = new Vector();
		v.add(null);
		for (int i = 0; i < types.length; i++)
			v.add(types[i]);
		
		// For example, types A and B give returnTypes null, A, B, so a combo choice at index 2
		// means B.
		returnTypes = new EClassifier[v.size()];
		v.copyInto(returnTypes);         
		
		List adapterFactories = new ArrayList();
		adapterFactories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(adapterFactories);
		// A single label provider built from the Ecore item providers names the types, return
		// types and parameters.
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
	}

	@Override
	protected void okPressed()
	{
        // Every value is read back from the widgets, with parameters and exceptions in their
        // displayed order after any add, remove or move.
        operationModel.setName(nameText.getText());
        operationModel.setParameters(getParameters());
        EClassifier exceptions[] = new EClassifier[exceptionsViewer.getList().getItemCount()];
        for (int i = 0; i < exceptions.length; i++) 
        {
			exceptions[i] = (EClassifier) exceptionsViewer.getElementAt(i);
		}
        operationModel.setExceptions(exceptions);
		int returnIndex = returnTypeCombo.getSelectionIndex();
        // When nothing is selected in the combo, index 0 is used, which is the null entry, so the
        // operation gets no return type.
        if (returnIndex == -1) returnIndex = 0;
        operationModel.setReturnType(returnTypes[returnIndex]);
        // Applied only after every field is set, because applyToOperation writes the whole model
        // to the operation at once. super.okPressed runs last and closes the dialog.
        operationModel.applyToOperation();
        if (bodyEditor != null)
        	bodyEditor.applyAnnotations();
		super.okPressed();
	}

	/** {@inheritDoc}*/
	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite area = (Composite) super.createDialogArea(parent);
		createMainArea(area);
		
		if (creating) 
        {
			setTitle(Messages.getString(117));
			setMessage(Messages.getString(118));
			getShell().setText(Messages.getString(889));
		}
		else
        {
			setTitle(Messages.getString(546));
			setMessage(Messages.getString(547));
			getShell().setText(Messages.getString(888));
		}
	
		return area;
	}

	/**
	 * Builds display labels for types in the same order. As a side effect it stores the label of
	 * EString in stringTypeName when that type is in the list.
	 */
	final String[] getTypeNames() 
    {
		String names[] = new String[types.length];
		for (int i = 0; i < types.length; i++) 
        {
			names[i] = labelProvider.getText(types[i]);
			if (types[i] == stringType)
				stringTypeName = names[i];
		}
		return names;
	}
	 
	/**
	 * Labels every return type entry, index for index with the combo. It records in returnTypeName
	 * the label of the entry equal to initialReturnType.
	 */
	private String[] getReturnTypeNames()
	{
		String names[] = new String[returnTypes.length];
		for (int i = 0; i < returnTypes.length; i++) 
		{
			names[i] = labelProvider.getText(returnTypes[i]);
			if (returnTypes[i] == initialReturnType)
				returnTypeName = names[i];
		}
		return names;
	}

	private void createMainArea(Composite composite)
	{
		// A two-column grid with one label and its control per row. The parameters, exceptions and
		// annotation areas follow below.
		Composite main = new Composite(composite, SWT.NULL);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		main.setLayout(layout);

		Label label1 = new Label(main, SWT.NULL);
		label1.setText(Messages.getString(119));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 150;
        label1.setLayoutData(gd);
		nameText = new Text(main, SWT.BORDER | SWT.SINGLE);
        nameText.setText(operationModel.getName());
		nameText.setFocus();
        gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
        nameText.setLayoutData(gd);

		Label returnTypeLabel = new Label(main, SWT.NULL);
		returnTypeLabel.setText(Messages.getString(120));
        gd = new GridData(GridData.FILL_HORIZONTAL);
        returnTypeLabel.setLayoutData(gd);

		returnTypeCombo = new Combo(main, SWT.READ_ONLY);
        returnTypeCombo.setItems(getReturnTypeNames());
        // The combo first shows returnTypeName, then switches to the label of the operation's own
        // return type when it has one.
        returnTypeCombo.setText(returnTypeName);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        returnTypeCombo.setLayoutData(gd);
        if (operationModel.getReturnType() != null)
        {
			returnTypeCombo.setText(labelProvider.getText(operationModel.getReturnType()));
		}

		// Listeners are attached only after the initial texts are set. Setting text fires modify
		// events, and validate needs the OK button, which JFace creates after the dialog area.
		nameText.addModifyListener(new NameTextListener(this));
		returnTypeCombo.addModifyListener(new ReturnTypeComboListener(this));

		createParametersArea(main);
		createExceptionsArea(main);
		
		// The annotation panel spans both columns and edits the model's current operation. Its
		// model is kept so okPressed can apply it.
		AnnotationDetailsPanel detailsPanel = new AnnotationDetailsPanel(main, SWT.NONE, operationModel.getOperation(), false);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		detailsPanel.getGroup().setLayoutData(gd);
		bodyEditor = detailsPanel.getModel();
	}

	/**
	 * Decides whether OK is enabled and which error shows. An empty name is rejected first. If the
	 * name and the parameter sequence both match the model, the signature is unchanged and is
	 * accepted without a scan. Otherwise every operation of the class, inherited ones included, is
	 * checked, skipping the one being edited.
	 */
	final void validate()
	{
		Button ok = getButton(IDialogConstants.OK_ID);
		if (nameText.getText().equals(""))
        {
            ok.setEnabled(false);
			setErrorMessage(Messages.getString(123));
			return;
		}
		
		setErrorMessage(null);
		ok.setEnabled(true);

		// check against existing list
        EParameter[] p1 = getParameters();
        // The model still holds the values loaded by setOperation here, because only okPressed
        // updates it, so this compares the edit with the original signature. Arrays.equals pairs
        // the entries by position.
        Collection c = operationModel.getParameters();
        EParameter[] p2 = new EParameter[c.size()];
        c.toArray(p2);
		if (operationModel.getName().equals(nameText.getText()) && Arrays.equals(p1, p2))
        {
            ok.setEnabled(true);
            setErrorMessage(null);
			return;
		}
		
		for (Iterator i = ((EClass)classModel.getSemanticElement()).getEAllOperations().iterator(); i.hasNext(); ) 
		{
			EOperation element = (EOperation) i.next();
            if (element == operationModel.getOperation()) continue;
            // A clash needs the same name and the same parameter types in the same order.
            // Parameter names are ignored, so foo(a: EString) clashes with foo(b: EString).
            if (element.getName().equals(nameText.getText())&&
                 sameParameterTypes(element.getEParameters(), p1)) 
			{
				setErrorMessage(Messages.getString(126));
                ok.setEnabled(false);
				return;
			}
		}
        setErrorMessage(null);
        ok.setEnabled(true);
	}

    /**
     * Matches two parameter lists first by count, then by the equals of each position's EType. Two
     * empty lists match.
     */
    private boolean sameParameterTypes(List l, EParameter[] params)
    {
        if (l.size() != params.length) return false;
        for (int i = 0; i < params.length; i++) 
        {
            EParameter p1 = params[i];
            EParameter p2 = (EParameter) l.get(i);
            if (! p1.getEType().equals(p2.getEType())) 
            {
                return false;
            }
        }
        return true;
    }

	/** {@inheritDoc}*/
	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		Button ok = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        // OK starts disabled while the model's name is empty, as for a new operation that has no
        // name yet.
        ok.setEnabled(! operationModel.getName().equals(""));
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,
				false);
	}

	private void createParametersArea(Composite parent)
	{
		// A group that holds the parameters table and its button column side by side.
		Group group = new Group(parent, SWT.NULL);
		group.setText(Messages.getString(129));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		group.setLayoutData(gd);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);

		createParametersTable(group);
	}

	private void createParametersTable(Composite parent)
	{
        parametersViewer = new TableViewer(parent, SWT.BORDER |
                                           SWT.FULL_SELECTION |
                                           SWT.MULTI |
                                           SWT.V_SCROLL);
        parametersViewer.setLabelProvider(labelProvider);
		parametersViewer.setContentProvider(new ObjectArrayContentProvider());
        // The viewer gets an array taken from the model's list. Adding, removing or moving rows
        // changes only the viewer until okPressed reads it back.
        parametersViewer.setInput(operationModel.getParameters().toArray());
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		parametersViewer.getControl().setLayoutData(gd);

		Table table = parametersViewer.getTable();
		table.setLinesVisible(true);
		String[] columnProperties = { Messages.getString(130)};
		parametersViewer.setColumnProperties(columnProperties);
		// Selection changes update the move buttons and revalidate.
		parametersViewer.addSelectionChangedListener(new ParameterSelectionListener(this));
		createParameterButtons(parent);
	}

    private void createParameterButtons(Composite parent)
    {
        Composite buttons  = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
        gd.verticalAlignment = SWT.BEGINNING;
        buttons.setLayoutData(gd);

        RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
        buttons.setLayout(rowLayout);
        rowLayout.justify = true;
        rowLayout.marginBottom = 5;
        rowLayout.marginLeft = 5;
        rowLayout.marginRight = 5;
        rowLayout.marginTop = 5;
        rowLayout.spacing = 5;
        // With pack off, RowLayout gives every button the same size, so the column lines up.
        rowLayout.pack = false;

        createAddParameterButton(buttons);
        createEditParameterButton(buttons);
        createMoveUpButton(buttons);
        createMoveDownButton(buttons);
   }    

	private void createAddParameterButton(Composite buttons)
	{
		addParameterButton = new Button(buttons, SWT.PUSH);
		addParameterButton.setText(Messages.getString(132));
        addParameterButton.addSelectionListener(new AddParameterListener(this));
    }

	
	private void createEditParameterButton(Composite buttons) {
		editParameterButton = new Button(buttons, SWT.PUSH);
		editParameterButton.setText(Messages.getString(135));
        // This button is wired to RemoveParameterListener.
        editParameterButton.addSelectionListener(new RemoveParameterListener(this));
	}

    private void createMoveUpButton(Composite buttons)
    {
		moveUpButton = new Button(buttons, SWT.PUSH);
		moveUpButton.setText(Messages.getString(136));
		moveUpButton.addSelectionListener(new MoveUpListener(this));
	}

    private void createMoveDownButton(Composite buttons)
    {
		moveDownButton = new Button(buttons, SWT.PUSH);
		moveDownButton.setText(Messages.getString(137));
		moveDownButton.addSelectionListener(new MoveDownListener(this));
	}

    private void createExceptionsArea(Composite parent)
    {
		Group group = new Group(parent, SWT.NULL);
		group.setText(Messages.getString(138));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
        group.setLayoutData(gd);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
        group.setLayout(layout);
		
		createExceptionsTable(group);
    }

	private void createExceptionsTable(Composite parent)
	{
		exceptionsViewer = new ListViewer(parent, SWT.MULTI | SWT.H_SCROLL |
                                     SWT.V_SCROLL | SWT.BORDER );
        List adapterFactories = new ArrayList();
		adapterFactories.add(new EcoreItemProviderAdapterFactory());
		// A second adapter factory serves only the exceptions list, and the dispose listener frees
		// it when the list control goes away.
		final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(adapterFactories);
        exceptionsViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
        exceptionsViewer.getControl().addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e)
            {
                adapterFactory.dispose();
            }
        });
        GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		exceptionsViewer.getControl().setLayoutData(gd);
		exceptionsViewer.setContentProvider(new ObjectArrayContentProvider());
        // Like the parameters, the list starts from an array taken from the model's exceptions and
        // is read back only in okPressed.
        exceptionsViewer.setInput(operationModel.getExceptions().toArray());
		createExceptionButtons(parent);
	}

	private void createExceptionButtons(Composite parent) {
        Composite buttons  = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
        gd.verticalAlignment = SWT.BEGINNING;
        buttons.setLayoutData(gd);

        RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
        buttons.setLayout(rowLayout);
        rowLayout.justify = true;
        rowLayout.marginBottom = 5;
        rowLayout.marginLeft = 5;
        rowLayout.marginRight = 5;
        rowLayout.marginTop = 5;
        rowLayout.spacing = 5;
        rowLayout.pack = false;

        createAddExceptionButton(buttons);
        createRemoveExceptionButton(buttons);
	}
	
    private void createAddExceptionButton(Composite buttons) 
	{
		addExceptionButton = new Button(buttons, SWT.PUSH);
		addExceptionButton.setText(Messages.getString(139));
		addExceptionButton.addSelectionListener(new AddElementListener(this));
	}
    
	private void createRemoveExceptionButton(Composite buttons) 
	{
		removeExceptionButton = new Button(buttons, SWT.PUSH);
		removeExceptionButton.setText(Messages.getString(144));
		removeExceptionButton.addSelectionListener(new RemoveElementListener(this));
	}

	public void setOperation(EOperation operation)
	{
        // Loads the operation's values into the model. Call it before open, because the dialog's
        // areas read these values.
        operationModel.setOperation(operation);
	}
    public OperationModel getOperationModel()
    {
        return operationModel;
    }
    /**
     * Returns the table's rows in displayed order, including moves and additions. With no rows the
     * array is empty.
     */
    private EParameter[] getParameters()
    {
        int count = parametersViewer.getTable().getItemCount();
        EParameter p[] = new EParameter[count];
        for (int i = 0; i < count; i++) 
        {
            EParameter parameter = (EParameter) parametersViewer.getElementAt(i);
            p[i] = parameter;
        }
        return p;
    }
}
