package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

/**
 * Wizard page to select cycles.
 */
public class CycleSelectionPage extends UmlWizardPage {

	// Configuration
	private static int maxCycles = 30;

	/**
	 * Size hints for the cycle tree in dialog-font characters, turned into pixels in
	 * createControl(), e.g. 60 columns wide and 18 rows high.
	 */
	private static int columnWidthChars = 60;
	private static int rowHeightChars = 18;

	private Button selectAllButton;

	private Button deselectAllButton;

	private CycleTreeViewer treeViewer;

	private ILabelProvider labelProvider;

	private final CycleContentProvider contentProvider = new CycleContentProvider();

	private List filters;

	private Control buttonComposite;

	private Clipboard clipboard;
	/**
	 * Cache filled by getCheckedCycles(). Every check change and both select buttons reset it to
	 * null, so the next read rebuilds it from the tree.
	 */
	public Cycle[] checkedCycles = null;

	private Button openExplorerButton;

	private final static Comparator nameComparator = new Comparator() {

		/**
		 * Compares name of java elements.<br>
		 * 
		 * @param o1
		 *            an object to be compared.
		 * @param o2
		 *            an object to be compared.
		 * @return a negative integer, zero, or a positive integer as the first
		 *         argument is less than, equal to, or greater than the second.
		 */
		public int compare(Object o1, Object o2) {
			// Compares by simple element name only, so elements with equal names count as equal; a
			// TreeSet using this keeps just one of them.
			return ((IJavaElement) o1).getElementName().compareTo(
					((IJavaElement) o2).getElementName());
		}
	};

	// Constructor

	/**
	 * Creates a new {@link CycleSelectionPage} instance.<br>
	 */
	public CycleSelectionPage() {
		super(Messages.getString(1457));
		Shell shell = UMLPlugin.getActiveShell();
		// The clipboard is bound to the active shell's display and owned by this page; dispose()
		// releases it.
		clipboard = new Clipboard(shell.getDisplay());
	}

	@Override
	public void dispose() {
		// Dispose the clipboard only once, even when dispose() is called again.
		if ((clipboard != null) && !clipboard.isDisposed()) {
			clipboard.dispose();
		}
		super.dispose();
	}

	/**
	 * Creates label provider.<br>
	 * 
	 * @return created label provider.
	 */
	public ILabelProvider createLabelProvider() {
		return new CycleLabelProvider();
	}

	/**
	 * Gets label provider. This method never returns <code>null</code>.<br>
	 * 
	 * @return label provider.
	 */
	public ILabelProvider getLabelProvider() {
		// Created on first use and kept, so later calls return the same provider.
		if (labelProvider == null) {
			labelProvider = createLabelProvider();
		}
		return labelProvider;
	}

