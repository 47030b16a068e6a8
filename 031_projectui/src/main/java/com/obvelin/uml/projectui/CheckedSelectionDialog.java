/*
 * Abstract dialog that lets the user check elements in a CheckboxList, narrowed by a filter text
 * field, with Select All and Deselect All buttons. Options such as ignore case,
 * show-all-when-empty, size and initial filter are held in fields and read when createList and
 * createFilterText build the widgets, so they must be set before creation. create runs the
 * superclass creation under a busy indicator through OpenDialogRunnable, which then either
 * disables the controls for an empty list or focuses the filter field. okPressed returns the
 * checked elements, with ProjectInfo wrappers replaced by their getElement values.
 */
package com.obvelin.uml.projectui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.WorkbenchMessages;

public abstract class CheckedSelectionDialog extends SelectionDialog {

	private ILabelProvider labelProvider;

	private IStructuredContentProvider contentProvider;

	private boolean ignoreCase = true;

	private boolean multiSelection = false;

	private boolean showAllWhenEmpty = true;

	private Label messageLabel;
	protected CheckboxList list;
	/**
	 * Null until createFilterText runs; setFilterText uses that to choose between storing
	 * initialFilter and updating the widget.
	 */
	Text filterText;

	private String initialFilter = null;

	private int widthInChars = 60;

	private int heightInChars = 18;

	private Object[] elements;

