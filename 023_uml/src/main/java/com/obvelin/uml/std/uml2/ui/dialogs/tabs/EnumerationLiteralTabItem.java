/*
 * Provides the dialog tab for editing one enumeration literal: a name field and, when the
 * enumeration model reports unresolved entries, a table of initialization entries plus a table of
 * slot expressions for the selected entry. The constructor collects the names of the enumeration's
 * literals and attributes into exclusives, and initFields removes the edited literal's own name so
 * that keeping it passes validation. Selecting an entry runs setupTable, which shows that entry's
 * bindings from getSlotBindings; the bindings are cached per entry name so edits survive switching
 * entries. checkPerformCompletion validates the name and expressions, and save writes the name and
 * the current entry's expressions back to the builder. createContent must run before initFields,
 * enableFields and save, since those use the widgets it creates.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.EditAction;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.EnumClassifierModel;
import com.obvelin.uml.editing.EnumerationLiteralBuilder;
import com.obvelin.uml.editing.ExpressionHolder;
import com.obvelin.uml.editing.ExpressionItem;
import com.obvelin.uml.editing.LiteralLabelProvider;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.ModelListener;
import com.obvelin.uml.editing.SlotCellModifier;
import com.obvelin.uml.editing.SlotContentProvider;
import com.obvelin.uml.editing.SlotLabelProvider;
import com.obvelin.uml.editing.SlotTableColumns;
import com.obvelin.uml.editing.TypeBindingInfo;
import com.obvelin.uml.editing.UmlModelHelper;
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
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Property;

public class EnumerationLiteralTabItem extends MemberTabItem {
    private Text nameText;

    private TableViewer initializationTable;
    private TableViewer tableViewer;
    public static HashMap defaultExpresionMap;
    /**
     * Cache from an entry's name to its list of ExpressionItem rows, filled on first request in
     * getSlotBindings, so edits to a row survive switching to another entry and back.
     */
    private HashMap slotBindingsMap = new HashMap();
    /**
     * Entry whose bindings are shown in tableViewer; setupTable uses it to skip re-selection of
     * the same entry, and save writes only this entry's expressions.
     */
    private ExpressionHolder currentLiteralDescriptor;
    private EnumClassifierModel enumEdit;
    /**
     * Names the literal name may not take; a HashSet, so a name shared by a literal and an
     * attribute is stored once.
     */
    private HashSet exclusives = new HashSet();

    public EnumerationLiteralTabItem(EditorContext context, SchemaEditModel model, EClass ec, IType parentClass, boolean create) {
        super(context, model, ec, parentClass, null, create);

        setParentClass(parentClass);

        // The enumeration model pairs the parent type with its classifier found in the edit
        // model's resource set; createContent and initFields read its entries.
        enumEdit = new EnumClassifierModel(parentClass, UmlModelHelper.getClassifier(model.getResourceSet(), parentClass));

        setTabLabel(Messages.getString(122));

        // The cast needs the edited model element to be an Enumeration, otherwise a
        // ClassCastException is thrown here.
        Enumeration enumObj = (Enumeration) model.getElement();
        Iterator i = enumObj.getOwnedLiterals().iterator();
        while (i.hasNext()) {
            EnumerationLiteral el = (EnumerationLiteral) i.next();
            // This also adds the name of the literal being edited; initFields removes it again so
            // an unchanged name is not reported as taken.
            exclusives.add(el.getName());
        }
        i = enumObj.getOwnedAttributes().iterator();
        while (i.hasNext()) {
            Property p = (Property) i.next();
            exclusives.add(p.getName());
        }
    }

    public int getMargin() {
        return 5;
    }

    @Override
    public void createContent(Composite composite, final ExtensionTabItemNotifier notifier) {
        setNotifier(notifier);

        Composite parent = composite;

        Label label = new Label(parent, SWT.NONE);
        label.setText("Literal name:");

        nameText = new Text(parent, SWT.BORDER);
        nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Each keystroke revalidates the dialog and tells the notifier that this tab changed.
        nameText.addModifyListener(new ModifyListener() {
                        public void modifyText(ModifyEvent e) {
                                canPerformCompletion();
                                notifier.hasChanged(EnumerationLiteralTabItem.this);
                        }
                });


        // The whole initialization group is built only in this case; otherwise initializationTable
        // and tableViewer stay null, which is why initFields, enableFields and
        // checkPerformCompletion test them for null.
        if (enumEdit.hasUnresolved()) {
            List literals = enumEdit.getEntries();
            Group group = new Group(parent, SWT.NONE);
            GridData gd = new GridData(GridData.FILL_BOTH);
            gd.horizontalSpan = 2;
            group.setLayoutData(gd);
            group.setText("Initialization:");
            group.setLayout(new GridLayout());

            initializationTable = new TableViewer(group, SWT.SINGLE | SWT.BORDER);
            GridData data = new GridData(GridData.FILL_BOTH);
            data.heightHint = 40;
            initializationTable.getControl().setLayoutData(data);
            initializationTable.setContentProvider(SlotContentProvider.instance);
            initializationTable.setLabelProvider(LiteralLabelProvider.instance);
            initializationTable.setInput(literals);
            initializationTable.addSelectionChangedListener(new ISelectionChangedListener() {

                public void selectionChanged(SelectionChangedEvent event) {
                    // Changing the chosen entry rebuilds the slot table for it.
                    setupTable();
                }
            });


            tableViewer = new TableViewer(group, SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
            tableViewer.setContentProvider(SlotContentProvider.instance);
            tableViewer.setLabelProvider(new SlotLabelProvider());
            tableViewer.setColumnProperties(SlotTableColumns.PROPERTIES);

            Table table = tableViewer.getTable();

            String[] headers = SlotTableColumns.COLUMN_NAMES;

            TableLayout layout = new TableLayout();
            table.setLayout(layout);

            // Headers and widths are matched by index, so COLUMN_WIDTHS needs at least as many
            // entries as COLUMN_NAMES.
            for (int column = 0; column < headers.length; column++) {
                layout.addColumnData(SlotTableColumns.COLUMN_WIDTHS[column]);

                TableColumn tableColumn = new TableColumn(table, SWT.NONE, column);
                tableColumn.setText(headers[column]);
            }

            data = new GridData(GridData.FILL_BOTH);
            data.heightHint = 80;
            table.setLayoutData(data);

            MenuManager mmgr = new MenuManager("#PopUp");
            mmgr.add(new Separator("additions"));
            mmgr.setRemoveAllWhenShown(true);
            mmgr.addMenuListener(new IMenuListener() {
                // Because the manager removes all items when shown, a fresh Edit action is built
                // each time, enabled only when a slot row is selected and the tab is editable.
                public void menuAboutToShow(IMenuManager updatedManager) {
                    // The tab item is passed, not the menu listener.
                    IAction action = new EditAction(EnumerationLiteralTabItem.this, "Edit");
                    action.setEnabled(!tableViewer.getSelection().isEmpty() && !isReadOnly());
                    updatedManager.add(action);
                }
            });
            table.setMenu(mmgr.createContextMenu(table));

            // Selecting a table row in code does not send a selection event in SWT, so setupTable
            // is called directly to fill the slot table for the first entry.
            if (initializationTable.getElementAt(0) != null) {
                initializationTable.getTable().select(0);
                setupTable();
            }
        }

        super.createContent(composite, notifier);
    }

    /**
     * Shows the slot bindings of the entry selected in initializationTable, reached from the
     * selection listener and from createContent. Returns early when nothing is selected or the
     * same entry is selected again, so cell editors are not rebuilt needlessly.
     */
    public void setupTable() {
        ISelection selection = initializationTable.getSelection();
        ExpressionHolder entry = null;
        if (selection instanceof IStructuredSelection) {
            entry = (ExpressionHolder) ((IStructuredSelection) selection).getFirstElement();
        }
        if (entry == null || currentLiteralDescriptor == entry) return;
        currentLiteralDescriptor = entry;

        Table table = tableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        List input = getSlotBindings(currentLiteralDescriptor);

        // Each call makes a new column model whose listener refreshes a changed row, revalidates
        // and notifies; only the cell modifier created below holds it.
        SlotTableColumns model = new SlotTableColumns();

        tableViewer.setInput(input);
        model.addModelListener(new ModelListener() {
            public void update(Object object) {
                tableViewer.update(object, null);
                canPerformCompletion();
                getNotifier().hasChanged(EnumerationLiteralTabItem.this);
            }

            public void add(Object object) {
                tableViewer.add(object);
            }

            public void remove(Object object) {
                tableViewer.remove(object);
            }

        });

        if (!isReadOnly()) {
            // setupTable runs again on every entry change, so the previous cell editors are
            // disposed before new ones replace them.
            CellEditor[] oldEditors = tableViewer.getCellEditors();
            if (oldEditors != null) {
                for (int k = 0; k < oldEditors.length; k++) {
                    if (oldEditors[k] != null) oldEditors[k].dispose();
                }
            }
            CellEditor[] editors = SlotTableColumns.createCellEditors(tableViewer.getTable(), getParentClass());
            tableViewer.setCellEditors(editors);
            tableViewer.setCellModifier(new SlotCellModifier(model));
        }
    }

    /**
     * Returns the cached rows for the entry's name or builds them once. Each binding of the entry
     * is paired by position with the builder's slot names; when the slot names run out, the
     * binding's default expression is used. Example: bindings a:int and b:String with slot names
     * ["1"] give a="1" and b=default for its binding; extra slot names are ignored.
     */
    public List getSlotBindings(ExpressionHolder type) {
        String typeName = type.getName();
        List slotBindings = (List) slotBindingsMap.get(typeName);
        if (slotBindings != null) return slotBindings;

        slotBindings = new ArrayList();
        // The list is stored before it is filled, so later calls with the same name return this
        // same instance.
        slotBindingsMap.put(typeName, slotBindings);

        EnumerationLiteralBuilder builder = getBuilder();
        Iterator builderIter = type.getBindings();
        Iterator expressionIter = builder.getSlotNames().iterator();
        while (builderIter.hasNext()) {
            TypeBindingInfo info = (TypeBindingInfo) builderIter.next();
            String valString = expressionIter.hasNext() ? (String) expressionIter.next() : JavaConstants.getDefaultExpression(info.getBinding());
            ExpressionItem item = new ExpressionItem(valString);
            item.setName(info.getName());
            item.setBinding(info.getBinding());
            slotBindings.add(item);
        }
        return slotBindings;
    }

    @Override
    public void initFields() {
        super.initFields();

        String literalName = getBuilder().getName();
        ExpressionHolder entry = null;
        if (literalName != null) {
            // Removing the literal's current name lets it be saved unchanged without tripping the
            // duplicate-name check.
            exclusives.remove(literalName);
            entry = enumEdit.findEntry(literalName);
        }

        DialogFieldText.setTextValue(nameText, literalName);
        if (initializationTable != null && entry != null) {
            // Setting the selection on the viewer reaches setupTable through the selection
            // listener; the table is then disabled so an existing literal keeps its entry.
            initializationTable.setSelection(new StructuredSelection(entry));
            initializationTable.getTable().setEnabled(false);
        }
    }


    @Override
    public void enableFields() {
        super.enableFields();

        boolean readOnly = isReadOnly();
        nameText.setEditable(!readOnly);
        if (initializationTable != null) {
            // A table disabled by initFields stays disabled; read-only mode disables it too.
            boolean enabled = initializationTable.getTable().isEnabled();
            initializationTable.getTable().setEnabled(enabled && !readOnly);
        }
        if (tableViewer != null) {
            tableViewer.getTable().setEnabled(!readOnly);
        }
    }

    @Override
    public void checkPerformCompletion() {
        // Locked builders and read-only tabs are always reported as valid.
        if (getBuilder().isLocked() || isReadOnly()) {
            setOKStatus();
            return;
        }
        // Checks stop at the first failure: empty name, a name rejected by Java field-name rules
        // (for example "1abc"), a name already in exclusives, then any slot row whose expression
        // is null or blank, reported with its row index.
        String name = nameText.getText();

        if (name.equals("")) {
            setErrorStatus(Messages3.getString(1334));
            return;
        }

        IStatus status = JavaConventions.validateFieldName(name);
        if (!status.isOK()) {
            setStatus(status);
            return;
        }

        if (exclusives.contains(name)) {
            setErrorStatus(Messages3.getString(1335, name));
            return;
        }

        if (tableViewer != null) {
            int usesCount = tableViewer.getTable().getItemCount();
            for (int i = 0; i < usesCount; i++) {
                ExpressionItem item = (ExpressionItem) tableViewer.getElementAt(i);
                String typeName = item.getExpression();
                if (typeName == null || typeName.trim().length() == 0) {
                    setErrorStatus(Messages3.getString(1341, i));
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
        // The base save runs even in read-only mode; only the literal-specific writes are skipped.
        super.save();
        if (isReadOnly()) return;
        EnumerationLiteralBuilder builder = getBuilder();

        builder.setName(nameText.getText());

        if (currentLiteralDescriptor != null) {
            // The builder's slot list is cleared and refilled in place; if it is
            // Collections.EMPTY_LIST, clearing it does nothing but adding would throw, so a new
            // ArrayList is taken before the first add.
            List slotExpList = builder.getSlotNames();
            slotExpList.clear();
            List items = getSlotBindings(currentLiteralDescriptor);
            for (Iterator iter = items.iterator(); iter.hasNext();) {
                ExpressionItem item = (ExpressionItem) iter.next();
                if (slotExpList == Collections.EMPTY_LIST) slotExpList = new ArrayList();
                slotExpList.add(item.getExpression());
            }
            // Expressions are stored in row order, which is the order getSlotBindings pairs them
            // back with bindings when the tab is filled again.
            builder.setSlotExpressions(slotExpList);
        }

    }

    private EnumerationLiteralBuilder getBuilder() {
        // Narrows the inherited builder field; the cast fails if this tab was given another kind
        // of builder.
        return (EnumerationLiteralBuilder) builder;
    }
}
