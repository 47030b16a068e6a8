/*
 * Builds the creation handles shown on a host node: one for a wire and one for an indication. Each
 * handle is made only when hint text exists for the expanded state. The kinds 1 and 2 passed below
 * match TYPE_WIRE and TYPE_INDICATION.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractNodeEditPart;
import com.obvelin.uml.diagram.HandleState;
import com.obvelin.uml.diagram.LinkHandleTool;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;

public class NoteLinkEditPolicy extends LinkHandleTool {
	private static final int TYPE_WIRE = 1;
	private static final int TYPE_INDICATION = 2;

	public List createHandles() {
		// Holds at most two handles. A kind whose hint is null is left out, so the list can be
		// empty.
		List localList = new ArrayList(2);
		WireCreationPart localWireCreationPart = createWireTracker();
		if (localWireCreationPart != null)
			localList.add(localWireCreationPart);
		IndicationCreationPart localIndicationCreationPart = createIndicationTracker();
		if (localIndicationCreationPart != null)
			localList.add(localIndicationCreationPart);
		return localList;
	}

	private WireCreationPart createWireTracker() {
		String str = getHintText(HandleState.EXPANDED, 1);
		// The host must be an AbstractNodeEditPart, or the cast throws.
		if (str != null)
			return new WireCreationPart((AbstractNodeEditPart) getHost(),
					HandleState.EXPANDED, str);
		return null;
	}

	private IndicationCreationPart createIndicationTracker() {
		String str = getHintText(HandleState.EXPANDED, 2);
		if (str != null)
			return new IndicationCreationPart((AbstractNodeEditPart) getHost(),
					HandleState.EXPANDED, str);
		return null;
	}

	private String getHintText(HandleState paramHandleLocation, int paramInt) {
		// Only the expanded state has hints; any other state gives null, and so no handle.
		if (paramHandleLocation == HandleState.EXPANDED)
			return getHintText(getHostFigure(), paramInt);
		return null;
	}

	/**
	 * The text depends only on the kind. A kind other than 1 or 2 yields null.
	 */
	private String getHintText(IFigure paramIFigure, int paramInt) {
		String str = null;
		if (paramInt == 1) {
			str = Messages3.getString(1440);
		} else if (paramInt == 2) {
			str = "Drag to a note to create indication ";
		}
		return str;
	}
}
