/*
 * Edit part for note nodes: its figure is built and refreshed by UMLPreferences from the
 * NotepadEditModel, direct edit opens an in-place text editor, opening the part opens the model,
 * and the context menu adds a font chooser that stores the chosen font on the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

public class NotepadEditPart
		extends BaseNodeEditPart
{

	public NotepadEditPart()
	{
		super();
	}

	public IFigure createFigure()
	{
		NotepadEditModel itemEM = (NotepadEditModel) this.getModel();
		return UMLPreferences.getInstance().createNotepadFigure(itemEM);
	}

	public void createEditPolicies()
	{
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new DirectEditPolicyImpl(NotepadEditCommand.INSTANCE));
	}

	public void onDirectEdit()
	{
		// The figure must be a LabeledFigure; it serves both as the locator's anchor and as the
		// edited label.
		TextDirectEditManager manager = new TextDirectEditManager(
				this,
				DialogSupport.INSTANCE
						.getClass(),
				new FigureCellEditorLocator(
						(LabeledFigure) this
								.getFigure()),
				(LabeledFigure) this
						.getFigure());
		manager.show();
	}

	public void onOpen()
	{
		NotepadEditModel noteEM = (NotepadEditModel) this.getModel();
		noteEM.open();
	}
	
	@Override
	public void fillContextMenu(IMenuManager menuManager)
	{
		super.fillContextMenu(menuManager);
		Action action = new Action(Messages.getString(1040), null)
		{
			public void run()
			{
				chooseFont();
			}
		};
		// Inserted before the contribution with id "group.show", which the superclass menu must
		// already contain.
		menuManager.insertBefore("group.show", action);
	}
	
	public void chooseFont(){
		NotepadEditModel commentEM = (NotepadEditModel)this.getModel();
		
		FontDialog dlg = new FontDialog(UMLPlugin.getActiveShell());
		Font font = commentEM.getFont();
		// A note with no font of its own starts the dialog from the preference default font.
		if (font==null)
			font = UMLPreferences.getInstance().getDefaultFont();
		dlg.setFontList(font.getFontData());		
		FontData data = dlg.open();
		// A null result means the dialog was cancelled, and the note keeps its font.
		if(data!=null){
		    final FontData[]  fd = dlg.getFontList();
		    // Only the first FontData entry is stored, as name, height and style.
		    commentEM.setFont(fd[0].getName(), fd[0].getHeight(), fd[0].getStyle());
		    commentEM.notifyChanged();
		}
	}

	public void refreshVisuals()
	{
		super.refreshVisuals();
		NotepadEditModel noteEditModel = (NotepadEditModel) this.getModel();
		UMLPreferences.getInstance().updateNotepadFigure((FigureView)this.getFigure(), noteEditModel);
	}
}
