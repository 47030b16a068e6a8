package com.obvelin.uml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * abstract class of PreferencePage
 */
public abstract class ObvelinPreferencePage extends PreferencePage implements
		IPropertyChangeListener, IWorkbenchPreferencePage {

	/** indicates no flags **/
	public static final int FLAG_NONE = 0;

	public static final int FLAG_DEFAULT = 1;

	protected static final int DEFAULT_WIDTH = 10;

	protected final static int MIN_SIZE = 0;

	protected final static int MAX_SIZE = 0;

	/** the field editors of this page */
	private List editors = null;

	private int editorCount;

	/** the columns per row */
	private int columns = 1;

	/** the first invalid field editor */
	private FieldEditor fInvalidEditor = null;

	/**
	 * Constructs a preference page
	 */
	public ObvelinPreferencePage() {
		super();
	}

	/**
	 * Adds a field editor to the page
	 * 
	 * @param editor
	 *            the field editor added.
	 */
	public void addEditor(FieldEditor editor) {
        // The list is created lazily, so editors stays null on a page with no editors, and every
        // method below checks for null.
        if (editors == null)
			editors = new ArrayList();
		editors.add(editor);
	}

	/**
	 * Adds the given field editors
	 * 
	 * @param list new editors
	 */
	protected void addEditors(FieldEditor[] list) {
		// Editors keep array order, which is also the order they are loaded, stored and validated
		// in.
		for (int i = 0; i < list.length; i++) {
			addEditor(list[i]);
		}
	}

	protected void prepareEditors() {
		int numHorizontal = getMaxControlCount();
		if (editors != null) {
			for (int i = 0; i < editors.size(); i++) {
				FieldEditor pe = (FieldEditor) editors.get(i);
			}
		}
	}

	protected void notifyEditors() {
		if (editors != null) {
			Iterator it = editors.iterator();
			while (it.hasNext()) {
				FieldEditor pe = (FieldEditor) it.next();
			}
		}
	}

	/**
	 * Finds the max number of controls that have to be made horizontal
	 * 
	 * @return int number of controls required to align
	 */
	private int getMaxControlCount() {
		// The widest editor wins: editors with 1 and 3 controls give 3, and no editors give 0.
		int count = 0;

		if (editors == null)
			return count;

		Iterator it = editors.iterator();
		while (it.hasNext()) {
			FieldEditor pe = (FieldEditor) it.next();

			count = Math.max(count, pe.getNumberOfControls());
		}

		return count;
	}

	/**
	 * Updates the validity of this page when a field changes
	 */
	public void updateValidity() {

		boolean valid = true;
		// Cleared first so a page that has become valid no longer refocuses an old editor.
		fInvalidEditor = null;

		if (editors != null) {
			int size = editors.size();

			// Stops at the first invalid editor in add order, which is the one setVisible focuses.
			for (int i = 0; i < size; i++) {
				FieldEditor editor = (FieldEditor) editors.get(i);
				valid = valid && editor.isValid();
				if (!valid) {
					fInvalidEditor = editor;
					break;
				}
			}
		}
		setValid(valid);
	}

	public void dispose() {
		if (editors != null) {
			Iterator it = editors.iterator();
			while (it.hasNext()) {
				FieldEditor fe = (FieldEditor) it.next();
				// Undoes the wiring from loadEditors so the editors no longer reference this page,
				// listener or store.
				fe.setPage(null);
				fe.setPropertyChangeListener(null);
				fe.setPreferenceStore(null);
			}
		}
		super.dispose();
	}

	public void loadEditors() {
		if (editors != null) {
			Iterator iter = editors.iterator();
			while (iter.hasNext()) {
				FieldEditor editor = (FieldEditor) iter.next();
				// Page, listener and store must all be set before load(), which reads from the
				// store.
				editor.setPage(ObvelinPreferencePage.this);
				editor.setPropertyChangeListener(ObvelinPreferencePage.this);
				editor.setPreferenceStore(getPreferenceStore());
				editor.load();
			}
		}
	}
	
	/**
	 * Public entry to the same reset that performDefaults does for the Restore Defaults button.
	 */
	public void restoreDefaults() {
		performDefaults();
	}
	
	/**
	 * Reset default to all fields
	 */
	@Override
	protected void performDefaults() {
		if (editors != null) {
			Iterator iter = editors.iterator();
			while (iter.hasNext()) {
				FieldEditor editor = (FieldEditor) iter.next();
				editor.loadDefault();
			}
		}
		// Default values can change an editor's validity, so the page is rechecked.
		updateValidity();
	}
	
	/**
	 * The preference page is valid if all its fields are
	 * 
	 * @return boolean whether page is valid
	 */
	public boolean isValid() {
		// Computed from the editors on each call, not from the flag set by setValid.
		if (editors != null) {
			Iterator iter = editors.iterator();
			while (iter.hasNext()) {
				FieldEditor editor = (FieldEditor) iter.next();
				if (!editor.isValid())
					return false;
			}
		}
		return true;
	}

	/**
	 * @return boolean whether operation was successful
	 */
	@Override
	public boolean performOk() {
		// Every editor writes its value; the page always reports success.
		if (editors != null) {
			Iterator iter = editors.iterator();
			while (iter.hasNext()) {
				FieldEditor editor = (FieldEditor) iter.next();
				editor.store();
			}
			return true;
		}

		return true;
	}

	/**
	 * Listens for changes to the pages field editors, and handles its validity
	 * based on the change.
	 * 
	 * @param event
	 *            the property change event.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getProperty().equals(FieldEditor.IS_VALID)) {
			boolean newValue = ((Boolean) event.getNewValue()).booleanValue();
			// Turning valid needs a full recheck, since another editor may still be invalid;
			// turning invalid marks the page invalid at once.
			if (newValue) {
				updateValidity();
			} else {
				fInvalidEditor = (FieldEditor) event.getSource();
				setValid(newValue);
			}
		}
	}

	/**
	 * Make first invalid field editor have focus
	 */
	@Override
	public void setVisible(boolean visible) {

		super.setVisible(visible);

		// Focus moves only when the page is shown and an editor was found invalid.
		if (visible && fInvalidEditor != null)
			fInvalidEditor.setFocus();
	}

	/**
	 * return the number of columns used for the dialog
	 */
	public int getColumns() {
		return columns;
	}

	/**
	 * set the number of columns to use for the dialog
	 */
	public void setColumns(int val) {
		this.columns = val;
	}
}
