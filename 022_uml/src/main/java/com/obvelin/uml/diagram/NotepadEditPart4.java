/*
 * Edit part for a notepad. The style renderer builds and updates its figure from the notepad
 * model, and its text is edited in place through NotepadEditCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class NotepadEditPart4 extends SchemaEditPart2 {
	
	public IFigure createFigure(){
		NotepadEditModel model=(NotepadEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createNotepadFigure(model);
	}
	
	@Override
	public void onActivate(){
		((NotepadEditModel) getModel()).refreshContent();
	}
	
	@Override
	public void createEditPolicies(){
		super.createEditPolicies();
		// Installing null after super.createEditPolicies removes the policies registered under
		// these roles, so a notepad accepts no children and has no layout.
		installEditPolicy(EditPolicy.CONTAINER_ROLE, null);
		installEditPolicy(EditPolicy.LAYOUT_ROLE ,null);
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy(NotepadEditCommand.INSTANCE));
	}
	
	@Override
	public void performDirectEdit(){
		LabeledFigure nameFigure=(LabeledFigure) getFigure();
		new TextDirectEditManager(this,ColorConstantsHolder.editorPrototype.getClass(),
				new CellEditorLocator2(nameFigure),nameFigure).show();
	}
	
	@Override
	public void refreshVisuals() {	
		super.refreshVisuals();
		NotepadEditModel model=(NotepadEditModel) getModel();
		UMLPreferences.getStyleRenderer().updateNotepadFigure((NotepadFigure) getFigure(), model);
	}

}
