package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;

/**
 * Hover edit policy that shows link handles next to the host figure. The handles are created by
 * <code>createHandles()</code> and then managed (added and removed) by the policy.
 */
public class LinkHandleEditPolicy extends HoverEditPolicy {
	/**
	 * Handle kinds. A kind whose text resolves to null gets no handle.
	 */
	private static final int KIND_FIRST = 1;
	private static final int KIND_SECOND = KIND_FIRST + 1;
	private static final int KIND_THIRD = KIND_FIRST + 2;

	/**
	 * Shared by all instances, so at most one policy shows handles at a time. showHover hides
	 * the previous one.
	 */
	private static LinkHandleEditPolicy activePolicy;

	/**
	 * Created once per policy, so deactivate removes the same instances that activate added.
	 */
	private final HandleFigureListener moveListener = new HandleFigureListener(this);
	private final HandleMouseListener clickListener = new HandleMouseListener(this);

	// Handles currently shown, or null

	private List handles = null;

	public boolean isHoverable(Object figure) {
		return figure instanceof ImageHandle;
	}

	/**
	 * Never returns null, and returns an empty list when no kind has text. List order is the order
	 * in which handles are added to the locator and the layer.
	 */
	public List createHandles() {
		List result = new ArrayList(2);
		ImageBasedEditPart third = createThirdHandle();
		if (third != null) {
			result.add(third);
		}
		ResizeHandle second = createSecondHandle();
		if (second != null) {
			result.add(second);
		}
		CreationModel first = createFirstHandle();
		if (first != null) {
			result.add(first);
		}
		return result;
	}

	/**
	 * Creates the first link handle.
	 * 
	 * @return the handle, or <code>null</code> if the host figure has none
	 */
	public CreationModel createFirstHandle() {
		// Handles exist only in the EXPANDED state.
		String text = resolveHandleText(HandleState.EXPANDED, KIND_FIRST);
		if (text != null) {
			return new CreationModel((AbstractNodeEditPart) getHost(), HandleState.EXPANDED, text);
		}
		return null;
	}

	public ResizeHandle createSecondHandle() {
		String text = resolveHandleText(HandleState.EXPANDED, KIND_SECOND);
		if (text != null) {
			return new ResizeHandle((AbstractNodeEditPart) getHost(), HandleState.EXPANDED, text);
		}
		return null;
	}

	public ImageBasedEditPart createThirdHandle() {
		String text = resolveHandleText(HandleState.EXPANDED, KIND_THIRD);
		if (text != null) {
			return new ImageBasedEditPart((AbstractNodeEditPart) getHost(), HandleState.EXPANDED, text);
		}
		return null;
	}

	private String resolveHandleText(HandleState state, int id) {
		if (state == HandleState.EXPANDED) {
			return resolveFigureText(getHostFigure(), id);
		}
		return null;
	}

	/**
	 * The first kind has text only for NodeFigure (class) or InterfaceFigure hosts. The second
	 * kind always has text. The third kind has text for every host except a
	 * AbstractPartAdapter.
	 */
	private String resolveFigureText(IFigure figure, int id) {
		String result = null;
		if (id == KIND_FIRST) {
			if (figure instanceof NodeFigure) {
				result = Messages.getString(1437);
			} else if (figure instanceof InterfaceFigure) {
				result = Messages.getString(1438);
			}
		}
		if (id == KIND_SECOND) {
			result = Messages.getString(1439);
		}
		if (id == KIND_THIRD) {
			if (figure instanceof AbstractPartAdapter) {
				result = null;
			} else {
				result = Messages.getString(1440);
			}
		}
		return result;
	}

	/**
	 * Activates self's notification listening.
	 */
	public void activate() {
		// Moving the host figure hides its handles, and so does right-clicking it.
		super.activate();
		getHostFigure().addFigureListener(moveListener);
		getHostFigure().addMouseListener(clickListener);
	}

	/**
	 * Removes self as listener and hides the handles.
	 */
	public void deactivate() {
		// Listeners are removed before hiding, so no event reaches a deactivated policy.
		getHostFigure().removeFigureListener(moveListener);
		getHostFigure().removeMouseListener(clickListener);
		hideHover();
		handles = null;
		super.deactivate();
	}