	protected CheckedSelectionDialog(Shell parentShell,
			ILabelProvider labelProvider,
			IStructuredContentProvider contentProvider, Collection elements,
			Collection initialSelected) {
		super(parentShell);
		this.labelProvider = labelProvider;
		this.contentProvider = contentProvider;
		// Elements are copied to an array here; both collections must be non-null.
		this.elements = elements.toArray();

		int shellStyle = getShellStyle();
		setInitialSelections(initialSelected.toArray());
		// Adds maximize and resize to whatever style the superclass chose.
		setShellStyle(shellStyle | SWT.MAX | SWT.RESIZE);
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	public void setShowAllWhenEmpty(boolean show) {
		this.showAllWhenEmpty = show;
	}

	public void setMultiSelection(boolean multi) {
		this.multiSelection = multi;
	}

	public void setSize(int widthInChars, int heightInChars) {
		this.widthInChars = widthInChars;
		this.heightInChars = heightInChars;
	}

	protected void setItems(Object items[]) {
		Assert.isNotNull(list);
		list.setItems(items);
	}

	public void setFilterText(String string) {
		// Before the field exists the text is kept for creation; afterwards setting it fires the
		// Modify listener, which refilters the list.
		if (filterText == null) {
			initialFilter = string;
		} else {
			filterText.setText(string);
		}
	}

	public String getFilterText() {
		// Before the list is created the pending initial filter is reported instead.
		if (list == null) {
			return initialFilter;
		}
		return list.getFilterText();
	}

	protected int[] getSelectionIndices() {
		Assert.isNotNull(list);
		return list.getSelectionIndices();
	}

	protected Object[] getSelectedElements() {
		Assert.isNotNull(list);
		return list.getSelectedElements();
	}

	protected Label createMessageArea(Composite composite) {
		Label label = super.createMessageArea(composite);
		GridData gd = new GridData();
		gd.grabExcessVerticalSpace = false;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.BEGINNING;
		label.setLayoutData(gd);
		messageLabel = label;
		return label;
	}

	protected void cancelPressed() {
		// Clearing the result makes a cancelled dialog report no result.
		setResult(null);
		super.cancelPressed();
	}

	protected CheckboxList createList(Composite parent) {
		// The flags are passed on as the list's style argument.
		int listFlags = multiSelection ? SWT.MULTI : SWT.SINGLE;
		listFlags |= SWT.BORDER;
		listFlags |= SWT.V_SCROLL;
		listFlags |= SWT.H_SCROLL;

		list = new CheckboxList(parent, listFlags, labelProvider,
				contentProvider, ignoreCase, showAllWhenEmpty);

		GridData gd = new GridData();
		gd.widthHint = convertWidthInCharsToPixels(widthInChars);
		gd.heightHint = convertHeightInCharsToPixels(heightInChars);
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		list.setLayoutData(gd);
		list.setFont(parent.getFont());
		// The filter is set before the items; with no items yet the refresh returns early, and
		// setItems then refreshes using this filter.
		list.setFilterText(initialFilter == null ? "" : initialFilter);
		setItems(elements);
		// Checking happens after setItems so the elements are already in the viewer input.
		if (!getInitialElementSelections().isEmpty()) {
			checkInitialSelections();
		}
		return list;
	}

	protected Text createFilterText(Composite parent) {
		Text text = new Text(parent, SWT.BORDER);
		GridData gd = new GridData();
		gd.grabExcessVerticalSpace = false;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.BEGINNING;
		text.setLayoutData(gd);
		text.setFont(parent.getFont());

		text.setText(initialFilter == null ? "" : initialFilter);

		text.addListener(SWT.Modify, new FilterTextListener(this));

		text.addKeyListener(new FilterKeyListener(this));

		filterText = text;
		return text;
	}

	protected void createSelectionButtons(Composite composite) {
		Composite buttonParent = new Composite(composite, SWT.NONE);
		GridLayout buttonLayout = new GridLayout();
		// Starts at zero because JFace's createButton adds a column to the parent's GridLayout for
		// each button it creates.
		buttonLayout.numColumns = 0;
		buttonLayout.marginWidth = 0;
		buttonLayout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		buttonParent.setLayout(buttonLayout);
		buttonParent.setLayoutData(new GridData(SWT.END, SWT.TOP, true, false));
		Button button;

		button = createButton(buttonParent, IDialogConstants.SELECT_ALL_ID,
				WorkbenchMessages.SelectionDialog_selectLabel, false);
		button.addSelectionListener(new SelectAllAdapter(this));

		button = createButton(buttonParent, IDialogConstants.DESELECT_ALL_ID,
				WorkbenchMessages.SelectionDialog_deselectLabel, false);
		button.addSelectionListener(new DeselectAllAdapter(this));
	}

	public int open() {
		super.open();
		return getReturnCode();
	}

	/**
	 * Package access lets OpenDialogRunnable reach the superclass creation, since create itself is
	 * overridden here.
	 */
	final void createDialogContents() {
		super.create();
	}

	public void create() {
		// A null display makes BusyIndicator use the current display.
		BusyIndicator.showWhile(null, new OpenDialogRunnable(this));
	}

	/**
	 * Used when the list has no items; updateOkButton then disables OK because nothing can be
	 * checked.
	 */
	protected void disableControls() {
		messageLabel.setEnabled(false);
		filterText.setEnabled(false);
		list.setEnabled(false);
		updateOkButton();
	}

	protected void checkInitialSelections() {
		// Only ProjectInfo elements whose wrapped element is among the initial selections get
		// checked; other elements are left unchecked.
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof ProjectInfo) {
				if (getInitialElementSelections().contains(
						((ProjectInfo) elements[i]).getElement())) {
					list.viewer.setChecked(elements[i], true);
				}
			}
		}
		for (Object object : getInitialElementSelections()) {
		}
	}

	public Object[] getCheckedElements() {
		return list.viewer.getCheckedElements();
	}

	protected void updateOkButton() {
		Button okButton = getOkButton();
		if (okButton != null) {
			// OK is enabled only while at least one element is checked.
			okButton.setEnabled(list.viewer.getCheckedElements().length != 0);
		}
	}

	/**
	 * Stores the checked elements as the dialog result.
	 */
	protected void okPressed() {
		// The dialog's elements go through the content provider, and only what it returns and is
		// checked enters the result; if it returns null the result is left as it was.
		Object[] elements = this.contentProvider.getElements(Arrays
				.asList(this.elements));

		if (elements != null) {
			ArrayList results = new ArrayList();
			for (int i = 0; i < elements.length; i++) {
				Object object = elements[i];
				if (list.viewer.getChecked(object)) {
					if (object instanceof ProjectInfo) {
						ProjectInfo projectInfo = (ProjectInfo) object;
						results.add(projectInfo.getElement());
					} else {
						results.add(object);
					}
				}
			}
			setResult(results);
		}
		super.okPressed();
	}
}
