/*
 * Edit policy that shows image handles next to a hovered diagram node and removes them again.
 * showHover builds the handles, places them with a shared SideLocator on the handle layer and maps
 * each one to the host in the viewer; hideHover undoes each step. A static activeInstance makes
 * showing handles on one host first hide those of the previous host. The listeners added in
 * activate hide the handles when the host figure moves or is pressed with button 3.
 */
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
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;

public class LinkHandleTool extends HoverEditPolicy {

	/**
	 * Selectors passed to labelText, one per handle factory.
	 */
	private static final int KIND_FIRST = 1;

	private static final int KIND_SECOND = 1 << 1;

	/**
	 * The value 3 is compared by equality in labelText, like the other two selectors.
	 */
	private static final int KIND_THIRD = 3;

	/**
	 * Instance whose handles are currently shown, shared across all hosts. It is cleared when
	 * another instance shows handles or when this one is deactivated.
	 */
	private static LinkHandleTool activeInstance;

	/**
	 * Each listener is created once per policy, so the same object can later be removed in
	 * deactivate and hideHover.
	 */
	private final HandleFigureListener figureListener = new HandleFigureListener(this);

	private final HandleMouseListener mouseListener = new HandleMouseListener(this);

	/**
	 * Null whenever no handles are shown; isHoverShown and canShowHover test it.
	 */
	private List handles = null;

	public boolean isHoverable(Object handle) {
		return handle instanceof ImageHandle;
	}

	/**
	 * Collects up to three handles, in the order primary, secondary, tertiary, and skips any
	 * factory that returns null. The list may be empty but is never null.
	 */
	public List createHandles() {
		List result = new ArrayList(2);
		ImageDragTrackerFactory primaryHandle = createPrimaryHandle();
		if (primaryHandle != null) {
			result.add(primaryHandle);
		}
		ResizeHandle secondaryHandle = createSecondaryHandle();
		if (secondaryHandle != null) {
			result.add(secondaryHandle);
		}
		CreationModel tertiaryHandle = createTertiaryHandle();
		if (tertiaryHandle != null) {
			result.add(tertiaryHandle);
		}
		return result;
	}

	/**
	 * Created only when labelText gives a tooltip for KIND_FIRST, which is when the host figure is
	 * a NodeFigure or a LabelFigure. The host must be an AbstractNodeEditPart, or the cast throws
	 * ClassCastException.
	 */
	public CreationModel createTertiaryHandle() {
		String labelFor = labelFor(HandleState.EXPANDED, KIND_FIRST);
		if (labelFor != null) {
			return new CreationModel((AbstractNodeEditPart) getHost(), HandleState.EXPANDED, labelFor);
		}
		return null;
	}

	/**
	 * KIND_SECOND always has a tooltip, so this handle is created for every host.
	 */
	public ResizeHandle createSecondaryHandle() {
		String labelFor = labelFor(HandleState.EXPANDED, KIND_SECOND);
		if (labelFor != null) {
			return new ResizeHandle((AbstractNodeEditPart) getHost(), HandleState.EXPANDED, labelFor);
		}
		return null;
	}

	/**
	 * Not created when the host figure is an AbstractPartAdapter, because labelText returns null
	 * for KIND_THIRD there.
	 */
	public ImageDragTrackerFactory createPrimaryHandle() {
		String labelFor = labelFor(HandleState.EXPANDED, KIND_THIRD);
		if (labelFor != null) {
			return new ImageDragTrackerFactory((AbstractNodeEditPart) getHost(), HandleState.EXPANDED, labelFor);
		}
		return null;
	}

	/**
	 * Only the EXPANDED state yields a label; any other state gives null, and the caller then
	 * creates no handle.
	 */
	private String labelFor(HandleState kind, int pin) {
		if (kind == HandleState.EXPANDED) {
			return labelText(getHostFigure(), pin);
		}
		return null;
	}

	/**
	 * Maps a selector and the host figure type to a tooltip from the message table; null means no
	 * handle.
	 */
	private String labelText(IFigure hostFigure, int pin) {
		String tooltip=null;
		if (pin == KIND_FIRST) {
			if (hostFigure instanceof NodeFigure) {
				tooltip=Messages.getMessage(1437);
			}else if (hostFigure instanceof LabelFigure) {
				tooltip=Messages.getMessage(1438);
			}		
		}
		if (pin == KIND_SECOND) {
			tooltip=Messages.getMessage(1439);
		}
		if (pin == KIND_THIRD) {
			if (hostFigure instanceof AbstractPartAdapter) {
				tooltip=null;
			}else {
				tooltip=Messages.getMessage(1440);
			}
		}
		return tooltip;
	}

	public void activate() {
		super.activate();
		// Listeners are added after super.activate, and deactivate removes them before
		// super.deactivate, which is the reverse order.
		getHostFigure().addFigureListener(figureListener);
		getHostFigure().addMouseListener(mouseListener);
	}

