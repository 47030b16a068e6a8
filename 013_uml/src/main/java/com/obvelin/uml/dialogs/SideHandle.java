package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.swt.graphics.Image;

/**
 * Side handle.
 * 
 */
public abstract class SideHandle extends AbstractHandle {
	/**
	 * START or END; only isEndSide reads it.
	 */
	private HandleSide side;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            the host.
	 * @param side
	 *            the handle side.
	 * @param tooltip
	 *            the tool tip.
	 */
	public SideHandle(AbstractNodeEditPart owner, HandleSide side,
			String tooltip) {
		super();
		this.setOwner(owner);
		setSide(side);
		setToolTip(new Label(tooltip));
		setLayoutManager(new StackLayout());
	}

	/**
	 * Any point within the handle's bounds hits the handle itself and not the image figure inside
	 * it.
	 */
	@Override
	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		if (containsPoint(x, y))
			return this;
		return super.findFigureAt(x, y, search);
	}

	@Override
	public void setLocator(Locator locator) {
		super.setLocator(locator);
	}

	/**
	 * Create the darg tracker.
	 */
	protected abstract DragTracker createDragTracker();

	/**
	 * Obtain the owner.
	 */
	@Override
	public GraphicalEditPart getOwner() {
		return super.getOwner();
	}

	/**
	 * Set the handle side.
	 * 
	 * @uml.property name="side"
	 */
	protected void setSide(HandleSide side) {
		this.side = side;
	}

	/**
	 * If the side is end.
	 */
	public boolean isEndSide() {
		if (side == HandleSide.END) {
			return true;
		}
		return false;
	}

	/**
	 * Obtain the image.
	 */
	protected abstract Image getImage(int side);

	/**
	 * @see org.eclipse.draw2d.IFigure#validate()
	 */
	@Override
	public void validate() {
		if (isValid()) {
			return;
		}

		// The image is rebuilt on each invalid validate because the side can change with the
		// target's bounds and anchor. The locator must be a HandleLocator2, or the cast fails.
		removeAll();
		Image image = getImage(((HandleLocator2) getLocator()).getSide());
		ImageFigure f = new ImageFigure(image);
		// Sizing the figure to the image lets the StackLayout and the locator work from the
		// image's real size.
		f.setSize(image.getBounds().width, image.getBounds().height);
		add(f);
		super.validate();
	}
}
