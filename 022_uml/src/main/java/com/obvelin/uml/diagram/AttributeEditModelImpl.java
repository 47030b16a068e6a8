/*
 * Attribute edit model that adds one EMF feature, a multiplicity, to the member flags it inherits.
 * The reflective eGet, eSet, eUnset and eIsSet route feature ID 32 to the multiplicity accessors
 * and pass every other ID to the superclass. setMultiplicity sends a SET notification with the old
 * and new values. Three more accessors take their answers from the inherited delegate.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class AttributeEditModelImpl extends MemberFlagsEditModel
		implements
		AttributeEditModel
{
	/**
	 * The default value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute. 
	 */
	public static final Multiplicity DEFAULT_MULTIPLICITY = null;

	/**
	 * The cached value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute. 
	 */
	public Multiplicity multiplicity = DEFAULT_MULTIPLICITY;

	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.Literals.ATTRIBUTE_EDIT_MODEL;
	}

	public Multiplicity getMultiplicity()
	{
		return multiplicity;
	}

	public void setMultiplicity(Multiplicity newMultiplicity)
	{
		// The old value is kept only for the notification. The notification is built only when
		// eNotificationRequired() reports listeners.
		Multiplicity oldMultiplicity = multiplicity;
		multiplicity = newMultiplicity;
		if (eNotificationRequired())
			{ eNotify(new ENotificationImpl(this, Notification.SET, 32, oldMultiplicity, multiplicity)); }
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
		// Feature ID 32 must match the ID used in the notification in setMultiplicity and in the
		// other reflective switches.
		case 32:
			return getMultiplicity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
		case 32:
			setMultiplicity((Multiplicity) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
		case 32:
			// Unsetting restores the null default through setMultiplicity, so listeners still get
			// a SET notification.
			setMultiplicity(DEFAULT_MULTIPLICITY);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
		case 32:
			// With a null default this reduces to multiplicity != null, so any non-null
			// multiplicity counts as set.
			return DEFAULT_MULTIPLICITY == null ? multiplicity != null : !DEFAULT_MULTIPLICITY.equals(multiplicity);
		}
		return super.eIsSet(featureID);
	}

	/*
	 * Returns whether the member is static.
	 */
	public boolean isStatic3()
	{
		// Each of these accessors casts delegate and throws ClassCastException if it is not an
		// AttributeOwnerAdapter. This one returns whatever addAdapter() returns.
		AttributeOwnerAdapter adapter = (AttributeOwnerAdapter) delegate;
		return adapter.addAdapter();
	}

	public ClassifierEditModel getOwner3()
	{
		AttributeOwnerAdapter adapter = (AttributeOwnerAdapter) delegate;
		return adapter.removeAdapter();
	}

	public Object getDefaultValue()
	{
		AttributeOwnerAdapter adapter = (AttributeOwnerAdapter) delegate;
		return adapter.getPropertyType();
	}

	@Override
	public String toString()
	{
		// Proxies show only the superclass text. An unset model otherwise ends with "
		// (multiplicity: null)".
		if (eIsProxy())
		{
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (multiplicity: "); //$NON-NLS-1$
		result.append(multiplicity);
		result.append(')');
		return result.toString();
	}
}