	public void deactivate() {
		getHostFigure().removeFigureListener(figureListener);
		getHostFigure().removeMouseListener(mouseListener);
		// The handles are hidden before the list is cleared, because hideHover needs the list to
		// undo its layer and map entries.
		hideHover();
		handles = null;
		// The shared slot is cleared only if it still points to this instance.
		if (activeInstance == this)
			activeInstance = null;
		super.deactivate();
	}

	/**
	 * Picks a preference key according to which of the three diagram model types the host belongs
	 * to.
	 */
	public String getShowHandleKey() {
		DiagramEditModel model=getDiagramModel(getHost().getModel());
		return (String) new EditModelDispatcher() {
			public Object visitClassDiagram(ClassDiagramEditModel emfModel) {
				return "show.class.diagram.linkhandle";
			}
			
			public Object visitSequenceDiagram(SequenceDiagramEditModel emfModel) {
				return "show.sequence.diagram.linkhandle";
			}
			
			public Object visitDatabaseDiagram(DatabaseDiagramEditModel emfModel) {
				return "show.database.diagram.linkhandle";
			}
		}.dispatch((EObject) model);	
	}

	public void showHover(Point location) {
		// Hiding the other instance's handles first keeps a single set of handles on screen.
		if (activeInstance != null) {
			activeInstance.hideHover();
			activeInstance=null;
		}
		// A null location defaults to the middle point of the host figure's right edge.
		if (location == null) {
			location = getHostFigure().getBounds().getRight();
		}
		handles = createHandles();

		if (handles == null) {
			return;
		}

		activeInstance = this;

		// One locator is shared by every handle of this show, and each handle is registered with
		// it so it can be placed relative to the host.
		SideLocator locator = createLocator(location);

		IFigure feedbackLayer = getLayer(LayerConstants.HANDLE_LAYER);
		for (Iterator iter = handles.iterator(); iter.hasNext();) {
			// The cast needs every handle to be an ImageHandle, as isHoverable expects.
			ImageHandle figure = (ImageHandle) iter.next();
			figure.setLocator(locator);
			locator.addFigure(figure);
			// The policy itself listens to mouse motion over each handle, alongside the button-3
			// listener.
			figure.addMouseMotionListener(this);
			figure.addMouseListener(mouseListener);
			feedbackLayer.add(figure);
			// Maps the handle to the host in the viewer, so hits on the handle resolve to the host
			// edit part. hideHover must remove this entry again.
			getHost().getViewer().getVisualPartMap().put(figure, getHost());

		}

		// When hover is not enabled, the handles are scheduled to hide after the show delay.
		if (!isHoverEnabled()) {
			scheduleHide(getShowDelay());
		}

	}

	/**
	 * Undoes each step of showHover. When no handles are shown, it does nothing.
	 */
	public void hideHover() {
		if (handles == null) {
			return;
		}

		IFigure feedbackLayer = getLayer(LayerConstants.HANDLE_LAYER);
		for (Iterator iter = handles.iterator(); iter.hasNext();) {
			// Each handle is cast only to IFigure, which is all the removal steps need.
			IFigure figure = (IFigure) iter.next();
			figure.removeMouseMotionListener(this);
			figure.removeMouseListener(mouseListener);
			feedbackLayer.remove(figure);
			getHost().getViewer().getVisualPartMap().remove(figure);
		}

		handles = null;
	}

	/**
	 * True only when the host has a parent and the edit domain's active tool is a SelectionTool.
	 */
	private boolean isSelectionToolActive() {
		EditPart parent = getHost().getParent();
		if (parent != null) {
			EditPartViewer viewer = getHost().getViewer();
			Tool currentTool = viewer.getEditDomain().getActiveTool();
			if (currentTool != null) {
				if (currentTool instanceof SelectionTool) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Requires the inherited checks to pass, no handles already shown, and the selection tool
	 * active.
	 */
	public boolean canShowHover() {
		if (super.canShowHover() == false) {
			return false;
		}
		if (handles == null && isSelectionToolActive()) {
			return true;
		}
		return false;
	}

	public SideLocator createLocator(Point location) {
		return new SideLocator(getHostFigure(), location);
	}

	public boolean isHoverShown() {
		if (handles != null) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the diagram preference through the same three-way dispatch as getShowHandleKey and
	 * returns its snap-to-grid flag. A null preference throws IllegalStateException.
	 */
	public boolean isHoverAllowed() {
		DiagramPreference preference=(DiagramPreference) new EditModelDispatcher() {
			public Object visitClassDiagram(ClassDiagramEditModel emfModel) {
				return emfModel.getPreference();
			}

			public Object visitSequenceDiagram(SequenceDiagramEditModel emfModel) {
				return emfModel.getPreference();
			}
			public Object visitDatabaseDiagram(DatabaseDiagramEditModel emfModel) {
				return emfModel.getPreference();
			}
			
		}.dispatch(getDiagramModel(getHost().getModel()));
		if(preference==null){
			throw new IllegalStateException();
		}
		
		return preference.isSnapToGrid();
	}

}
