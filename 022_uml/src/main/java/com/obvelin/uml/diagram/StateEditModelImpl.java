package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Adds three EMF features numbered 32, 33 and 34. The same numbers are used in the setters, eGet,
 * eSet, eUnset and eIsSet, so all six places must change together.
 */
public class StateEditModelImpl extends EditModelImpl implements StateEditModel {

	/**
	 * The default value of the '{@link #isComposite() <em>Composite</em>}'
	 * attribute.
	 * @see #isComposite()
	 */
	public static final boolean DEFAULT_VERTICAL = false;

	/**
	 * The cached value of the '{@link #isComposite() <em>Composite</em>}'
	 * attribute.
	 * @see #isComposite()
	 */
	public boolean vertical = DEFAULT_VERTICAL;

	/**
	 * The default value of the '{@link #getLevel() <em>Level</em>}' attribute.
	 * @see #getLevel()
	 */
	public static final int DEFAULT_NUMBER_OF_THREAD = 1;

	/**
	 * The cached value of the '{@link #getLevel() <em>Level</em>}' attribute.
	 * @see #getLevel()
	 */
	public int numberOfThread = DEFAULT_NUMBER_OF_THREAD;

	/**
	 * The default value of the '{@link #getActivity() <em>Activity</em>}' attribute.
	 * @see #getActivity()
	 */
	public static final String DEFAULT_CONTENT = null;

	/**
	 * The cached value of the '{@link #getActivity() <em>Activity</em>}' attribute.
	 * @see #getActivity()
	 */
	public String content = DEFAULT_CONTENT;

	/**
	 * After reparenting, pushes the current content to the child models so their labels match this
	 * state.
	 */
	@Override
	public void setParent2(GraphicalEditModel newParent) {
	    super.setParent2(newParent);
	    refreshModelContent();
	}

	/**
	 * Every child model gets the content as its display name, null included. Each child model must
	 * be a GraphicalEditModel, or the cast throws.
	 */
	private void refreshModelContent() {
	    for (Iterator iterator = getChildEditModels().iterator(); iterator.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel) iterator.next();
            model.setDisplayName(content);
        }
	}
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_EDIT_MODEL;
	}

	public boolean isComposite() {
		return vertical;
	}

	public void setComposite(boolean newComposite) {
		boolean oldComposite = vertical;
		vertical = newComposite;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 32,
					oldComposite, vertical));
		}
	}

	public int getLevel() {
		return numberOfThread;
	}

	public void setLevel(int newLevel) {
		int oldLevel = numberOfThread;
		numberOfThread = newLevel;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33,
					oldLevel, numberOfThread));
		}
	}

	public String getActivity() {
		return content;
	}

	public void setActivity(String newContent) {
		String oldContent = content;
		content = newContent;
		// Wires are renamed before the notification is sent, so listeners already see the new wire
		// labels.
		refreshModelContent();
		
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34,
					oldContent, content));
		}
	}

	/**
	 * Feature 32 returns the shared Boolean constants. Feature 33 is boxed from the int level.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 32:
				return isComposite() ? Boolean.TRUE : Boolean.FALSE;
			case 33:
				return new Integer(getLevel());
			case 34:
				return getActivity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A null value for feature 32 or 33 throws NullPointerException when it is unboxed.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 32:
				setComposite(((Boolean) newValue).booleanValue());
				return;
			case 33:
				setLevel(((Integer) newValue).intValue());
				return;
			case 34:
				setActivity((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 32:
				setComposite(DEFAULT_VERTICAL);
				return;
			case 33:
				setLevel(DEFAULT_NUMBER_OF_THREAD);
				return;
			case 34:
				setActivity(DEFAULT_CONTENT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Composite counts as set only when true, because its default is false. Content counts as set
	 * whenever it is non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 32:
				return vertical;
			case 33:
				return numberOfThread != DEFAULT_NUMBER_OF_THREAD;
			case 34:
				return DEFAULT_CONTENT == null ? content != null : !DEFAULT_CONTENT.equals(content);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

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

} //StateEditModelImpl
