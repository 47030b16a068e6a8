/*
 * Edits one enumeration literal: its name and, when the enumeration has a parameterized operation,
 * the argument expressions for one chosen signature. The constructor collects existing literal and
 * attribute names into exclusives, and initFields removes the literal's own name from that set.
 * createContent builds the name field and, if needed, two tables: a signature list whose selection
 * drives setupTable, and an argument table. The argument table's rows come from getSlotBindings,
 * which caches them per signature in slotBindingsMap. checkPerformCompletion checks the name and
 * every expression, and save writes the name and the shown signature's expressions back to the
 * builder.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.dialogs.ArgumentCellModifier;
import com.obvelin.uml.dialogs.ArgumentLabelProvider;
import com.obvelin.uml.dialogs.ArgumentTableEditor;
import com.obvelin.uml.dialogs.ArgumentValue;
import com.obvelin.uml.dialogs.EnumerationLiteralElement;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.dialogs.EnumContentProvider;
import com.obvelin.uml.dialogs.EnumModel;
import com.obvelin.uml.dialogs.EnumerationLiteralChangeListener;
import com.obvelin.uml.dialogs.EnumerationLiteralMenuListener;
import com.obvelin.uml.dialogs.EnumerationLiteralSelectionListener;
import com.obvelin.uml.dialogs.EnumerationLiteralTextListener;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.Operation2;
import com.obvelin.uml.dialogs.SignatureLabelProvider;
import com.obvelin.uml.dialogs.TypedValue;
import com.obvelin.uml.dialogs.WidgetUtil;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Property;

public class EnumerationLiteralTabItem extends MemberTabItem {

    static HashMap defaultExpresionMap;
    
    private Text nameText;
    /**
     * Signature list; stays null when the enumeration has no parameterized operation, so
     * initFields and enableFields check it first.
     */
    private TableViewer initializationTable;
    /**
     * Maps each Operation2 descriptor to its list of ArgumentValue rows, so rows edited for one
     * signature are still there after switching away and back.
     */
    private HashMap slotBindingsMap = new HashMap();
    /**
     * Signature currently shown in the argument table. setupTable skips a repeat of it, and save
     * writes only its rows; while it is null, save leaves the builder's slots alone.
     */
    private Operation2 currentLiteralDescriptor;
    private EnumModel enumEdit;
    /**
     * Names the literal may not take; checkPerformCompletion rejects any name found here.
     */
    private HashSet exclusives = new HashSet();
    
    /**
     * Argument table, null under the same condition as initializationTable, which is why
     * enableFields and checkPerformCompletion test it.
     */
    public TableViewer tableViewer;

    public EnumerationLiteralTabItem(
            StereotypeTabDialog context,
            SchemaEditModel editModel,
            EClass eClass, IType selectType, boolean forCreation) {
        super(context, editModel, eClass, selectType, null, forCreation);
        setParentClass(selectType);
        // The operations of this EnumModel fill the signature list, and findOperation on it picks
        // the existing literal's signature in initFields.
        enumEdit = new EnumModel(selectType, ProjectModelFacade.getClassifierAnnotation(
        		editModel.getProject(), selectType));
        setTabLabel(Messages.get(122));
        //\u8BB0\u5F55\u73B0\u6709\u7684literal\u540D\u79F0\u4EE5\u53CA\u5BF9\u5E94\u7684field
        Enumeration enumeration = (Enumeration)editModel.getSourceObject();
        // Example: literals RED and GREEN plus attribute code give exclusives {RED, GREEN, code};
        // a repeated name is stored once by the HashSet.
        for(Iterator iter = enumeration.getOwnedLiterals().iterator();iter.hasNext();){
        	EnumerationLiteral literal = (EnumerationLiteral)iter.next();
        	exclusives.add(literal.getName());
        }
        // Attributes count too, so a literal cannot share a name with a field of the enumeration.
        for(Iterator iter = enumeration.getOwnedAttributes().iterator();iter.hasNext();){
        	Property field = (Property)iter.next();
        	exclusives.add(field.getName());
        }
    }
    protected int getMargin() {
        return 5;
    }

    protected void createContent(Composite composite,
            ExtensionTabItemNotifier notifier) {
        setNotifier(notifier);

        Label label = new Label(composite, SWT.NONE);
        label.setText("Literal name:");

        nameText = new Text(composite, SWT.BORDER);
        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
        nameText.setLayoutData(layoutData);
        nameText.addModifyListener(new EnumerationLiteralTextListener(
                this, notifier));
        // Without a parameterized operation only the name field is built before the superclass
        // content.
        if(enumEdit.hasParameterizedOperation()){
	        List composites = enumEdit.getOperations();
	        Group group = new Group(composite, SWT.NONE);
	        GridData gd = new GridData(GridData.FILL_BOTH);
	        gd.horizontalSpan = 2;
	        group.setLayoutData(gd);
	        group.setText("Initialization:");
	        group.setLayout(new GridLayout());
	        // SWT.SINGLE allows one selected signature at a time, matching setupTable, which reads
	        // only the first selected element.
	        initializationTable = new TableViewer(group, SWT.BORDER
	                | SWT.SINGLE);
	        gd = new GridData(GridData.FILL_BOTH);
	        gd.heightHint = 40;
	        initializationTable.getControl().setLayoutData(gd);
	        initializationTable.setContentProvider(EnumContentProvider.INSTANCE);
	        initializationTable.setLabelProvider(SignatureLabelProvider.INSTANCE);
	        initializationTable.setInput(composites);
	
	        initializationTable
	                .addSelectionChangedListener(new EnumerationLiteralSelectionListener(
	                        this));
	
	        // Its input is set only in setupTable, so the table stays empty until a signature is
	        // selected.
	        tableViewer = new TableViewer(group, SWT.H_SCROLL
	                | SWT.V_SCROLL | SWT.MULTI | SWT.FULL_SELECTION
	                | SWT.BORDER);
	        tableViewer.setContentProvider(EnumContentProvider.INSTANCE);
	        tableViewer.setLabelProvider(new ArgumentLabelProvider());
	        tableViewer.setColumnProperties(ArgumentTableEditor.COLUMN_NAMES);
	        Table table = tableViewer.getTable();
	        String[] headers = ArgumentTableEditor.PROPERTY_COLUMN_NAMES;
	        TableLayout tableLayout = new TableLayout();
	        table.setLayout(tableLayout);
	
	        // Each header needs an entry at the same index in COLUMN_LAYOUTS, or this loop throws
	        // ArrayIndexOutOfBoundsException.
	        for (int i = 0; i < headers.length; i++) {
	            tableLayout.addColumnData(ArgumentTableEditor.COLUMN_LAYOUTS[i]);
	            TableColumn column = new TableColumn(table, SWT.NONE, i);
	            column.setText(headers[i]);
	        }
	        gd = new GridData(GridData.FILL_BOTH);
	        gd.heightHint = 80;
	        table.setLayoutData(gd);
	
	        MenuManager menuManager = new MenuManager("#PopUp"); //$NON-NLS-1$
	        menuManager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
	        // With removeAllWhenShown the manager empties the menu before each showing, so
	        // EnumerationLiteralMenuListener must add the items again every time the menu opens.
	        menuManager.setRemoveAllWhenShown(true);
	        menuManager
	                .addMenuListener(new EnumerationLiteralMenuListener(this));
	
	        Menu menu = menuManager.createContextMenu(table);
	        table.setMenu(menu);
	
	        // getElementAt(0) is null when the list is empty. Selecting through the SWT table
	        // fires no viewer event, so setupTable is called directly to fill the argument table.
	        if (initializationTable.getElementAt(0) != null) {
	            initializationTable.getTable().select(0);
	            setupTable();
	        }
        }
        super.createContent(composite, notifier);
    }

    /**
     * Rebuilds the argument table for the signature selected in initializationTable. It returns
     * early when nothing is selected or the same descriptor object is selected again, which keeps
     * edits and editors from being reset. Rows come from getSlotBindings, so values typed earlier
     * for a signature reappear.
     */
    public void setupTable() {
        ISelection selection = initializationTable.getSelection();
        Operation2 descriptor = null;
        if (selection instanceof IStructuredSelection) {
            descriptor = (Operation2) ((IStructuredSelection) selection)
                    .getFirstElement();
        }
        if (descriptor == null || currentLiteralDescriptor == descriptor) {
            return;
        }
        currentLiteralDescriptor = descriptor;

        Table table = tableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        List argumentValues = getSlotBindings(currentLiteralDescriptor);

        // A new editor and change listener are made on each switch; the cell modifier below wraps
        // this editor, so edits are reported through it.
        ArgumentTableEditor attributeTableEditor = new ArgumentTableEditor();

        tableViewer.setInput(argumentValues);
        attributeTableEditor
                .addListener(new EnumerationLiteralChangeListener(this));
        // In read-only mode no cell editors are installed, so the rows can only be viewed.
        if (!isReadOnly()) {
            // Each call creates a fresh set of cell editors, so the previous ones are disposed
            // first to release their SWT controls.
            CellEditor[] oldEditors = tableViewer.getCellEditors();
            if (oldEditors != null) {
                for (int k = 0; k < oldEditors.length; k++) {
                    if (oldEditors[k] != null) oldEditors[k].dispose();
                }
            }
            CellEditor[] cellEditors = ArgumentTableEditor.createCellEditors(
                    tableViewer.getTable(), getParentClass());
            tableViewer.setCellEditors(cellEditors);
            tableViewer
                    .setCellModifier(new ArgumentCellModifier(attributeTableEditor));
        }
    }

    /**
     * Returns the argument rows for an operation, cached per operation so edits survive
     * switching operations; each overload keeps its own list. On first use the
     * builder's stored expressions are matched to parameters in order. Example: three parameters
     * and two stored expressions reuse both, and the third gets the default expression for its
     * type. Stored expressions beyond the parameter count are ignored.
     */
    protected List getSlotBindings(Operation2 descriptor) {
        Object key = descriptor;
        List list = (List) slotBindingsMap.get(key);
        if (list != null)
            return list;

        list = new ArrayList();
        // The empty list is cached before it is filled; any later call for the same descriptor
        // returns this same list.
        slotBindingsMap.put(key, list);

        EnumerationLiteralElement builder = getBuilder();
        // The loop is bounded by the descriptor's parameters. Stored slots are matched by position
        // whichever signature they were saved for, so a signature opened for the first time also
        // takes the stored expressions from the front.
        for (Iterator itr = descriptor.iterator(), itr2 = builder
                .getSlots().iterator(); itr.hasNext();) {
            TypedValue value = (TypedValue) itr.next();
            String expression = null;
            if (itr2.hasNext()) {
                expression = (String) itr2.next();
            } else {
                expression = JavaConstants.getDefaultExpression(value
                        .getType());
            }
            // Each row keeps the parameter's name and type beside its expression so the label
            // provider and cell editors can show them.
            ArgumentValue v = new ArgumentValue(expression);
            v.setName(value.getName());
            v.setType(value.getType());
            list.add(v);
        }
        return list;
    }

    protected void initFields() {
        super.initFields();

        String name = getBuilder().getName();
        Operation2 fEnumOperation = null;
        if (name != null){
        	// Removing the literal's own name lets it be saved unchanged: when editing RED, "RED"
        	// passes the exclusives check. A new literal with a null name removes nothing.
        	exclusives.remove(name);
            fEnumOperation = enumEdit.findOperation(name);
        }
        WidgetUtil.setText(nameText, name);
        if(initializationTable != null && fEnumOperation != null){
        	initializationTable.setSelection(new StructuredSelection(fEnumOperation));
        	// An existing literal's signature is selected and then locked, so only its arguments
        	// can be edited.
        	initializationTable.getTable().setEnabled(false);
        }
    }

    protected void enableFields() {
        super.enableFields();

        boolean isReadOnly = isReadOnly();
        nameText.setEditable(!isReadOnly);
        if(initializationTable != null){
	        // The table is enabled only if it is already enabled and the tab is writable, so this
	        // never re-enables a signature list that initFields locked.
	        boolean enable = initializationTable.getTable().isEnabled();
	        initializationTable.getTable().setEnabled(enable && !isReadOnly);
        }

        if (tableViewer != null)
            tableViewer.getTable().setEnabled(!isReadOnly);
    }

    // /////Status functions//////////////////////////////////////////////////////////////

    protected void checkPerformCompletion() {
        // Checks run in order and the first failure sets the status and returns: empty name,
        // invalid Java field name (for example "1abc"), a name in exclusives, then a blank
        // expression.
        if (getBuilder().isReadOnly() || isReadOnly()) {
            setOKStatus();
            return;
        }
        String name = nameText.getText();
        if (name.equals("")) {//$NON-NLS-1$
            setErrorStatus(MessageBundle.get(1334));
            return;
        }
        IStatus status = JavaConventions.validateFieldName(name);
        if (!status.isOK()) {
            setStatus(status);
            return;
        }
        if(exclusives.contains(name)){
        	setErrorStatus(MessageBundle.get(1335, name));
            return;
        }
        if(tableViewer != null){
        	// Only the rows of the signature now shown are checked; rows cached for other
        	// signatures are not.
        	int count = tableViewer.getTable().getItemCount();
        	for(int i=0; i<count; i++){
        		ArgumentValue value = (ArgumentValue)tableViewer.getElementAt(i);
                String expression = value.getExpression();
                if(expression == null || expression.trim().length() == 0){
                	// The message receives the zero-based row index, so a blank first argument
                	// reports 0.
                	setErrorStatus(MessageBundle.get(1341, i));
                	return;
                }
        	}
        }
        super.checkPerformCompletion();
    }

    public void read() {
        initFields();
    }

    public void save() {
        // The superclass saves first; a read-only tab stops after that and leaves name and slots
        // untouched.
        super.save();
        if (isReadOnly())
            return;

        EnumerationLiteralElement builder = getBuilder();
        builder.setName(nameText.getText());
        
        // Only the shown signature's rows are written; rows cached for other signatures are
        // dropped.
        if (currentLiteralDescriptor != null) {
            List list = builder.getSlots();
            // The builder's list is cleared in place before the new expressions are added.
            list.clear();
            for(Iterator iter = getSlotBindings(currentLiteralDescriptor).iterator(); iter.hasNext();){
            	ArgumentValue argumentValue = (ArgumentValue)iter.next();
            	// Adding to the shared Collections.EMPTY_LIST would throw
            	// UnsupportedOperationException, so a new ArrayList replaces it before the first
            	// add. If there are no rows, EMPTY_LIST itself is passed on.
            	if(list == Collections.EMPTY_LIST){
                    list = new ArrayList();
                }
                list.add(argumentValue.getExpression());        		
            }
            builder.setEnumValues(list);
        }
    }

    /**
     * The inherited builder must be an EnumerationLiteralElement, or this cast throws
     * ClassCastException.
     */
    private EnumerationLiteralElement getBuilder() {
        return (EnumerationLiteralElement) builder;
    }
}
