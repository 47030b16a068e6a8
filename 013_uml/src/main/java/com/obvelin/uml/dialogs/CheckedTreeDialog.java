package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.ui.internal.WorkbenchMessages;

/**
 * A selection dialog which displays a tree of elements and allows the selection
 * of leaves. Selections can optionally be validated. Callers can also provide a
 * message, filters and data sorters. This dialog is similar to
 * ElementTreeSelectionDialog except that it manages trees where leaves have
 * checks as well as parent nodes. This dialog also allows setting of the
 * checked state of the tree via setCheckedTree.
 * 
 */
public abstract class CheckedTreeDialog extends SelectionStatusDialog {
	//--------------Model data-------------------------------
	protected static final IStatus okStatus = new Status(IStatus.OK, PlatformUI
			.PLUGIN_ID, IStatus.OK, "", null);

	/**
	 * Package-private so the button listeners can reach it.
	 */
	CheckedTreeViewer viewer;

	private ILabelProvider labelProvider;

	private ITreeContentProvider contentProvider;

	private ISelectionStatusValidator validator = null;

	private ViewerSorter sorter = new ViewerSorter();

	private String emptyMessage = WorkbenchMessages.CheckedTreeSelectionDialog_nothing_available;

	private IStatus status = okStatus;

	private List filters;

	protected Object input;

	/**
	 * Set in open before the controls exist; createDialogArea then disables them.
	 */
	protected boolean empty;

	/**
	 * Width and height are measured in characters and converted to pixels in createTree.
	 */
	private int width = 60;

	private int height = 18;

	private boolean expandAll = true;

	/**
	 * When set, these are used instead of expandAll.
	 */
	private Object[] expandedElements;

	/**
	 * Restored onto the viewer in create and refilled when OK is pressed.
	 */
	private CheckedTreeState checkedTree = new CheckedTreeState();

	//--------------Model data-------------------------------

	/**
	 * Create a new instance.
	 * 
	 * @param parent
	 *            the parent shell
	 * @param message
	 *            the message to show
	 */
	public CheckedTreeDialog(Shell parent, String message) {

		super(parent);
		// Empty list until OK. Cancel sets null, so cancel can be told apart from OK with nothing
		// checked.
		setResult(new ArrayList(0));
		setStatusLineAboveButtons(true);
		expandedElements = null;
		expandAll = true;
		int shellStyle = getShellStyle();
		setShellStyle(shellStyle | SWT.MAX | SWT.RESIZE);
		setTitle(Messages.getString(496));
		setMessage(message);
	}

	/**
	 * Create the top level viewer for this dialog.
	 * 
	 * @param parent
	 *            Composite
	 */
	protected CheckedTreeViewer createViewer(Composite parent) {
		return new CheckedTreeViewer(parent, SWT.BORDER);
	}

	/**
	 * Set the initial selection initialSelection.
	 * 
	 * @param initialSelection
	 *            Object
	 */
	public void setInitialSelection(Object initialSelection) {
		setInitialSelections(new Object[] { initialSelection });
	}

	/**
	 * Set the message to show if the viewer is empty.
	 * 
	 * @param message
	 *            String
	 */
	public void setEmptyMessage(String message) {
		this.emptyMessage = message;
	}

	/**
	 * Set the sorter to use when displaying the elements.
	 * 
	 * @param sorter
	 *            ViewerSorter
	 */
	public void setSorter(ViewerSorter sorter) {
		this.sorter = sorter;
	}

	/**
	 * Add the filter to the list of filters.
	 * 
	 * @param filter
	 *            ViewerFilter
	 */
	public void addFilter(ViewerFilter filter) {
		// Null means no filters for both isEmpty and createTree.
		if (filters == null) {
			filters = new ArrayList(4);
		}
		filters.add(filter);
	}

	/**
	 * Must do this to ensure the checkedTree state is updated.
	 */
	protected void okPressed() {
		// checkedTree has not been updated yet so do it now
		if (checkedTree == null) {
			checkedTree = new CheckedTreeState();
		}
		checkedTree.clear();
		// Cleared first because collectCheckedTree appends to the state it is given.
		viewer.collectCheckedTree(checkedTree);
		super.okPressed();
	}

	/**
	 * Set the validator.
	 * 
	 * @param validator
	 *            ISelectionStatusValidator
	 */
	public void setValidator(ISelectionStatusValidator validator) {
		this.validator = validator;
	}

	/**
	 * Set the tree input.
	 * 
	 * @param input
	 *            Object
	 */
	public void setInput(Object input) {
		this.input = input;
	}

	public void setExpandedElements(Object[] expandedElements) {
		this.expandedElements = expandedElements;
	}

	public void setExpandAll(boolean expandAll) {
		this.expandAll = expandAll;
	}

	/**
	 * Set the size of the tree control.
	 * 
	 * @param width
	 *            the number of characters in width
	 * @param height
	 *            the number of characters in height
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Empty input always gives an error carrying emptyMessage. With no validator, an earlier error
	 * is reset to OK.
	 */
	protected void refreshStatus() {
		if (!empty) {
			if (validator != null) {
				status = validator.validate(viewer.getCheckedElements());
				updateStatus(status);
			} else {
				if (!status.isOK()) {
					status = new Status(IStatus.OK, PlatformUI.PLUGIN_ID,
							IStatus.OK, "", null); //$NON-NLS-1$
				}
			}
		} else {
			status = new Status(IStatus.ERROR, PlatformUI.PLUGIN_ID,
					IStatus.OK, emptyMessage, null);
		}
		updateStatus(status);
	}