	public String getLinkHandleKey() {
		DiagramEditModel diagramEditModel = getDiagramModel(getHost().getModel());
		// The preference key differs by diagram kind.
		String key = (String) new ModelVisitor() {

			public Object visitClassDiagram(ClassDiagramEditModel diagramEditModel) {
				return "show.class.diagram.linkhandle";
			}

			public Object visitSequenceDiagram(SequenceDiagramEditModel diagramEditModel) {
				return "show.sequence.diagram.linkhandle";
			}

			public Object visitDatabaseDiagram(DatabaseDiagramEditModel diagramEditModel) {
				return "show.database.diagram.linkhandle";
			}
		}.dispatch((EObject) diagramEditModel);
		return key;
	}

	/**
	 * Shows the handles for this policy's host. NOTE: there should only be one static reference to a active policy. The
	 * static reference is used to show at most one handle set at any one time.
	 * 
	 * @param location The preferred location of these handles. Can be null - then the right side of the host figure
	 *            is used
	 */
	public void showHover(Point location) {
		// May hide this policy's own handles before they are rebuilt.
		if (activePolicy != null) {
			activePolicy.hideHover();
			activePolicy = null;
		}

		if (location == null) {
			// Rectangle.getRight is the midpoint of the right edge.
			location = getHostFigure().getBounds().getRight();
		}

		handles = createHandles();
		// With an empty list this policy still becomes active and shows no handles.
		if (handles == null) {
			return;
		}

		activePolicy = this;

		// One locator is shared by every handle in the set.
		SideLocator locator = createLocator(location);
		IFigure handleLayer = getLayer(LayerConstants.HANDLE_LAYER);
		for (Iterator iter = handles.iterator(); iter.hasNext();) {
			ImageHandle imageHandle = (ImageHandle) iter.next();
			imageHandle.setLocator(locator);
			locator.addFigure(imageHandle);
			imageHandle.addMouseMotionListener(this);
			imageHandle.addMouseListener(clickListener);
			handleLayer.add(imageHandle);
			// Hits on a handle resolve to the host edit part. hideHover removes this entry.
			getHost().getViewer().getVisualPartMap().put(imageHandle, getHost());
		}
		// When the mouse is not on a handle, a hide is scheduled after the show delay.
		if (!isHoverEnabled()) {
			scheduleHide(getShowDelay());
		}
	}

	/**
	 * Hides the handles for this policy's host.
	 */
	public void hideHover() {
		// Returns at once when nothing is shown, so repeated calls from the listeners do nothing.
		if (handles == null)
			return;

		IFigure handleLayer = getLayer(LayerConstants.HANDLE_LAYER);
		for (Iterator iter = handles.iterator(); iter.hasNext();) {
			IFigure handle = (IFigure) iter.next();
			handle.removeMouseMotionListener(this);
			handle.removeMouseListener(clickListener);
			handleLayer.remove(handle);
			getHost().getViewer().getVisualPartMap().remove(handle);
		}
		handles = null;
	}

	private boolean isSelectionActive() {
		// A host removed from its parent never counts as selectable.
		if (getHost().getParent() != null) {
			Tool tool = getHost().getViewer().getEditDomain().getActiveTool();
			if (tool != null && tool instanceof SelectionTool) {
				return true;
			}
		}
		return false;
	}

	public boolean canShowHover() {
		if (!super.canShowHover()) {
			return false;
		}

		// Handles are not rebuilt while a set is already shown.
		if (handles == null && isSelectionActive()) {
			return true;
		}
		return false;
	}

	/**
	 * Creates a SideLocator for one of the handles.
	 * 
	 * @param location The point of this handle
	 * @return the SideLocator
	 */
	public SideLocator createLocator(Point location) {
		return new SideLocator(getHostFigure(), location);
	}

	/**
	 * Returns true if this policy has active handles.
	 * 
	 * @return <code>true</code> if this policy has active handles
	 */
	public boolean isHoverShown() {
		return handles != null;
	}

	/**
	 * @return whether link handles are enabled in the diagram preferences.
	 */
	public boolean isHoverAllowed() {
		DiagramEditModel diagramEditModel = getDiagramModel(getHost().getModel());
		DiagramPreference diagramPreference = (DiagramPreference) new ModelVisitor() {

			public Object visitClassDiagram(ClassDiagramEditModel diagramEditModel) {
				return diagramEditModel.getPreference();
			}

			public Object visitSequenceDiagram(SequenceDiagramEditModel diagramEditModel) {
				return diagramEditModel.getPreference();
			}

			public Object visitDatabaseDiagram(DatabaseDiagramEditModel diagramEditModel) {
				return diagramEditModel.getPreference();
			}
		}.dispatch((EObject) diagramEditModel);
		// A diagram kind with no preference throws IllegalStateException.
		if (diagramPreference == null) {
			throw new IllegalStateException();
		}
		return diagramPreference.isSnapToGrid();
	}
}
