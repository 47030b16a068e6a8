package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.PropertyTabItem;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Property definition dialog, showing details about the property.
 */
public class AttributeDialog extends AbstractDialogBase {

    /**
     * Kept for setSchema, which hands it to the property element.
     */
    private IPropertyAnnotation propertyAnnotation;

    public AttributeDialog(Shell shell, ClassifierEditModel model,
            IPropertyAnnotation propertyAnnotation, boolean readOnly) {
        super(shell, model.getProject());
        
        this.propertyAnnotation = propertyAnnotation;
        // The read-only flag is set before tabs are added; PropertyTabItem also receives it
        // directly.
        setReadOnly(readOnly);
        
        IType javaType = (IType) model.getModelObject();

        // Must be a PropertyElement, because applyChanges, setSchema and createDataHolder all cast
        // to it.
        modelHolder = AccessorResolver.getInstance().createPropertyElement(model);
 
        // Add attribute tab
        addTab(new PropertyTabItem(this, model,UMLPackage.eINSTANCE.getProperty(), javaType, readOnly));
         
        // Add javadoc
		if (JavaModelHelper.isSourceElement(javaType)) {
			// The Javadoc tab is added only when JavaModelHelper.isSourceElement accepts the Java
			// type.
			addTab(new JavadocTabItem());
		}
    }

    /**
     * The base changes run inside the property command. The method returns true whatever the
     * command outcome, and unlike PackageDialog it does not call the base again.
     */
    protected boolean applyChanges(final IProgressMonitor monitor) {
		// Create the command executor.
		TaskSequence commandHandler = new TaskSequence();
		commandHandler.addStep(DiagramNameHelper.getDiagramFactory()
				.getAttributeOperation((PropertyElement) modelHolder));

		commandHandler.runSteps(new Runnable() {
			public void run() {
				AttributeDialog.super.applyChanges(monitor);
			}
		}, 2, monitor);
		return true;
    }

    /**
     * super.setSchema runs first so that the model and properties are in place before the property
     * element is bound.
     */
    public void setSchema(SchemaEditModel model) {
        super.setSchema(model);
        ((PropertyElement) modelHolder).applyAnnotation(propertyAnnotation, model, isReadOnly());
    }

    protected String getTitleText() {
        if (isReadOnly()) {
            return MessageBundle.getString(82);
        } else {
            return MessageBundle.getString(548);
        }
    }

    protected String getShellTitle() {
        if (isReadOnly()) {
            return MessageBundle.getString(889);
        } else {
            return MessageBundle.getString(879);
        }
    }

    public String getMessage() {
        if (isReadOnly()) {
            return MessageBundle.getString(81);
        }
        return MessageBundle.getString(549);
    }

    protected String[] getStereotypeKeywords() {
        return ATTRIBUTE_STEREOTYPES;
    }

    protected int getKindMask() {
    	return 8;
    }

    protected int getTargetMask() {
        return 1;
    }

    protected ModelDataHolder createDataHolder() {
        return new PropertyData((PropertyElement)modelHolder, getModel(), properties);
    }

}
