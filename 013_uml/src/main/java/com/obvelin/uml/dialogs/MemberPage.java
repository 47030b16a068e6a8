/*
 * Wizard page that shows a checkable tree of diagram element nodes, each expanding to its Java
 * elements, so the user can pick which nodes to use. createControl builds the viewer and the
 * button panel, and only after that can setInput fill the tree from a list of node arrays. The
 * check listeners and the check-all and clear buttons all reset the cached checkedSelection before
 * calling updatePageStatus, so getCheckedElements rebuilds it from the tree. A context menu,
 * rebuilt each time it opens, offers clipboard copies of the selected nodes. The page counts as
 * complete only while at least one node is checked.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.JavaWizardPage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class MemberPage extends JavaWizardPage {
	/**
	 * Largest number of input entries that setInput hands to the tree; longer lists are cut to
	 * this size and a warning is shown.
	 */
	private static int MAX_SHOWN_ELEMENTS = 30;
	// size of the table
	private static int TREE_WIDTH_CHARS = 60;
	private static int TREE_HEIGHT_CHARS = 18;

	private Button checkAllButton;
	private Button uncheckAllButton;
	/**
	 * This field is package-visible so the listeners and menu actions in this package can check,
	 * uncheck and read the tree directly.
	 */
	CheckedTreeViewer treeViewer;
	private ILabelProvider labelProvider;
	private final JavaElementContentProvider contentProvider = new JavaElementContentProvider();
	private List filters;
	private Control buttonPanel;
	/**
	 * The clipboard is created in the constructor on the display of the plugin shell, shared by
	 * every clipboard action the menu creates, and released in dispose.
	 */
	Clipboard clipboard;
	// storage for the selection
	protected DiagramElementNode[] checkedSelection = null;
	/**
	 * This check box is read through isCycleExplorerSelected and exists only after createControl
	 * has run.
	 */
	private Button cycleExplorerButton;

	public MemberPage() {
		super(Messages.getString(1457));
		Shell shell = UMLPlugin.getShell();
		clipboard = new Clipboard(shell.getDisplay());
	}

	@Override
	public void dispose() {
		if (clipboard != null && !clipboard.isDisposed()) {
			clipboard.dispose();
		}
		super.dispose();
	}

	protected ILabelProvider createLabelProvider() {
		return new DiagramElementLabelProvider();
	}

	protected ILabelProvider getLabelProvider() {
		// The label provider is created on first use and then reused; subclasses change the labels
		// by overriding createLabelProvider.
		if (labelProvider == null) {
			labelProvider = createLabelProvider();
		}
		return labelProvider;
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// create a layout for the container
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginLeft = 3;
		gridLayout.marginRight = 3;
		container.setLayout(gridLayout);

		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(container, SWT.NONE);
		label.setText(Messages.getString(1462));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The content and label providers are set before filters or input, and the viewer is kept
		// in a field so setInput, the listeners and the menu actions can reach it.
		treeViewer = new CheckedTreeViewer(container, SWT.BORDER | SWT.MULTI);
		treeViewer.setContentProvider(contentProvider);

		treeViewer.setLabelProvider(getLabelProvider());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		// A size hint of 60 by 18 characters is converted to pixels with the page's font metrics,
		// so the initial tree size follows the dialog font.
		gridData.widthHint = convertWidthInCharsToPixels(TREE_WIDTH_CHARS);
		gridData.heightHint = convertHeightInCharsToPixels(TREE_HEIGHT_CHARS);
		treeViewer.getTree().setLayoutData(gridData);

		addCheckListeners();
		addContextMenu();
		// Only filters registered through addFilter before this point are installed on the viewer;
		// hasNoElements runs the stored list itself.
		if (filters != null) {
			for (int i = 0; i != filters.size(); i++) {
				treeViewer.addFilter((ViewerFilter) filters.get(i));
			}
		}
		// The button panel is kept so setInput can disable both buttons when there is nothing to
		// show.
		buttonPanel = createButtonPanel(container);

		cycleExplorerButton = new Button(container, SWT.CHECK);
		cycleExplorerButton
				.setText(ClassDiagramMessages.open_cycle_explorer);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		cycleExplorerButton.setLayoutData(data);
		setControl(container);
	}

	private void addContextMenu() {
		final MenuManager menuMgr = new MenuManager("a", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		// The menu is emptied before each display, so SelectionMenuListener adds actions built for
		// the tree selection at that moment.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new SelectionMenuListener(this));
		Tree tree = treeViewer.getTree();
		Menu menu = menuMgr.createContextMenu(tree);
		tree.setMenu(menu);
	}

	/**
	 * Adds the check listeners
	 */
	protected void addCheckListeners() {
		treeViewer.addCheckStateListener(new SubtreeCheckListener());
		treeViewer.addCheckStateListener(new CheckStateUpdater(this));
	}

	/**
	 * Creates a buttonPanel for this page and assigns layouts and listeners
	 * 
	 * @param parent
	 *            the parent panel
	 * @return the new panel
	 */
	protected Composite createButtonPanel(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		checkAllButton = new Button(composite, SWT.NONE);
		checkAllButton
				.setText(Messages.getString(1459));
		checkAllButton.setLayoutData(new GridData());
		checkAllButton.addSelectionListener(new ExpandAllListener(this));

		uncheckAllButton = new Button(composite, SWT.NONE);
		uncheckAllButton
				.setText(Messages.getString(1460));
		uncheckAllButton.setLayoutData(new GridData());
		uncheckAllButton.addSelectionListener(new ClearCheckListener(this));

		return composite;
	}

	/**
	 * Get the checked element nodes from the tree.
	 * 
	 * @return DiagramElementNode[]
	 */
	public DiagramElementNode[] getCheckedElements() {
		// The result is computed once and reused until a listener sets checkedSelection back to
		// null. Checked wrapper leaves and any other non-node objects are dropped, so the array
		// holds only DiagramElementNode instances.
		if (checkedSelection == null) {
			Object[] checkedElements = treeViewer.getCheckedElements();
			List list = new ArrayList();
			for (int i = 0; i < checkedElements.length; i++) {
				if (checkedElements[i] instanceof DiagramElementNode) {
					list.add(checkedElements[i]);
				}
			}
			checkedSelection = (DiagramElementNode[]) list
					.toArray(new DiagramElementNode[list.size()]);
		}
		return checkedSelection;
	}

	public void addFilter(ViewerFilter filter) {
		// The filter list is created on first use, and filters keep their insertion order, which
		// is also the order in which hasNoElements applies them.
		if (filters == null) {
			filters = new ArrayList(4);
		}
		filters.add(filter);
	}

	protected boolean hasNoElements(Object input) {
		// Each stored filter is applied in turn to the top-level elements, and the filtering is
		// skipped when there are none to begin with; true means nothing would remain visible.
		Object[] children = contentProvider.getElements(input);
		if (children.length > 0 && filters != null) {
			for (int i = 0; i < filters.size(); i++) {
				children = ((ViewerFilter) filters.get(i)).filter(treeViewer,
						input, children);
			}
		}
		return children.length == 0;
	}

	public boolean isCycleExplorerSelected() {
		return cycleExplorerButton.getSelection();
	}

	@Override
	public boolean isPageComplete() {
		boolean result = false;
		// Completion depends only on the checked nodes, so it changes whenever the check listeners
		// invalidate the cache.
		if (getCheckedElements().length > 0) {
			result = true; // at least one element selected
		}
		return result;
	}

	@Override
	public IStatus computeStatus() {
		// When no node is checked, an error status carries the message; null means there is
		// nothing to report.
		if (!isPageComplete()) {
			return new Status(
					IStatus.ERROR,
					"not_used", 0, Messages.getString(1463), null); //$NON-NLS-1$
		} else {
			return null;
		}
	}

	/**
	 * Sets new input and updates the page state.
	 */
	public void setInput(List input) {
		// Each entry of the list is a DiagramElementNode array. For more than one entry the
		// description reports the number of arrays and their total size: arrays of 2, 4 and 5
		// nodes bind 3 and 11.
		if (input.size() > 1) {
			// more than one cycle
			int elementNum = 0;
			DiagramElementNode[] elements;
			for (Iterator it = input.iterator(); it.hasNext();) {
				elements = (DiagramElementNode[]) it.next();
				elementNum += elements.length;
			}
			setDescription(Messages.bind(1461, new Integer(input.size()), new Integer(elementNum)));
		}
		// Beyond 30 entries, a warning names both counts and the tree receives a subList view of
		// the first 30 entries. For example, 45 entries leave 15 unshown.
		if (input.size() > MAX_SHOWN_ELEMENTS) {
			setMessage(Messages.bind(1567,
							input.size() + "", MAX_SHOWN_ELEMENTS + ""), //$NON-NLS-1$ //$NON-NLS-2$
					IMessageProvider.WARNING);
			input = input.subList(0, MAX_SHOWN_ELEMENTS);
		}
		treeViewer.setInput(input);
		// An input that is empty, or empty after filtering, shows an error message, disables the
		// tree and the buttons and marks the page incomplete.
		boolean noElements = hasNoElements(input);
		String message = null;
		if (noElements)
			message = Messages.getString(1464);
		setErrorMessage(message);

		treeViewer.getControl().setEnabled(!noElements);
		buttonPanel.setEnabled(!noElements);
		setPageComplete(!noElements);
	}

	/**
	 * This always returns false, so the wizard never enables Next from this page.
	 */
	public boolean canFlipToNextPage() {
		return false;
	}

	/**
	 * Shared ordering by simple name; CopyNamesAction uses it to sort the names and merge
	 * duplicates.
	 */
	final static Comparator NAME_COMPARATOR = new JavaElementNameComparator();

	@Override
	public void setVisible(boolean visible) {
		// The title is rebuilt from the current Java project's name each time the page is shown.
		super.setVisible(visible);
		setTitle(Messages.getString(1458,
				getJavaProject().getElementName()));
	}
}
