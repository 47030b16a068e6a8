/*
 * Listens to workbench part events and rearranges the editor area. When the split preference is
 * on, diagram editors and other editors sit in separate stacks; when it is off, they are merged
 * back into one stack. Open and close events keep running counts of the two kinds. Each editor
 * event schedules at most one deferred layout on the display thread, and the pending field blocks
 * further queuing until that layout runs. The layout casts into workbench internals to find the
 * editor sash, splits or collapses its stacks, then reactivates the last active part and refreshes
 * the tab order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.EditorPane;
import org.eclipse.ui.internal.EditorSashContainer;
import org.eclipse.ui.internal.EditorStack;
import org.eclipse.ui.internal.LayoutPart;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.part.EditorPart;

public class EditorLayoutManager implements EditorPartListener {

    private static final EditorLayoutManager INSTANCE = new EditorLayoutManager();

    /**
     * Non-null while a layout is queued: scheduleLayout sets it and the runnable clears it after
     * laying out, so a burst of events yields one layout.
     */
    private Runnable pendingRunnable;

    private final Runnable layoutRunnable = new Runnable() {
        public void run() {
            // The split preference is read each time this runs, so a changed preference takes
            // effect at the next editor event.
            layoutEditors(UMLPreferences.isSplitEditorArea());
            setPendingRunnable(EditorLayoutManager.this,null);
        }
    };

    /**
     * Open editors counted by kind; adjusted on open and close, then rebuilt by splitStacks from
     * what the stacks actually hold.
     */
    private int umlEditorCount = 0;
    private int otherEditorCount = 0;

    /**
     * The last part activated, editor or not; used to restore activation and to choose which stack
     * receives focus.
     */
    private IWorkbenchPart activePart;

    public EditorLayoutManager() {
    }

    public static EditorLayoutManager getInstance() {
        return INSTANCE;
    }

    public void partActivated(IWorkbenchPart part) {
        activePart = part;
        if (part instanceof EditorPart) {
            scheduleLayout();
        }
    }

    public void partBroughtToTop(IWorkbenchPart part) {
        if (part instanceof EditorPart) {
            scheduleLayout();
        }
    }

    public void partClosed(IWorkbenchPart part) {
        if (part instanceof EditorPart) {
            if (isUmlEditor(part)) {
                --umlEditorCount;
            } else {
                --otherEditorCount;
            }
            scheduleLayout();
        }
    }

    public void partDeactivated(IWorkbenchPart part) {
        if (part instanceof EditorPart) {
            scheduleLayout();
        }
    }

    public void partOpened(IWorkbenchPart part) {
        if (part instanceof EditorPart) {
            if (isUmlEditor(part)) {
                ++umlEditorCount;
            } else {
                ++otherEditorCount;
            }
            scheduleLayout();
        }
    }

    private void scheduleLayout() {
        if (pendingRunnable == null) {
            pendingRunnable = layoutRunnable;
            Display.getDefault().asyncExec(pendingRunnable);
        }
    }

    public void layoutEditors(boolean split) {
        WorkbenchPage page = (WorkbenchPage) UMLPlugin.getDefault().getActivePage();
        if (page == null) {
            return;
        }
        // The editor area's layout part is expected to be a sash container; the cast fails
        // otherwise.
        Object layoutPart = page.getEditorPresentation().getLayoutPart();
        EditorSashContainer sash = (EditorSashContainer) layoutPart;
        LayoutPart top = null;
        if (split) {
            // Force split
            top = splitStacks(page, sash);
        } else {
            // Force unsplit
            top = collapseStacks(page, sash);
        }
        // A NullPointerException thrown while activating or focusing is caught and ignored, so the
        // tab list below is still updated.
        if (activePart != null && !UMLPreferences.isSkipEditorActivation()) {
            try {
                page.activate(activePart);
                top.setFocus();
                activePart.setFocus();
            } catch (NullPointerException ex) {
            }
        }
        sash.updateTabList();
    }

    /**
     * With a single child stack nothing moves. Otherwise each editor pane in the second stack
     * moves into the first, and the emptied stack is then removed from the sash.
     */
    private LayoutPart collapseStacks(WorkbenchPage page, EditorSashContainer sash) {
        LayoutPart[] childen = sash.getChildren();
        if (childen.length == 1) {
            return childen[0];
        }
        EditorStack top = (EditorStack) childen[0];
        EditorStack bottom = (EditorStack) childen[1];
        LayoutPart[] editorPanes = bottom.getChildren();
        for (int idx = 0; idx < editorPanes.length; ++idx) {
            EditorPane editorPane = (EditorPane) editorPanes[idx];
            bottom.remove(editorPane);
            top.add(editorPane);
        }
        sash.remove(childen[1]);
        return childen[0];
    }

    private LayoutPart splitStacks(WorkbenchPage page, EditorSashContainer sash) {
        LayoutPart[] childen = sash.getChildren();
        // A split is kept only when both kinds are open. For example, three diagram editors and no
        // others collapse the area to one stack.
        boolean splitNeeded = (umlEditorCount > 0 && otherEditorCount > 0);
        if (!splitNeeded) {
            return (childen.length == 1) ? childen[0] : collapseStacks(page, sash);
        }
        if (childen.length == 1 && splitNeeded) {
            // With only one stack, a new stack is added below it taking half the area, and the
            // children are read again so both stacks can be indexed.
            EditorStack topFolder = EditorStack.newEditorWorkbook(sash, page);
            sash.add(topFolder, IPageLayout.BOTTOM, 0.5f, childen[0]);
            topFolder.becomeActiveWorkbook(true);
            childen = sash.getChildren();
        }
        EditorStack first = (EditorStack) childen[0];
        EditorStack second = (EditorStack) childen[1];
        EditorStack top = first, bottom = second;
        // Stacks are ordered by their on-screen y, so top means the upper stack whatever its index
        // in the sash.
        if (first.getBounds().y > second.getBounds().y) {
            top = (EditorStack) childen[1];
            bottom = (EditorStack) childen[0];
        }
        LayoutPart[] topChildren = top.getChildren();
        LayoutPart[] bottomChildren = bottom.getChildren();
        int umlCount = 0, otherCount = 0;
        // Diagram editors gather in the upper stack and all others in the lower, and each pane
        // found in the wrong stack moves across. Both child arrays were read before any move, so a
        // moved pane is not visited twice.
        for (int idx = 0; idx < topChildren.length; ++idx) {
            EditorPane editorPane = (EditorPane) topChildren[idx];
            if (isUmlEditor(editorPane.getEditorReference().getPart(true))) {
                ++umlCount;
            } else {
                ++otherCount;
                top.remove(editorPane);
                bottom.add(editorPane);
            }
        }
        for (int idx = 0; idx < bottomChildren.length; ++idx) {
            EditorPane editorPane = (EditorPane) bottomChildren[idx];
            if (isUmlEditor(editorPane.getEditorReference().getPart(true))) {
                ++umlCount;
                bottom.remove(editorPane);
                top.add(editorPane);
            } else {
                ++otherCount;
            }
        }
        // The counts are rebuilt from the panes actually present, replacing the running totals
        // from open and close events.
        umlEditorCount = umlCount;
        otherEditorCount = otherCount;
        // layoutEditors gives focus to the stack returned here: the upper one when the active part
        // is a diagram editor, otherwise the lower one.
        return (activePart != null && isUmlEditor(activePart)) ? top : bottom;
    }

    private boolean isUmlEditor(IWorkbenchPart part) {
        // Diagram editors are recognised by a fixed substring in their implementation class name.
        if (part.getClass().getName().indexOf("obvelin") != -1) {
            return true;
        }
        return false;
    }

    /**
     * Static setter used by the runnable to clear the pending field; passing null lets
     * scheduleLayout queue again.
     */
    public static void setPendingRunnable(EditorLayoutManager editorLayoutManager, Runnable runnable) {
        editorLayoutManager.pendingRunnable = runnable;
    }
}
