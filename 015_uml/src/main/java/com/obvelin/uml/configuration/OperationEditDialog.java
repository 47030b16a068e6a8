/*
 * Edits one operation of an EClass in a dialog: its name, return type, ordered parameters,
 * exception classifiers and documentation. The widgets are filled from an OperationModel when the
 * dialog area is built, so setOperation must come before open. Edits stay in the widgets until
 * okPressed copies them into the model, saves it and notifies the documentation panel's completion
 * listener. updateButtons reruns after name, type, selection and parameter changes, and disables
 * OK for an empty name or for another operation of the class with the same name and parameter
 * types. ParameterEditDialog creates new parameters and reads the type list and default type name
 * through the static accessors.
 */
package com.obvelin.uml.configuration;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.UMLPlugin;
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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

public class OperationEditDialog extends TitleAreaDialog {
    /**
     * Chooses between the create and edit titles and messages in createDialogArea.
     */
    private boolean creating;

    private OperationModel operationModel;

    private ClassEditModel editModel;

    private Text nameText;

    private Combo typeCombo;

    private Button addParameterButton, removeParameterButton, moveUpButton, moveDownButton;

    private Button addExistingButton, removeExistingButton;

    private TableViewer parametersViewer;

    private ListViewer extrasViewer;

    private IProject project;

    private AdapterFactoryLabelProvider labelProvider;

    /**
     * Ecore's string type; typeNames records its label as defaultTypeName, the type preselected in
     * ParameterEditDialog.
     */
    private EClassifier stringType = EcorePackage.eINSTANCE.getEString();

    /**
     * Null in all the shown code, so returnTypeNames matches the leading null entry of returnTypes
     * as the default return choice.
     */
    private EClassifier defaultType = null;

    private String defaultTypeName;

    private String defaultReturnName;

    /**
     * Classifiers offered for parameters, sorted by ClassifierComparator; ParameterEditDialog
     * turns its combo index into an element of this array.
     */
    private EClassifier[] types;

    /**
     * The types array with a null entry prepended at index 0; return type combo index i maps
     * directly to returnTypes[i].
     */
    private EClassifier[] returnTypes;

    /**
     * Taken from the documentation panel in createContents and called by okPressed after the model
     * is saved.
     */
    private CompletionListener completionListener;

    public OperationEditDialog(Shell shell, IProject project, ClassEditModel editModel, boolean creating) {
        super(shell);
        this.editModel = editModel;
        this.project = project;
        this.creating = creating;
        // The edit model's semantic element must be an EClass; it seeds both the OperationModel
        // and the type list.
        EClass ec = (EClass) editModel.getSemanticElement();
        operationModel = new OperationModel(project, ec);
        setShellStyle(getShellStyle() | SWT.RESIZE);

        types = ClassifierUtils.getTypes(ec);
        Arrays.sort(types, ClassifierComparator.INSTANCE);

        // Builds returnTypes as null followed by the sorted types, so for types {A, B} it is
        // {null, A, B} and the return combo has one more entry than the parameter combo.
        Vector vector = new Vector();
        vector.add(null);
        for (int i = 0; i < types.length; i++)
            vector.add(types[i]);
        returnTypes = new EClassifier[vector.size()];
        vector.copyInto(returnTypes);

        // Renders classifiers and parameters through Ecore's item providers; it labels the return
        // type combo, the parameter type names and the parameter table rows.
        List factories = new ArrayList();
        factories.add(new EcoreItemProviderAdapterFactory());
        ComposedAdapterFactory factory = new ComposedAdapterFactory(factories);
        labelProvider = new AdapterFactoryLabelProvider(factory);
    }

