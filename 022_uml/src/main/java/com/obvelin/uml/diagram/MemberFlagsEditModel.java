/*
 * Edit model for a class member that keeps its Java modifiers as one int in the JDT Flags format
 * and exposes it as the EMF feature with ID 31. eGet, eSet, eUnset and eIsSet all route that
 * feature to getOrder and setOrder, so listeners are notified however the value changes. The
 * boolean accessors and getLabel2 test single bits of that int, and getWidth repacks some of them
 * into another bit layout.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jdt.core.Flags;

public abstract class MemberFlagsEditModel extends DelegatingSchemaEditModel implements MemberEditModel {
	public static final int DEFAULT_FLAGS = 0;

	/**
	 * Raw modifier bits in JDT Flags encoding; 0 means no modifiers and counts as unset.
	 */
	public int flags = DEFAULT_FLAGS;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.MEMBER_EDIT_MODEL;
	}

	public int getOrder() {
		return flags;
	}

	/**
	 * The notification carries the old and new values as ints. It fires even when they are equal,
	 * as long as adapters are listening.
	 */
	public void setOrder(int newFlags) {
		int oldFlags = flags;
		flags = newFlags;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldFlags, flags));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			// The value is boxed because the reflective EMF API returns Object; any other feature
			// ID falls through to the superclass.
			return new Integer(getOrder());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			// The value must be an Integer; a null or any other type fails with an exception here.
			setOrder(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			// Unsetting goes through setOrder, so listeners see a SET notification back to 0.
			setOrder(DEFAULT_FLAGS);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// Any nonzero value counts as set, so eUnset followed by eIsSet gives false.
			return flags != DEFAULT_FLAGS;
		}
		return super.eIsSet(featureID);
	}

	public String getLabel2() {
		// The tests run in a fixed order and the first one that holds picks the provider text;
		// when none is true, the provider's id is used.
		ModelImageProvider provider = getController().getIconProvider();
		if (isStatic())
			return provider.getCategory();
		if (isPublic())
			return provider.getTitle();
		if (isPrivate())
			return provider.getToolTip();
		return provider.getId();
	}
	
	public boolean isVisible() {
		return Flags.isAbstract(flags) ;
	}

	public boolean isFinal() {
		return Flags.isFinal(flags) ;
	}

	public boolean isStatic() {
		return Flags.isProtected(flags) ;
	}

	public boolean isPublic() {
		return Flags.isPublic(flags) ;
	}

	public boolean isPrivate() {
		return Flags.isPrivate(flags) ;
	}

	public boolean isProtected() {
		return Flags.isStatic(flags) ;
	}

	public boolean isAbstract() {
		return Flags.isSynchronized(flags) ;
	}

	public boolean isDerived() {
		return Flags.isVolatile(flags) ;
	}

	public boolean isReadOnly2() {
		return Flags.isTransient(flags) ;
	}

	// maps the JDT flags onto the editor's own modifier bits
	public int getWidth() {
		// Example: flags holding the JDT static and final bits give 8 | 2 = 10. Modifiers outside
		// the five tested here are dropped.
		int f = 0;
		if (Flags.isStatic(flags))
			f |= 8;
		if(Flags.isFinal(flags))
			f |= 2;
		if (Flags.isSynchronized(flags))
			f |= 4;
		if (Flags.isAbstract(flags))
			f |= 1;
		if (Flags.isDeprecated(flags))
			f |= 0x400;
		return f;
	}

	public int getHeight() {
		return flags;
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (flags: ");
		result.append(flags);
		result.append(')');
		return result.toString();
	}

}