	/**
	 * Initiates my control for dialog.<br>
	 * 
	 * @param parent
	 *            a parent composite.
	 * @see WizardPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		// Create SWT component
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		layout.marginRight = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label selectRootsLabel = new Label(composite, SWT.NONE);
		selectRootsLabel.setText(Messages.getString(1462));
		selectRootsLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Create a viewer for cycle selection
		this.treeViewer = new CycleTreeViewer(composite, SWT.MULTI
				| SWT.BORDER);
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setLabelProvider(getLabelProvider());
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		data.widthHint = convertWidthInCharsToPixels(columnWidthChars);
		data.heightHint = convertHeightInCharsToPixels(rowHeightChars);
		treeViewer.getTree().setLayoutData(data);

		// The listeners and the context menu attach to treeViewer, so they must come after it is
		// created.
		addCheckListeners();
		addContextMenu();

		// Init my filters
		if (filters != null) {
			for (int i = 0; i != filters.size(); i++) {
				treeViewer.addFilter((ViewerFilter) filters.get(i));
			}
		}

		// Create the buttons
		buttonComposite = createButtons(composite);

		// Open cycle explorer
		this.openExplorerButton = new Button(composite, SWT.CHECK);
		openExplorerButton.setText(MessageKeys.open_cycle_explorer);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 5;
		openExplorerButton.setLayoutData(gridData);

		setControl(composite);
	}

	/**
	 * Adds context menu to the provided tree.<br>
	 */
	private void addContextMenu() {
		// Create context menu
		MenuManager menuManager = new MenuManager("a", "a");
		// The menu is emptied before each show, and menuAboutToShow rebuilds the actions from the
		// current selection.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {

				// Prepare cycle array
				Object[] cycles = ((TreeSelection) CycleSelectionPage
						.getTreeViewer(CycleSelectionPage.this).getSelection()).toArray();

				// Copy unique elements
				manager.add(new CycleActionBase(CycleSelectionPage.this, cycles) {

					{
						setText(Messages.getString(1574));
					}

					@Override
					public String getClipboardContents() {
						// Returns null when no cycle was collected. Elements of all selected
						// cycles are merged by simple name into one sorted set, so each name is
						// listed once.
						if (cycles.isEmpty()) {
							return null;
						}
						TreeSet set = new TreeSet(getNameComparator());
						for (Iterator iter = cycles.iterator(); iter.hasNext();) {
							Cycle cycle = (Cycle) iter.next();
							set.addAll(Arrays.asList(cycle.getElements()));
						}
						StringBuffer buffer = new StringBuffer(200);
						for (Iterator iter = set.iterator(); iter.hasNext();) {
							IJavaElement element = (IJavaElement) iter.next();
							// Types get their package prefix, e.g. type Foo in package a.b is
							// written "a.b.Foo"; other element kinds keep their plain name.
							if (element.getElementType() == IJavaElement.TYPE) {
								buffer
										.append(
												element.getAncestor(
														IJavaElement.PACKAGE_FRAGMENT)
														.getElementName())
										.append('.').append(
												element.getElementName())
										.append('\n');
							} else {
								buffer.append(element.getElementName()).append(
										'\n');
							}
						}
						return buffer.toString();
					}
				});
				manager.add(new Separator());

				// Copy flat tree
				manager.add(new CycleActionBase(CycleSelectionPage.this, cycles) {

					// Flat copy: includeNested is false, so only the selected cycles and their
					// elements are written, without subcycles.
					private final boolean includeNested;
					{
						if (!false) {
							setText(Messages.getString(1573));
						}
						this.includeNested = false;
					}

					@Override
					public String getClipboardContents() {
						if (cycles.isEmpty()) {
							return null;
						}
						StringBuffer buffer = new StringBuffer(200);
						appendCycles(cycles, "", buffer);
						return buffer.toString();
					}

					// Each cycle is written as its name line, then one line per element with one
					// more tab, e.g. cycle C with A and B gives "C\n\tA\n\tB\n".
					private void appendCycles(Collection cycles, String indent,
							StringBuffer buffer) {
						for (Iterator iter = cycles.iterator(); iter.hasNext();) {
							Cycle cycle = (Cycle) iter.next();
							buffer.append(indent).append(cycle.getName()).append(
									'\n');
							IJavaElement[] elements = cycle.getElements();
							for (int i = 0; i < elements.length; i++) {
								buffer.append(indent).append('\t').append(
										elements[i].getElementName()).append(
										'\n');
							}
							if (includeNested) {
								appendCycles(cycle.getSubCycles(), indent
										+ '\t', buffer);
							}
						}
					}
				});

				// Copy tree
				manager.add(new CycleActionBase(CycleSelectionPage.this, cycles) {

					// Tree copy: includeNested is true, so appendCycles recurses into
					// getSubCycles() with one more tab per level.
					private final boolean includeNested;
					{
						if (!true) {
							setText(Messages.getString(1573));
						}
						this.includeNested = true;
					}

					@Override
					public String getClipboardContents() {
						if (cycles.isEmpty()) {
							return null;
						}
						StringBuffer buffer = new StringBuffer(200);
						appendCycles(cycles, "", buffer);
						return buffer.toString();
					}

					private void appendCycles(Collection cycles, String indent,
							StringBuffer buffer) {
						for (Iterator iter = cycles.iterator(); iter.hasNext();) {
							Cycle cycle = (Cycle) iter.next();
							buffer.append(indent).append(cycle.getName()).append(
									'\n');
							IJavaElement[] elements = cycle.getElements();
							for (int i = 0; i < elements.length; i++) {
								buffer.append(indent).append('\t').append(
										elements[i].getElementName()).append(
										'\n');
							}
							if (includeNested) {
								appendCycles(cycle.getSubCycles(), indent
										+ '\t', buffer);
							}
						}
					}
				});
			}
		});

		// Attach context menu to tree viewer
		Tree tree = treeViewer.getTree();
		Menu contextMenu = menuManager.createContextMenu(tree);
		tree.setMenu(contextMenu);
	}

	public void addCheckListeners() {
		/*
		 * De/select all child nodes, if group is checked/unchecked.
		 */
		treeViewer.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				// Checking a node checks its whole subtree and updates the parent's state; only a
				// CycleTreeViewer source does this.
				Object source = event.getSource();
				if (source instanceof CycleTreeViewer) {
					((CycleTreeViewer) source).setSubtreeChecked(
							event.getElement(), event.getChecked());
					((CycleTreeViewer) source).updateParentState(event.getElement());
				}
			}
		});

		/*
		 * Refresh state of my page, if cycle is de/selected
		 */
		treeViewer.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				// Drop the cached cycles first, so the page status is computed from the new check
				// state.
				checkedCycles = null;
				updatePageStatus();
			}
		});
	}

	/**
	 * Creates buttons for this page.<br>
	 * 
	 * @param parent
	 *            a parent to create buttons.
	 * @return created composite for buttons.
	 */
	public Composite createButtons(Composite parent) {

		// Create composite
		Composite result = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		result.setLayout(layout);
		result.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.selectAllButton = new Button(result, SWT.NONE);
		selectAllButton.setText(Messages.getString(1459));
		selectAllButton.setLayoutData(new GridData());
		selectAllButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Reset the cache before changing check states, as the listeners above do.
				checkedCycles = null;
				getTreeViewer(CycleSelectionPage.this).checkAll();
				updatePageStatus();
			}
		});

		this.deselectAllButton = new Button(result, SWT.NONE);
		deselectAllButton.setText(Messages.getString(1460));
		deselectAllButton.setLayoutData(new GridData());
		deselectAllButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				checkedCycles = null;
				getTreeViewer(CycleSelectionPage.this).setAllChecked(false);
				updatePageStatus();
			}
		});

		return result;
	}

	/**
	 * Gets checked the cycles from tree.
	 * 
	 * @return the cycles.
	 */
	public Cycle[] getCheckedCycles() {
		// Rebuilt only after the cache was reset. Only Cycle nodes count; checked group arrays and
		// element wrappers are skipped.
		if (checkedCycles == null) {
			Object[] elements = treeViewer.getCheckedElements();

			// Separate the cycles
			List cycles = new ArrayList();
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] instanceof Cycle) {
					cycles.add(elements[i]);
				}
			}

			checkedCycles = (Cycle[]) cycles.toArray(new Cycle[cycles.size()]);
		}
		return checkedCycles;
	}

	/**
	 * Adds filter to this page. The filter is kept in an internal cache and
	 * added to the tree viewer when the control is created.
	 * 
	 * @param filter
	 *            a filter to be added.
	 */
	public void addFilter(ViewerFilter filter) {
		// Created on first add; null means no filters.
		if (filters == null) {
			filters = new ArrayList(4);
		}
		filters.add(filter);
	}

	/**
	 * Checks the provided input has no visible element after filtered at the
	 * current page.
	 * 
	 * @param input
	 *            an input to be checked.
	 * @return <code>true</code>, if elements of input has no visible element;
	 *         otherwise <code>false</code>.
	 */
	public boolean hasNoVisibleElements(Object input) {
		// Filters run in the order they were added, each on the previous output. When the content
		// provider gives no elements, filtering is skipped and the result is true.
		Object[] elements = contentProvider.getElements(input);
		if ((elements.length > 0) && (filters != null)) {
			for (int i = 0; i < filters.size(); ++i) {
				// execute filter one after the other
				ViewerFilter f = (ViewerFilter) filters.get(i);
				elements = f.filter(treeViewer, input, elements);
			}
		}
		if (elements.length == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Checks the explorer will be opened at the last.
	 * 
	 * @return <code>true</code>, if explorer will be opened; otherwise
	 *         <code>false</code>.
	 */
	public boolean isExplorerSelected() {
		return openExplorerButton.getSelection();
	}

	/**
	 * Checks whether or not my page has been completed.
	 * 
	 * @return <code>true</code>, if page is completed properly; otherwise
	 *         <code>false</code>.
	 */
	@Override
	public boolean isPageComplete() {
		// Complete as soon as at least one Cycle node is checked.
		Cycle[] cycles = getCheckedCycles();
		if (cycles.length > 0) {
			return true;
		}
		return false;
	}

	@Override
	public IStatus getPageStatus() {
		if (!isPageComplete()) {
			return new Status(IStatus.ERROR, "not_used",
					IStatus.OK, Messages.getString(1463), null); //$NON-NLS-1$
		}

		// A null status means there is nothing to report.
		return null;
	}

	/**
	 * Sets new input to this page with cycles.
	 * 
	 * @param input
	 *            a list of new cycles to be set up.
	 */
	public void setInput(List input) {
		// Each input entry is a Cycle[] group. The description counts groups and cycles only when
		// there is more than one group, e.g. groups of 2 and 3 cycles give 2 and 5.
		if (input.size() > 1) {
			int elementsCount = 0;
			for (Iterator iter = input.iterator(); iter.hasNext();) {
				Cycle[] cycles = (Cycle[]) iter.next();
				elementsCount += cycles.length;
			}
			setDescription(Messages.format(1461, new Object[] {
					new Integer(input.size()), new Integer(elementsCount) }));
		}
		// More than maxCycles groups: warn, then show only the first maxCycles, e.g. 45 groups
		// leave 30 shown.
		if (input.size() > maxCycles) {
			setMessage(Messages.format(1567,
					input.size() + "", maxCycles + ""), IMessageProvider.WARNING);
			input = input.subList(0, maxCycles);
		}

		treeViewer.setInput(input);
		// When nothing is left after filtering, show the error, disable the tree and buttons, and
		// mark the page incomplete.
		boolean result = hasNoVisibleElements(input);
		setErrorMessage(result ? Messages.getString(1464) : null);
		treeViewer.getControl().setEnabled(!result);
		buttonComposite.setEnabled(!result);
		setPageComplete(!result);
	}

	/**
	 * Indicates current page is not possible to convert to next page.
	 * 
	 * @return <code>false</code> returned at this time.
	 * @see WizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Never offers Next, so the wizard can only finish from this page.
		return false;
	}

	/**
	 * Sets title after show this page.<br>
	 * 
	 * @param visible
	 *            true if this page is visible; otherwise false.
	 * @see WizardPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The title is refreshed on every show and hide; getJavaElement() must not be null here.
		setTitle(Messages.format(1458, getJavaElement().getElementName()));
	}

	/**
	 * Gets clipboard object.
	 * 
	 * @param selectionPage
	 * @return clipboard object.
	 */
	public static Clipboard getClipboard(CycleSelectionPage selectionPage) {
		// Static accessors used by the anonymous listeners and by CycleActionBase.
		return selectionPage.clipboard;
	}

	/**
	 * Gets comparator by java element name.
	 * 
	 * @return a comparator.
	 */
	public static Comparator getNameComparator() {
		return nameComparator;
	}

	/**
	 * Gets the tree viewer of the provided page.
	 * 
	 * @return a tree viewer.
	 */
	public static CycleTreeViewer getTreeViewer(CycleSelectionPage selectionPage) {
		return selectionPage.treeViewer;
	}
}
