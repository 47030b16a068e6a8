package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * <i> FieldEditorPage </i> defines the interface to all field editor pages used
 * to update the value of <code> FieldEditor </code>
 */
public abstract class FieldEditorPage implements IPropertyChangeListener {

	/**
	 * Constant used for none layout type.
	 */
	public final static int LAYOUT_NONE = 0;
	
	/**
	 * Constant used for single layout type
	 */
	public final static int LAYOUT_SINGLE = 1;

	/**
	 * Default The number columns the FieldEditorPage will layout in.
	 */
	protected final static int DEFAULT_WIDTH = 10;

	/*
	 * Default layout mode, set to <code>LAYOUT_NONE</code>.
	 */
	protected static final int DEFAULT_MODE = LAYOUT_NONE;

	/*
	 * Default set to zero.
	 */
	protected static final int DEFAULT_STYLE = 0;
	
	/**
	 * The <code>Composite</code> is the composite on which the
	 * FieldEditorPage will build itself.
	 */
	private Composite container;

	/**
	 * The page layout style tellling the FieldEditorPage how to layout itself
	 */
	private int layoutStyle;

	/*
	 * The weight of the page, defaults to 1.
	 */
	private int weight = 1;

	/**
	 * The tooltip or menu name for the editor page for representation in the
	 * image folder
	 */
	private String title;

	/**
	 * The image associated to the editor page for a representation in the image
	 * folder
	 */
	private ImageDescriptor image;

	/**
	 * A collection of <code>FieldEditor</code> that are currently contained in
	 * the receiver
	 */
	private List editors = null;

	/**
	 * The parent page. Page is notified when the receiver is set to be visible.
	 */
	private PreferencePage page;

	/**
	 * The current invalid editor (<code>null</code> if all fields are valid)
	 */
	private FieldEditor invalidEditor = null;

	/**
	 * Creates an instance of a <code>FieldEditorPage </code> with the string
	 * title as the title of the editor
	 * 
	 * @param page
	 *            the parent page
	 * @param title
	 *            name that identifies the the page
	 * @param layoutStyle
	 *            the style how to the page should be layed out
	 */
	protected FieldEditorPage(PreferencePage page, String title,
			int layoutStyle) {
		// Passes no image, so createControl adds neither an image nor a dispose listener to the
		// tab item.
		this(page, title, null, layoutStyle);
	}

	/**
	 * Creates an instance of the <code>FieldEditorPage </code> with an image
	 * and string title
	 * 
	 * @param page
	 *            the parent page
	 * @param title
	 *            name that identifies the the page
	 * @param image
	 *            image representation of the page
	 * @param layoutStyle
	 *            the style in which the page should be layed out.
	 */
	protected FieldEditorPage(PreferencePage page, String title,
			ImageDescriptor image, int layoutStyle) {
		super();
		this.page = page;
		this.image = image;
		this.title = title;
		this.layoutStyle = layoutStyle;
	}

	/**
	 * Adds the given field editor to this page.
	 * 
	 * @param editor
	 *            the field editor
	 */
	protected void addEditor(FieldEditor editor) {
		// The list is created on first use; every method that loops over it treats a null list as
		// a page with no editors.
		if (editors == null)
			editors = new ArrayList();

		editors.add(editor);
	}

	/**
	 * Computes the number of columns needed to represent all the editors in
	 * each row and visits the editors.
	 */
	protected void updateColumnCount() {
		int numColumns = maxControlCount();

		if (editors == null)
			return;

		for (int i = 0; i < editors.size(); i++) {
			FieldEditor fieldEditor = (FieldEditor) editors.get(i);

		}
	}

	/**
	 * Visits the editors of this page; no editor is changed.
	 */
	protected void reviewEditors() {
		if (editors == null)
			return;

		for (Iterator it = editors.iterator(); it.hasNext();) {
			FieldEditor fieldEditor = (FieldEditor) it.next();
		}
	}

	/*
	 * Return the maximum number of columns in the editors.
	 */
	private int maxControlCount() {
		// Example: editors with 1, 2 and 3 controls give 3; a page with no editors gives 0.
		int maxControlCount = 0;
		if (editors == null)
			return maxControlCount;

		for (Iterator it = editors.iterator(); it.hasNext();) {
			FieldEditor editor = (FieldEditor) it.next();
			maxControlCount = Math.max(maxControlCount, editor
					.getNumberOfControls());
		}

		return maxControlCount;
	}

	/**
	 * Updates this page's valid state to reflect the editor states
	 */
	protected void updateValidity() {
		// Default to valid
		boolean valid = true;
		// Cleared first so that a previously invalid editor is not focused once all fields have
		// become valid.
		invalidEditor = null;

		if (editors != null) {
			int size = editors.size();
			// Stops at the first invalid editor, so invalidEditor is the earliest failing one in
			// the order the editors were added.
			for (int i = 0; i < size; i++) {
				FieldEditor fieldEditor = (FieldEditor) editors.get(i);
				valid = valid && fieldEditor.isValid();
				if (!valid) {
					invalidEditor = fieldEditor;
					break;
				}
			}
		}

		// The parent page must be set before this runs, since the result is pushed to it.
		getPage().setValid(valid);
	}

