/*
 * Shows a floating bar of action buttons above a host figure when the mouse hovers over it, but
 * only while the selection tool is active. A hover on the host records the point and calls
 * showHover. showHover dismisses any other instance's bar through the shared static handle, builds
 * one button per item of the lazily resolved LazyItems, adds the bar to the handle layer and
 * places it so it stays inside the viewport. Clicking a button runs its item and hides the bar; a
 * right click, a move of the host figure or a scheduled hide also hides it. Hiding takes the bar
 * off the layer, restores the default scale and disposes the disabled icon copies the buttons
 * made.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

public class HoverToolbarTool extends HoverEditPolicy {
	/**
	 * Created once by resolveOwner and dropped again in deactivate.
	 */
	private LazyItems cachedOwner = null;

	public static final int BUTTON_HEIGHT = 20;
	public static final double DEFAULT_SCALE = 0.65;
	public static final double REDUCED_SCALE = 0.25;
	public static final int BUTTON_WIDTH = 30;

	public static final int MARGIN_X = 5;
	public static final int MARGIN_Y = 5;
	public static final int PADDING = 10;

	private static final int FLAG_HOVERED = 1;

	/**
	 * Set by showHover; HostFigureListener.figureMoved either hides the bar on it or clears it.
	 */
	private static final int FLAG_MOVED = 2;

	private static final int FLAG_PINNED = 4;

	/**
	 * Shared by all instances so showHover() can dismiss whichever toolbar is currently visible before
	 * showing a new one.
	 */
	private static HoverToolbarTool activeHandle;
	/**
	 * Bit set of the FLAG_ values, changed only through updateFlag.
	 */
	private int flags = FLAG_HOVERED;

	/**
	 * Fraction of the host width used as the bar's x offset for hosts that are not
	 * AbstractDiagramEditPart2; it is 0.65 until shrinkScale and goes back to 0.65 on hide.
	 */
	public double scale = DEFAULT_SCALE;
	private IFigure figure = null;
	/**
	 * Disabled icon copies that ToolbarButton registers; hide disposes them and empties the list.
	 */
	public List images = new ArrayList();

	private HostFigureListener figureListener = new HostFigureListener();
	/**
	 * Attached to both the host figure and the bar, so a right click on either one hides the bar.
	 */
	private org.eclipse.draw2d.MouseListener.Stub mouseListener = new org.eclipse.draw2d.MouseListener.Stub() {

		private ActionItem action = null;

		public void mousePressed(MouseEvent me) {
			if (3 == me.button) {
				hideHover();
			}

			if (action != null) {
				action.run();
				hideHover();
			}
		}

	};

	/**
	 * Hovers are ignored until the owner model is a DiagramEditModel that reports ready; after
	 * that the check is skipped.
	 */
	private boolean firstHover = true;

	/**
	 * True for the bar and its buttons, so hovering or moving over them does not start a new show.
	 */
	public boolean isHoverable(Object part) {
		if (part == getToolbarFigure()) {
			return true;
		} else if (part instanceof ToolbarButton) {
			return true;
		} else {
			return false;
		}
	}

	public void mouseHover(MouseEvent me) {
		if (firstHover) {
			GraphicalEditModel model = getEditModel().getOwner();
			if (!(model instanceof DiagramEditModel)
					|| !((DiagramEditModel) model).isReady()) {
				return;
			}

			firstHover = false;
		}

		if (isHoverable(me.getSource())) {
			return;
		}

		// With hover disabled here, showHover schedules a hide unless mouseMoved turns hover back
		// on by seeing the pointer on the bar or one of its buttons.
		setHoverEnabled(false);
		setHoverPoint(me.getLocation());
		if (canShowHover()) {
			showHover(getHoverPoint());
		}
	}

	private GraphicalEditModel getEditModel() {
		return (GraphicalEditModel) getHost().getModel();
	}

	public void mouseMoved(MouseEvent me) {
		setHoverEnabled(isHoverable(me.getSource()));
	}

	/**
	 * Sets bits with OR and clears them with XOR only when they are set, because XOR on an unset
	 * bit would set it.
	 */
	private void updateFlag(int flag, boolean boo) {
		if (boo)
			flags |= flag;
		else if (hasFlag(flag))
			flags ^= flag;
	}

	private boolean hasFlag(int flag) {
		if ((flags & flag) > 0)
			return true;
		return false;
	}

	public boolean canShowHover() {
		if (!super.canShowHover()) {
			return false;
		}

		return isSelectionToolActive();
	}

	/**
	 * Needs the host to be attached and active and the edit domain's tool to be a SelectionTool or
	 * a subclass of it; a null tool counts as not active.
	 */
	private boolean isSelectionToolActive() {
		if (getHost().getParent() == null) {
			return false;
		}

		if (!getHost().isActive()) {
			return false;
		}

		Tool tool = getHost().getViewer().getEditDomain().getActiveTool();
		if (tool == null) {
			return false;
		} else if (tool instanceof SelectionTool) {
			return true;
		}

		return false;
	}

	/**
	 * Replaces figure with a new bar on every call. For example, 3 items give a 30*3+10 = 100 by
	 * 40 bar with buttons at x = 5, 35 and 65, y = 5, each 30 by 20. It returns without building
	 * when there is no owner or the item list is empty.
	 */
	private void buildButtons() {
		List actionLists = null;
		LazyItems owner = resolveOwner();
		if (owner == null) {
			return;
		} else {
			actionLists = owner.getItems();
			if (actionLists.isEmpty()) {
				return;
			}
		}

		figure = createFigure();
		int argWidth = BUTTON_WIDTH * actionLists.size() + PADDING;
		getToolbarFigure().setSize(argWidth, 40);

		int offsetX = 5, offsetY = 5;
		Rectangle argConstraint = new Rectangle(offsetX, offsetY, BUTTON_WIDTH,
				BUTTON_HEIGHT);
		Iterator iter = actionLists.iterator();
		while (iter.hasNext()) {
			final ActionItem item = (ActionItem) iter.next();
			item.setHost(getHost());

			ToolbarButton button = new ToolbarButton(this, item.getImage(), item
					.getTooltip());
			button.addMouseMotionListener(this);
			button.addMouseListener(new org.eclipse.draw2d.MouseListener.Stub() {
				private ActionItem target = item;

				public void mousePressed(MouseEvent me) {
					// A right click only hides the bar; any other button runs the captured item
					// first and then hides it.
					if (3 == me.button) {
						hideHover();
						return;
					}

					if (target != null) {
						target.run();
						hideHover();
					}
				}

			});

			getToolbarFigure().add(button);
			// The same Rectangle is reused for every button and moved 30 pixels to the right each
			// time.
			argConstraint.setLocation(offsetX, offsetY);
			button.setBounds(argConstraint);
			offsetX += BUTTON_WIDTH;
		}
	}

	public boolean isHoverShown() {
		if (getToolbarFigure() == null) {
			return false;
		} else {
			return true;
		}
	}

	public IFigure getToolbarFigure() { 
		return figure;
	}

	public IFigure createFigure() {
		return new RoundedRectangle() {
			private Image icon = null;
			private boolean iconLoaded = false;
			private int cornerRadius = 6;

			{
				setFill(true);
				setBackgroundColor(ColorConstants.buttonLightest);
				setForegroundColor(ColorConstants.lightGray);
				setVisible(true);
				setEnabled(true);
				setOpaque(true);
			}

			public void paintFigure(Graphics graphics) {
				int off = 1;
				Image img = loadIcon();

				// leave room below the box for the pointer image
				Rectangle rec = getBounds().getCopy();
				rec.height -= img.getBounds().height;
				rec.height -= off;
				rec.x += off;
				// For 100 by 40 bounds at (0,0) and a 10-pixel-high icon, the box becomes (1, 0,
				// 98, 29) and the icon is drawn at (7, 28), just under it.
				rec.width -= off + 1;

				graphics.fillRoundRectangle(rec, cornerRadius, cornerRadius);
				graphics.drawRoundRectangle(rec, cornerRadius, cornerRadius);
				int x = rec.x + off + 5;
				int y = rec.y + rec.height - off;
				graphics.drawImage(img, x, y);
			}

			private Image loadIcon() {
				// The icon is fetched at most once; iconLoaded stops a null result from being
				// fetched again.
				if (iconLoaded || icon != null) {
					return icon;
				}

				icon = DiagramImages
						.getImage(DiagramImages.popupBarPlusIcon);
				iconLoaded = true;
				return icon;
			}
		};
	}

	/**
	 * A null location falls back to the centre of the host figure. When the mouse is not over the
	 * toolbar, a hide is scheduled.
	 */
	public void showHover(org.eclipse.draw2d.geometry.Point location) {
		if (activeHandle != null) {
			activeHandle.hideHover();
			activeHandle = null;
		}

		LazyItems owner = resolveOwner();
		if (owner == null) {
			return;
		}

		// A bar that is already on a layer is left alone, so a second show adds nothing.
		if (getToolbarFigure() != null && getToolbarFigure().getParent() != null) {
			return;
		}

		// mark active handle
		activeHandle = this;
		org.eclipse.draw2d.geometry.Rectangle hostBounds = getHostFigure().getBounds();
		// Records the host's position and sets FLAG_MOVED so that a later move of the host hides
		// the bar.
		figureListener.lastLocation.setLocation(hostBounds.x, hostBounds.y);
		updateFlag(FLAG_MOVED, true);
		buildButtons();
		getToolbarFigure().addMouseMotionListener(this);
		getToolbarFigure().addMouseListener(mouseListener);
		getLayer("Handle Layer").add(getToolbarFigure());
		if (location == null) {
			location = getHostFigure().getBounds().getCenter();
		}

		org.eclipse.draw2d.geometry.Point computedLocation = computeLocation(location);
		getToolbarFigure().setLocation(computedLocation);
		if (!isHoverEnabled()) {
			scheduleHide(getShowDelay());
		}

	}

	public boolean isPinned() {
		return hasFlag(FLAG_PINNED);
	}

	public void setPinned(boolean pinned) {
		updateFlag(FLAG_PINNED, pinned);
	}

	public boolean isInDiagram() {
		return getHost() instanceof AbstractDiagramEditPart2;
	}

	/**
	 * For AbstractDiagramEditPart2 hosts the bar goes 50 pixels above the hover point; if it would
	 * leave the viewport, its right edge is set 30 pixels inside the host's right edge. For other
	 * hosts it goes 50 pixels above the host, offset from the host's left edge by scale times the
	 * host width. If that overflows, the scale drops to 0.25 once: a 200-wide host at x 100 moves
	 * the bar from x 230 to x 150.
	 */
	private org.eclipse.draw2d.geometry.Point computeLocation(org.eclipse.draw2d.geometry.Point location) {
		org.eclipse.draw2d.geometry.Point computedLocation = new org.eclipse.draw2d.geometry.Point();
		if (isInDiagram()) {
			computedLocation.setLocation(location);
			// The point is converted from the host's coordinates to absolute ones and then to the
			// bar's, which accounts for any zoom or scroll between the two figures.
			getHostFigure().translateToAbsolute(computedLocation);
			getToolbarFigure().translateToRelative(computedLocation);

			computedLocation.y -= 50;
			if (isOutsideViewport(computedLocation)) {
				org.eclipse.draw2d.geometry.Rectangle rect = getHostFigure().getBounds()
						.getCopy();
				getHostFigure().translateToAbsolute(rect);
				getToolbarFigure().translateToRelative(rect);

				int toolbarWidth = getToolbarFigure().getSize().width + 30;
				computedLocation.x = rect.right()
						- toolbarWidth;
			}
		} else {
			Dimension offset = new Dimension();
			org.eclipse.draw2d.geometry.Rectangle rect = getHostFigure().getBounds()
					.getCopy();
			getHostFigure().translateToAbsolute(rect);
			getToolbarFigure().translateToRelative(rect);

			offset.height = -50;
			offset.width = (int) (rect.width * scale);
			computedLocation.x = rect.x + offset.width;
			computedLocation.y = rect.y + offset.height;

			// move the toolbar further left when it would leave the visible area
			if (isDefaultScale() && isOutsideViewport(computedLocation)) {
				shrinkScale();
				offset.width = (int) (rect.width * scale);
				computedLocation.x = rect.x + offset.width;
			}
		}

		return computedLocation;
	}

	/**
	 * Only horizontal overflow counts: the result is true when the bar's right edge at this
	 * location reaches the right edge of the visible area. A viewer whose control is not a
	 * FigureCanvas always gives false.
	 */
	public boolean isOutsideViewport(org.eclipse.draw2d.geometry.Point location) {
		EditPartViewer viewer = getHost().getViewer();
		Control control = viewer.getControl();
		if (control instanceof FigureCanvas) {
			FigureCanvas canvas = (FigureCanvas) control;
			Viewport viewport = canvas.getViewport();
			org.eclipse.draw2d.geometry.Rectangle visibleRect = viewport.getClientArea();

			Dimension size = getToolbarFigure().getSize();

			if (location.x + size.width >= visibleRect.x + visibleRect.width) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Disposes the disabled icon copies the buttons registered in images. The figure field is
	 * kept, so hideHover() may run this again.
	 */
	private void hide() {
		getToolbarFigure().removeMouseMotionListener(this);
		getToolbarFigure().removeMouseListener(mouseListener);
		// hide can run again on the same figure, so the bar is removed only while it still has a
		// parent.
		if (getToolbarFigure().getParent() != null) {
			getLayer("Handle Layer").remove(getToolbarFigure());
		}

		resetScale();
		Iterator iter = images.iterator();
		while (iter.hasNext()) {
			Image element = (Image) iter.next();
			element.dispose();
		}

		images.clear();
	}

	public void hideHover() {
		if (getToolbarFigure() != null) {
			hide();
		}
	}

	/**
	 * The figure is never reset to null, so once a toolbar has been built, no show timer is
	 * started any more.
	 */
	public void scheduleShow(int delay) {
		if (!isHoverShown()) {
			super.scheduleShow(delay);
		}
	}

	/**
	 * Both listeners added here are removed again in deactivate.
	 */
	public void activate() {
		super.activate();
		getHostFigure().addMouseListener(mouseListener);
		getHostFigure().addFigureListener(figureListener);
	}

	public void deactivate() {
		// Clearing the static handle stops showHover from calling hideHover on an instance that
		// has been deactivated.
		if (activeHandle == this) {
			activeHandle = null;
		}
		getHostFigure().removeMouseListener(mouseListener);
		getHostFigure().removeFigureListener(figureListener);
		// The next activation resolves the owner again from the model.
		cachedOwner = null;
		super.deactivate();
	}

	public void resetScale() {
		scale = DEFAULT_SCALE;
	}

	public void shrinkScale() {
		scale = REDUCED_SCALE;
	}

	/**
	 * Exact comparison against the same constant that resetScale assigns.
	 */
	public boolean isDefaultScale() {
		if (DEFAULT_SCALE == scale) {
			return true;
		}

		return false;
	}

	/**
	 * Builds the LazyItems from the model controller's services the first time and caches it. It
	 * returns null without caching when the model or its controller is missing. It also returns
	 * null while the cached owner has no items.
	 */
	public LazyItems resolveOwner() {
		if (cachedOwner == null) {
			GraphicalEditModel model = getEditModel();
			if (model == null || model.getController() == null) {
				return null;
			}

			cachedOwner = model
					.getController()
					.getServices()
					.createEditPart(model);
		}

		if (cachedOwner != null && cachedOwner.hasItems()) {
			return cachedOwner;
		} else {
			return null;
		}
	}

	/**
	 * Dispatches on the diagram model to read the preference of a class, sequence or database
	 * diagram; a dispatch that yields no preference throws IllegalStateException. The result is
	 * the preference's isShowGrid value.
	 */
	public boolean isHoverAllowed() {
		DiagramEditModel model = getDiagramModel(getHost().getModel());
		DiagramPreference diagramPref = (DiagramPreference) new ModelVisitor() {

			public Object visitClassDiagram(ClassDiagramEditModel cd) {
				return cd.getPreference();
			}

			public Object visitSequenceDiagram(SequenceDiagramEditModel sd) {
				return sd.getPreference();
			}

			public Object visitDatabaseDiagram(DatabaseDiagramEditModel dd) {
				return dd.getPreference();
			}

		}.dispatch((EObject) model);
		if (diagramPref == null) {
			throw new IllegalStateException();
		}

		return diagramPref.isShowGrid();
	}

	/**
	 * Static access to the flag helpers, used by HostFigureListener.
	 */
	public static boolean hasFlagOf(HoverToolbarTool instance, int flag) {
		return instance.hasFlag(flag);
	}

	public static void setFlagOf(HoverToolbarTool instance, int flag,
			boolean b) {
		instance.updateFlag(flag, b);
	}

	/**
	 * Hides the bar on the first host move after a show. If a figureMoved event instead arrives
	 * with the recorded position, it clears FLAG_MOVED, and after that moves only update
	 * lastLocation.
	 */
	public class HostFigureListener implements org.eclipse.draw2d.FigureListener {
		private org.eclipse.draw2d.geometry.Point lastLocation;

		private HostFigureListener() {
			lastLocation = new org.eclipse.draw2d.geometry.Point(0, 0);
		}

		/**
		 * Compares position only, so a resize that keeps x and y does not count as a move.
		 */
		public boolean hasMoved(org.eclipse.draw2d.geometry.Rectangle bounds) {
			if (bounds.x != lastLocation.x) {
				return true;
			} else if (bounds.y != lastLocation.y) {
				return true;
			} else {
				return false;
			}
		}

		public void figureMoved(IFigure source) {
			boolean hasFlegMoved = HoverToolbarTool
					.hasFlagOf(HoverToolbarTool.this, FLAG_MOVED);
			if (hasFlegMoved && hasMoved(source.getBounds())) {
				hideHover();
			} else {
				// clear the moved flag
				HoverToolbarTool.setFlagOf(HoverToolbarTool.this,
						FLAG_MOVED, false);
				org.eclipse.draw2d.geometry.Rectangle bounds = source.getBounds();
				lastLocation.setLocation(bounds.x, bounds.y);
			}
		}
	}

}
