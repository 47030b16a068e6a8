package com.obvelin.uml.diagram;

import com.obvelin.uml.projectui.ProjectDependencyCache;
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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Abstract superclass for actions that add chosen projects to a diagram
 *
 */
public abstract class AddElementsActionHandler extends AbstractActionHandler {
    /**
     * vertical distance between slots for newly placed elements
     */
    private static final int ROW_SPACING = 70;
    
    /**
     * the current diagram
     */
    public DiagramEditPart diagramEditPart;
    
    /**
     * shell of the target part
     */
    private Shell shell;
    
    /**
     * location where the first new element will be dropped
     */
    private Point location;
    
    /**
     * the command that will insert all the new elements.
     */
    private DiagramCommandBuilder commandBuilder;
    
    public AddElementsActionHandler(IWorkbenchPage page) {
        super(page);
    }
    public void captureShell(IAction action, IWorkbenchPart targetPart) {
        shell = targetPart.getSite().getShell();
    }
    /**
     * Needs diagramEditPart and location, which refresh sets. Run it only after refresh has
     * enabled the action.
     */
    public void doRun(IProgressMonitor progressMonitor) {
    	addChosenItems(diagramEditPart.getChildrenByName(), getCandidates());
    }
    public void addChosenItems(Map projectOfName, Collection candidates) {
    	// prepare the dialog
        commandBuilder = new DiagramCommandBuilder(diagramEditPart);
        List resultArray = createItemList();
        ListSelectionDialog result = new ListSelectionDialog(
                collectUnlisted(candidates, projectOfName), Collections.EMPTY_LIST);
        // Names picked in the dialog are merged with getExtraItems. A name already in
        // projectOfName is removed from that map and not placed again.
        if (result.open() == Dialog.OK) {
            // create the items selected AND those that are implied
            Point loc = location;
            List resultDummy = new ArrayList(Arrays.asList(result.getResult()));
            resultDummy.addAll(getExtraItems());
            List addList = new ArrayList();
            for (Iterator iter = resultDummy.iterator(); iter.hasNext();) {
                String selectedName = (String) iter.next();
                if(projectOfName.remove(selectedName) != null) {
                    addList.add(selectedName);
                } else {
                    // Each new project goes one slot lower. With location (10, 20), they land at y
                    // 20, 90, 160.
                    commandBuilder.addProjectAt(selectedName, loc);
                    loc = new Point(loc.x, loc.y+ROW_SPACING);
                    resultArray.add(selectedName);
                }
            }
            // add the dialog result
            commandBuilder.execute();
            // refresh the diagram
            diagramEditPart.refresh();
        }
    }
	public ArrayList createItemList() {
		return new ArrayList();
	}
    public Collection getExtraItems() {
        return Collections.EMPTY_LIST;
    }
    /**
     * compute the candidates of projects that could be shown
     * @return candidate list
     */
    public abstract Collection getCandidates();

    /**
     * Dialog input: only candidates not yet in projectOfName, each looked up in
     * ProjectDependencyCache.
     */
    public Collection collectUnlisted(Collection factCandidates, Map projectOfName) {
        Collection candidates = new ArrayList();
        // Dialog input: every candidate that is not yet in the diagram
        for (Iterator iter = factCandidates.iterator(); iter.hasNext();) {
            String item = (String) iter.next();
            if (! projectOfName.containsKey(item)) {
                candidates.add(ProjectDependencyCache.instance.getProjectInfo(item).getName());
            }
        }
        return candidates;
    }

    /**
     * Refresh the enable state of the action.
     * The action is enabled when there is a diagram
     * and the candidate list is not empty
     */
    public void refresh() {
        updateFromSelection(getStructuredSelection());
        if(diagramEditPart != null) {
            // The drop location is the cursor position, converted to canvas coordinates when the
            // viewer has a control. Otherwise it stays in display coordinates.
            Point p = Display.getDefault().getCursorLocation();
            EditPartViewer viewer = diagramEditPart.getRoot().getViewer();
            this.location = new Point(p.x, p.y);
            Canvas control = (Canvas) viewer.getControl();
            if (control != null) {
                this.location = control.toControl(location);
            }
        }
        setEnabled(hasCandidates());
    }
    public abstract void updateFromSelection(IStructuredSelection selection);
    public boolean hasCandidates() {
        return diagramEditPart != null && ! getCandidates().isEmpty();
    }
}