	/**
	 * Constructs the controls for the page and adds it to the passed
	 * composite. This method must be called in order for any of the page
	 * contents to be created and initialized.
	 * 
	 * @param parent
	 *            the parent composite
	 * @return the newly created controls
	 */
	public Control createControl(Composite parent) {
		// The container must exist before createFieldEditors runs, because getContentComposite
		// builds on it.
		container = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.makeColumnsEqualWidth = true;
		gl.numColumns = 3;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		container.setLayout(gl);
		createFieldEditors();
		if (parent instanceof TabFolder) {
			// create a new page and set its contents
			TabFolder tf = (TabFolder) parent;
			TabItem newItem = new TabItem(tf, SWT.NONE);
			newItem.setText(title);
			if (image != null) {
				newItem.setImage(Images.getImage(image));
				tf.addDisposeListener(new PageDisposeListener(this));
			}
			newItem.setControl(container);
		}
		// Editors are connected and loaded only after all of them have been created, and validity
		// is then computed from the loaded values.
		loadEditors();
		updateValidity();
		return container;
	}
	
	/** 
	 * Called by createControl to create the field editors of the page. 
	 */		
	protected abstract void createFieldEditors();
	
	/**
	 * Dispose the editors.
	 */
	public void disposeEditors() {
		if (editors == null)
			return;

		for (Iterator it = editors.iterator(); it.hasNext();) {
			FieldEditor element = (FieldEditor) it.next();
			// Detaches each editor from page, listener and store but keeps it in the list, so
			// loadEditors can attach it again.
			element.setPage(null);
			element.setPropertyChangeListener(null);
			element.setPreferenceStore(null);
		}

	}

	/**
	 * Return the composite on which the contents of the FieldEditorPage will be
	 * located.
	 * 
	 * @return org.eclipse.swt.widgets.Composite
	 */
	protected Composite getContentComposite() {
		// With LAYOUT_NONE every call creates a new child composite spanning the container's
		// width; any other style returns the shared three-column container itself.
		if (layoutStyle == LAYOUT_NONE) {
			Composite composite = new Composite(container, SWT.NONE);
			composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			return composite;
		}
		// The container already is a composite with the correct layout no
		// need to create a new one.
		return container;
	}

	/**
	 * Connects the editors to the page and loads their values.
	 */
	protected void loadEditors() {
		if (editors == null)
			return;
		for (Iterator it = editors.iterator(); it.hasNext();) {
			FieldEditor element = (FieldEditor) it.next();
			// Page and store must be set before load(), which reads the value from the store.
			element.setPage(getPage());
			// Registering this page is what lets propertyChange receive the editors' validity
			// events.
			element.setPropertyChangeListener(this);
			element.setPreferenceStore(getPage().getPreferenceStore());
			element.load();
		}
	}

	/**
	 * Restores the default values of the field editors.
	 */
	public void performDefaults() {

		resetDefaults();
	}

	/**
	 * Reset the fields to its default values.
	 */
	protected void resetDefaults() {
		if (editors != null) {
			for (Iterator it = editors.iterator(); it.hasNext();) {
				FieldEditor element = (FieldEditor) it.next();
				element.loadDefault();
			}
		}
		// Default values may change which fields are valid, so the page state is recomputed.
		updateValidity();
	}

	/**
	 * Determines if all field editors are valid.
	 * 
	 * @return true if all field editors are valid, false otherwise.
	 */
	public boolean isAllValid() {
		// Unlike updateValidity, this neither records the invalid editor nor changes the page's
		// valid state.
		if (editors != null) {
			for (Iterator it = editors.iterator(); it.hasNext();) {
				FieldEditor fieldEditor = (FieldEditor) it.next();
				if (!fieldEditor.isValid()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The ok or finish button was called, commit the changes of the field editors.
	 */
	public boolean performOk() {
		if (editors != null)
			for (Iterator it = editors.iterator(); it.hasNext();) {
				FieldEditor element = (FieldEditor) it.next();
				// Each editor writes to the store assigned in loadEditors; the method always
				// reports success.
				element.store();
			}
		return true;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Only validity changes are handled; all other property events are ignored.
		if (event.getProperty().equals(FieldEditor.IS_VALID)) {
			boolean newState = ((Boolean) event.getNewValue()).booleanValue();
			// If the new value is true then we must check all field editors.
			// If it is false, then the page is invalid in any case.
			if (newState) {
				updateValidity();
			} else {
				// The sending editor is remembered so setPageVisible can focus it.
				invalidEditor = (FieldEditor) event.getSource();
				getPage().setValid(newState);
			}
		}
	}

	/**
	 * Sets the visibility of the parent page and, when it becomes visible,
	 * focuses the invalid editor if there is one.
	 * 
	 * @param visible
	 *            the visible state of the page
	 */
	public void setPageVisible(boolean visible) {
		getPage().setVisible(visible);
		if (visible && invalidEditor != null)
			invalidEditor.setFocus();
	}
	/**
	 * Returns the parent preference page the field editor page belongs to .
	 * 
	 * @return the preference page the page belongs to
	 */
	public PreferencePage getPage() {
		return page;
	}

	/**
	 * Sets the preference page the field editor page belongs to .
	 * 
	 * @param page
	 *            the preference page to which the receiver belongs
	 */
	public void setPage(PreferencePage page) {
		this.page = page;
	}
	/**
	 * Returns the weight for the page
	 * 
	 * @return int the weight of the page
	 */
	public int getWeight() {
		return weight;
	}

	/**
	 * Sets the weight of the page.
	 * 
	 * @param weight
	 *            the weight the page should be
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}
	/**
	 * @return the field editors of the pages.
	 */
	public FieldEditor[] getEditors() {
		return (FieldEditor[]) editors.toArray(new FieldEditor[editors.size()]);
	}
}
