/*
 * Keeps the workbench editor area split into two editor stacks, or merged into one, according to a
 * plugin preference. Workbench part events for editors only queue a refresh on the display thread
 * through one shared runnable. The pendingUpdate field makes any burst of events before that
 * runnable runs collapse into a single refresh. A refresh acts only when this plugin's editors and
 * other editors are open together. Splitting puts the plugin's editors in the upper stack and all
 * others in the lower one, then refocuses the part last recorded by partActivated.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.EditorPane;
import org.eclipse.ui.internal.EditorSashContainer;
import org.eclipse.ui.internal.EditorStack;
import org.eclipse.ui.internal.LayoutPart;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.part.EditorPart;

public class EditorLayoutManager
    implements EditorPartListener
{

    /**
     * Shared instance created when the class loads.
     */
    public static EditorLayoutManager getInstance()
    {
        return INSTANCE;
    }

    public EditorLayoutManager()
    {
        // The runnable clears pendingUpdate only after the refresh finishes, so events arriving
        // while it runs do not queue a second copy.
        updateRunnable = new Runnable() {

            public void run()
            {
                refreshLayout(UMLPreferences.isEditorSplitEnabled());
                pendingUpdate = null;
            }

        }
;
    }

    public void partActivated(IWorkbenchPart part)
    {
        // Every activated part is recorded, even one that is not an editor, because split and
        // refocus decide by this part.
        activePart = part;
        if(part instanceof EditorPart)
            scheduleUpdate();
    }

    public void partBroughtToTop(IWorkbenchPart part)
    {
        if(part instanceof EditorPart)
            scheduleUpdate();
    }

    public void partClosed(IWorkbenchPart part)
    {
        if(part instanceof EditorPart)
            scheduleUpdate();
    }

    public void partDeactivated(IWorkbenchPart part)
    {
        if(part instanceof EditorPart)
            scheduleUpdate();
    }

    public void partOpened(IWorkbenchPart part)
    {
        if(part instanceof EditorPart)
            scheduleUpdate();
    }

    private void scheduleUpdate()
    {
        // A non-null pendingUpdate means a refresh is already queued, so this event is absorbed by
        // it.
        if(pendingUpdate == null)
        {
            pendingUpdate = updateRunnable;
            Display.getDefault().asyncExec(pendingUpdate);
        }
    }

    /**
     * Reads the preference only when the queued runnable runs, so the latest setting wins.
     */
    public void refreshLayout(boolean split)
    {
        WorkbenchPage page = (WorkbenchPage)UMLPlugin.getDefault().getActivePage();
        if(page == null)
            return;
        EditorSashContainer container = (EditorSashContainer)page.getEditorPresentation().getLayoutPart();
        // Does nothing unless an editor whose id contains "obvelin" and one whose id does not are
        // open together.
        if(!hasOwnAndOtherEditors(container))
            return;
        LayoutPart activate = null;
        if(split)
            activate = splitEditorStacks(page, container);
        else
            activate = mergeEditorStacks(page, container);
        // Refocus happens only when a stack was returned, a part was recorded, and the editable
        // preference is off. Any NullPointerException from the focus calls is swallowed, so the
        // tab list is still updated.
        if(activate != null && activePart != null && !UMLPreferences.isEditable())
        {
            try
            {
                page.activate(activePart);
                activate.setFocus();
                activePart.setFocus();
            }
            catch(NullPointerException ignored) { }
        }
        container.updateTabList();
    }

    /**
     * Leaves more than two stacks untouched and returns null. A single stack is returned as is.
     * With two stacks, every pane of the second moves into the first, the emptied second stack is
     * removed from the container, and the first is returned.
     */
    private LayoutPart mergeEditorStacks(WorkbenchPage page, EditorSashContainer container)
    {
        LayoutPart children[] = container.getChildren();
        if(children.length > 2)
            return null;
        if(children.length == 1)
            return children[0];
        EditorStack e1 = (EditorStack)children[0];
        EditorStack e2 = (EditorStack)children[1];
        LayoutPart pages[] = e2.getChildren();
        for(int i = 0; i < pages.length; i++)
        {
            EditorPane pane = (EditorPane)pages[i];
            e2.remove(pane);
            e1.add(pane);
        }

        container.remove(children[1]);
        return children[0];
    }

   /**
    * Stops at the first pair found. For example, an own editor in one stack and another editor in
    * a different stack are enough.
    */
   private boolean hasOwnAndOtherEditors(EditorSashContainer container)
    {
        int own = 0;
        int others = 0;
        LayoutPart stackItems[] = container.getChildren();
        for(int i = 0; i < stackItems.length; i++)
        {
            EditorStack stack = (EditorStack)stackItems[i];
            LayoutPart pages[] = stack.getChildren();
            for(int j = 0; j < pages.length; j++)
            {
                if(pages[j].getID().indexOf("obvelin") != -1)
                    own++;
                else
                    others++;
                if(own != 0 && others != 0)
                    return true;
            }

        }

        return false;
    }

    /**
     * Returns null and changes nothing when there are more than two stacks.
     */
    private LayoutPart splitEditorStacks(WorkbenchPage page, EditorSashContainer container)
    {
        LayoutPart children[] = container.getChildren();
        if(children.length > 2)
            return null;
        EditorStack e1;
        EditorStack e2;
        LayoutPart pages1[];
        LayoutPart pages2[];
        int own = 0;
        int other = 0;
        if(children.length == 1)
        {
            e1 = EditorStack.newEditorWorkbook(container, page);
            // With only one stack, a new stack is added next to it with ratio 0.5 and re-read, so
            // the code below always sees two stacks.
            container.add(e1, 4, 0.5F, children[0]);
            e1.becomeActiveWorkbook(true);
            children = container.getChildren();
        }
        e1 = (EditorStack)children[0];
        e2 = (EditorStack)children[1];
        // Orders the stacks so e1 is the upper one (smaller y), no matter which order the
        // container lists them in.
        if(e1.getBounds().y > e2.getBounds().y)
        {
            e1 = (EditorStack)children[1];
            e2 = (EditorStack)children[0];
        }
        // Both page lists are taken before any pane moves, so panes moved into e2 by the first
        // loop are not scanned again by the second.
        pages1 = e1.getChildren();
        pages2 = e2.getChildren();
        for(int i = 0; i < pages1.length; i++)
        {
            EditorPane pane = (EditorPane)pages1[i];
            // getPart(true) restores the editor if needed, so the class-name test below works on
            // real part objects. The split decides by class name, whereas hasOwnAndOtherEditors
            // decides by id.
            if(isOwnPart(pane.getEditorReference().getPart(true)))
            {
                own++;
                continue;
            }
            other++;
            e1.remove(pane);
            e2.add(pane);
        }

        for(int i = 0; i < pages2.length; i++)
        {
            EditorPane pane = (EditorPane)pages2[i];
            if(isOwnPart(pane.getEditorReference().getPart(true)))
            {
                own++;
                e2.remove(pane);
                e1.add(pane);
            } else
            {
                other++;
            }
        }

        // Returns the stack that should hold focus: the upper stack when the recorded part is the
        // plugin's own, otherwise the lower one.
        return activePart != null && isOwnPart(activePart) ? e1 : e2;
    }

    /**
     * A part counts as own when its class name contains "obvelin".
     */
    private boolean isOwnPart(Object part)
    {
           	
    	String partClassName = part.getClass().getName();
    	if(partClassName.indexOf("obvelin") != -1)
            return true;
        else
            return false;
    }


    private static final EditorLayoutManager INSTANCE = new EditorLayoutManager();
    private final Runnable updateRunnable;
    /**
     * Non-null exactly while a refresh is queued and not yet finished.
     */
    private Runnable pendingUpdate;
    private IWorkbenchPart activePart;

	
}
