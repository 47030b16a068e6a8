/*
 * Menu action that opens a DiagramOptionsDialog on the owner's class diagram model. When the user
 * confirms, it runs the dialog's command through the owner's executeCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;

public class DiagramOptionsAction extends Action{
    
    private final DiagramMenuContributor owner;
    private final GraphicalViewer viewer;

    public DiagramOptionsAction(DiagramMenuContributor owner, GraphicalViewer viewer){
        super(Messages.getMessage(1629));
        this.owner = owner;
        // Disabled unless the owner model is an unlocked ClassDiagramEditModel. run casts to that type,
        // so it depends on this check.
        if(!(owner.getEditPartModel() instanceof ClassDiagramEditModel) || owner.getEditPartModel().isLocked()){
            setEnabled(false);
        }
        this.viewer = viewer;
    }
    
    public void run(){
        DiagramOptionsDialog dialog = new DiagramOptionsDialog(UMLPlugin.getActiveShell(), (ClassDiagramEditModel)owner.getEditPartModel());
        // Any result other than OK leaves the diagram untouched and executes nothing.
        if(dialog.open() == Window.OK){
            owner.executeCommand(dialog.createCommand());
        }
    }
}
