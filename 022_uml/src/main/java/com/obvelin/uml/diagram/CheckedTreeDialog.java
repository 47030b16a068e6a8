package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
 * Abstract checked-tree selection dialog. Subclasses supply the content and label providers before
 * open(), because open() asks the content provider whether there is anything to show.
 */
public abstract class CheckedTreeDialog extends SelectionStatusDialog {

	/**
	 * Status instance indicating an OK status.
	 * 
	 */
	public static final IStatus OK_STATUS = new Status(IStatus.OK, PlatformUI.PLUGIN_ID, IStatus.OK, "", null); //$NON-NLS-1$
	private CheckedTreeViewer treeViewer;

	private ILabelProvider labelProvider;

	private ITreeContentProvider contentProvider;
	private ISelectionStatusValidator validator = null;
	private ViewerSorter sorter = new ViewerSorter();
	private String nothingAvailableMessage = WorkbenchMessages.CheckedTreeSelectionDialog_nothing_available;
	/**
	 * Starts OK. It becomes an error status only when the input is empty, or when the validator
	 * says so.
	 */
	private IStatus currentStatus = OK_STATUS;
	private List filters;
	/**
	 * Read by open() and by createTree(), so it must be set before the dialog opens.
	 */
	public Object input;
	/**
	 * Computed in open() before any widget exists; createDialogArea reads it to disable every
	 * control when true.
	 */
	public boolean empty;
	/**
	 * Size in characters, not pixels. With the defaults the tree asks for room for 60 characters
	 * by 18 rows.
	 */
	private int treeWidth = 60;
	private int treeHeight = 18;
	private boolean expandAll = true;
	private Object[] expandedElements;
	/**
	 * Save state
	 */
	private MemberFigure viewerState = new MemberFigure();

	public CheckedTreeDialog(Shell parent, String title) {
		super(parent);
		// An empty list, not null, is the result until OK or Cancel replaces it.
		setResult(new ArrayList(0)); // Specify that the default result state for
		// this dialog is the empty selection (instead of null)
		setStatusLineAboveButtons(true);
		expandedElements = null;
		expandAll = true;
		// dialog's return value is a collection of selected
		// elements, make it resizable
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
		setTitle(Messages.getMessage(496));
		setMessage(title);
	}

	/**
	 * Creates the tree viewer.
	 * 
	 * @param parent
	 *          the parent control
	 * @return the tree viewer
	 */
	public CheckedTreeViewer createTreeViewer(Composite parent) {
		return new CheckedTreeViewer(parent, SWT.BORDER);
	}

	/**
	 * Sets the initial selection in the list.
	 * 
	 * @param selection
	 *          initial selected element
	 */
	public void setInitialSelection(Object selection) {
		setInitialSelections(new Object[] { selection });
	}

	public void setNothingAvailableMessage(String msg) {
		nothingAvailableMessage = msg;
	}

	/**
	 * Sets the viewer sorter for the tree viewer
	 * 
	 * @param sorter
	 *          the viewer sorter
	 */
	public void setSorter(ViewerSorter sorter) {
		this.sorter = sorter;
	}

	/**
	 * Adds a filter to the tree viewer.
	 * 
	 * @param filter
	 *          the filter
	 */
	public void addFilter(ViewerFilter filter) {
		// The list is created lazily, so filters stays null until the first filter is added.
		if (filters == null) {
			filters = new ArrayList(4);
		}
		filters.add(filter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	public void okPressed() {
		// The checked state is captured before super.okPressed(), which closes the dialog and
		// disposes the tree.
		if (viewerState == null) {
			viewerState = new MemberFigure();
		}
		viewerState.clear();
		treeViewer.collectCheckedTree(viewerState);
		super.okPressed();
	}

	public void setValidator(ISelectionStatusValidator validator) {
		this.validator = validator;
	}

	/**
	 * Sets the viewer input of the tree viewer.
	 * 
	 * @param input
	 *          the viewer input
	 */
	public void setInput(Object input) {
		this.input = input;
	}

	/**
	 * Sets the default expanded elements.
	 * 
	 * @param expandedElements
	 *          the default expanded elements
	 */
	public void setExpandedElements(Object[] expandedElements) {
		this.expandedElements = expandedElements;
	}

	/**
	 * Sets if the tree should be fully expanded after creation. Default is true.
	 * 
	 * @param expandAll
	 *          if true, the tree is fully expanded after creation.
	 */
	public void setExpandAll(boolean expandAll) {
		this.expandAll = expandAll;
	}

	/**
	 * Sets the tree size (in characters).
	 * 
	 * @param width
	 *          the tree width
	 * @param height
	 *          the tree height
	 */
	public void setTreeSize(int width, int height) {
		treeWidth = width;
		treeHeight = height;
	}

	/**
	 * Recomputes the status after any change to the checked state. An empty input always gives an
	 * ERROR status with the "nothing available" text. With no validator, any earlier non-OK status
	 * is reset to OK.
	 */
	public void refreshStatus() {
		if (!empty) {
			if (validator != null) {
				currentStatus = validator.validate(treeViewer.getCheckedElements());
				updateStatus(currentStatus);
			} else {
				if (!currentStatus.isOK()) {
					currentStatus = new Status(IStatus.OK, PlatformUI.PLUGIN_ID, IStatus.OK, "", //$NON-NLS-1$
					    null);
				}
			}
		} else {
			currentStatus = new Status(IStatus.ERROR, PlatformUI.PLUGIN_ID, IStatus.OK, nothingAvailableMessage, null);
		}
		updateStatus(currentStatus);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#open()
	 */
	@Override
	public int open() {
		// This must run before super.open() creates the widgets, because createDialogArea depends
		// on it.
		empty = hasNoElements(input);
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				openDialog();
			}
		});
		return getReturnCode();
	}

