/*
 * Wizard page that shows the selected Java project's elements in a checkbox tree, with Select All
 * and Deselect All buttons. The tree's content, label and sorter providers are created the first
 * time the page is shown, and the tree's input is reset to the selected project every time it is
 * shown. Each check change and each button press calls updatePageStatus, and computeStatus reports
 * an error while nothing is checked. Callers read the result as checked classpath entries or as
 * checked paths.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ProjectElementsWizardPage extends AbstractProjectWizardPage {

    private Button selectAllButton;
    private Button deselectAllButton;
    /**
     * Exists only after createControl has run; setVisible, computeStatus and both getters read it
     * directly.
     */
    private CheckboxTreeViewerBase elementTree;
    /**
     * Stays null until addFilter is first called.
     */
    private List filters;
    private static int TREE_WIDTH_CHARS = 60;
    private static int TREE_HEIGHT_CHARS = 18;
    public static final String PACKAGE_INDEPENDENCY = "package independency";

    public ProjectElementsWizardPage() {
        super("DiagramProjectElementsWizardPage");
        setDescription(Messages.getString(1470));
    }

    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, 0);
        GridLayout layout = new GridLayout();
        layout.marginLeft = 3;
        layout.marginRight = 3;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(768));
        Label label = new Label(composite, 0);
        label.setText("Select the elements:");
        GridData data = new GridData(768);
        data.horizontalSpan = 5;
        label.setLayoutData(data);
        elementTree = new CheckboxTreeViewerBase(composite, 2048);
        GridData data1 = new GridData(1808);
        data1.widthHint = convertWidthInCharsToPixels(TREE_WIDTH_CHARS);
        data1.heightHint = convertHeightInCharsToPixels(TREE_HEIGHT_CHARS);
        elementTree.getTree().setLayoutData(data1);
        addTreeListeners();
        // Only the filters added before this point reach the tree. Filters added later are just
        // stored in the list.
        if (filters != null) {
            for (int i = 0; i != filters.size(); i++) {
                elementTree.addFilter((ViewerFilter) filters.get(i));
            }
        }
        createSelectionButtons(composite);
        setControl(composite);
    }

    public void addTreeListeners() {
        elementTree.addCheckStateListener(new CheckboxTreeViewerBase.CheckStateAdapter() {
            public void checkStateChanged(CheckStateChangedEvent event) {
                // Runs the adapter's own handling first, then refreshes the page status.
                super.checkStateChanged(event);
                updatePageStatus();
            }
        });
        elementTree.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
            }

        });

    }

    public void setVisible(boolean visible) {
        if (visible) {
            // The providers are built only once, on the first showing, using the project that is
            // selected at that moment.
            if (elementTree.getContentProvider() == null) {
                ElementProviders providers = ElementProviders.create(getSelectedJavaProject());
                elementTree.setContentProvider(providers.getContentProvider());
                elementTree.setLabelProvider(providers.getLabelProvider());
                elementTree.setSorter(providers.getSorter());
            }
            // Resetting the input on every showing makes the tree follow a project chosen on an
            // earlier page.
            elementTree.setInput(getSelectedJavaProject());
        }
        // The title is set both when the page is shown and when it is hidden, so a selected Java
        // project must exist in both cases.
        setTitle(Messages.format(1469, getSelectedJavaProject().getElementName()));
        super.setVisible(visible);
    }

    public Composite createSelectionButtons(Composite parent) {
        Composite composite = new Composite(parent, 131072);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
        GridData data = new GridData(640);
        data.grabExcessHorizontalSpace = true;
        composite.setLayoutData(data);
        selectAllButton = new Button(composite, 0);
        selectAllButton.setText("Select All");
        selectAllButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // The anonymous listener reaches the tree through the static accessor.
                ProjectElementsWizardPage.getElementTree(ProjectElementsWizardPage.this).checkAll();
                updatePageStatus();
            }
        });

        deselectAllButton = new Button(composite, 0);
        deselectAllButton.setText("Deselect All");
        deselectAllButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                ProjectElementsWizardPage.getElementTree(ProjectElementsWizardPage.this).setAllChecked(false);
                updatePageStatus();
            }
        });

        return composite;
    }

    public IClasspathEntry[] getCheckedEntries() {
        // Checked elements that are not classpath entries, such as plain paths, are dropped; when
        // nothing matches, the result is an empty array.
        Object[] checkedElements = elementTree.getCheckedElements();
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < checkedElements.length; i++)
            if (checkedElements[i] instanceof IClasspathEntry) {
                list.add(checkedElements[i]);
            }
        return (IClasspathEntry[]) list.toArray(new IClasspathEntry[list.size()]);
    }

    public void addFilter(ViewerFilter filter) {
        if (filters == null) {
            filters = new ArrayList(4);
        }
        filters.add(filter);
    }

    /**
     * Returns an error status when nothing is checked, otherwise null.
     */
    public IStatus computeStatus() {
        // Any single checked element, of whatever kind, is enough to clear the error.
        if (elementTree.getCheckedElements().length == 0) {
            return new Status(4, "not_used", 0, "no elements selected", null);
        }
        return null;
    }

    public List getCheckedPaths() {
        Object[] checkedElements = elementTree.getCheckedElements();
        List<Object> list = new ArrayList<Object>(checkedElements.length);
        // Paths are kept as they are, and classpath entries are replaced by their path. For
        // example, a checked path p together with an entry of kind 3 gives a list holding only p.
        for (int i = 0; i < checkedElements.length; i++) {
            Object obj = checkedElements[i];
            if (obj instanceof IPath) {
                list.add(obj);
            } else if (obj instanceof IClasspathEntry) {
                IClasspathEntry entry = (IClasspathEntry) obj;
                // library, project and variable entries only
                if (entry.getEntryKind() == 1 || entry.getEntryKind() == 2 || entry.getEntryKind() == 4) {
                    list.add(((IClasspathEntry) obj).getPath());
                }
            }
        }
        return list;
    }

    /**
     * Static accessor that the button listeners use to reach this page's tree.
     */
    public static CheckboxTreeViewerBase getElementTree(ProjectElementsWizardPage page) {
        return page.elementTree;
    }

}
