/*
 * A resizable title-area dialog that edits display settings for several classifier edit models at
 * once. The public constructor wraps each model in a ClassifierDiagramItem and collects that
 * item's names, labels, types and values sub-items into four parallel collections.
 * createDialogArea builds one tab for each collection; each tab has a checkbox tree and a radio
 * panel, and the types tab also gets a visibility panel over all items. The panels write into the
 * items as the user works. applyEdits, run by the custom button with id 10 and by OK, pushes the
 * result to each item.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

/**
 * Dialogue to select classifier features
 */
public class ClassifierSelectionDialog extends TitleAreaDialog {

    /**
     * Passed as the kind of each tab's ClassifierColorPanel, where the number chooses which
     * diagram preference is shown when the items disagree.
     */
    private static final int KIND_ATTRIBUTES = 0;
    private static final int KIND_OPERATIONS = 1;
    private static final int KIND_TYPES = 2;
    private static final int KIND_VALUES = 3;

    /**
     * Holds items for selected classifiers
     */
    public Collection items = new ArrayList();
    /**
     * Parallel to items: the n-th entry of each collection is a sub-item of the n-th
     * ClassifierDiagramItem, in input order.
     */
    public Collection names = new ArrayList();
    public Collection labels = new ArrayList();
    public Collection types = new ArrayList();
    public Collection values = new ArrayList();

    /**
     * Constructor.
     *
     * classifierModels Classifier edit models whose features should be displayed
     */
    public ClassifierSelectionDialog(Shell parent,
            Collection classifierModels) {

        // Sets the resizable shell style first; the collections are filled afterwards from
        // classifierModels, which must hold ClassifierEditModel objects.
        this(parent);

        Iterator iter = classifierModels.iterator();
        while (iter.hasNext()) {

            ClassifierEditModel classifierModel = (ClassifierEditModel) iter.next();

            ClassifierDiagramItem item = new ClassifierDiagramItem(classifierModel, true);
            items.add(item);

            // Each model adds exactly one entry to each of the four collections, which keeps them
            // aligned with items.
            labels.add(item.getLabelsItem());
            names.add(item.getNamesItem());
            types.add(item.getTypesItem());
            values.add(item.getValuesItem());
        }
    }

    private ClassifierSelectionDialog(Shell parent) {
        super(parent);
        // Adds SWT.RESIZE to the inherited shell style rather than replacing it.
        int style = getShellStyle();
        style |= SWT.RESIZE;
        setShellStyle(style);
    }

    @Override
    public void createButtonsForButtonBar(Composite parent) {

        // Button id 10 is the default button; its label comes from message 96.
        createButton(parent, 10, Messages.getMessage(96), true);
        createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    public void buttonPressed(int buttonId) {
        // Id 10 applies the edits and leaves the dialog open. Other ids go to the superclass,
        // which sends OK and Cancel to okPressed and cancelPressed.
        if (10 == buttonId) {
            applyEdits();
        } else {
            super.buttonPressed(buttonId);
        }
    }

    @Override
    public void okPressed() {
        // Applies before the superclass closes the dialog. Pressing id 10 and then OK runs the
        // apply twice over the same items.
        applyEdits();
        super.okPressed();
    }

    /**
     * Applies edited information
     */
    public void applyEdits() {
        // For each item in input order, applySelection runs before applyPresentation.
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ClassifierDiagramItem item = (ClassifierDiagramItem) it.next();
            item.applySelection();
            item.applyPresentation();
        }

    }

    /**
     * Uses only the first item and returns its edit model's owner cast to ClassDiagramEditModel;
     * returns null when there are no items.
     */
    private ClassDiagramEditModel findDiagramModel() {
        ClassDiagramEditModel diagramModel = null;

        Iterator it = items.iterator();
        if (it.hasNext()) { // not empty?
            ClassifierDiagramItem item = (ClassifierDiagramItem) it.next();
            diagramModel = (ClassDiagramEditModel) item.getEditModel().getOwner();
        }

        return diagramModel;
    }

