package com.obvelin.uml.diagram;

import java.util.StringTokenizer;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * A field editor for an ordered list of strings, stored as one string joined
 * by a separator.
 */
public class StringListFieldEditor extends FieldEditor {

	/**
	 * The list widget; <code>null</code> if none (before creation or after
	 * disposal).
	 */
	private List list;

	/**
	 * The button box containing the Up and Down buttons;
	 * <code>null</code> if none (before creation or after disposal).
	 */
	private Composite buttonBox;

	/**
	 * The Up button.
	 */
	private Button upButton;

	/**
	 * The Down button.
	 */
	private Button downButton;

	/**
	 * The selection listener.
	 */
	private SelectionListener selectionListener;

	/**
	 * Used to join items on store and as the StringTokenizer delimiter set on load. Every
	 * character counts as a delimiter and empty tokens are dropped. With ";" the items "a", "",
	 * "b" store as "a;;b" and load back as "a", "b".
	 */
	private String separator;

	/**
	 * Creates a string list field editor.
	 * 
	 * @param name
	 *            the name of the preference this field editor works on
	 * @param separator
	 *            the separator between the stored items
	 * @param labelText
	 *            the label text of the field editor
	 * @param parent
	 *            the parent of the field editor's control
	 */
	public StringListFieldEditor(String name, String separator, String labelText, Composite parent) {
		this.separator = separator;
		init(name, labelText);
		// init must run first so the preference name and label text are set before createControl
		// lays out the label, list and button box.
		createControl(parent);
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void adjustForNumColumns(int numColumns) {
		// The label row spans every column, and the list takes all but the last, which holds the
		// button box. This needs numColumns of at least 2.
		Control control = getLabelControl();
		((GridData) control.getLayoutData()).horizontalSpan = numColumns;
		((GridData) list.getLayoutData()).horizontalSpan = numColumns - 1;
	}

	/**
	 * Creates the Up and Down buttons in the given button box.
	 * 
	 * @param box
	 *            the box for the buttons
	 */
	private void createButtons(Composite box) {
		upButton = createPushButton(box, "Move up");
		downButton = createPushButton(box, "Move down");
	}

	/**
	 * Helper method to create a push button.
	 * 
	 * @param parent
	 *            the parent control
	 * @param key
	 *            the resource name used to supply the button's label text
	 * @return Button
	 */
	private Button createPushButton(Composite parent, String key) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(JFaceResources.getString(key));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// The button is at least 61 dialog units wide, or wider if its preferred size needs it.
		int widthHint = convertHorizontalDLUsToPixels(button, 61);
		gridData.widthHint = Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		button.setLayoutData(gridData);
		// Both buttons and the list share one listener, which tells them apart by event.widget.
		button.addSelectionListener(getSelectionListener());
		return button;
	}

