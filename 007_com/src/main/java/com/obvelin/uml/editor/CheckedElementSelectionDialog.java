/*
 * Base dialog that lists a fixed set of elements in a FilteredCheckList with an optional filter
 * field and Select All / Deselect All buttons, and returns the checked elements. Setters for
 * filter, multi-select, checkability and size must be called before the dialog is created, because
 * createTreeViewer reads them once. The subclass's dialog area is expected to call
 * createTreeViewer and createFilterText during create(), which then depends on both widgets
 * existing. On OK the result is the checked elements in content-provider order; on cancel it is
 * null.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.eclipse.core.runtime.Assert;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.WorkbenchMessages;

public abstract class CheckedElementSelectionDialog extends SelectionDialog {

	private ILabelProvider labelProvider;
	private IStructuredContentProvider contentProvider;
	/**
	 * These flags and the size fields are read only in createTreeViewer, so changing them after
	 * the dialog is created has no effect.
	 */
	private boolean filterEnabled = true;
	private boolean multiSelect = false;
	private boolean checkable = true;

	private Label messageLabel;
	/**
	 * Stays null until createTreeViewer runs, which is why methods that read the tree assert it
	 * first.
	 */
	public FilteredCheckList treeViewer;
	private Text filterWidget;

	/**
	 * Holds filter text set before the filter widget exists; it seeds both the tree filter and the
	 * widget when they are built.
	 */
	private String filterText = null;
	private int widthInChars = 60;
	private int heightInChars = 18;
	private Object[] elements;

	public CheckedElementSelectionDialog(Shell parent, ILabelProvider labelProvider,
			IStructuredContentProvider contentProvider, Collection elements,
			Collection initialSelectedElements) {
		super(parent);
		this.labelProvider = labelProvider;
		this.contentProvider = contentProvider;
		// Elements are copied into an array once; later changes to the passed collection do not
		// reach the dialog.
		this.elements = elements.toArray();
		int shellStyle = getShellStyle();
		setInitialSelections(initialSelectedElements.toArray());
		setShellStyle(shellStyle | SWT.MAX | SWT.RESIZE);
	}

	public void setFilterEnabled(boolean enabled) {
		filterEnabled = enabled;
	}

	public boolean isFilterEnabled() {
		return filterEnabled;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public void setSizeInChars(int width, int height) {
		widthInChars = width;
		heightInChars = height;
	}

	public void setCheckedElements(Object[] elements) {
		Assert.isNotNull(treeViewer);
		treeViewer.setItems(elements);
	}

	public void setFilterText(String string) {
		// Once the widget exists, setting its text fires the Modify listener, which refilters the
		// tree as well.
		if (filterWidget == null) {
			filterText = string;
		} else {
			filterWidget.setText(string);
		}
	}

	public String getFilterText() {
		// Before the tree exists, the stored pending text is the answer.
		if (treeViewer == null) {
			return filterText;
		}
		return treeViewer.getFilterText();
	}

	/**
	 * Returns the indices of the current user-selected elements.
	 * 
	 * @return the indices of the current user-selected elements
	 */
	public int[] getSelectionIndices() {
		Assert.isNotNull(treeViewer);
		return treeViewer.getSelectionIndices();
	}

	/**
	 * Returns the current user-selected elements.
	 * 
	 * @return the current user-selected elements
	 */
	public Object[] getSelectedElements() {
		Assert.isNotNull(treeViewer);
		return treeViewer.getSelectedItems();
	}

	@Override
	public Label createMessageArea(Composite composite) {
		Label label = super.createMessageArea(composite);
		GridData data = new GridData();
		data.grabExcessVerticalSpace = false;
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.BEGINNING;
		label.setLayoutData(data);
		// Kept so that disableInput can grey the message out.
		messageLabel = label;
		return label;
	}

	/*
	 * @see Dialog#cancelPressed
	 */
	@Override
	public void cancelPressed() {
		// Clearing the result makes getResult return null after a cancel, whatever was checked.
		setResult(null);
		super.cancelPressed();
	}

	public FilteredCheckList createTreeViewer(Composite parent) {
		int style = multiSelect ? SWT.MULTI : SWT.SINGLE;
		FilteredCheckList treeViewer = new FilteredCheckList(parent, style | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER, labelProvider, contentProvider, filterEnabled,
				checkable);

		GridData data = new GridData();
		// Sizes come from character counts and the dialog font: with the defaults, the hint is 60
		// average character widths by 18 line heights.
		data.widthHint = convertWidthInCharsToPixels(widthInChars);
		data.heightHint = convertHeightInCharsToPixels(heightInChars);
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;

		treeViewer.setLayoutData(data);
		treeViewer.setFont(parent.getFont());
		treeViewer.setFilterText(filterText == null ? "" : filterText);//$NON-NLS-1$

		// The field must be assigned before setCheckedElements, which asserts it is non-null.
		this.treeViewer = treeViewer;

		setCheckedElements(elements);

		// Initial checks are applied only when an initial selection was given.
		if (!getInitialElementSelections().isEmpty()) {
			selectInitialElements();
		}
		return treeViewer;
	}

	public Text createFilterText(Composite parent) {
		Text filterText = new Text(parent, SWT.BORDER);

		GridData data = new GridData();
		data.grabExcessVerticalSpace = false;
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.BEGINNING;
		filterText.setLayoutData(data);
		filterText.setFont(parent.getFont());
		filterText.setText(this.filterText == null ? "" : this.filterText);//$NON-NLS-1$
		// Every edit in the filter field is pushed straight into the tree's filter text.
		filterText.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				treeViewer.setFilterText(getFilterWidget(CheckedElementSelectionDialog.this)
						.getText());
			}
		});

		filterText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {
				// do nothing
			}

			public void keyPressed(KeyEvent e) {
				// Down arrow moves focus from the filter field into the list.
				if (e.keyCode == SWT.ARROW_DOWN) {
					treeViewer.setFocus();
				}
			}
		});

		this.filterWidget = filterText;
		return filterText;
	}

	public void createSelectionButtons(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Starts at zero because each JFace createButton call adds one column to its parent's grid
		// layout, so after the two buttons the row has 2 columns.
		layout.numColumns = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(SWT.END, SWT.TOP, true, false));

		Button button = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID,
				WorkbenchMessages.SelectionDialog_selectLabel, false);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				treeViewer.viewer.setAllChecked(true);
			}
		});

		button = createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID,
				WorkbenchMessages.SelectionDialog_deselectLabel, false);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				treeViewer.viewer.setAllChecked(false);
			}
		});
	}

	/**
	 * Makes the dialog visible.
	 */
	@Override
	public int open() {
		super.open();
		return getReturnCode();
	}

	private void doCreate() {
		super.create();
	}

	/*
	 * @see org.eclipse.jface.dialogs.Dialog#create()
	 */
	@Override
	public void create() {
		// Creation runs under a busy cursor; afterwards an empty list disables input, otherwise
		// the filter text is selected and focused so typing replaces it.
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				invokeDoCreate(CheckedElementSelectionDialog.this);
				Assert.isNotNull(treeViewer);
				if (treeViewer.isEmpty()) {
					disableInput();
				} else {
					getFilterWidget(CheckedElementSelectionDialog.this).selectAll();
					getFilterWidget(CheckedElementSelectionDialog.this).setFocus();
				}
			}
		});
	}

	/**
	 * Notifies that the input of the result tree is empty. This can be
	 * overridden to add a message if there is no input.
	 */
	public void disableInput() {
		messageLabel.setEnabled(false);
		filterWidget.setEnabled(false);
		// With nothing checked, updateOkButton then disables OK.
		treeViewer.setEnabled(false);
		updateOkButton();
	}

	public void selectInitialElements() {
		Object[] children = elements;
		for (int i = 0; i < children.length; i++) {
			// Only edit parts that also appear in the initial selection are checked; elements of
			// other types are never pre-checked.
			if (children[i] instanceof IGraphicalEditPart) {
				if (getInitialElementSelections().contains(children[i])) {
					treeViewer.viewer.setChecked(children[i], true);
				}
			}
		}
	}

	public Object[] getCheckedElements() {
		return treeViewer.viewer.getCheckedElements();
	}

	public void updateOkButton() {
		Button okButton = getOkButton();
		if (okButton != null) {
			// OK is enabled only while at least one element is checked; if the button has not been
			// created yet, nothing happens.
			okButton.setEnabled(treeViewer.viewer.getCheckedElements().length != 0);
		}
	}

	/*
	 * @see Dialog#okPressed()
	 */
	@Override
	public void okPressed() {
		// Build the list of selected items.
		Object[] items = contentProvider.getElements(Arrays.asList(elements));

		// When the content provider yields null, the result is left as it was before OK was
		// pressed.
		if (items != null) {
			ArrayList result = new ArrayList();
			for (int i = 0; i < items.length; i++) {
				Object item = items[i];
				// Only checked items are kept, in the order the content provider returned them.
				if (treeViewer.viewer.getChecked(item)) {
					result.add(item);
				}
			}
			setResult(result);
		}
		super.okPressed();
	}

	public static Text getFilterWidget(CheckedElementSelectionDialog dialog) {
		return (dialog).filterWidget;
	}

	public static void invokeDoCreate(CheckedElementSelectionDialog dialog) {
		(dialog).doCreate();
	}
}