    /**
     * Returns true if the given collection is null or empty, or if any of its
     * items is available
     */
    public boolean allItemsSet(Collection items) {

        // The parameter hides the items field. Example: two name items with only one available
        // gives true; if neither is available the result is false.
        if (items == null || items.isEmpty()) {
            return true;
        }

        Iterator it = items.iterator();
        while (it.hasNext()) {
            ClassifierItem item = (ClassifierItem) it.next();
            if (item.isAvailable()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);

        TabFolder tabFolder = new TabFolder(area, SWT.NONE);
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Only the names tab is optional; it is left out only when every name item reports itself
        // unavailable.
        if (allItemsSet(names)) {

            // The names tab uses line style choices and kind 3; the other three tabs use the style
            // arrays.
            createTabPage(tabFolder,
                    Messages.getMessage(1332), KIND_VALUES, names,
                    DiagramImages.getImage(JavaElementIcons.compareFieldIcon),
                    ClassifierDiagramItem.LINE_STYLE_LABELS, ClassifierDiagramItem.LINE_STYLE_VALUES);
        }

        createTabPage(tabFolder, Messages.getMessage(99), KIND_ATTRIBUTES,
                labels, DiagramImages.getImage(JavaElementIcons.compareMethodIcon),
                ClassifierDiagramItem.STYLE_LABELS, ClassifierDiagramItem.STYLE_VALUES);

        // createTabPage returns the container that holds the radio panel, so the visibility panel
        // is placed under the types tab's radio panel.
        Composite visibilityParent = createTabPage(tabFolder, Messages.getMessage(114),
                KIND_OPERATIONS, types,
                DiagramImages.getImage(JavaElementIcons.compareFieldIcon),
                ClassifierDiagramItem.STYLE_LABELS, ClassifierDiagramItem.STYLE_VALUES);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // Receives the dialog's whole items collection, not the types sub-items, and casts each
        // entry to ClassifierDiagramItem. The new panel is kept only as a child widget.
        new VisibilityButtonsPanel(this,
                visibilityParent, gridData, items);


        createTabPage(tabFolder, Messages.getMessage(110), KIND_TYPES, values,
                DiagramImages.getImage(DiagramImages.classObjIcon),
                ClassifierDiagramItem.STYLE_LABELS, ClassifierDiagramItem.STYLE_VALUES);


        // Title, message and shell text come from message ids 97, 98 and 95.
        setTitle(Messages.getMessage(97));
        setMessage(Messages.getMessage(98));

        //Set label for dialogue		
        getShell().setText(Messages.getMessage(95));

        return area;
    }

    /**
     * Lays out a two-column page: the checkbox tree on the left, spanning three rows, and a filled
     * column on the right holding the radio panel. It returns the right-hand container so callers
     * can add more panels under the radio group.
     */
    private Composite createTabPage(TabFolder tabFolder, String tabName,
            int kind, Collection names, Image icon,
            String[] labels, String[] values) {
        Composite container = new Composite(tabFolder, SWT.NONE);
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        container.setLayout(gl);

        TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
        tabItem.setText(tabName);
        tabItem.setControl(container);
        tabItem.setImage(icon);

        GridData gridData = new GridData(GridData.FILL_BOTH);

        gridData.verticalSpan = 3;
        new ClassifierTreePanel(container, gridData, names);

        Composite colorContainer = new Composite(container, SWT.NONE);
        colorContainer.setLayout(new FillLayout(SWT.VERTICAL));
        colorContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite compositeContainer = new Composite(colorContainer, SWT.NONE);
        compositeContainer.setLayout(new GridLayout());

        GridData gridDataC = new GridData(GridData.FILL_HORIZONTAL);
        // The same names collection feeds both the tree and the radio panel, so both edit the same
        // sub-items.
        new ClassifierColorPanel(this, compositeContainer,
                gridDataC, kind, names, labels, values);

        gridData = new GridData(GridData.FILL_HORIZONTAL);

        return compositeContainer;
    }

    /**
     * Returns the diagram model of the first item of the given dialog
     */
    public static ClassDiagramEditModel diagramModelOf(ClassifierSelectionDialog dialog) {
        // Static access to the private lookup, used by ClassifierColorPanel to find a reference
        // preference.
        return dialog.findDiagramModel();
    }

    /* ============================================ */
    /**
     * Panel with a checkbox tree of the item elements
     */
    class ClassifierTreePanel extends Composite implements ICheckStateListener {

        /**
         * Shows one tab's items as a checkbox tree and writes check changes back into those items.
         * A grey classifier node means only some of its elements are selected.
         */
        private Collection items;
        private CheckboxTreeViewer treeViewer;
        /**
         * Maps each item's owner classifier to the item, and is shared with the content provider
         * so that both agree on which classifiers are roots.
         */
        private HashMap itemsByKey = new HashMap();

        /**
         * Constructor.
         */
        public ClassifierTreePanel(Composite parent, GridData gridData,
                Collection items) {
            super(parent, SWT.NONE);
            this.items = items;
            setLayoutData(gridData);

            setLayout(new GridLayout());

            Tree tree = new Tree(this, SWT.CHECK | SWT.MULTI | SWT.TITLE
                    | SWT.BORDER | SWT.H_SCROLL
                    | SWT.V_SCROLL);
            GridData gd = new GridData(GridData.FILL_BOTH);
            // The hints set the tree's preferred size of 100 by 300 pixels; FILL_BOTH still lets
            // it grow.
            gd.widthHint = 100;
            gd.heightHint = 300;
            tree.setLayoutData(gd);

            treeViewer = new CheckboxTreeViewer(tree);
            // The label provider is taken from the first item and used for all of them; an empty
            // collection leaves the viewer's default.
            if (!items.isEmpty()) {
                ClassifierItem t_classifierItem = (ClassifierItem) items.iterator().next();
                treeViewer.setLabelProvider(t_classifierItem.getLabelProvider());
            }
            treeViewer.setSorter(new ClassifierSorter());

            // Index items by their classifier
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                ClassifierItem classifier = (ClassifierItem) iter.next();
                // If two items have the same classifier, the later item replaces the earlier one
                // in the map.
                itemsByKey.put(classifier.getOwnerModel().getClassifier(), classifier);
            }

            treeViewer.setContentProvider(new ClassifierContentProvider(ClassifierSelectionDialog.this, itemsByKey));


            // Init tree selection with initial images
            initTree();

            // Init tree selection listeners


            treeViewer.addCheckStateListener(this);

        }

        /* Interface ICheckStateListener */
        public void checkStateChanged(CheckStateChangedEvent event) {
            // An indexed classifier toggles its whole subtree. A nested classifier or a feature
            // toggles one element inside the item of its owning namespace.
            Object element = event.getElement();
            boolean isChecked = event.getChecked();
            if (element instanceof Classifier) {
                if (itemsByKey.containsKey(element)) {
                    setElementChecked(element, isChecked);
                } else { // means it is a nested classifier

                    setNamespaceChecked(element, isChecked);
                }
            } else {
                setNamespaceChecked(element, isChecked);
            }
        }

        private void initTree() {
            // With one item its elements are the roots and no classifier node is shown; with
            // several items each owner classifier becomes a root with its elements below it.
            if (items.size() == 1) {  // 1 element input

                ClassifierItem item = (ClassifierItem) items.iterator().next();

                // Use the elements of the item as roots for the list
                Object[] roots = item.getElements();
                treeViewer.setInput(roots);

                // Set selected items
                Object[] selected = item.getSelectedElements();
                int length = selected.length;
                for (int i = 0; i < length; i++) {
                    treeViewer.setChecked(selected[i], true);
                }
            } else {

                ArrayList roots = new ArrayList();
                Iterator iter = items.iterator();
                while (iter.hasNext()) {
                    ClassifierItem item = (ClassifierItem) iter.next();
                    roots.add(item.getOwnerModel().getClassifier());
                }

                // Use classifiers as roots for the list
                treeViewer.setInput(roots);

                // Set selected items
                iter = items.iterator();
                while (iter.hasNext()) {
                    ClassifierItem item = (ClassifierItem) iter.next();
                    Object key = item.getOwnerModel().getClassifier();
                    Object[] selected = item.getSelectedElements();

                    int selCount = selected.length;
                    int itemCount = item.getElements().length;

                    // Mark gray if only some but not all are selected
                    treeViewer.setGrayed(key, !(selCount == 0 || selCount == itemCount));

                    // Mark checked if at least one item is checked
                    treeViewer.setChecked(key, selCount > 0);
                    for (int i = 0; i < selCount; i++) {
                        treeViewer.setChecked(selected[i], true);
                    }
                }
            }
        }

        /**
         * Mark element and all children as checked
         */
        private void setElementChecked(Object element, boolean checked) {
            // Checks or unchecks the node and every descendant, clears grey, and then makes the
            // item's selection all of its elements or none.
            treeViewer.setSubtreeChecked(element, checked);
            treeViewer.setGrayed(element, false);
            ClassifierItem item = (ClassifierItem) itemsByKey.get(element);
            if (checked) {  // select all
                item.setSelectedElements(item.getElements());
            } else {
                item.setSelectedElements(ArrayConstants.EMPTY_OBJECT_ARRAY);
            }
        }

        private void setNamespaceChecked(Object element, boolean checked) {
            NamedElement namedElement = (NamedElement) element;
            // The owning namespace must be one of the indexed classifiers, because its item is
            // looked up in itemsByKey and used without a null check.
            Namespace namespace = HelperFactory.namespace.getNamespace(namedElement);
            ClassifierItem item = (ClassifierItem) itemsByKey.get(namespace);

            if (checked) {
                item.select(namedElement);
            } else {
                item.deselect(namedElement);
            }

            int itemsCount = item.getElements().length;
            int selCount = item.getSelectedElements().length;

            // Recomputes the parent node's check and grey state with the same rule used in
            // initTree.
            treeViewer.setChecked(namespace, selCount > 0);
            treeViewer.setGrayed(namespace, !(selCount == 0 || itemsCount == selCount));
        }
    }
}
