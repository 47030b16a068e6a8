/*
 * Builds a properties dialog for a classifier edit model in create or edit mode, with an
 * enumeration tab always and a Javadoc tab only when the Java type is a source element.
 * performOperation runs the inherited operation inside a CompositeOperation that holds an update
 * command for the model type, and the title, description and label are bundle strings chosen by
 * the create mode.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.EnumerationTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.UMLPackage;

public class ClassifierPropertiesDialog extends AbstractModelOperation{

	public ClassifierPropertiesDialog(final Shell shell, ClassifierEditModel model, boolean createMode){
		super(shell, model.getProject());
		setCreateMode(createMode);
		// The model's Java element must be an IType, or this cast throws ClassCastException.
		IType type = (IType)model.getJavaElement();
		// Set before the tabs are added; performOperation and getModelData later cast it to
		// ModelElementType.
		modelType = ModelServices.getModelTypeFactory().createModelType(model);
		addTab(new EnumerationTabItem(this, model, UMLPackage.eINSTANCE.getEnumeration(), type, createMode));
		if (JavaModelHelper.isSourceElement(type)){
			addTab(new JavadocTabItem());
		}
	}
	
	public boolean performOperation(final IProgressMonitor monitor) {
		CompositeOperation operation = new CompositeOperation();
		operation.add(ModelServices.getCommandFactory().createUpdateCommand((ModelElementType) modelType));
		operation.execute(new Runnable(){

			public void run() {
				// The inherited operation runs through the composite's execute, together with the
				// update command added above.
				ClassifierPropertiesDialog.super.performOperation(monitor);
			}}, 2, monitor);
		// Returns true whatever the inherited performOperation reported.
		return true;
	}
	
	public String getTitle() {
		return isCreateMode() ? MessageBundle.getString(82): MessageBundle.getString(548);
	}

	public String getDescription() {
		return isCreateMode() ? MessageBundle.getString(889): MessageBundle.getString(879);
	}

	public String getLabel() {
		return isCreateMode() ? MessageBundle.getString(81): MessageBundle.getString(549);
	}

	public String[] getNodeStereotypes() {
		return NODE_STEREOTYPES;
	}

	public int getKind() {
		return 64;
	}

	public int getStyle() {
		return 1;
	}

	public ModelDataHolder getModelData() {
	    // Creates a new holder on each call from the current model type, element holder and shell.
	    return new ClassifierModelDataHolder((ModelElementType)modelType, getElementHolder(), shell);
	}

}
