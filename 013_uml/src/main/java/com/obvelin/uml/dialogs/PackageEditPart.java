/*
 * Edit part for packages as containers. It attaches an AnchorFactory and adds node-connection,
 * drop and package-dependency insertion policies. The factory builds and updates a
 * ShadowedBoxFigure. Menu, action and open requests go to the package menu handler from
 * getNodeActions, after the inherited menu.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelPackage;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class PackageEditPart extends AbstractContainerEditPart implements
        IModelPackage {

    public PackageEditPart() {
        attach(new AnchorFactory(this));
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    @Override
    protected void createEditPolicies() {
        // Inherited container policies come first, and the component role installed here is a
        // NativeDropEditPolicy.
        super.createEditPolicies();
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
                new GraphicalNodeEditPolicy2());
        installEditPolicy(EditPolicy.COMPONENT_ROLE,
                new NativeDropEditPolicy());
        installEditPolicy("Insert_Package_Dependencies",
                new InsertPackageDependenciesEditPolicy());
    }

    protected IFigure createFigure() {
        if (getModel() == null)
            return null;
        PackageEditModel model = (PackageEditModel) getModel();
        return UMLPreferences.getFigureFactory().createFigure(model);
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        // Inherited entries come first, then the package handler's.
        super.buildContextMenu(menu);
        PackageMenuHandler packageHandler = getNodeActions().getPackageMenuHandler();
        packageHandler.setEditPart(this);
        packageHandler.contributeMenu(menu);
    }

    @Override
    public void runAction(Object actionId) {
        PackageMenuHandler packageHandler = getNodeActions().getPackageMenuHandler();
        packageHandler.setEditPart(this);
        // The handler is fetched from getNodeActions on every call, so it is bound to this part
        // before it gets the action id; updateState runs last.
        packageHandler.setInput(actionId);
        packageHandler.updateState();
    }

    @Override
    public void onOpen() {
        PackageMenuHandler packageHandler = getNodeActions().getPackageMenuHandler();
        packageHandler.setEditPart(this);
        packageHandler.createCommand();
        packageHandler.updateState();
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        PackageEditModel model = (PackageEditModel) getModel();
        // Runs after the inherited refresh, and only while updates are not suspended; the figure
        // must be a ShadowedBoxFigure.
        if (!model.isFigureUpdateSuspended())
            UMLPreferences.getFigureFactory().updateFigure(
                    (ShadowedBoxFigure) getFigure(), model);
    }

}
