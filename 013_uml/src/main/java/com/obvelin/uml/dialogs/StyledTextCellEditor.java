package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.JavaSnippetEditor;

import java.text.MessageFormat;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * <p>
 * A cell editor that edits a string value in a styled text widget and keeps
 * track of the copy, cut, delete and select all enablement.
 * </p>
 */
public class StyledTextCellEditor extends CellEditor {

	/** The control holding the styled text widget */
	protected JavaSnippetEditor styledTextHolder;

	/** The modify listener */
	private ModifyListener modifyListener;

	/*
	 * Last reported enablement states, used to fire changes only when a state
	 * actually changes.
	 */
	private boolean copyCutEnabled = false;
	private boolean deleteEnabled = false;
	private boolean selectAllEnabled = false;

	private static final int defaultStyle = SWT.SINGLE;

	/**
	 * Creates no control. The style only matters once create(Composite) builds the control later.
	 */
	public StyledTextCellEditor() {
		setStyle(defaultStyle);
	}

	/**
	 * Creates a new styled text cell editor parented under the given control,
	 * using the default style.
	 * 
	 */
	public StyledTextCellEditor(Composite parent) {
		this(parent, defaultStyle);
	}

	/**
	 * Creates a new text string cell editor parented under the given control.
	 * The cell editor value is a string.
	 * 
	 * @param parent
	 *            the parent control
	 * @param style ,
	 *            keep same as Text object in SWT.
	 */
	public StyledTextCellEditor(Composite parent, int style) {

		super(parent, style);
	}

	/**
	 * Updates the delete enablement.
	 * 
	 */
	final void updateDeleteEnabled() {
		// DELETE is fired only when the state flips, not on every keystroke or click.
		boolean oldDeleteEnabled = deleteEnabled;
		deleteEnabled = isDeleteEnabled();
		if (oldDeleteEnabled != deleteEnabled) {
			fireEnablementChanged(DELETE);
		}
	}

	/**
	 * The holder exists only after createControl has run, so this must not be called before the
	 * control is created.
	 */
	public void setType(IType type) {
		styledTextHolder.configureEditor(type);
	}

	/**
	 * Does the select all enablement.
	 * 
	 */
	final void updateSelectAllEnabled() {
		boolean oldSelectAllEnabled = selectAllEnabled;
		selectAllEnabled = isSelectAllEnabled();
		if (oldSelectAllEnabled != selectAllEnabled) {
			fireEnablementChanged(SELECT_ALL);
		}
	}

	/**
	 * Updates the copy and cut enablement.
	 * 
	 */
	final void updateCopyCutEnabled() {
		boolean oldCopyCutEnabled = copyCutEnabled;
		// Copy and cut share one flag, so both events are always fired together.
		copyCutEnabled = getStyledText().getSelectionCount() > 0;
		if (oldCopyCutEnabled != copyCutEnabled) {
			fireEnablementChanged(COPY);
			fireEnablementChanged(CUT);
		}
	}

	/**
	 * Returns the text widget
	 */
	protected StyledText getStyledText() {
		return styledTextHolder.getStyledText();
	}

	protected Control createControl(Composite parent) {
		styledTextHolder = new JavaSnippetEditor(parent, null, SWT.SINGLE,
				false);
		StyledText text = getStyledText();
		text.addSelectionListener(new DefaultSelectionListener(this));
		text.addKeyListener(new EditorKeyListener(this));
		text.addTraverseListener(new TraverseSuppressor(this));
		text.addMouseListener(new MouseUpListener(this));
		text.addFocusListener(new FocusLossListener(this));
		text.setFont(parent.getFont());
		text.setBackground(parent.getBackground());
		// This is the cached listener instance, which lets doSetValue remove and re-add exactly
		// this listener.
		text.addModifyListener(getModifyListener());

		// The inner StyledText, not the holder panel, becomes the editor's control, so
		// getControl() and its dispose checks refer to it.
		return text;
	}

	protected Object doGetValue() {
		return getStyledText().getText();
	}

	protected void doSetFocus() {
		if (getStyledText() != null) {
			// The whole value is selected on activation so that typing replaces it. The selection
			// changed, so all enablements are recomputed afterwards.
			getStyledText().selectAll();
			getStyledText().setFocus();

			updateCopyCutEnabled();
			updateDeleteEnabled();
			updateSelectAllEnabled();
		}
	}

	protected void doSetValue(Object value) {
		StyledText text = getStyledText();
		// Only String values are accepted, and only after the control exists.
		Assert
				.isTrue(text != null && (value instanceof String));
		// The listener is detached while the value is set, so programmatic text runs no validation
		// and fires no valueChanged. It is re-attached afterwards.
		text.removeModifyListener(getModifyListener());
		styledTextHolder.setText((String) value);
		text.addModifyListener(getModifyListener());
	}

	protected void focusLost() {
		// Widened to the package for FocusLossListener.
		super.focusLost();
	}

	protected void handleModify(ModifyEvent e) {
		String textValue = getStyledText().getText();
		if (textValue == null) {
			textValue = "";
		} // avoid null pointer exception
		String newValue = textValue;

		boolean oldValidState = isValueValid();
		boolean newValidState = isCorrect(newValue);
		if (newValue == null && newValidState) {
			Assert
					.isTrue(false,
							"Validator isn't limiting the cell editor's type range");
		}
		// The typed text fills the {0} slot of the error message, e.g. "Bad value: {0}" with "x1"
		// gives "Bad value: x1".
		if (!newValidState) {
			// try to insert the current value into the error message.
			setErrorMessage(MessageFormat.format(getErrorMessage(),
					new Object[] { textValue }));
		}

		valueChanged(oldValidState, newValidState);
	}

