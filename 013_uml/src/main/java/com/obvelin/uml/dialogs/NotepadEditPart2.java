/*
 * Node part for notepad models. The figure is built and refreshed through the preferences' figure
 * factory. Direct edit is installed with DirectEditKind and shown in a styled-text manager instead
 * of the base text cell editor, and opening calls the model's openNotepad.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class NotepadEditPart2 extends AbstractNodeEditPart3 {

    @Override
    public void onOpen() {
        ((NotepadEditModel) getModel()).openNotepad();
    }

    protected IFigure createFigure() {
        {
			
			NotepadEditModel editModel=(NotepadEditModel) getModel();
			FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
			}
	}

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new DirectEditPolicy2(DirectEditKind.INSTANCE));
    }

  
	@Override
	protected void onDirectEdit() {
      // The figure must implement GraphicalElementMarker, or this cast throws. As in the base
      // onDirectEdit, it serves as both the locator reference and the label source.
      GraphicalElementMarker labelProvider = (GraphicalElementMarker) getFigure();
      new StyledTextDirectEditManager(this,EditLockHolder.LOCK.getClass(),
    		  new TextCellEditorLocator(labelProvider),labelProvider).show();
    }
	
    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        NotepadEditModel notepadModel=(NotepadEditModel) getModel();
        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
        // The factory's figure for this model must be a NotepadFigure, or this cast throws.
        factory.updateFigure((NotepadFigure) getFigure(),notepadModel);
    }


}