	/**
	 * Creates a selection listener.
	 */
	public void createSelectionListener() {
		selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Widget widget = event.widget;
				if (widget == upButton) {
					moveUp();
				} else if (widget == downButton) {
					moveDown();
				} else if (widget == list) {
					// A list selection only changes which moves are possible, so it just refreshes
					// the buttons.
					updateButtonStates();
				}
			}
		};
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void doFillIntoGrid(Composite parent, int numColumns) {
		// Layout is the label on its own row, then the list and the button box side by side.
		Control control = getLabelControl(parent);
		GridData gd = new GridData();
		gd.horizontalSpan = numColumns;
		control.setLayoutData(gd);

		list = createList(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalSpan = numColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		list.setLayoutData(gd);

		// The list is created first because createButtonBox calls updateButtonStates, which reads
		// the list.
		buttonBox = createButtonBox(parent);
		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		buttonBox.setLayoutData(gd);
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void doLoad() {
		// Items are appended without clearing, so this expects a freshly created, empty list.
		if (list != null) {
			String s = getPreferenceStore().getString(getPreferenceName());
			String[] array = splitItems(s);
			for (int i = 0; i < array.length; i++) {
				list.add(array[i]);
			}
		}
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void doLoadDefault() {
		if (list != null) {
			// Cleared first, unlike doLoad, because defaults can be restored over existing items.
			list.removeAll();
			String s = getPreferenceStore().getDefaultString(getPreferenceName());
			String[] array = splitItems(s);
			for (int i = 0; i < array.length; i++) {
				list.add(array[i]);
			}
		}

	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	public void doStore() {
		// An empty list is stored as the empty string; joinItems never returns null.
		String s = joinItems(list.getItems());
		if (s != null) {
			getPreferenceStore().setValue(getPreferenceName(), s);
		}
	}

	/**
	 * Moves the currently selected item down.
	 */
	private void moveDown() {
		moveSelection(false);
	}

	/**
	 * Creates the button box, or checks its parent if it already exists.
	 * 
	 * @param parent
	 *            the parent control
	 * @return the button box
	 */
	public Composite createButtonBox(Composite parent) {
		// A second call reuses the box and only checks that it has the same parent.
		if (buttonBox == null) {
			buttonBox = new Composite(parent, SWT.NULL);
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			buttonBox.setLayout(layout);
			createButtons(buttonBox);
			// Clearing the fields on dispose makes getShell return null afterwards.
			buttonBox.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent event) {
					upButton = null;
					downButton = null;
					buttonBox = null;
				}
			});

		} else {
			checkParent(buttonBox, parent);
		}

		updateButtonStates();

		return buttonBox;
	}

	public List createList(Composite parent) {
		if (list == null) {
			// SWT.SINGLE allows at most one selected item, which moveSelection asserts.
			list = new List(parent, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
			list.addSelectionListener(getSelectionListener());
			list.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent event) {
					list = null;
				}
			});

		} else {
			checkParent(list, parent);
		}
		return list;
	}

	@Override
	public int getNumberOfControls() {
		// Two grid columns, one for the list and one for the button box. The label spans both on
		// its own row.
		return 2;
	}

	/**
	 * Returns this field editor's selection listener. The listener is created
	 * if necessary.
	 * 
	 * @return the selection listener
	 */
	private SelectionListener getSelectionListener() {
		// Created lazily so the buttons and the list always get the same instance.
		if (selectionListener == null)
			createSelectionListener();
		return selectionListener;
	}

	/**
	 * Returns this field editor's shell.
	 * 
	 * @return the shell, or <code>null</code> if the buttons are not created
	 */
	public Shell getShell() {
		if (upButton == null) {
			return null;
		}
		return upButton.getShell();
	}

	/**
	 * Removes the selected item from the list.
	 */
	private void removeSelected() {
		setPresentsDefaultValue(false);
		int index = list.getSelectionIndex();
		if (index >= 0) {
			list.remove(index);
			updateButtonStates();
		}
	}

	/**
	 * Updates the enabled state of the buttons.
	 */
	private void updateButtonStates() {
		int sel = list.getSelectionIndex();
		int cnt = list.getItemCount();
		// With 3 items, selection 0 enables only Down, selection 2 only Up, and no selection (-1)
		// neither. A single item disables both.
		upButton.setEnabled(cnt > 1 && sel > 0);
		downButton.setEnabled(cnt > 1 && sel >= 0 && sel < cnt - 1);
	}

	/*
	 * (non-Javadoc) Method declared on FieldEditor.
	 */
	@Override
	public void setFocus() {
		if (list != null) {
			list.setFocus();
		}
	}

	/**
	 * Moves the currently selected item up or down.
	 * 
	 * @param up
	 *            <code>true</code> if the item should move up, and
	 *            <code>false</code> if it should move down
	 */
	private void moveSelection(boolean up) {
		// Any move counts as a change away from the default value.
		setPresentsDefaultValue(false);
		int index = list.getSelectionIndex();
		// Buttons are enabled only when target lies inside the list, so the remove and insert stay
		// in range.
		int target = up ? index - 1 : index + 1;
		if (index >= 0) {
			String[] selection = list.getSelection();
			Assert.isTrue(selection.length == 1);
			// The item is removed, then reinserted at target. With [a,b,c] moving a down, [b,c]
			// becomes [b,a,c] and index 1 is reselected.
			list.remove(index);
			list.add(selection[0], target);
			list.setSelection(target);
		}
		// Runs on every call because the selected item's position may have changed.
		updateButtonStates();
	}

	/**
	 * Moves the currently selected item up.
	 */
	private void moveUp() {
		moveSelection(true);
	}

	/**
	 * Combines the given list of items into a single string. This method is the
	 * converse of <code>splitItems</code>. Uses this editor's separator.
	 * 
	 * @param items
	 *            the list of items
	 * @return the combined string
	 * @see #splitItems
	 */
	private String joinItems(String[] items) {
		StringBuffer sb = new StringBuffer();
		// The separator goes only between items, so ["a","b"] with "," gives "a,b" and an empty
		// array gives "".
		for (int i = 0; i < items.length; i++) {
			if (i != 0)
				sb.append(this.separator);
			sb.append(items[i]);
		}
		return sb.toString();
	}

	/**
	 * Splits the given string into a list of strings. This method is the
	 * converse of <code>joinItems</code>. Uses this editor's separator.
	 * 
	 * @param stringList
	 *            the input string
	 * @return an array of strings
	 * @see #joinItems
	 */
	private String[] splitItems(String stringList) {
		// An empty or all-separator string yields an empty array.
		StringTokenizer t = new StringTokenizer(stringList, this.separator);
		String[] result = new String[t.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = t.nextToken();
		}
		return result;
	}
}
