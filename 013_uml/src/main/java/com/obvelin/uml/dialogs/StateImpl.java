/*
 * State item of a state diagram that adds vertical, number-of-thread and content attributes, under
 * EMF feature IDs 32 to 34, to the item name from AbstractStateItem. The content is pushed to
 * every child through updateContent whenever it is set or the model is replaced.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class StateImpl extends AbstractStateItem implements StateEditModel {
	protected static final boolean DEFAULT_VERTICAL = false;
	protected boolean vertical = DEFAULT_VERTICAL;
	protected static final int DEFAULT_THREAD_COUNT = 1;

	/**
	 * Defaults to 1; the setter stores the given int as is.
	 */
	protected int numberOfThread = DEFAULT_THREAD_COUNT;
	protected static final String DEFAULT_CONTENT = null;

	protected String content = DEFAULT_CONTENT;

	protected StateImpl() {
	}

	@Override
	public void setModel(GraphicalEditModel model) {
		super.setModel(model);
		// Replacing the model sends the current content to every child again.
		this.propagateContent();
	}

	private void propagateContent() {
		// Every child must be a GraphicalEditModel or the cast fails; the same content string,
		// possibly null, is given to each child.
		Iterator iter = getChildren().iterator();
		while (iter.hasNext()) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			element.updateContent(this.content);
		}
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_EDIT_MODEL;
	}

	/**
	 * Returns the value of the '<em><b>Vertical</b></em>' attribute.
	 */
	public boolean isVertical() {
		return vertical;
	}

	/**
	 * Sets the value of the '<em>Vertical</em>' attribute.
	 */
	public void setVertical(boolean newVertical) {
		boolean oldVertical = vertical;
		vertical = newVertical;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldVertical, vertical));
	}

	/**
	 * Returns the value of the '<em><b>Number Of Thread</b></em>' attribute.
	 * The default value is <code>1</code>.
	 */
	public int getNumberOfThread() {
		return numberOfThread;
	}

	/**
	 * Sets the value of the '<em>Number Of Thread</em>' attribute.
	 */
	public void setNumberOfThread(int newNumberOfThread) {
		int oldNumberOfThread = numberOfThread;
		numberOfThread = newNumberOfThread;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldNumberOfThread,
					numberOfThread));
	}

	/**
	 * Returns the value of the '<em><b>Content</b></em>' attribute. The default
	 * value is <code>null</code>.
	 */
	public String getContent() {
		return content;
	}

	/**
	 * Sets the value of the '<em>Content</em>' attribute and passes it on to
	 * the children.
	 */
	public void setContent(String newContent) {
		String oldContent = content;
		content = newContent;
		// Children are updated before observers are notified, so a listener already sees them
		// holding the new content.
		this.propagateContent();
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldContent, content));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 32 :
				return isVertical() ? Boolean.TRUE : Boolean.FALSE;
			case 33 :
				// The int is boxed in a new Integer object on each read.
				return new Integer(getNumberOfThread());
			case 34 :
				return getContent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 32 :
				setVertical(((Boolean) newValue).booleanValue());
				return;
			case 33 :
				// Unboxes the value, so a null value throws NullPointerException.
				setNumberOfThread(((Integer) newValue).intValue());
				return;
			case 34 :
				setContent((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 32 :
				setVertical(DEFAULT_VERTICAL);
				return;
			case 33 :
				setNumberOfThread(DEFAULT_THREAD_COUNT);
				return;
			case 34 :
				// Unsetting content sets it to null, which is also pushed to the children.
				setContent(DEFAULT_CONTENT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 32 :
				return vertical != DEFAULT_VERTICAL;
			case 33 :
				// Counts as set for any value other than 1, for example 0 or 2.
				return numberOfThread != DEFAULT_THREAD_COUNT;
			case 34 :
				// Content counts as set whenever it is non-null, since its default is null.
				return DEFAULT_CONTENT == null ? content != null : !DEFAULT_CONTENT.equals(content);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// The three attributes follow the superclass text, which already includes the item name.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (vertical: ");
		result.append(vertical);
		result.append(", numberOfThread: ");
		result.append(numberOfThread);
		result.append(", content: ");
		result.append(content);
		result.append(')');
		return result.toString();
	}
}
