/*
 * Adds two EMF attributes to a delegating schema edit model: a frame type and a boolean flag read
 * and written through isCollapsed and setCollapsed. Each attribute has a default, sends change
 * notifications, and is reachable reflectively under feature IDs 31 and 32. The eGet, eSet, eUnset
 * and eIsSet switches route those two IDs to the typed accessors and pass any other ID to the
 * superclass. fireChanged does not refresh this frame itself; it refreshes the outermost frame
 * found by climbing through enclosing frame compartments.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FrameEditModelImpl extends DelegatingSchemaEditModel implements FrameEditModel
{
	/**
	 * The default value of the '{@link #getFrameType() <em>Frame Type</em>}' attribute.
	 * @see #getFrameType()
	 */
	public static final FrameType DEFAULT_FRAME_TYPE = FrameType.ALT;

	/**
	 * The cached value of the '{@link #getFrameType() <em>Frame Type</em>}' attribute.
	 * @see #getFrameType()
	 */
	public FrameType frameType = DEFAULT_FRAME_TYPE;

	/**
	 * The default value of the '{@link #isCollapsed() <em>Use Automatic Size</em>}' attribute.
	 * @see #isCollapsed()
	 */
	public static final boolean USE_AUTO_SIZE_DEFAULT = true;

	/**
	 * The cached value of the '{@link #isCollapsed() <em>Use Automatic Size</em>}' attribute.
	 * @see #isCollapsed()
	 */
	public boolean useAutomaticSize = USE_AUTO_SIZE_DEFAULT;

	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.Literals.FRAME_EDIT_MODEL;
	}

	public FrameType getFrameType()
	{
		return frameType;
	}

	public void setFrameType(FrameType newFrameType)
	{
		FrameType oldFrameType = frameType;
		// A null argument falls back to DEFAULT_FRAME_TYPE, so this setter never stores null.
		frameType = newFrameType == null ? DEFAULT_FRAME_TYPE : newFrameType;
		// Feature ID 31 here must match the case labels in eGet, eSet, eUnset and eIsSet; the
		// notification carries both the old and the new type.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldFrameType, frameType));
	}

	public boolean isCollapsed()
	{
		return useAutomaticSize;
	}

	public void setCollapsed(boolean newUseAutomaticSize)
	{
		boolean oldUseAutomaticSize = useAutomaticSize;
		useAutomaticSize = newUseAutomaticSize;
		// Uses feature ID 32, the same ID the reflective switches map to this flag.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldUseAutomaticSize, useAutomaticSize));
	}
	
	/**
	 * Refreshes the frame returned by findSequenceFrame rather than this one, so a change in a
	 * nested frame triggers a refresh of its outermost enclosing frame.
	 */
	public void fireChanged()
	{
		findSequenceFrame(this).refresh();
	}

	/**
	 * Climbs one compartment at a time: while a frame sits in a FrameCompartmentEditModel, that
	 * compartment's parent is taken as the enclosing frame, and the climb stops at the frame whose
	 * parent is a SequenceDiagramEditModel. Example: C is in a compartment of B, B is in a
	 * compartment of A, and A sits directly in the diagram; from C the call reaches B, recurses,
	 * reaches A and returns A. A frame that is not in a compartment returns itself. The
	 * compartment's parent must be a FrameEditModel, or the cast throws ClassCastException.
	 */
	private FrameEditModel findSequenceFrame(FrameEditModel frameEditModel)
	{
		FrameEditModel result = frameEditModel;
		if (frameEditModel.getParent() instanceof FrameCompartmentEditModel)
		{
			FrameEditModel parent = (FrameEditModel) ((FrameCompartmentEditModel) frameEditModel.getParent()).getParent();
			if (parent.getParent() instanceof SequenceDiagramEditModel)
			{
				result = parent;
			}
			else
			{
				result = findSequenceFrame(parent);
			}
		}
		return result;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 31:
				return getFrameType();
			case 32:
				// Boxes the flag so reflective callers receive a Boolean.
				return isCollapsed() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 31:
				setFrameType((FrameType) newValue);
				return;
			case 32:
				// Unboxing means a null value for feature 32 throws NullPointerException, while a
				// null for feature 31 falls back to the default type inside setFrameType.
				setCollapsed(((Boolean) newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 31:
				// Unsetting writes the defaults back through the setters, so listeners still
				// receive SET notifications.
				setFrameType(DEFAULT_FRAME_TYPE);
				return;
			case 32:
				setCollapsed(USE_AUTO_SIZE_DEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 31:
				// A feature counts as set only when it differs from its default, so explicitly
				// storing ALT or true still reads as unset.
				return frameType != DEFAULT_FRAME_TYPE;
			case 32:
				return useAutomaticSize != USE_AUTO_SIZE_DEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString()
	{
		// A proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(frameType);
		result.append(", useAutomaticSize: ");
		result.append(useAutomaticSize);
		result.append(')');
		return result.toString();
	}

}
