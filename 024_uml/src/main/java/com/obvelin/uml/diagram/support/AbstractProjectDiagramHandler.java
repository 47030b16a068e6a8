/*
 * Base for diagram actions that add project shapes to an existing diagram. refresh lets the
 * subclass pick the diagram part from the selection and records the mouse position in canvas
 * coordinates. doRun then offers, in a selection dialog, the candidate names that are not yet on
 * the diagram. Each chosen or preselected name that is not present becomes a create-shape command
 * placed below the previous one, and all the commands run as one chain. refresh must run before
 * doRun, because editPart and location are only set there.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.ui.ListSelectionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractProjectDiagramHandler extends
		AbstractActionHandler {
	/**
	 * Vertical gap in pixels between new shapes, so three shapes starting at y=100 land at 100,
	 * 170 and 240.
	 */
	private static final int VERTICAL_SPACING = 70;
	/**
	 * Diagram that shapes are added to; subclasses set it in updateSelection, and while it is null
	 * the action stays disabled.
	 */
	protected DiagramEditPart editPart;
	private Shell shell;
	/**
	 * Cursor position from the last refresh, converted to canvas coordinates, used as the first
	 * insertion point.
	 */
	private Point location;
	private DiagramCommandBuilder commandBuilder;

	protected AbstractProjectDiagramHandler(IWorkbenchPage page) {
		super(page);
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	public void doRun(IProgressMonitor progressMonitor) {
		// The diagram's current children, keyed by name, serve as the existing names.
		createNewElements(editPart.getChildrenByName(), getCandidateNames());
	}

	/**
	 * @param existingNames
	 *            the names of the elements at the root layer
	 * @param candidateNames
	 *            the names that may be offered for addition
	 */
	protected void createNewElements(Map existingNames, Collection candidateNames) {
		// A new builder is made on each run, so commands from an earlier run are never chained
		// again.
		commandBuilder = new DiagramCommandBuilder(editPart);
		List duplicateNames = this.getExistingNames();
		// The dialog lists only the display names of candidates missing from the diagram, and
		// starts with nothing checked.
		ListSelectionDialog dialog = new ListSelectionDialog(
				filterNewNames(candidateNames, existingNames),
				Collections.EMPTY_LIST);
		if (dialog.open() == Window.OK) {
			Point insertionLocation = location;

			// The result is copied into an ArrayList because Arrays.asList cannot grow, and the
			// preselected names are appended to it.
			List names = new ArrayList(Arrays.asList(dialog.getResult()));
			names.addAll(getPreselectedNames());

			List duplicates = new ArrayList();
			for (Iterator iter = names.iterator(); iter.hasNext();) {
				String name = (String) iter.next();

				// A name already on the diagram is removed from the passed map and skipped, and
				// the insertion point does not move for it.
				if (existingNames.remove(name) != null) {
					duplicates.add(name);
				} else {
					// Each created shape moves the next point down by VERTICAL_SPACING while x
					// stays fixed.
					commandBuilder.addProjectAt(name, insertionLocation);
					insertionLocation = new Point(insertionLocation.x,
							insertionLocation.y + VERTICAL_SPACING);
					duplicateNames.add(name);
				}
			}

			// All creations run as one chained command, followed by a refresh; a cancelled dialog
			// runs nothing.
			commandBuilder.executeCommands();
			editPart.refresh();
		}
	}

	/**
	 * Hook for subclasses; the base returns a new empty list on each call.
	 */
	protected ArrayList getExistingNames() {
		return new ArrayList();
	}

	/**
	 * Hook for names added without being picked in the dialog; there are none by default.
	 */
	protected Collection getPreselectedNames() {
		return Collections.EMPTY_LIST;
	}

	protected abstract Collection getCandidateNames();

	/**
	 * Drops candidates whose key is already present and maps the rest to display names from
	 * DependencyMenuRegistry, so the dialog offers display names rather than the raw keys.
	 */
	protected Collection filterNewNames(Collection candidateNames, Map existingNames) {
		Collection filteredNames = new ArrayList();
		for (Iterator iter = candidateNames.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			if (!existingNames.containsKey(name)) {
				String displayName = DependencyMenuRegistry.INSTANCE
						.getDisplayName(name);
				filteredNames.add(displayName);
			}
		}
		return filteredNames;
	}

	public void refresh() {
		IStructuredSelection selection = getStructuredSelection();
		updateSelection(selection);

		if (editPart != null) {
			// Captured at refresh time so that new shapes appear near where the menu was opened;
			// the screen point is turned into canvas coordinates only when the viewer has a
			// control.
			Point pt = Display.getDefault().getCursorLocation();
			EditPartViewer viewer = editPart.getRoot().getViewer();
			location = new Point(pt.x, pt.y);

			Canvas canvas = (Canvas) viewer.getControl();
			if (canvas != null) {
				location = canvas.toControl(location);
			}
		}
		setEnabled(isEnabledForSelection());
	}

	protected abstract void updateSelection(IStructuredSelection selection);

	/**
	 * Enabled only when there is a diagram part and at least one candidate name; the candidates
	 * are recomputed on every check.
	 */
	protected boolean isEnabledForSelection() {
		if (editPart != null) {
			Collection candidates = getCandidateNames();
			if (!candidates.isEmpty()) {
				return true;
			}
		}
		return false;
	}

}