    public void okPressed() {
        // Name, parameters, exceptions and return type reach the model only here, in the order the
        // user left the table and list.
        operationModel.setName(nameText.getText());
        operationModel.setParameters(getParameters());

        EClassifier[] exceptions = new EClassifier[extrasViewer.getList().getItemCount()];
        for (int i = 0; i < exceptions.length; i++)
            exceptions[i] = (EClassifier) extrasViewer.getElementAt(i);
        operationModel.setExceptions(exceptions);

        // A combo with no selection reports -1, which falls back to index 0, the null entry of
        // returnTypes.
        int typeIndex = typeCombo.getSelectionIndex();
        if (typeIndex == -1)
            typeIndex = 0;
        operationModel.setReturnType(returnTypes[typeIndex]);

        // Saving comes first so the completion listener runs only after the operation is stored;
        // super.okPressed then closes the dialog.
        operationModel.save();

        if (completionListener != null) {
            completionListener.complete();
        }

        super.okPressed();
    }

    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        // JFace creates the button bar after this method returns, so the OK button does not exist
        // while the contents are built.
        createContents(composite);

        if (creating) {
            setTitle(Messages.getString(117));
            setMessage(Messages.getString(118));
            getShell().setText(Messages.getString(889));
        } else {
            setTitle(Messages.getString(546));
            setMessage(Messages.getString(547));
            getShell().setText(Messages.getString(888));
        }

