/*
 * A drop-down menu action that keeps the ClassDiagramMenuContributor it was built for. When its
 * menu is filled, it adds five mode actions, each given this host, its own message text and the
 * same image.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Menu;

public final class ActionHost extends DropDownMenuAction {

    /**
     * Public and final: it is set once in the constructor and is also read through the static
     * getOwner.
     */
    final public ClassDiagramMenuContributor owner;

    public ActionHost(ClassDiagramMenuContributor target, String text,
            ImageDescriptor id) {
        super(text, id);
        this.owner = target;
    }

    @Override
    public void fillMenu(Menu menu) {
        // Items appear in the menu in the order they are added here.
        addActionItem(menu, new SwitchModeAction(this, Messages
                .getMessage(552),
                DiagramImages.emfGenModel));
        addActionItem(menu, new ResetModeAction(this, Messages
                .getMessage(553),
                DiagramImages.emfGenModel));
        addActionItem(menu, new ToggleModeAction(this, Messages
                .getMessage(554),
                DiagramImages.emfGenModel));
        addActionItem(menu, new ImportModeAction(this, Messages
                .getMessage(1367),
                DiagramImages.emfGenModel));
        addActionItem(menu, new ExportModeAction(this, Messages
                .getMessage(555),
                DiagramImages.emfGenModel));
    }

    public static ClassDiagramMenuContributor getOwner(ActionHost host) {
        return host.owner;
    }
}