	public LayoutData getLayoutData() {
		// A fresh default layout data is returned on each call, with no minimum width or alignment
		// set.
		CellEditor.LayoutData commonData = new CellEditor.LayoutData();
		return commonData;
	}

	private ModifyListener getModifyListener() {
		// Created lazily, once, so that add and remove always get the same instance.
		if (modifyListener == null) {
			modifyListener = new StyledTextModifyListener(this);
		}
		return modifyListener;
	}

	protected void handleDefaultSelection(SelectionEvent event) {
		// The value is applied before deactivating, so listeners still see the edited text.
		fireApplyEditorValue();
		deactivate();
	}

	/**
	 * Returns the copy enabled state or <code>false</code> if undefined.
	 * 
	 * @return <code>true</code> if copy enabled, otherwise <code>false</code>
	 */
	public boolean isCopyEnabled() {
		StyledText text = getStyledText();
		if (text != null && !text.isDisposed()) {
			if (text.getSelectionCount() > 0) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns the cut enabled state or <code>false</code> if undefined.
	 * 
	 * @return <code>true</code> if cut enabled, otherwise <code>false</code>
	 */
	public boolean isCutEnabled() {
		StyledText text = getStyledText();
		if (text != null && !text.isDisposed()) {
			if (text.getSelectionCount() > 0) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns the delete enabled state or <code>false</code> if undefined.
	 * 
	 * @return <code>true</code> if delete enabled, otherwise <code>false</code>
	 */
	public boolean isDeleteEnabled() {
		StyledText text = getStyledText();
		if (text != null && !text.isDisposed()) {
			// Delete is disabled only with no selection and the caret at the end. For "ab", caret
			// 2 gives false and caret 1 gives true.
			if (text.getSelectionCount() <= 0
					&& text.getCaretOffset() >= text.getCharCount()) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns the paste enabled state or <code>false</code> if undefined.
	 * 
	 * @return <code>true</code> if paste enabled, otherwise <code>false</code>
	 */
	public boolean isPasteEnabled() {
		StyledText text = getStyledText();
		// Enabled whenever the widget is live. The clipboard contents are not checked.
		if (text != null && !text.isDisposed()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns whether the text widget exists and is not disposed.
	 * 
	 * @return <code>true</code> if the control is available, otherwise
	 *         <code>false</code>
	 */
	public boolean isControlAvailable() {
		StyledText text = getStyledText();
		if (text != null && !text.isDisposed()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the select all enabled state or <code>false</code> if undefined.
	 * 
	 * @return <code>true</code> if select all enabled, otherwise
	 *         <code>false</code>
	 */
	public boolean isSelectAllEnabled() {
		StyledText text = getStyledText();
		if (text != null && !text.isDisposed()) {
			if (text.getCharCount() > 0) {
				return true;
			}
			return false;
		}
		return false;
	}

	/*
	 * Return is passed on only for multi-line text with Ctrl held.
	 */
	protected void keyReleaseOccured(KeyEvent keyEvent) {
		StyledText text = getStyledText();
		if (keyEvent.character == '\r') { // Return key
			// Enter is handled in handleDefaultSelection.
			if (text != null && !text.isDisposed()
					&& (text.getStyle() & SWT.MULTI) != 0) {
				if ((keyEvent.stateMask & SWT.CTRL) != 0) {
					super.keyReleaseOccured(keyEvent);
				}
			}
			return;
		}
		// Every other key, Escape included, gets the default CellEditor handling.
		super.keyReleaseOccured(keyEvent);
	}

	/**
	 * Performs the copy action.
	 */
	public void performCopy() {
		// Copying leaves the text and selection unchanged, so no enablement is recomputed.
		getStyledText().copy();
	}

	/**
	 * Performs the cut action.
	 */
	public void performCut() {
		getStyledText().cut();
		updateCopyCutEnabled();
		updateDeleteEnabled();
		updateSelectAllEnabled();
	}

	/**
	 * Performs the delete action.
	 */
	public void performDelete() {
		StyledText text = getStyledText();
		if (text.getSelectionCount() > 0) {
			// Replacing the selection with an empty string deletes it.
			text.insert("");
		} else {
			int caret = text.getCaretOffset();
			if (caret < text.getCharCount()) {
				// With no selection, the single character after the caret is deleted. For "abc"
				// with caret 1 that is 'b'. At the end nothing happens.
				text.setSelection(caret, caret + 1);
				text.insert("");
			}
		}
		updateCopyCutEnabled();
		updateDeleteEnabled();
		updateSelectAllEnabled();
	}

	/**
	 * Performs a paste action.
	 */
	public void performPaste() {
		getStyledText().paste();
		updateCopyCutEnabled();
		updateDeleteEnabled();
		updateSelectAllEnabled();
	}

	/**
	 * Performs a select all action.
	 */
	public void performSelectAll() {
		// Selecting all does not change the character count, so select-all enablement is left
		// alone.
		getStyledText().selectAll();
		updateCopyCutEnabled();
		updateDeleteEnabled();
	}
}
