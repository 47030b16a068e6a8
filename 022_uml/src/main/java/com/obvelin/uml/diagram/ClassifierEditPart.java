/*
 * Wraps a diagram edit part whose model is a classifier edit model, and adds two context menu
 * actions after the inherited ones. The resize action runs a ResizeClassifierCommand2 on the model
 * through the inherited command execution, then refreshes the edit part. The properties action
 * shows the workbench properties view in the active page. The accessors cast the edit part's
 * model, and that model's layout, to concrete types, so other types raise ClassCastException.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramActionBase;
import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Classifier edit part which adds a resize action and a properties action to
 * the context menu.
 */
public class ClassifierEditPart extends DiagramActionBase implements LinkEditModelMarker {

    public ClassifierEditModel getEditModel() {
        return (ClassifierEditModel) getEditPart().getModel();
    }

    /**
     * @return the delegate of the classifier model
     */
    public ClassifierEditPart3 getClassifierDelegate() {
        return (ClassifierEditPart3) getEditModel().getLayout();
    }

    @Override
	public void buildMenu(IMenuManager menu) {
        super.buildMenu(menu);
        // Captured here, so the action works on the model present when the menu was built, not
        // when it runs.
        final ClassifierEditModel model = getEditModel();
        Action resize = new Action(Messages.getMessage(198), null) {
            @Override
			public void run() {
                ResizeClassifierCommand2 resizeCmd = new ResizeClassifierCommand2(model);
                ClassifierEditPart.this.executeCommand(resizeCmd);
                ClassifierEditPart.this.getEditPart().refresh();
            }
        };
        resize.setToolTipText(Messages.getMessage(199));
        // JFace insertAfter throws if no item with this id is in the menu, so the group must exist
        // before this call.
        menu.insertAfter("group.show", resize); //$NON-NLS-1$
        Action showProperties = new Action(Messages.getMessage(1664), DiagramImages.propertiesIcon) {
            @Override
			public void run() {
                try {
                    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                    IWorkbenchPage page = window.getActivePage();
                    page.showView(IPageLayout.ID_PROP_SHEET);
                } catch (PartInitException pie) {
                    // A failure to open the view is ignored, so the user sees nothing happen.
                    ;
                }
            }
        };
        showProperties.setToolTipText(Messages.getMessage(1665));
        menu.insertAfter("group.properties", showProperties); //$NON-NLS-1$
    }

    public IFigure getClassifierFigure() {
        return getEditPart().getFigure();
    }

	
}
