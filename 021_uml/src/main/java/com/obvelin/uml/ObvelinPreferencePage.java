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
 * Abstract base class for preference pages that manage a list of field editors.
 */
public abstract class ObvelinPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, IPropertyChangeListener {
	public static final int LAYOUT_FLAT = 0;
	public static final int LAYOUT_GRID = 1;
	public static final int MAX_COLUMNS = 10;
	public static final int DEFAULT_MARGIN = 0;
	public static final int DEFAULT_SPACING = 0;
	/**
	 * Created on the first add. Null means no editors, and every loop checks for it.
	 */
	private List fieldEditors = null;
	private int refreshCount;
	private int numColumns = 1;
	private FieldEditor invalidEditor = null;

	/**
	 * Add editor
	 * @param editor FieldEditor
	 */
	public void addFieldEditor(FieldEditor editor) {
		if (fieldEditors == null)
			fieldEditors = new ArrayList();
		fieldEditors.add(editor);
	}

	/**
	 * Add a group of editors
	 * @param editors FieldEditor[]
	 */
	public void addFieldEditors(FieldEditor editors[]) {
		for (int i = 0; i < editors.length; i++)
			addFieldEditor(editors[i]);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#adjustLayout()
	 */
	public void adjustLayout() {
		int maxControls = getMaxControlCount();
		if (fieldEditors != null) {
			for (int i = 0; i < fieldEditors.size(); i++) {
				FieldEditor fieldEditor = (FieldEditor) fieldEditors.get(i);

			}
		}
	}

	/**
	 * Loop thru all the field editors.
	 */
	public void refreshEditors() {
		if (fieldEditors != null) {
			Iterator iter = fieldEditors.iterator();
			while (iter.hasNext()) {
				FieldEditor fieldEditor = (FieldEditor) iter.next();
			}
		}
	}

	private int getMaxControlCount() {
		int result = 0;
		if (fieldEditors != null) {
			Iterator iter = fieldEditors.iterator();
			while (iter.hasNext()) {
				FieldEditor fieldEditor = (FieldEditor) iter.next();
				result = Math.max(result, fieldEditor.getNumberOfControls());
			}
		}
		return result;
	}

	public void checkState() {
		boolean valid = true;
		// Reset before scanning, so it ends up pointing at the first invalid editor or at none.
		invalidEditor = null;
		if (fieldEditors != null) {
			int n = fieldEditors.size();
			for (int i = 0; i < n; i++) {
				FieldEditor editor = (FieldEditor) fieldEditors.get(i);
				// Stops at the first invalid editor, in the order editors were added.
				valid = valid && editor.isValid();
				if (!valid) {
					invalidEditor = editor;
					break;
				}
			}
		}
		setValid(valid);
	}

	/**
	 * We are going away so clean up after ourselves.
	 */
	public void dispose() {
		if (fieldEditors != null) {
			Iterator iter = fieldEditors.iterator();
			while (iter.hasNext()) {
				FieldEditor fieldEditor = (FieldEditor) iter.next();
				// Undoes the binding made in loadEditors.
				fieldEditor.setPage(null);
				fieldEditor.setPropertyChangeListener(null);
				fieldEditor.setPreferenceStore(null);
			}
		}
		super.dispose();
	}

	/**
	 * Initialize all field editors.
	 */
	public void loadEditors() {
		if (fieldEditors != null) {
			Iterator iter = fieldEditors.iterator();
			while (iter.hasNext()) {
				FieldEditor fieldEditor = (FieldEditor) iter.next();
				// Binds page, listener and store, then loads. Only editors added before this call
				// are loaded.
				fieldEditor.setPage(this);
				fieldEditor.setPropertyChangeListener(this);
				fieldEditor.setPreferenceStore(getPreferenceStore());
				fieldEditor.load();
			}
		}
	}

	/**
	 * Restores default values.
	 */
	public void restoreDefaults() {
		performDefaults();
	}

	/**
	 * Initialize all field editors to the default values for this page and
	 * all of its editors.
	 */
	// the state is checked once the defaults are loaded
	public void performDefaults() {
		if (fieldEditors != null) {
			Iterator iter = fieldEditors.iterator();
			while (iter.hasNext()) {
				FieldEditor fieldEditor = (FieldEditor) iter.next();
				fieldEditor.loadDefault();
			}
		}
		// Validity is computed again because the defaults may differ in validity.
		checkState();
	}

	// return true if all fields are valid
	public boolean isValid() {
		if (fieldEditors != null) {
			Iterator iter = fieldEditors.iterator();
			while (iter.hasNext()) {
				FieldEditor fieldEditor = (FieldEditor) iter.next();
				if (!fieldEditor.isValid())
					return false;
			}
		}
		return true;
	}

	/**
	 * Apply all field editors to the preference store that
	 * holds the values for this page.
	 */
	public boolean performOk() {
		if (fieldEditors != null) {
			Iterator iter = fieldEditors.iterator();
			while (iter.hasNext()) {
				FieldEditor fieldEditor = (FieldEditor) iter.next();
				fieldEditor.store();
			}
			return true;
		}
		return true;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// valid property notifications
		if (event.getProperty().equals(FieldEditor.IS_VALID)) {
			// IS_VALID events carry a Boolean new value.
			boolean newValue = ((Boolean) event.getNewValue()).booleanValue();
			// If the new value is true then we must check all field editors.
			// If it is false, then the page is invalid in any case.
			if (newValue) {
				checkState();
			} else {
				// The event source is the editor that became invalid. setVisible gives it focus.
				invalidEditor = (FieldEditor) event.getSource();
				setValid(newValue);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus goes to the editor recorded by checkState or by an IS_VALID event.
		if (visible && invalidEditor != null)
			invalidEditor.setFocus();
	}

	/**
	 * @return Returns the numColumns.
	 */
	public int getNumColumns() {
		return numColumns;
	}

	/**
	 * @param numColumns The numColumns to set.
	 */
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}
}
