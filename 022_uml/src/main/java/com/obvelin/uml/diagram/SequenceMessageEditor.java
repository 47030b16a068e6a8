package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Operation selection for a sequence message.
 */
public class SequenceMessageEditor extends OperationSelectionEditModel {

	public SequenceMessageEditor(SequenceMessageEditModel editModel, String title, IProject project, EditContext context) {
		super(editModel, title, project, context);
	}

	public SequenceMessageEditor(SequenceMessageEditModel editModel, NamedElement type, IProject project, EditContext context) {
		super(editModel, type, project, context);
	}

	/**
	 * @return the text of the message label, or an empty string if there is none
	 */
	public String getMessageText() {
		// getEndModel expects the source end to be a SequenceEndEditModel.
		MessageLabelEditModel label = getEndModel().getMessageLabel();
		return label == null ? "": label.getText();
	}

	private SequenceEndEditModel getEndModel() {
		// Any other kind of source end throws ClassCastException here.
		return (SequenceEndEditModel) getEditModel3().getSourceEnd();
	}

	/**
	 * @return the text of the stereotype label, or an empty string if there is none
	 */
	public String getStereotypeText() {
		LabelEditModel label = getEndModel().getStereotypeLabel();
		return label == null ? "": label.getDisplayName();
	}

	/**
	 * Returns the classifier that receives the message.
	 * 
	 * @return the receiving Classifier or <code>null</code> if none
	 */
	@Override
	public Classifier getClassifier() {
		// An activation resolves to its start item. A lost-found target or any other type yields
		// null.
		SequenceItemEditModel receiver = null;
		GraphicalEditModel targetModel = getEditModel3().getTarget();
		if (targetModel instanceof AbstractActivationEditModel) {
			receiver = ((AbstractActivationEditModel) targetModel).getStartItem();
		} else if (targetModel instanceof SequenceItemEditModel) {
			receiver = (SequenceItemEditModel) targetModel;
		} else if (targetModel instanceof LostFoundEditModel){
			// it should be lost found message
			return null;
		}
		if (receiver == null) {
			return null;
		}
		// The receiver's source object must be a Classifier.
		return (Classifier) receiver.getSourceObject();
	}

	/**
	 * Whether the message can start from the given model; asks for confirmation
	 * unless the message is already created.
	 * @param sourceModel 
	 */
	@Override
	public boolean canCreateFrom(GraphicalEditModel sourceModel) {
		if(!super.canCreateFrom(sourceModel)){
			return false;
		}
		// Only activations, sequence items and lost-found models can start a message.
		boolean isActivation = sourceModel instanceof AbstractActivationEditModel;
		boolean isItem =  sourceModel instanceof SequenceItemEditModel;
		boolean isHostItem = sourceModel instanceof LostFoundEditModel;
		if(!isActivation && !isItem && !isHostItem ){
			return false;
		}
		
		IProject project = null;
		if(isActivation) {
			// For an activation, the project comes from its start item.
			project = ((AbstractActivationEditModel)sourceModel).getStartItem().getProject();
		} else if(isItem) {
			project = ((SequenceItemEditModel)sourceModel).getProject();
		} else if(isHostItem) {
			project = ((LostFoundEditModel)sourceModel).getProject();
		}
		SequenceMessageEditModel messageModel = (SequenceMessageEditModel)getEditModel3();
		// A message that is already created skips the confirmation dialog.
		if (messageModel.getState().equals(EditModelState.CREATED)) {
			return true;
		}
		return showConfirmation(project, true);
	}
	
	private boolean showConfirmation(IProject project, boolean isOK){
		
		SequenceMessageModel creationMessage = (SequenceMessageModel) getEditModel3();
		// Result 0 marks the message CREATED and refreshes it. Any other result leaves the state
		// unchanged and returns false.
		int result = DiagramNameHelper.getModelAccess().createMessageEditor(
				UMLPlugin.getActiveShell(), project, creationMessage, isOK)
				.open();
		if (result == 0){
			creationMessage.setState(EditModelState.CREATED);
			creationMessage.beforeRefresh();
			return true;
		}
		return false;
	}

	@Override
	public void clearState() {
		// Shows the confirmation with isOK false and ignores the result.
		showConfirmation(getProject(), false);
	}

}
