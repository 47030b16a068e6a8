/*
 * EMF-style edit model for a package node on a class diagram, adding four features to its
 * superclass: preference (31), size (32), scale (33) and collapsed (34). The reflective eGet,
 * eSet, eUnset and eIsSet switch on these IDs and pass any other ID upward, while the setters fire
 * SET notifications with old and new values when listeners need them. The preference is built
 * lazily from the controller's factory and filled from the owning class diagram's preference.
 * Label text, members and name come from the source object or the delegate.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.StringTokenizer;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jdt.core.Signature;

public class PackageEditModelImpl extends AbstractModuleEditModel implements PackageEditModel {
	public ClassDiagramPackagePreference preference = null;

	/**
	 * Width 4, height 3; the size field starts out as this same object, not a copy.
	 */
	public static final Dimension DEFAULT_SIZE = new Dimension(2 * 2, 3);

	public Dimension size = DEFAULT_SIZE;

	public static final float DEFAULT_SCALE = 0.4f;

	public float scale = DEFAULT_SCALE;

	public static final boolean DEFAULT_COLLAPSED = true;

	public boolean collapsed = DEFAULT_COLLAPSED;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.PACKAGE_EDIT_MODEL;
	}

	public Dimension getSize2() {
		return size;
	}

	public void setSize3(Dimension newSize) {
		Dimension oldSize = size;
		size = newSize;
		if (eNotificationRequired()) {
			// Feature ID 32 here has to match the case labels of the reflective methods below.
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldSize, size));
		}
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float newScale) {
		float oldScale = scale;
		scale = newScale;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldScale, scale));
		}
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public String getLabelText() {
		// packageName holds the newline used to join the simple names of a merged package.
		String packageName = "\n"; //$NON-NLS-1$
		String text = getDisplayName();
		// Null, empty or "." display names are shown as the default package before any owner
		// lookup.
		if (text == null || "".equals(text) || ".".equals(text)) { //$NON-NLS-1$ //$NON-NLS-2$ 
			return "(default package)"; //$NON-NLS-1$
		}
		ClassDiagramEditModel classDiagramEditModel = (ClassDiagramEditModel) getOwner();
		// Without an owning diagram or its preference the label is empty.
		if (classDiagramEditModel == null || classDiagramEditModel.getPreference() == null) {
			return ""; //$NON-NLS-1$
		}

		if (classDiagramEditModel.getPreference().isShowPackageName()) {
			// A merged package's display name is '?'-separated; each segment is reduced to its
			// simple name and the parts are joined by newlines, e.g. "a.b?c.d" gives "b", newline,
			// "d".
			if (getSourceObject() instanceof MergedPackage) {
				text = getDisplayName();
				String String = ""; //$NON-NLS-1$
				StringTokenizer tokenizer = new StringTokenizer(text, "?"); //$NON-NLS-1$
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					String = String + Signature.getSimpleName(token);
					if (tokenizer.hasMoreTokens()) {
						String += packageName;
					}
				}
				return String;
			}
			return Signature.getSimpleName(text);
		}
		// With isShowPackageName false the full names are kept and only the '?' separators become
		// line breaks.
		return text.replace('?', '\n');
	}

	public void setCollapsed(boolean newCollapsed) {
		boolean oldCollapsed = collapsed;
		collapsed = newCollapsed;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldCollapsed, collapsed));
		}
		// enable and activate run after every call, even when the value does not change.
		enable();
		activate();
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		// When the preference side detaches, the field is cleared through basicSetPreference so no
		// second inverse call is made back to the preference.
		case 31:
			return basicSetPreference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getPreference();
		case 32:
			return getSize2();
		case 33:
			// Primitive values are boxed because the reflective API returns Object.
			return new Float(getScale());
		case 34:
			return isCollapsed() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setPreference((ClassDiagramPackagePreference) newValue);
			return;
		case 32:
			setSize3((Dimension) newValue);
			return;
		case 33:
			setScale(((Float) newValue).floatValue());
			return;
		case 34:
			setCollapsed(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setPreference((ClassDiagramPackagePreference) null);
			return;
		case 32:
			setSize3(DEFAULT_SIZE);
			return;
		case 33:
			setScale(DEFAULT_SCALE);
			return;
		case 34:
			setCollapsed(DEFAULT_COLLAPSED);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			return preference != null;
		case 32:
			// DEFAULT_SIZE is never null, so this compares with equals: a different 4x3 Dimension
			// still counts as unset.
			return DEFAULT_SIZE == null ? size != null : !DEFAULT_SIZE.equals(size);
		case 33:
			// Exact float comparison; only a value other than 0.4f counts as set.
			return scale != DEFAULT_SCALE;
		case 34:
			return collapsed != DEFAULT_COLLAPSED;
		}
		return super.eIsSet(featureID);
	}

	public ClassDiagramPackagePreference getPreference() {
		// First access creates a package preference; if the owner has no diagram preference yet,
		// one is created, attached to the owner and reset to defaults before it is applied to this
		// package. Without an owner the preference stays as the factory made it.
		if (preference == null) {
			ClassDiagramPackagePreference pref = getController().getEditModelFactory().getPackagePreference();
			ClassDiagramEditModel parent = (ClassDiagramEditModel) getOwner();
			if (parent != null) {
				// apply parent
				ClassDiagramPreference dp = parent.getPreference();
				if (dp == null) {
					dp = getController().getEditModelFactory().getClassDiagramPreference();
					parent.setPreference(dp);
					dp.resetDefaults();
				}
				pref.applyPreference(dp, this);
			}
			// setPreference links the new object through its inverse feature and sends the
			// notifications.
			setPreference(pref);
		}
		return preference;
	}

	public NotificationChain basicSetPreference(ClassDiagramPackagePreference newPreference, NotificationChain msgs) {
		ClassDiagramPackagePreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 31, oldPreference, newPreference);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	public void setPreference(ClassDiagramPackagePreference newPreference) {
		// A new reference is first removed from the old preference's opposite and added to the new
		// one's, then the field is set and all collected notifications are dispatched together;
		// setting the same reference only sends a SET with equal old and new values.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null) {
				msgs = ((InternalEObject) preference).eInverseRemove(this, InternalEObject.EOPPOSITE_FEATURE_BASE - 31, null, msgs);
			}
			if (newPreference != null) {
				msgs = ((InternalEObject) newPreference).eInverseAdd(this, InternalEObject.EOPPOSITE_FEATURE_BASE - 31, null, msgs);
			}
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31, newPreference, newPreference));
		}
	}

	public ResourceInfo[] getMembers() {
		// Requires the delegate to be a ModelElementPart, otherwise the cast throws.
		return ((ModelElementPart) delegate).getChildren();
	}

	/**
	 * Like getMembers, this needs a ModelElementPart delegate or the cast throws.
	 */
	public void setName(String name) {
		((ModelElementPart) delegate).setName4(name);
	}

	public String getName() {
		return delegate.getDisplayName();
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		// The labels bodyRatio, tabRatio and shortName print the size, scale and collapsed fields.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bodyRatio: "); //$NON-NLS-1$
		result.append(size);
		result.append(", tabRatio: "); //$NON-NLS-1$
		result.append(scale);
		result.append(", shortName: "); //$NON-NLS-1$
		result.append(collapsed);
		result.append(')');
		return result.toString();
	}

	@Override
	public boolean containsObject(Object object) {
		Object parentSchema = getSourceObject();
		// For a merged package, UML packages are checked against the merged package; other objects
		// go to the superclass.
		if (parentSchema instanceof MergedPackage && object instanceof org.eclipse.uml2.uml.Package) {
			return ((MergedPackage) parentSchema).contain((org.eclipse.uml2.uml.Package) object);
		}
		return super.containsObject(object);
	}

}
