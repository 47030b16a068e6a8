/*
 * Provides a GEF handle drawn as an image chosen by the side its locator reports, with an optional
 * shared icon on top. Subclasses supply the drag tracker and the image for each side. validate
 * rebuilds the children from that image whenever the handle is invalid.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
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

public abstract class ImageHandle extends AbstractHandle {
	/**
	 * Shared by every handle; a draw2d figure has a single parent, so adding it to one handle
	 * takes it away from another.
	 */
	private static final ImageFigure iconFigure = new ImageFigure(
			DiagramImages.getImage(DiagramImages.popupBarIcon));

	static {
		iconFigure.setSize(DiagramImages.getImage(DiagramImages.popupBarIcon)
				.getBounds().width, DiagramImages
				.getImage(DiagramImages.popupBarIcon).getBounds().height);
	}

	private HandleState state;

	/**
	 * Creates a new handle for the given owner with the given state and
	 * tooltip text.
	 */
	public ImageHandle(AbstractNodeEditPart shape, HandleState type,
			String tooltip) {
		setOwner(shape);
		setState(type);
		setToolTip(new Label(tooltip));
		setLayoutManager(new StackLayout());
	}

	/**
	 * Any point inside the handle's bounds hits the handle itself, never its children.
	 */
	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		if (containsPoint(x, y)) {
			return this;
		}
		return super.findFigureAt(x, y, search);
	}

	public abstract DragTracker createDragTracker();

	/**
	 * @see org.eclipse.gef.handles.AbstractHandle#setLocator(org.eclipse.draw2d.Locator)
	 */
	public void setLocator(Locator locator) {
		super.setLocator(locator);
	}

	public GraphicalEditPart getOwner() {
		return super.getOwner();
	}

	public void setState(HandleState state) {
		this.state = state;
	}

	public boolean isActive() {
		// Only COLLAPSED counts as active; EXPANDED and null do not.
		if (this.state == HandleState.COLLAPSED) {
			return true;
		}
		return false;
	}

	public void addIcon() {
		add(iconFigure);
	}

	public void removeIcon() {
		// draw2d throws when asked to remove a figure that is not a child, so the check makes the
		// call do nothing when the icon is absent.
		if (this.getChildren().contains(iconFigure)) {
			remove(iconFigure);
		}
	}

	public void validate() {
		if (isValid()) {
			return;
		}
		// removeAll also drops the icon, so addIcon is needed again after a rebuild. The locator
		// must be a SideLocator. The size is the union of the two sizes: a 16x10 image and an 8x12
		// icon give 16x12.
		removeAll();
		Image image = renderImage(((SideLocator) getLocator()).getSide());
		ImageFigure imageFigure = new ImageFigure(image);
		imageFigure.setSize(image.getBounds().width, image.getBounds().height);
		add(imageFigure);
		setSize(imageFigure.getSize().getUnioned(iconFigure.getSize()));
		super.validate();
	}

	public abstract Image renderImage(int state);
}
