/*
 * Wizard page that shows a Java project's classpath content in a checked tree and lets the user
 * pick elements. Filters registered through addFilter before createControl are attached when the
 * tree is built. The content, label and sorter providers come from DiagramClasspathProvider the
 * first time the page is shown, and the project is set as input on each show. Checking items and
 * the select and deselect buttons re-evaluate the page status, and computeStatus reports an error
 * while nothing is checked. getCheckedEntries and getCheckedPaths turn the checked elements into
 * classpath entries or paths.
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ProjectElementsWizardPage extends JavaWizardPage {
    public static final String PAGE_NAME = "package independency";
    /**
     * Size hints for the tree in characters, converted to pixels through the dialog font.
     */
    private static int WIDTH_IN_CHARS = 60;
    private static int HEIGHT_IN_CHARS = 18;
    private CheckedTreeViewer treeViewer;
    private Button selectAllButton;
    private Button deselectAllButton;
    /**
     * Null until the first addFilter call.
     */
    private List filters;

    public ProjectElementsWizardPage() {
        super("DiagramProjectElementsWizardPage");
        setDescription(Messages.getMessage(1470));
    }

    @Override
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginLeft = 3;
        layout.marginRight = 3;
        container.setLayout(layout);
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(container, SWT.NONE);
        label.setText("Select the elements:");
        GridData gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.horizontalSpan = 5;
        label.setLayoutData(gData);

        treeViewer = new CheckedTreeViewer(container, SWT.BORDER);
        gData = new GridData(GridData.FILL_BOTH);
        // For example, 60 characters wide is converted to pixels based on the dialog font's
        // average character width.
        gData.widthHint = convertWidthInCharsToPixels(WIDTH_IN_CHARS);
        gData.heightHint = convertHeightInCharsToPixels(HEIGHT_IN_CHARS);
        treeViewer.getTree().setLayoutData(gData);

        addListeners();
        // Filters are attached only here, so a filter added after createControl is stored but
        // never reaches the viewer.
        if (filters != null) {
            for (int i = 0; i != filters.size(); i++) {
                treeViewer.addFilter((ViewerFilter) filters.get(i));
            }
        }

        createButtons(container);
        setControl(container);
    }

    public void addListeners() {
        treeViewer.addCheckStateListener(new TreeCheckStateListener() {

            @Override
            public void checkStateChanged(CheckStateChangedEvent event) {
                // The inherited handling runs first, so the status check sees the updated check
                // states.
                super.checkStateChanged(event);
                updatePageStatus();
            }
        });

        treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
			public void selectionChanged(SelectionChangedEvent event) {

            }
        });
    }

    @Override
	public void setVisible(boolean visible) {
        if (visible) {
            // Providers are created only once, on the first show; later shows only reset the
            // input.
            if (treeViewer.getContentProvider() == null) {
                DiagramClasspathProvider provider = DiagramClasspathProvider.create(getJavaProject());
                treeViewer.setContentProvider(provider.createContentProvider());
                treeViewer.setLabelProvider(provider.createLabelProvider());
                treeViewer.setSorter(provider.createSorter());
            }
            treeViewer.setInput(getJavaProject());
        }
        // Runs on hide as well as show and needs a non-null Java project for the title.
        setTitle(Messages.getFormattedMessage(1469, getJavaProject().getElementName()));
        super.setVisible(visible);
    }

    public Composite createButtons(Composite parent) {
        Composite container = new Composite(parent, SWT.RIGHT);
        GridLayout layout = new GridLayout();
        // Two columns place the two buttons side by side.
        layout.numColumns = 2;
        container.setLayout(layout);
        GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.GRAB_HORIZONTAL);
        gData.grabExcessHorizontalSpace = true;
        container.setLayoutData(gData);
        selectAllButton = new Button(container, SWT.NONE);
        selectAllButton.setText("Select All");
        selectAllButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The static accessor reaches the page's tree from inside the anonymous listener.
                getTreeViewer(ProjectElementsWizardPage.this).checkAllItems();
                updatePageStatus();
            }
        });
        deselectAllButton = new Button(container, SWT.NONE);
        deselectAllButton.setText("Deselect All");
        deselectAllButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                getTreeViewer(ProjectElementsWizardPage.this).setAllChecked(false);
                updatePageStatus();
            }
        });
        return container;
    }

    public IClasspathEntry[] getCheckedEntries() {
        // Only classpath entries are kept; other checked objects, such as paths, are dropped, and
        // an empty array is returned when none remain.
        Object[] checked = treeViewer.getCheckedElements();
        List result = new ArrayList();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i] instanceof IClasspathEntry) {
                result.add(checked[i]);
            }
        }
        return (IClasspathEntry[]) result.toArray(new IClasspathEntry[result.size()]);
    }

    public void addFilter(ViewerFilter filter) {
        if (filters == null) {
            filters = new ArrayList(4);
        }
        filters.add(filter);
    }

    @Override
    public IStatus computeStatus() {
        // Returns an ERROR status while nothing is checked; null means the page has no problem.
        if (treeViewer.getCheckedElements().length == 0) {
            return new Status(IStatus.ERROR, "not_used", 0, "no elements selected", null);
        }
        return null;
    }

    public static CheckedTreeViewer getTreeViewer(ProjectElementsWizardPage page) {
        return page.treeViewer;
    }

    public List getCheckedPaths() {
        // Checked paths are kept as they are. Library, project and variable entries contribute
        // their path, while other entry kinds, such as source entries, and other objects are
        // skipped.
        Object[] checked = treeViewer.getCheckedElements();
        List result = new ArrayList(checked.length);
        for (int i = 0; i < checked.length; i++) {
            Object elem = checked[i];
            if (elem instanceof IPath) {
                result.add(elem);
            } else if (elem instanceof IClasspathEntry) {
                IClasspathEntry entry = (IClasspathEntry) elem;
                if (entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY
                        || entry.getEntryKind() == IClasspathEntry.CPE_PROJECT
                        || entry.getEntryKind() == IClasspathEntry.CPE_VARIABLE) {
                    result.add(((IClasspathEntry) elem).getPath());
                }
            }
        }
        return result;
    }
}
