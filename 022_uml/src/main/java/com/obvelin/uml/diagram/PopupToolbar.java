/*
 * Hover edit policy that shows a small rounded toolbar of action buttons over its host figure in
 * the handle layer, but only while the selection tool is active. The buttons come from an item
 * model that is built lazily and then cached. Pressing a button runs its item and hides the
 * toolbar. Through a static reference, each new show first hides the toolbar last shown by any
 * instance, and a HostMoveTracker hides the toolbar when the host moves. The flags field holds
 * hover, moved and shown bits that the tracker also reads, and images collects disabled icons so
 * they can be disposed.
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
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

public class PopupToolbar extends HoverEditPolicy {

	private LazyItems cachedModel = null;

	/** Height for all buttons */
	public static final int BUTTON_HEIGHT = 20;
	/**
	 * These are fractions of the host width at which a non-frame toolbar is placed. The alternate
	 * one is tried once when the default would pass the right edge of the view.
	 */
	public static final double DEFAULT_RATIO = 0.65;
	public static final double ALTERNATE_RATIO = 0.25;

	/** Width of each button */
	public static final int BUTTON_WIDTH = 30;

	/** x spacing from left side */
	public static final int MARGIN_X = 5;
	/** y position for the buttons */
	public static final int MARGIN_Y = 5;

	/** Extra width added to the toolbar beyond its buttons */
	public static final int SPACING = 10;

	private static final int FLAG_HOVER = 1;
	private static final int FLAG_MOVED = 2;
	private static final int FLAG_SHOWN = 4;

	/**
	 * Holds the toolbar last shown by any instance. showHover hides it first, and deactivate
	 * clears it.
	 */
	private static PopupToolbar activeToolbar;

	private int flags = 1;

	public double widthRatio = DEFAULT_RATIO;

	private IFigure toolbarFigure = null;

	public List images = new ArrayList();

	/**
	 * Attached to the host figure and to the toolbar; a right-button press on either one hides the
	 * toolbar.
	 */
	private MouseListener.Stub hostClickListener = new MouseListener.Stub() {
		private ActionItem entry = null;

		public void mousePressed(MouseEvent me) {
			if (MouseEvent.BUTTON3 == me.button) {
				hideHover();
			}
			if (entry != null) {
				entry.run();
				// tool was used
				hideHover();
			}
		}
	};
	private HostMoveTracker hostMoveListener = new HostMoveTracker(this);

	@Override
	public boolean isHoverable(Object api) {
		if ((api == getToolbarFigure()) || (api instanceof ToolButton)) {
			return true;
		}
		return false;
	}

	/**
	 * Until the owning DiagramEditModel reports isReady() true, hovering does nothing; once it
	 * does, the check is skipped for good.
	 */
	private boolean pendingInit = true;

	@Override
	public void mouseHover(org.eclipse.draw2d.MouseEvent me) {
		// The readiness check repeats on every hover until it passes once. A host whose owner is
		// not a DiagramEditModel never gets a toolbar.
		if (pendingInit) {
			GraphicalEditModel editModel = getEditModel().getOwner();
			if (!(editModel instanceof DiagramEditModel))
				return;
			DiagramEditModel diagramEdit = (DiagramEditModel) editModel;
			if (diagramEdit.isReady()) {
				pendingInit = false;
			} else {
				return;
			}
		}
		if (isHoverable(me.getSource())) {
			return;
		}
		// Hover is switched off here. showHover turns it back on if the hover point lies in the
		// host, and mouseMoved turns it on only for events from the toolbar or a button.
		setHoverEnabled(false);

		setHoverPoint(me.getLocation());
		if (canShowHover()) {
			showHover(getHoverPoint());
		}
	}

	private GraphicalEditModel getEditModel() {
		return (GraphicalEditModel) getHost().getModel();
	}

	@Override
	public void mouseMoved(MouseEvent me) {
		setHoverEnabled(isHoverable(me.getSource()));
	}

	/**
	 * Clearing XORs only after hasFlag sees the bit, so clearing an unset bit changes nothing. For
	 * example, flags 5 with FLAG_SHOWN cleared becomes 1, and clearing it again leaves 1.
	 */
	void setFlag(int flag, boolean value) {
		if (value) {
			flags |= flag;
		} else {
			if (hasFlag(flag)) {
				flags ^= flag;
			}
		}
	}

	boolean hasFlag(int flag) {
		if ((flags & flag) > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean canShowHover() {
		if (!super.canShowHover()) {
			return false;
		}

		return isSelectionToolActive();
	}

	private boolean isSelectionToolActive() {
		// Detached or inactive hosts never get a toolbar; otherwise the active tool must be a
		// SelectionTool or a subclass of it.
		if (getHost().getParent() == null) {
			return false;
		}

		if (!getHost().isActive()) {
			return false;
		}

		Tool tool = getHost().getViewer().getEditDomain().getActiveTool();

		if (tool == null || !(tool instanceof SelectionTool)) {
			return false;
		}

		return true;
	}

	/**
	 * Creates a fresh figure on each call. With no item model, or one without items, it returns
	 * early and leaves any previous figure as it was.
	 */
	private void buildButtons() {
		LazyItems actionGroup = getHandleModel();

		if (actionGroup == null) {
			return;
		}

		List actions = actionGroup.getItems();

		if (actions.isEmpty()) {
			return;
		}

		toolbarFigure = createToolbarFigure();

		// Three items give 30 * 3 + 10 = 100 pixels of width, with the height fixed at 40; the
		// buttons then sit at x = 5, 35 and 65.
		int width = BUTTON_WIDTH * actions.size() + SPACING;
		getToolbarFigure().setSize(width, 40);

		int posx = MARGIN_X;
		int posy = MARGIN_Y;
		// One rectangle is shared by all buttons, and onEachTool moves it before each setBounds.
		Rectangle r = new Rectangle(posx, posy, BUTTON_WIDTH, BUTTON_HEIGHT);
		// Add buttons
		Iterator listIter = actions.iterator();
		for (; listIter.hasNext();) {
			onEachTool((ActionItem) listIter.next(), posx, r);
			posx += BUTTON_WIDTH;
		}
	}

	/**
	 * Creates a button for a tool entry
	 */
	private void onEachTool(final ActionItem actionTool, int posx, Rectangle r) {
		actionTool.setHost(getHost());
		ToolButton btn = new ToolButton(this, actionTool.getImage(), actionTool
				.getLabel());

		// Add listeners
		btn.addMouseMotionListener(this);
		// Each button captures its own item. A right-button press only hides the toolbar; any
		// other press runs the item and then hides the toolbar.
		btn.addMouseListener(new MouseListener.Stub() {
			private ActionItem target = null;
			{
				target = actionTool;
			}

			public void mousePressed(MouseEvent me) {
				if (MouseEvent.BUTTON3 == me.button) {
					hideHover();
					return;
				}
				if (target != null) {
					target.run();
					// if tool was used
					hideHover();
				}
			}
		});
		getToolbarFigure().add(btn);
		r.setLocation(posx, MARGIN_Y);
		btn.setBounds(r);
	}

	@Override
	public boolean isHoverShown() {
		// Counts any built figure as shown; removeToolbar keeps the reference, so this stays true
		// after hideHover.
		return (getToolbarFigure() != null);
	}

	public IFigure getToolbarFigure() {
		return toolbarFigure;
	}

	public IFigure createToolbarFigure() {
		RoundedRectangle toolbar = new RoundedRectangle() {
			private Image image = null;

			private boolean loadAttempted = false;
			private int arc = 6;
			{
				setFill(true);
				setBackgroundColor(ColorConstants.buttonLightest);
				setForegroundColor(ColorConstants.lightGray);
				setVisible(true);
				setEnabled(true);
				setOpaque(true);
			}

			// The outline is shortened by the plus icon's height and one border pixel, and the
			// icon is drawn just below it, 6 pixels in. With the 40 pixel height and a 16 pixel
			// icon, the outline is 23 high.
			public void paintFigure(Graphics g) {
				final int BORDER_SIZE = 1;
				Image image = getPlusIcon();
				Rectangle outline = getBounds().getCopy();
				outline.height -= image.getBounds().height;
				outline.height -= BORDER_SIZE;
				outline.x += BORDER_SIZE;
				outline.width = outline.width - BORDER_SIZE - 1;
				g.fillRoundRectangle(outline, arc, arc);

				g.drawRoundRectangle(outline, arc, arc);

				g.drawImage(image, outline.x + 6, outline.y + outline.height
						- 1);

			}

			private Image getPlusIcon() {
				if (!loadAttempted && image == null) {
					image = DiagramImages.getImage(DiagramImages.popupBarPlusIcon);
					loadAttempted = true;
				}
				return image;
			}

		};

		return toolbar;
	}

	@Override
	public void showHover(Point pos) {
		if (activeToolbar != null) {
			activeToolbar.hideHover();
			activeToolbar = null;
		}

		if (getHandleModel() == null) {
			return;
		}

		if (getToolbarFigure() != null && getToolbarFigure().getParent() != null) {
			// Toolbar is already set
			return;
		}

		// Create the toolbar
		activeToolbar = this;
		// Arms the move check: the host's current location becomes the reference, and FLAG_MOVED
		// makes HostMoveTracker hide the toolbar on a change.
		hostMoveListener.recordPosition(getHostFigure());
		setFlag(FLAG_MOVED, true);
		buildButtons();
		getToolbarFigure().addMouseMotionListener(this);
		getToolbarFigure().addMouseListener(hostClickListener);

		getLayer("Handle Layer").add(getToolbarFigure());

		if (pos == null) {
			// default on center
			pos = getHostFigure().getBounds().getCenter();
		}

		Point tmpPos = computeLocation(pos);

		getToolbarFigure().setLocation(tmpPos);
		if (!isHoverEnabled()) {
			setHoverEnabled(isOverHost());
		}
	}

	private boolean isOverHost() {
		Point point = getHoverPoint();
		return point != null && getHostFigure().containsPoint(point);
	}

	public boolean isShown() {
		return hasFlag(FLAG_SHOWN);
	}

	public void setShown(boolean value) {
		setFlag(FLAG_SHOWN, value);
	}

	public boolean isHostFrame() {
		return (getHost() instanceof AbstractDiagramEditPart);
	}

	private Point computeLocation(Point pos) {
		Point tmpPos = new Point();

		// For frame hosts, the point is raised 50 pixels. If the toolbar would then pass the right
		// edge, x is aligned to the host's right side: a right edge of 500 and a toolbar width of
		// 100 give 500 - 130 = 370.
		if (isHostFrame()) {
			tmpPos.setLocation(pos);
			getHostFigure().translateToAbsolute(tmpPos);
			getToolbarFigure().translateToRelative(tmpPos);
			tmpPos.y -= 50;

			if (isOutOfView(tmpPos)) {
				Rectangle hostPos = getHostFigure().getBounds().getCopy();
				getHostFigure().translateToAbsolute(hostPos);
				getToolbarFigure().translateToRelative(hostPos);
				Dimension buttonSize = getToolbarFigure().getSize();
				tmpPos.x = hostPos.right() - (buttonSize.width + 30);
			}
		} else {
			// place above the host, at widthRatio of its width
			Dimension delta = new Dimension();

			// Other hosts ignore pos and use their own bounds. A host at x 100 with width 200
			// gives 100 + 200 * 0.65 = 230, or 100 + 50 = 150 once the 0.25 ratio is in use.
			Rectangle hostPos = getHostFigure().getBounds().getCopy();
			getHostFigure().translateToAbsolute(hostPos);
			getToolbarFigure().translateToRelative(hostPos);

			delta.height = -50;
			delta.width = (int) (hostPos.width * widthRatio);
			tmpPos.x = hostPos.x + delta.width;
			tmpPos.y = hostPos.y + delta.height;

			// The alternate ratio stays in place until removeToolbar resets it, so this retry
			// happens at most once per showing.
			if (isDefaultWidth() && isOutOfView(tmpPos)) {
				useAlternateWidth();
				delta.width = (int) (hostPos.width * widthRatio);
				tmpPos.x = hostPos.x + delta.width;
			}
		}

		return tmpPos;
	}

	/**
	 * Only the right edge is checked, and only when the viewer control is a FigureCanvas. A client
	 * area from 0 to 800 and a 100 wide toolbar at x 720 reach 820, which counts as out of view.
	 */
	public boolean isOutOfView(Point pos) {
		Control control = getHost().getViewer().getControl();
		if (control instanceof FigureCanvas) {
			Rectangle parentClient = ((FigureCanvas) control).getViewport()
					.getClientArea();
			Dimension buttonSize = getToolbarFigure().getSize();

			// x
			if (pos.x + buttonSize.width >= parentClient.x + parentClient.width) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Undoes showHover: it detaches the listeners and the figure, restores the default ratio, and
	 * disposes the disabled icons the buttons created.
	 */
	private void removeToolbar() {
		getToolbarFigure().removeMouseMotionListener(this);
		getToolbarFigure().removeMouseListener(hostClickListener);

		if (getToolbarFigure().getParent() != null) {
			getLayer("Handle Layer").remove(getToolbarFigure());
		}

		resetWidthRatio();

		Iterator iter = images.iterator();
		for (; iter.hasNext();) {
			((Image) iter.next()).dispose();
		}

		images.clear();
	}

	@Override
	public void hideHover() {
		if (getToolbarFigure() != null) {
			removeToolbar();
		}
	}

	@Override
	public void scheduleShow(int timer) {
		if (!isHoverShown()) {
			super.scheduleShow(timer);
		}
	}

	@Override
	public void activate() {
		super.activate();
		getHostFigure().addMouseListener(hostClickListener);
		getHostFigure().addFigureListener(hostMoveListener);
	}

	@Override
	public void deactivate() {
		if (activeToolbar == this) {
			activeToolbar = null;
		}
		getHostFigure().removeMouseListener(hostClickListener);
		getHostFigure().removeFigureListener(hostMoveListener);
		// Clearing the cache makes the next getHandleModel ask the controller's services again.
		cachedModel = null;
		super.deactivate();
	}

	public void resetWidthRatio() {
		widthRatio = DEFAULT_RATIO;
	}

	public void useAlternateWidth() {
		widthRatio = ALTERNATE_RATIO;
	}

	public boolean isDefaultWidth() {
		if (DEFAULT_RATIO == widthRatio) {
			return true;
		}
		return false;
	}

	/**
	 * A null result from a missing model or controller is not cached, so later calls retry. A
	 * built model without items stays cached but is reported as null.
	 */
	public LazyItems getHandleModel() {
		if (cachedModel == null) {
			GraphicalEditModel model = getEditModel();
			if (model == null || model.getController() == null) {
				return null;
			}
			cachedModel = model.getController().getServices().createEditPart(
					model);
		}

		if (cachedModel != null && cachedModel.hasItems()) {
			return cachedModel;
		}
		return null;

	}

	@Override
	public boolean isHoverAllowed() {
		DiagramEditModel elementEdit = getDiagramModel(getHost()
				.getModel());
		// The preference is read from class, sequence or database diagrams, and a dispatch that
		// yields null throws IllegalStateException.
		Object result = new EditModelDispatcher() {
			@Override
			public Object visitClassDiagram(ClassDiagramEditModel diagramEdit) {
				return diagramEdit.getPreference();
			}

			@Override
			public Object visitSequenceDiagram(
					SequenceDiagramEditModel diagramEdit) {
				return diagramEdit.getPreference();
			}

			@Override
			public Object visitDatabaseDiagram(
					DatabaseDiagramEditModel diagramEdit) {
				return diagramEdit.getPreference();
			}

		}.dispatch(elementEdit);
		if (result == null)
			throw new IllegalStateException();
		// Hover is allowed only while the grid preference is on.
		return ((DiagramPreference) result).isShowGrid();
	}

}