	/**
	 * Open the dialog. Set up the initial checked items.
	 * 
	 * @return int
	 */
	public int open() {
		// Computed before super.open builds the dialog area, which reads empty.
		empty = isEmpty(input);
		// The busy cursor shows while the dialog opens. The return code is read after it closes.
		BusyIndicator.showWhile(null, new OpenDialogRunnable(this));
		return getReturnCode();
	}

	protected void openSuper() {
		super.open();
	}

	protected void cancelPressed() {
		setResult(null);
		super.cancelPressed();
	}

	/**
	 * The <code>CheckedTreeDialog</code> implementation of this
	 * <code>Dialog</code> method builds a list of the selected elements for
	 * later retrieval by the client and closes this dialog.
	 */
	protected void computeResult() {
		// The result includes descendants of checked nodes that were never expanded.
		setResult(Arrays.asList(viewer.getCheckedElements()));
	}

	/**
	 * Creates the dialog and applies the initial checked and expanded state.
	 */
	public void create() {
		// Order is initial selection, then expansion, then the saved tree, so the saved tree can
		// reach items created by expanding. Its checks add to the initial ones.
		super.create();
		List initSelection = getInitialElementSelections();
		if (initSelection != null) {
			viewer.setCheckedElements(initSelection.toArray());
		}
		if (expandedElements != null) {
			viewer.setExpandedElements(expandedElements);
		} else {
			if (expandAll) {
				viewer.expandToLevel(AbstractTreeViewer.ALL_LEVELS);
			}
		}
		if (checkedTree != null) {
			viewer.setCheckedTree(checkedTree);
		}
		refreshStatus();
	}

	protected Control createDialogArea(Composite parent) {
		Composite _dialogArea = (Composite) super.createDialogArea(parent);
		Label label = createMessageArea(_dialogArea);
		Control tree = createTree(_dialogArea);
		Control optionsArea = createOptionalArea(_dialogArea);
		Control buttonComposite = createSelectionButtons(_dialogArea);
		// Empty input disables every control. The optional area may be null.
		if (empty) {
			label.setEnabled(false);
			tree.setEnabled(false);
			if (optionsArea != null) {
				optionsArea.setEnabled(false);
			}
			buttonComposite.setEnabled(false);
		}
		return _dialogArea;
	}

	protected void onCheckStateChanged(CheckStateChangedEvent event) {
		refreshStatus();
	}

	protected Control createOptionalArea(Composite parent) {
		return null;
	}

	/**
	 * Providers, sorter and filters are set before setInput, so the first population uses them.
	 */
	protected Tree createTree(Composite parent) {
		viewer = createViewer(parent);
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.addCheckStateListener(new DialogCheckListener(this));
		GridData data = new GridData(GridData.FILL_BOTH);
		// Example: the defaults of 60 by 18 characters are converted with the dialog font.
		data.widthHint = convertWidthInCharsToPixels(width);
		data.heightHint = convertHeightInCharsToPixels(height);
		viewer.getTree().setLayoutData(data);
		viewer.setSorter(sorter);
		if (filters != null) {
			for (int i = 0; i != filters.size(); i++) {
				viewer.addFilter((ViewerFilter) filters.get(i));
			}
		}
		viewer.setInput(input);
		return viewer.getTree();
	}

	protected Composite createSelectionButtons(Composite composite) {
		Composite buttonComposite = new Composite(composite, SWT.RIGHT);
		GridLayout layout = new GridLayout();
		// Two columns place select all and deselect all side by side.
		layout.numColumns = 2;
		buttonComposite.setLayout(layout);
		GridData data = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_END);
		data.grabExcessHorizontalSpace = true;
		buttonComposite.setLayoutData(data);
		Button selectButton = createButton(
				buttonComposite,
				IDialogConstants.SELECT_ALL_ID,
				WorkbenchMessages.CheckedTreeSelectionDialog_select_all, false);
		selectButton.addSelectionListener(new SelectAllListener(this));
		Button deselectButton = createButton(
				buttonComposite,
				IDialogConstants.DESELECT_ALL_ID,
				WorkbenchMessages.CheckedTreeSelectionDialog_deselect_all,
				false);
		deselectButton.addSelectionListener(new DeselectAllListener(this));
		return buttonComposite;
	}

	/**
	 * Return whether or not the super-root is empty.
	 * 
	 * @param element
	 * @return boolean
	 */
	protected boolean isEmpty(Object element) {
		// Only the root elements are filtered. Deeper levels are not considered.
		Object[] children = contentProvider.getElements(element);
		if (children.length > 0 && filters != null) {
			for (int i = 0; i < filters.size(); i++) {
				children = ((ViewerFilter) filters.get(i)).filter(viewer,
						element, children);
			}
		}
		return children.length == 0;
	}

	/**
	 * @param checkedTree
	 *            The checkedTree to set.
	 */
	public void setCheckedTree(CheckedTreeState checkedTree) {
		// Applied in create and replaced by the checked tree when OK is pressed.
		this.checkedTree = checkedTree;
	}

	/**
	 * @return Returns the checkedTree.
	 */
	public CheckedTreeState getCheckedTree() {
		return checkedTree;
	}

	/**
	 * @return Returns the viewer.
	 */
	public CheckedTreeViewer getViewer() {
		return viewer;
	}

	public ITreeContentProvider getContentProvider() {
		return contentProvider;
	}

	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	public void setContentProvider(ITreeContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}
}
