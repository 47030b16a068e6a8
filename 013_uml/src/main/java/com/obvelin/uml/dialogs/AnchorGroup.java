package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A group of wire anchors.
 * 
 */
class AnchorGroup {

	protected WireEndEditModel primaryEnd;

	protected Collection wireEnds;

	protected ModelEditPart owner;

	final WireEndLayoutStrategy router;

	/**
	 * Creates an empty group for the given owner.
	 * 
	 * @param router the strategy using this group
	 * @param owner the edit part owning the wire ends
	 */
	public AnchorGroup(final WireEndLayoutStrategy router, ModelEditPart owner) {
		this.router = router;
		// All groups share this empty list until their first end arrives. addEnd checks for it by
		// identity.
		wireEnds = Collections.EMPTY_LIST;
		this.owner = owner;
	}

	/**
	 * @return a new layout context for the wire ends of this group
	 */
	protected WireLayoutContext createContext() {
		return new WireLayoutContextImpl(router.owner, owner, wireEnds,
				primaryEnd);
	}

	/**
	 * @param end The WireEndEditModel
	 */
	protected void addEnd(WireEndEditModel end) {
		if (wireEnds == Collections.EMPTY_LIST) {
			wireEnds = new ArrayList();
		}

		wireEnds.add(end);
	}

	/**
	 * Inserts a new wire end; ends without an opposite end are ignored.
	 * 
	 * @param end WireEndEditModel
	 */
	public void register(WireEndEditModel end) {
		// Ends without an opposite are dropped, since balanceModels sets the opposite end's
		// location.
		if (end == null || end.getWire() == null) {
			return;
		}
		addEnd(end);

		// The first primary wire's end is kept; later ones do not replace it.
		if (primaryEnd == null && ((WireEditModel) end.getParent()).isOrthogonal()) {
			primaryEnd = end;
		}
	}

	/**
	 * Layout wire anchors. Skip a group if the owner bounds intersects the router bounds.
	 */
	public void layoutGroup() {
		// A copy, so the owner's bounds stay untouched. Shrinking by 1 lets a 1-pixel border
		// overlap through.
		Rectangle bounds2 = owner.getContainerBounds().getCopy()
				.shrink(1, 1);

		if (router.bounds.intersects(bounds2)) {
			return;
		}

		WireLayoutContext context = createContext();
		if (context.getWireEnds().length > 0) {
			// The owner gets the first chance to handle the layout. The router runs only when
			// refreshWith returns false.
			if (!owner.refreshWith(context)) {
				router.layoutWireEnds(context);
			}
		}
	}

}
