/*
 * Provides a check-box menu action that shows and flips one boolean preference of the current
 * diagram: kind 0 reads the show-grid flag and kind 1 the snap-to-grid flag. The constructor
 * labels the action, decides whether it is enabled, and looks up the diagram's preference through
 * a visitor over class, sequence and database diagrams. run hands a toggle command built from that
 * preference and kind to the editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;

/**
 * An action to toggle different diagram switches.
 */
public class DiagramPreferenceAction extends Action {

    // the type of action
    private int kind; 
    //	the editor this action works on
    private DiagramContextMenu editor;
    // the preference
    private DiagramPreference preference;
    
    // texts for UI
    private static final String secondaryLabel;
    private static final String primaryLabel;

     static {
        secondaryLabel = Messages.getString(1628);
        primaryLabel = Messages.getString(1627);
	}
	
	/**
	 * An unknown type leaves the label empty and makes isChecked return false. loadPreference runs
	 * even when the action is disabled, so the edit part model must be a diagram with a preference
	 * or construction throws.
	 */
	public DiagramPreferenceAction(DiagramContextMenu iEditor, int type) {
		super("",AS_CHECK_BOX);
		this.editor = iEditor;
		this.kind = type;
		
		// Enabled only for an unlocked diagram edit model whose isValid2 is false.
		setEnabled(iEditor.getEditPartModel() instanceof DiagramEditModel && !iEditor.getEditPartModel().isLocked() && !iEditor.getEditPartModel().isValid2());
		
		switch(type){
			case 0:
				setText(primaryLabel);
				break;
			case 1:
				setText(secondaryLabel);
				break;
		}
		
		loadPreference();
	}
    private void loadPreference() {
    	DiagramEditModel diagram = getDiagramModel();
    	preference = (DiagramPreference)new ModelVisitor(){
    		public Object visit(ClassDiagramEditModel diagram) {
    			return diagram.getPreference();
    		}
    		public Object visit(SequenceDiagramEditModel diagram) {
    			return diagram.getPreference();
    		}
    		public Object visit(DatabaseDiagramEditModel diagram) {
    			return diagram.getPreference();
    		}
    	}.dispatch((EObject) diagram);
    	if(preference == null)
    		throw new NullPointerException();
    }
    
    private DiagramEditModel getDiagramModel() {
        return (DiagramEditModel)editor.getEditPartModel();
    }
    
	/**
	 * A disabled action always reports unchecked, whatever the stored preference says.
	 */
	public boolean isChecked(){
		if( !isEnabled() )
			return false;
		switch(kind){
			case 0:
				return preference.isShowGrid();
			case 1:
				return preference.isSnapToGrid();
		}
		return false;
	}
	
	
	public void run(){
		TogglePreferenceCommand2 command = new TogglePreferenceCommand2(preference, kind);
		editor.executeCommand(command);
	}
}