	public void openDialog() {
		super.open();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
	 */
	@Override
	public void cancelPressed() {
		// A cancelled dialog reports a null result, unlike the empty list it starts with.
		setResult(null);
		super.cancelPressed();
	}

	public void computeResult() {
		setResult(Arrays.asList(treeViewer.getCheckedElements()));
	}

	/*
	 * (non-Javadoc) Method declared in Window.
	 */
	@Override
	public void create() {
		// Order matters here. Initial selections are checked first, then expansion is applied,
		// then the saved viewerState. Status is refreshed last so it reflects the final checked
		// state.
		super.create();
		List initialSelection = getInitialElementSelections();
		if (initialSelection != null) {
			treeViewer.setCheckedElements(initialSelection.toArray());
		}

		// Explicit expanded elements take precedence over expandAll. A level of -1 expands every
		// level.
		if (expandedElements != null) {
			treeViewer.setExpandedElements(expandedElements);
		} else if (expandAll) {
			treeViewer.expandToLevel(-1);
		}
		if (viewerState != null) {
			treeViewer.applyCheckedState(viewerState);
		}
		refreshStatus();
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		// page group
		Composite composite = (Composite) super.createDialogArea(parent);

		Label messageLabel = createMessageArea(composite);
		Control tree = createTree(composite);
		Control treeButtons = createCustomArea(composite);
		Control buttonComposite = createSelectionButtons(composite);

		// When there is nothing to show, the message, tree, custom area and buttons are all
		// disabled. The custom area may be null.
		if (empty) {
			messageLabel.setEnabled(false);
			tree.setEnabled(false);
			if (treeButtons != null) {
				treeButtons.setEnabled(false);
			}
			buttonComposite.setEnabled(false);
		}
		return composite;
	}

	public void onCheckStateChanged(CheckStateChangedEvent event) {
		refreshStatus();
	}

	/**
	 * Hook for subclasses. It returns null by default, so no extra area is added.
	 */
	public Control createCustomArea(Composite parent) {
		return null;
	}

	public Tree createTree(Composite parent) {

		treeViewer = createTreeViewer(parent);
		// Providers, sorter and filters are all installed before setInput, so the first rendering
		// already uses them.
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setLabelProvider(labelProvider);
		treeViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				onCheckStateChanged(event);
			}
		});
		GridData data = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL
		    | GridData.GRAB_HORIZONTAL);
		data.widthHint = convertWidthInCharsToPixels(treeWidth);
		data.heightHint = convertHeightInCharsToPixels(treeHeight);

		treeViewer.getTree().setLayoutData(data);
		treeViewer.setSorter(sorter);

		if (filters != null) {
			// Filters are applied in the order they were added.
			for (int i = 0; i != filters.size(); i++) {
				treeViewer.addFilter((ViewerFilter) filters.get(i));
			}
		}
		treeViewer.setInput(input);
		return treeViewer.getTree();
	}

	public Composite createSelectionButtons(Composite composite) {
		Composite buttonComposite = new Composite(composite, SWT.RIGHT);
		GridLayout layout = new GridLayout();
		// Two columns, one each for Select All and Deselect All.
		layout.numColumns = 2;
		buttonComposite.setLayout(layout);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.GRAB_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		buttonComposite.setLayoutData(data);

		Button selectButton = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID,
		    WorkbenchMessages.CheckedTreeSelectionDialog_select_all, false);
		selectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				treeViewerOf(CheckedTreeDialog.this).checkAllItems();
				refreshStatus();
			}
		});

		// deselect all button
		Button deselectButton = createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID,
		    WorkbenchMessages.CheckedTreeSelectionDialog_deselect_all, false);
		deselectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				treeViewerOf(CheckedTreeDialog.this).setCheckedElements(ArrayConstants.EMPTY_OBJECT_ARRAY);
				refreshStatus();
			}
		});
		return buttonComposite;
	}

	/**
	 * Returns whether the top-level elements of the given input, after applying
	 * the filters, are empty.
	 * 
	 * @param input
	 *          the input element
	 * @return <code>true</code> if the tree has no elements
	 */
	public boolean hasNoElements(Object input) {
		// Only top-level elements are tested, after every filter has been applied. Children are
		// never examined.
		Object[] elements = contentProvider.getElements(input);
		if (elements.length > 0 && filters != null) {
			for (int i = 0; i < filters.size(); i++) {
				ViewerFilter f = (ViewerFilter) filters.get(i);
				elements = f.filter(treeViewer, input, elements);
			}
		}
		if (elements.length == 0) {
			return true;
		}
		return false;
	}

	public void setViewerState(MemberFigure viewerState) {
		this.viewerState = viewerState;
	}

	/**
	 * @return the viewerState
	 */
	public MemberFigure getViewerState() {
		return viewerState;
	}

	/**
	 * @return the treeViewer
	 */
	public CheckedTreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * @return the contentProvider
	 */
	public ITreeContentProvider getContentProvider() {
		return contentProvider;
	}

	/**
	 * @return the labelProvider
	 */
	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	/**
	 * @param contentProvider
	 *          the contentProvider to set
	 */
	public void setContentProvider(ITreeContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	/**
	 * @param labelProvider
	 *          the labelProvider to set
	 */
	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	/**
	 * Gives the anonymous button listeners access to the private viewer field.
	 */
	public static CheckedTreeViewer treeViewerOf(CheckedTreeDialog dialog) {
		return dialog.treeViewer;
	}

}
