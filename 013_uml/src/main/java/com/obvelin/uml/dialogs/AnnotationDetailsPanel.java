/*
 * Builds an SWT group for viewing and editing the annotations of one named element. A tree lists
 * the annotations held by an AnnotationCopy made from the element, and a two-column table lists
 * the name/value details of the annotation selected in that tree. Package-level listener classes
 * are attached to the tree, table and buttons, and they call back into this panel's fields and
 * methods. The tree selection is the shared state most operations read: refreshInput reloads the
 * tree, refreshDetails rebuilds the table from that selection, and updateButtons derives every
 * enabled state from read-only mode and the two selections.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
import com.obvelin.uml.diagram.ModelTreeContentProvider;
import com.obvelin.uml.diagram.TextFieldUtil;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

public class AnnotationDetailsPanel {

    /**
     * When true, updateButtons disables the tree, the table and every button, and editSource and
     * the table's inline editor do nothing; setElement forces it true when given no element.
     */
    protected boolean readOnly;

    /**
     * Annotation holder built from the current element, which every add, remove and detail edit
     * goes through; null after setElement received null.
     */
    protected AnnotationCopy model;

    protected Group group;

    protected TreeViewer treeViewer;

    protected Table table;

    protected Button addAnnotationButton;

    protected Button removeAnnotationButton;

    protected Button addEntryButton;

    protected Button removeEntryButton;

    protected Button editEntryButton;

    protected int selectedIndex = -1;

    /**
     * Single tree editor shared by every inline source edit, so at most one source text field sits
     * over the tree at a time.
     */
    protected TreeEditor treeEditor;

    /**
     * setElement runs before createControls, so its refreshInput returns early because treeViewer
     * is still null; createControls then calls refreshInput itself once the widgets exist.
     */
    public AnnotationDetailsPanel(Composite parent, int style, ENamedElement element, boolean readOnly) {
        group = new Group(parent, style);
        setElement(element, readOnly);
        createControls();
    }

    /**
     * The group has two columns, so the tree and its button column form the first row and the
     * table and its button column the second.
     */
    protected void createControls() {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        group.setLayout(gridLayout);
        group.setText(Messages.get(1047));

        treeViewer = new TreeViewer(group, SWT.BORDER);
        treeViewer.setLabelProvider(new AnnotationLabelProvider());
        treeViewer.setContentProvider(new ModelTreeContentProvider());
        treeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        treeEditor = new TreeEditor(treeViewer.getTree());
        // A plain selection rebuilds the details table, and a default selection opens the source
        // editor (see DetailsTreeSelectionListener).
        treeViewer.getTree().addSelectionListener(new DetailsTreeSelectionListener(this));

        Composite controls = new Composite(group, SWT.NONE);
        controls.setLayoutData(new GridData());
        GridLayout controlsLayout = new GridLayout();
        controlsLayout.numColumns = 1;
        controls.setLayout(controlsLayout);

        addAnnotationButton = new Button(controls, SWT.NONE);
        addAnnotationButton.setText(Messages.get(1048));
        addAnnotationButton.setLayoutData(new GridData(GridData.FILL_BOTH));
        addAnnotationButton.addSelectionListener(new AddAnnotationListener(this));
        removeAnnotationButton = new Button(controls, SWT.NONE);
        removeAnnotationButton.setText(Messages.get(1049));
        removeAnnotationButton.setLayoutData(new GridData(GridData.FILL_BOTH));
        removeAnnotationButton.addSelectionListener(new RemoveAnnotationListener(this));

        // SINGLE selection means getSelectionIndex gives the one chosen row, which editEntry,
        // RemoveDetailListener and DetailEditListener all rely on.
        table = new Table(group, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(layoutData);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.pack(true);
        // On each resize the column widths are shared out equally later on the UI thread (see
        // ColumnResizeTask).
        table.addControlListener(new TableResizeListener(this));

        TableEditor tableEditor = new TableEditor(table);
        // The table editor is handed to DetailEditListener, which uses it to place a text field
        // over a row's value cell on a default selection.
        table.addSelectionListener(new DetailEditListener(this, tableEditor));
        TableLayout layout = new TableLayout();
        TableColumn nameColumn = new TableColumn(table, SWT.NONE);
        nameColumn.setText(Messages.get(1055));
        TableColumn valueColumn = new TableColumn(table, SWT.NONE);
        valueColumn.setText(Messages.get(1056));

        table.setLayout(layout);

        Composite controls2 = new Composite(group, SWT.NONE);
        controls2.setLayoutData(new GridData());
        GridLayout controlsLayout2 = new GridLayout();
        controlsLayout2.numColumns = 1;
        controls2.setLayout(controlsLayout2);
        addEntryButton = new Button(controls2, SWT.NONE);
        addEntryButton.setText(Messages.get(1050));
        addEntryButton.setLayoutData(new GridData(GridData.FILL_BOTH));
        addEntryButton.addSelectionListener(new AddDetailListener(this));
        removeEntryButton = new Button(controls2, SWT.NONE);
        removeEntryButton.setText(Messages.get(1051));
        removeEntryButton.setLayoutData(new GridData(GridData.FILL_BOTH));
        removeEntryButton.addSelectionListener(new RemoveDetailListener(this));

        editEntryButton = new Button(controls2, SWT.NONE);
        editEntryButton.setText(Messages.get(1052));
        editEntryButton.setLayoutData(new GridData(GridData.FILL_BOTH));
        editEntryButton.addSelectionListener(new EditDetailListener(this));

        // Columns are packed to their header text here; the resize listener later replaces these
        // widths with equal shares.
        nameColumn.pack();
        valueColumn.pack();

        // Loads the tree now that the widgets exist; with no annotations the tree has no items and
        // the table stays empty.
        refreshInput();

        TreeItem[] items = treeViewer.getTree().getItems();
        if (items.length > 0) {
            // Setting the selection on the Tree widget directly does not send a selection event,
            // so refreshDetails has to be called explicitly to fill the table for the first
            // annotation.
            treeViewer.getTree().setSelection(new TreeItem[] { items[0] });
            refreshDetails();
        }
    }

    /**
     * Requires an annotation to be selected in the tree. The pair goes into that annotation's
     * details map, replacing any value under the same key, then the table is rebuilt and the row
     * for the key is selected again.
     */
    protected void putDetail(String name, String value) {
        getSelectedAnnotation().getDetails().put(name, value);
        refreshDetails();
        // The row is found again by key because refreshDetails rebuilt every item; row order
        // follows the map's key order.
        int newSelectedIndex = indexOfKey(name);
        if (newSelectedIndex != -1) {
            table.setSelection(newSelectedIndex);
        }
    }

    /**
     * Puts a text field over the selected tree item so the annotation's source can be edited; does
     * nothing when no annotation is selected or the panel is read-only.
     */
    protected void editSource() {
        EAnnotation ann = getSelectedAnnotation();
        if (ann == null || isReadOnly()) {
            return;
        }
        // Any previous source field is disposed first so only one editor is attached to the tree.
        Control old = treeEditor.getEditor();
        if (old != null) {
            old.dispose();
        }
        final Text annSource = new Text(treeViewer.getTree(), SWT.BORDER);
        TextFieldUtil.setTextValue(annSource, ann.getSource());
        // The modify listener writes every keystroke into the source, and the focus listener hides
        // the field when focus leaves it.
        annSource.addModifyListener(new AnnotationSourceModifyListener(this, annSource));
        annSource.addFocusListener(new SourceFocusListener(this, annSource, ann));

        treeEditor.horizontalAlignment = SWT.LEFT;
        treeEditor.grabHorizontal = true;
        treeEditor.minimumWidth = 50;
        // getSelection()[0] exists because a non-null annotation was returned only for a non-empty
        // selection.
        treeEditor.setEditor(annSource, treeViewer.getTree().getSelection()[0]);
        annSource.setFocus();
    }

    /**
     * Returns early while the tree does not exist yet, which is the case during the constructor's
     * setElement call. Otherwise it sets the tree input to the model's annotations, or clears it
     * when there is no model. In either case it then rebuilds the details table and the button
     * states.
     */
    protected void refreshInput() {
        if (treeViewer == null) {
            return;
        }
        if (model != null) {
            treeViewer.setInput(model.getAnnotations());
        } else {
            treeViewer.setInput(null);
        }
        refreshDetails();
    }

    /**
     * Linear search over the first column for an exact, case-sensitive match, returning the first
     * hit or -1; for rows with keys [a, b] and kyName b the result is 1.
     */
    protected int indexOfKey(String kyName) {
        TableItem[] items = table.getItems();
        int index = -1;
        for (int i = 0; i < items.length; i++) {
            TableItem currentItem = items[i];
            if (currentItem.getText(0).equals(kyName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * hasSelection first means an annotation is selected and gates remove-annotation and
     * add-entry; it is then reused for a selected table row, which gates remove-entry and
     * edit-entry.
     */
    protected void updateButtons() {
        boolean hasSelection = !treeViewer.getSelection().isEmpty();
        treeViewer.getControl().setEnabled(!readOnly);
        addAnnotationButton.setEnabled(!readOnly);
        removeAnnotationButton.setEnabled(!readOnly && hasSelection);
        table.setEnabled(!readOnly);
        addEntryButton.setEnabled(!readOnly && hasSelection);
        hasSelection = table.getSelection().length > 0;
        removeEntryButton.setEnabled(!readOnly && hasSelection);
        editEntryButton.setEnabled(!readOnly && hasSelection);
    }

    /**
     * Returns the first selected tree element cast to EAnnotation, or null when the selection is
     * empty or not structured; callers that dereference the result need an annotation selected.
     */
    protected EAnnotation getSelectedAnnotation() {
        ISelection selection = treeViewer.getSelection();
        if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
            return null;
        }
        return (EAnnotation) ((IStructuredSelection) selection).getFirstElement();
    }

    /**
     * Clears the table, then adds one row per detail key in the map's iteration order, with the
     * key in column 0 and the value in column 1. With no annotation selected the table stays
     * empty. Buttons are updated last because removeAll also drops the table selection.
     */
    protected void refreshDetails() {
        ISelection selection = treeViewer.getSelection();
        table.removeAll();
        if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
            EAnnotation ann = getSelectedAnnotation();
            EMap details = ann.getDetails();
            Set keys = details.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                String value = (String) details.get(name);
                TableItem newItem = new TableItem(table, 64);
                newItem.setText(0, name);
                newItem.setText(1, value);
            }
            table.update();
        }
        updateButtons();
    }

    public Group getGroup() {
        return group;
    }

    /**
     * A null element clears the model and forces read-only mode, whatever flag is passed;
     * otherwise a new AnnotationCopy replaces the old one. Either way the tree is reloaded.
     */
    public void setElement(ENamedElement element, boolean readOnly) {
        if (element != null) {
            model = new AnnotationCopy(element);
            this.readOnly = readOnly;
        } else {
            model = null;
            this.readOnly = true;
        }
        refreshInput();
    }

    /**
     * Opens the dialog prefilled with the selected row's name and value; returns at once when no
     * row is selected.
     */
    protected void editEntry() {
        int selectedIndex = table.getSelectionIndex();
        if (selectedIndex == -1) {
            return;
        }
        TableItem item = table.getItem(selectedIndex);
        NewPropertyDialog dialog = new NewPropertyDialog(getKeys(), item.getText(0), item.getText(1), Messages
                .get(1054), Messages.get(1054));
        if (dialog.open() == Window.OK) {
            // The old key is removed before putDetail stores the new pair, so renaming an entry
            // from a to b leaves only b in the map instead of both keys.
            getSelectedAnnotation().getDetails().removeKey(item.getText(0));
            item.setText(0, dialog.getName());
            item.setText(1, dialog.getValue());
            table.update();
            putDetail(dialog.getName(), dialog.getValue());
        }
    }

    /**
     * Returns the first-column texts in row order for the dialogs, or an empty array when the
     * table has no rows.
     */
    final String[] getKeys() {
        TableItem[] items = table.getItems();
        String[] keys = new String[items.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = items[i].getText(0);
        }
        return keys;
    }

    protected boolean isReadOnly() {
        return readOnly;
    }

    public AnnotationCopy getModel() {
        return model;
    }
}