        return composite;
    }

    /**
     * Returns labels parallel to types and, as a side effect, stores the label of EString in
     * defaultTypeName; if types holds no EString that field stays unset.
     */
    private String[] typeNames() {
        String[] names = new String[types.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = labelProvider.getText(types[i]);
            if (types[i] == stringType)
                defaultTypeName = names[i];
        }
        return names;
    }

    /**
     * Returns labels parallel to returnTypes; the entry identical to defaultType, which is the
     * null at index 0, supplies defaultReturnName.
     */
    private String[] returnTypeNames() {
        String[] names = new String[returnTypes.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = labelProvider.getText(returnTypes[i]);
            if (returnTypes[i] == defaultType)
                defaultReturnName = names[i];
        }
        return names;
    }

    private void createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        // Two columns: labels on the left and editors on the right, with the groups and the
        // documentation panel below.
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);

        Label nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(Messages.getString(119));
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 150;
        nameLabel.setLayoutData(data);
        nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        nameText.setText(operationModel.getName());
        nameText.setFocus();
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 250;
        nameText.setLayoutData(data);

        Label typeLabel = new Label(composite, SWT.NONE);
        typeLabel.setText(Messages.getString(120));
        typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        typeCombo = new Combo(composite, SWT.READ_ONLY);
        typeCombo.setItems(returnTypeNames());
        // Preselects the default return entry; the following check replaces it with the model's
        // current return type when the model has one.
        typeCombo.setText(defaultReturnName);
        data = new GridData(GridData.FILL_HORIZONTAL);
        typeCombo.setLayoutData(data);
        if (operationModel.getReturnType() != null)
            typeCombo.setText(labelProvider.getText(operationModel.getReturnType()));

        // The listeners are attached only after the initial texts are set, because updateButtons
        // reads the OK button, which does not exist yet while the dialog area is built.
        nameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                updateButtons();
            }
        });
        typeCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                updateButtons();
            }
        });
        createParametersGroup(composite);
        createExtrasGroup(composite);

        // The panel is given the model's documentation, and its completion listener is kept for
        // okPressed.
        EditorPanel docsPanel = new EditorPanel(composite, SWT.NONE, operationModel.getDocumentation(), false);

        data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = 2;
        docsPanel.getControl().setLayoutData(data);

        completionListener = docsPanel.getCompletionListener();
    }

    /**
     * Rules in order: an empty name disables OK. The unchanged name with the same parameters in
     * the same order is always allowed. Otherwise a name clash with another operation with
     * matching parameter types blocks OK.
     */
    private void updateButtons() {
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (nameText.getText().equals("")) {
            okButton.setEnabled(false);
            setErrorMessage(Messages.getString(123));
            return;
        }
        setErrorMessage(null);
        okButton.setEnabled(true);

        // Compares the table's parameters with the model's position by position using equals;
        // reordering (a, b) to (b, a) under the same name is therefore not the unchanged case and
        // goes on to the clash check.
        EParameter[] copy = getParameters();
        Collection orig = operationModel.getParameters();
        EParameter[] origParams = new EParameter[orig.size()];
        orig.toArray(origParams);

        if (operationModel.getName().equals(nameText.getText()) && Arrays.equals(copy, origParams)) {
            okButton.setEnabled(true);
            setErrorMessage(null);
            return;
        }

        // Walks every operation of the class, inherited ones included, and skips the one being
        // edited so that it cannot clash with itself.
        EClass eClass = (EClass) editModel.getModelElement();
        Iterator i = eClass.getEAllOperations().iterator();
        while (i.hasNext()) {
            EOperation eOperation = (EOperation) i.next();
            if (eOperation == operationModel.getOperation())
                continue;
            // A clash needs the same name and the same parameter types in the same order;
            // parameter names are ignored, so foo(String a) blocks foo(String b).
            if (eOperation.getName().equals(nameText.getText())
                    && parameterTypesMatch(eOperation.getEParameters(), copy)) {
                setErrorMessage(Messages.getString(126));
                okButton.setEnabled(false);
                return;
            }
        }

        setErrorMessage(null);
        okButton.setEnabled(true);
    }

    /**
     * Lists of different lengths never match; (String, int) matches (String, int) but not (int,
     * String).
     */
    private boolean parameterTypesMatch(List l, EParameter[] params) {
        if (l.size() != params.length)
            return false;
        for (int i = 0; i < params.length; i++) {
            EParameter param_1 = params[i];
            EParameter param_2 = (EParameter) l.get(i);
            if (!param_1.getEType().equals(param_2.getEType()))
                return false;
        }
        return true;
    }

    public void createButtonsForButtonBar(Composite parent) {
        Button okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        // The initial OK state depends only on the model's name; the full check first runs when
        // updateButtons is triggered by an edit.
        okButton.setEnabled(!operationModel.getName().equals(""));
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    private void createParametersGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(Messages.getString(129));

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        group.setLayoutData(data);

        GridLayout layout = new GridLayout();
        // Two columns place the parameter table and its button column side by side.
        layout.numColumns = 2;
        group.setLayout(layout);

        createParametersTable(group);
    }

    private void createParametersTable(Composite group) {
        parametersViewer = new TableViewer(group, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
        parametersViewer.setLabelProvider(labelProvider);
        parametersViewer.setContentProvider(new ElementsContentProvider());
        // The input is an array snapshot of the model's parameters; later adds, removals and moves
        // change only the table, which getParameters reads back.
        parametersViewer.setInput(operationModel.getParameters().toArray());
        GridData data = new GridData(GridData.FILL_BOTH);
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;
        parametersViewer.getControl().setLayoutData(data);
        parametersViewer.getTable().setLinesVisible(true);
        parametersViewer.setColumnProperties(new String[] { Messages.getString(130) });

        parametersViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // With three rows, index 0 disables up and enables down, and index 2 does the
                // reverse; with no selection the index is -1, which disables up.
                int index = parametersViewer.getTable().getSelectionIndex();
                int itemCount = parametersViewer.getTable().getItemCount();
                moveUpButton.setEnabled(index > 0);
                moveDownButton.setEnabled(index + 1 < itemCount);
                updateButtons();
            }
        });

        createParameterButtons(group);
    }

    private void createParameterButtons(Composite group) {
        Composite buttonBox = new Composite(group, SWT.NONE);
        GridData data = new GridData();
        data.verticalAlignment = GridData.BEGINNING;
        buttonBox.setLayoutData(data);
        RowLayout layout = new RowLayout(SWT.VERTICAL);
        buttonBox.setLayout(layout);
        // Vertical column of equally sized buttons (pack is false), aligned to the top of its grid
        // cell.
        layout.justify = true;

        layout.marginBottom = 5;
        layout.marginLeft = 5;
        layout.marginRight = 5;
        layout.marginTop = 5;
        layout.spacing = 5;
        layout.pack = false;
        createAddParameterButton(buttonBox);
        createRemoveParameterButton(buttonBox);
        createMoveUpButton(buttonBox);
        createMoveDownButton(buttonBox);
    }

    private void createAddParameterButton(Composite buttonBox) {
        addParameterButton = new Button(buttonBox, SWT.NONE);
        addParameterButton.setText(Messages.getString(132));
        addParameterButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Passing this dialog lets ParameterEditDialog read the types and default type
                // name through the static accessors; its constructor also sets the project on this
                // dialog's model.
                ParameterEditDialog dialog = new ParameterEditDialog(OperationEditDialog.this, getShell(), operationModel.getProject());
                if (dialog.open() == Window.OK) {
                    EParameter parameter = dialog.getParameter();
                    // The new parameter is appended to the table only; the model receives it
                    // through getParameters in okPressed.
                    parametersViewer.add(parameter);
                }
                // Runs after Cancel as well, in which case the table is unchanged.
                updateButtons();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                Logger.debug("button addParameterButton default selected");
            }
        });
    }

    private void createRemoveParameterButton(Composite buttonBox) {
        removeParameterButton = new Button(buttonBox, SWT.NONE);
        removeParameterButton.setText(Messages.getString(135));
        removeParameterButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // The rows are removed only from the table. The model receives the table's
                // parameters on OK through setParameters.
                int[] selection = parametersViewer.getTable().getSelectionIndices();
                parametersViewer.getTable().remove(selection);
                parametersViewer.getTable().deselectAll();
                parametersViewer.getTable().setRedraw(true);
                parametersViewer.getTable().redraw();
                updateButtons();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                Logger.debug("button removeParameterButton default selected");
            }
        });
    }

    private void createMoveUpButton(Composite buttonBox) {
        moveUpButton = new Button(buttonBox, SWT.NONE);
        moveUpButton.setText(Messages.getString(136));
        moveUpButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Only the row reported by getSelectionIndex moves.
                int index = parametersViewer.getTable().getSelectionIndex();
                if (index > 0) {
                    // Rebuilds the elements in table order, moves the row before its predecessor
                    // and resets the input; for rows (a, b, c) with b selected the new input is
                    // (b, a, c).
                    List items = new ArrayList();
                    int itemCount = parametersViewer.getTable().getItemCount();
                    for (int i = 0; i < itemCount; i++)
                        items.add(parametersViewer.getElementAt(i));
                    Object element = items.get(index);
                    items.remove(index);
                    items.add(index - 1, element);
                    parametersViewer.setInput(items.toArray());

                    // The moved row now sits at index - 1, so up stays enabled only if that is not
                    // the first row.
                    moveUpButton.setEnabled(index - 1 > 0);
                    moveDownButton.setEnabled(true);
                }
                updateButtons();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                Logger.debug("button move up default selected");
            }
        });
    }

    private void createMoveDownButton(Composite buttonBox) {
        moveDownButton = new Button(buttonBox, SWT.NONE);
        moveDownButton.setText(Messages.getString(137));
        moveDownButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                int index = parametersViewer.getTable().getSelectionIndex();
                int itemCount = parametersViewer.getTable().getItemCount();
                // Does nothing when no row is selected or the last row is selected.
                if (index != -1 && (index < itemCount - 1)) {
                    List items = new ArrayList();
                    for (int i = 0; i < itemCount; i++) {
                        items.add(parametersViewer.getElementAt(i));
                    }

                    // For (a, b, c) with b at index 1 the new input is (a, c, b), and down is then
                    // disabled because index + 2 equals the item count of 3.
                    Object element = items.get(index);
                    items.remove(index);
                    items.add(index + 1, element);
                    parametersViewer.setInput(items.toArray());

                    moveUpButton.setEnabled(true);
                    moveDownButton.setEnabled(index + 2 < itemCount);
                }
                updateButtons();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                Logger.debug("button move down default selected");
            }
        });
    }

    private void createExtrasGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        // The classifiers in this group are stored as the operation's exceptions by okPressed.
        group.setText(Messages.getString(138));
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        group.setLayoutData(data);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        group.setLayout(layout);

        createExtrasViewer(group);
    }

    private void createExtrasViewer(Composite parent) {
        int viewerStyle = SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
        extrasViewer = new ListViewer(parent, viewerStyle);

        // The list has its own label provider over a new Ecore item provider factory, separate
        // from labelProvider.
        List factories = new ArrayList();
        factories.add(new EcoreItemProviderAdapterFactory());
        ComposedAdapterFactory factory = new ComposedAdapterFactory(factories);
        extrasViewer.setLabelProvider(new AdapterFactoryLabelProvider(factory));

        GridData data = new GridData(GridData.FILL_BOTH);
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;
        extrasViewer.getControl().setLayoutData(data);
        extrasViewer.setContentProvider(new ElementsContentProvider());
        // Array snapshot of the model's exceptions; additions and removals stay in the list until
        // okPressed.
        extrasViewer.setInput(operationModel.getExceptions().toArray());
        createExtrasButtons(parent);
    }

    private void createExtrasButtons(Composite group) {
        Composite buttonBox = new Composite(group, SWT.NONE);
        GridData data = new GridData();
        data.verticalAlignment = GridData.BEGINNING;
        buttonBox.setLayoutData(data);
        RowLayout layout = new RowLayout(SWT.VERTICAL);
        buttonBox.setLayout(layout);
        layout.justify = true;
        layout.marginBottom = 5;
        layout.marginLeft = 5;
        layout.marginRight = 5;
        layout.marginTop = 5;
        layout.spacing = 5;
        layout.pack = false;
        createAddExistingButton(buttonBox);
        createRemoveExistingButton(buttonBox);
    }

    private void createAddExistingButton(Composite buttonBox) {
        addExistingButton = new Button(buttonBox, SWT.NONE);
        addExistingButton.setText(Messages.getString(139));
        addExistingButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                IWorkbench desktop = UMLPlugin.getDefault().getWorkbench();
                // The type chooser is parented to the active workbench window's shell and given
                // the edit model.
                TypeSelectionDialog dialog = new TypeSelectionDialog(desktop.getActiveWorkbenchWindow().getShell(), editModel);
                if (dialog.open() == Window.OK) {
                    // Only the first chosen type is used; if the identical object is already
                    // listed the handler returns without adding a duplicate.
                    Object type = dialog.getFirstResult();
                    int itemCount = extrasViewer.getList().getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        if (extrasViewer.getElementAt(i) == type)
                            return;
                    }
                    extrasViewer.add(type);
                }
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                super.widgetDefaultSelected(e);
            }
        });
    }

    private void createRemoveExistingButton(Composite buttonBox) {
        removeExistingButton = new Button(buttonBox, SWT.NONE);
        removeExistingButton.setText(Messages.getString(144));
        removeExistingButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // Each selected element is removed, so a multiple selection removes several
                // exceptions at once.
                ISelection selection = extrasViewer.getSelection();
                if (selection instanceof IStructuredSelection) {
                    Iterator it = ((IStructuredSelection) selection).iterator();
                    while (it.hasNext()) {
                        extrasViewer.remove(it.next());
                    }
                }
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
    }

    /**
     * Must be called before open, since createContents reads the name, return type, parameters,
     * exceptions and documentation from the model.
     */
    public void setOperation(EOperation operation) {
        operationModel.setOperation(operation);
    }

    public OperationModel getOperationModel() {
        return operationModel;
    }

    /**
     * Reads the parameters in current table order, the order that okPressed stores and
     * updateButtons compares.
     */
    private EParameter[] getParameters() {
        int itemCount = parametersViewer.getTable().getItemCount();
        EParameter[] parameters = new EParameter[itemCount];

        for (int i = 0; i < itemCount; i++)
            parameters[i] = (EParameter) parametersViewer.getElementAt(i);

        return parameters;
    }

    // Accessors used by ParameterEditDialog
    public static OperationModel operationModelOf(OperationEditDialog dialog) {
        return dialog.operationModel;
    }

    public static EClassifier[] typesOf(OperationEditDialog dialog) {
        return dialog.types;
    }

    /**
     * Recomputes the labels and sets defaultTypeName as a side effect, so it has to run before
     * defaultTypeNameOf.
     */
    public static String[] typeNamesOf(OperationEditDialog dialog) {
        return dialog.typeNames();
    }

    /**
     * Holds a value only after typeNamesOf has run.
     */
    public static String defaultTypeNameOf(OperationEditDialog dialog) {
        return dialog.defaultTypeName;
    }
}
