/*
 * Groups JFace field editors into one section of a preference page and keeps the page's valid flag
 * in step with them. A subclass adds editors in createFieldEditors through addFieldEditor.
 * createControl then builds the container, wraps it in a tab when the parent is a TabFolder, binds
 * each editor to the page and its store, loads the values and computes validity. After that the
 * section hears each editor's IS_VALID events, and the store, default and detach methods act on
 * the registered editors in list order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public abstract class FieldEditorSection implements IPropertyChangeListener {

	/**
	 * Section style.
	 */
	public static final int STYLE_DEFAULT = 0;
	/**
	 * Section style.
	 */
	public static final int STYLE_WRAPPED = 1;
	/**
	 * Layout constant.
	 */
	public static final int PADDING = 10;
	/**
	 * Layout constant.
	 */
	public static final int FLAG_NONE = 0;
	/**
	 * Layout constant.
	 */
	public static final int FLAG_DEFAULT = 0;

	/**
	 * Stays null until the first addFieldEditor call, which is why the loops below check for null
	 * first.
	 */
	private List fieldEditors = null;

	/**
	 * getFieldEditorParent tests this against 0, the value of STYLE_DEFAULT. A value of 0 gives
	 * each editor its own composite, and any other value places editors directly in the container.
	 */
	private int style2;

	private int columnSpan = 1;

	private String title;

	private ImageDescriptor icon;

	/**
	 * Holds the first editor found invalid, or the source of the latest IS_VALID false event, and
	 * setGroupVisible gives it focus.
	 */
	private FieldEditor invalidEditor = null;

	private Composite container;

	private PreferencePage page;

	/**
	 * Default constructor with default style.
	 * 
	 * @param page
	 * @param title
	 * @param style
	 */
	public FieldEditorSection(PreferencePage page, String title, int style) {
		this(page, title, null, style);
	}

	/**
	 * Constructor
	 * 
	 * @param title
	 * @param icon
	 * @param style
	 */
	public FieldEditorSection(PreferencePage page, String title,
			ImageDescriptor icon, int style) {
		this.page = page;
		this.icon = icon;
		this.title = title;
		this.style2 = style;
	}

	/**
	 * Adds the field editor to the list.
	 * 
	 * @param f
	 */
	public void addFieldEditor(FieldEditor f) {
		if (fieldEditors == null)
			fieldEditors = new ArrayList();
		fieldEditors.add(f);
	}

	/**
	 * Calculates the layout.
	 */
	public void calculateLayout() {
		int maxControlCount = getMaxControlCount();
		if (fieldEditors != null) {
			for (int i = 0; i < fieldEditors.size(); i++) {
				FieldEditor fe = (FieldEditor) fieldEditors.get(i);
			}
		}
	}

	public void refreshEditors() {
		if (fieldEditors != null) {
			for (Iterator it = fieldEditors.iterator(); it.hasNext();) {
				FieldEditor fe = (FieldEditor) it.next();
			}
		}
	}

	private int getMaxControlCount() {
		int count = 0;
		if (fieldEditors != null) {
			for (Iterator it = fieldEditors.iterator(); it.hasNext();) {
				FieldEditor fe = (FieldEditor) it.next();
				count = Math.max(count, fe.getNumberOfControls());
			}
		}
		return count;
	}

	/**
	 * Updates the valid state.
	 */
	public void updateValidState() {
		// valid starts true and the loop stops at the first invalid editor, which it remembers.
		// With no editors at all, the page is marked valid.
		boolean valid = true;

		invalidEditor = null;
		// checking editor is valid
		if (fieldEditors != null) {
			int size = fieldEditors.size();
			for (int i = 0; i < size; i++) {
				FieldEditor editor = (FieldEditor) fieldEditors.get(i);
				valid = valid && editor.isValid();
				if (!valid) {
					invalidEditor = editor;
					break;
				}
			}
		}
		getPage().setValid(valid);
	}

	/**
	 * Creates the control
	 * 
	 * @param parent
	 * @return Control
	 */
	public Control createControl(Composite parent) {
		container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;
		layout.numColumns = 3;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		container.setLayout(layout);

		// The editors must exist before loadEditors binds them to the page and store and loads
		// their values, and before updateValidState reads them.
		createFieldEditors();

		// A tab item, titled with title and showing icon when one is given, is made only when the
		// parent is a TabFolder.
		if (parent instanceof TabFolder) {
			TabFolder parent2 = (TabFolder) parent;
			TabItem tabItem = new TabItem(parent2, SWT.NONE);
			tabItem.setText(title);
			if (icon != null) {
				tabItem.setImage(DiagramImages.getImageFromDescriptor(icon));
				parent2.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
					}
				});
			}
			tabItem.setControl(container);
		}

		loadEditors();
		updateValidState();
		return container;
	}

	public abstract void createFieldEditors();

	/**
	 * Detaches editors.
	 */
	public void detachEditors() {
		if (fieldEditors != null) {
			for (Iterator it = fieldEditors.iterator(); it.hasNext();) {
				FieldEditor fe = (FieldEditor) it.next();
				// Clears what loadEditors set, so detached editors stop reporting to this section
				// and drop their store.
				fe.setPage(null);
				fe.setPropertyChangeListener(null);
				fe.setPreferenceStore(null);
			}
		}
	}

	public Composite getFieldEditorParent() {
		// Makes a new composite inside container on each call. container must therefore already
		// exist, which holds when this is called from createFieldEditors.
		if (style2 == 0) {
			Composite composite = new Composite(container, SWT.NONE);
			composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			return composite;
		}
		return container;
	}

	public void loadEditors() {
		if (fieldEditors != null) {
			for (Iterator it = fieldEditors.iterator(); it.hasNext();) {
				FieldEditor fe = (FieldEditor) it.next();
				// The store is set before load, so each editor reads its value from the page's
				// preference store.
				fe.setPage(getPage());
				fe.setPropertyChangeListener(this);
				fe.setPreferenceStore(getPage().getPreferenceStore());
				fe.load();
			}
		}
	}

	public void performDefaults() {
		loadDefaultValues();
	}

	/**
	 * Loads the default values.
	 */
	public void loadDefaultValues() {
		if (fieldEditors != null) {
			for (Iterator it = fieldEditors.iterator(); it.hasNext();) {
				FieldEditor fe = (FieldEditor) it.next();
				fe.loadDefault();
			}
		}
		// Loading defaults can change validity, so the page flag is recomputed afterwards.
		updateValidState();
	}

	public boolean allEditorsValid() {
		if (fieldEditors != null) {
			for (Iterator it = fieldEditors.iterator(); it.hasNext();) {
				FieldEditor fe = (FieldEditor) it.next();
				if (!fe.isValid())
					return false;
			}
		}
		return true;
	}

	public boolean storeEditors() {
		if (fieldEditors != null) {
			for (Iterator it = fieldEditors.iterator(); it.hasNext();) {
				FieldEditor fe = (FieldEditor) it.next();
				fe.store();
			}
			return true;
		}
		return true;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Only validity events are handled. A change to true may leave another editor still
		// invalid, so all editors are rechecked. A change to false marks the page invalid at once
		// and remembers the sender.
		if (event.getProperty().equals(FieldEditor.IS_VALID)) {
			boolean newValue = ((Boolean) event.getNewValue()).booleanValue();
			// If the new value is true then we must check all field editors
			if (newValue) {
				updateValidState();
			} else {
				invalidEditor = (FieldEditor) event.getSource();
				getPage().setValid(newValue);
			}
		}
	}

	public void setGroupVisible(boolean visible) {
		getPage().setVisible(visible);
		if (visible && invalidEditor != null) {
			invalidEditor.setFocus();
		}
	}

	public PreferencePage getPage() {
		return page;
	}

	public void setPage(PreferencePage page) {
		this.page = page;
	}

	/**
	 * @return the columnSpan
	 */
	public int getColumnSpan() {
		return columnSpan;
	}

	/**
	 * @param columnSpan
	 *            the columnSpan to set
	 */
	public void setColumnSpan(int columnSpan) {
		this.columnSpan = columnSpan;
	}

	public FieldEditor[] getFieldEditors() {
		return (FieldEditor[]) fieldEditors
				.toArray(new FieldEditor[fieldEditors.size()]);
	}
}
