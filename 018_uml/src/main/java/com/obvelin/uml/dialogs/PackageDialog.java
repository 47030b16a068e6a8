/*
 * Dialog for a package element. The constructor wraps the edit model in a package element, adds
 * the stereotype tab and either the package information tab or a Javadoc tab. applyChanges runs
 * the base dialog's changes inside a TaskSequence step built from that package element. It then
 * copies the annotation's stereotypes onto the UML package behind the edit model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.swt.widgets.Shell;

/**
 * Package definition dialog, showing stereotypes and package information.
 */
public class PackageDialog extends AbstractDialogBase {

	/**
	 * Chooses in the constructor between the PackageTabItem and the Javadoc tab; because the field
	 * is static, all package dialogs share the choice.
	 */
	private static boolean useDefaultTabs = true;
	
    /**
     * The constructor.
     * 
     * @param shell The parent shell.
     * @param model The edit model.
     */
    public PackageDialog(Shell shell, PackageEditModel model) {
        super(shell, model.getProject());
        // applyChanges casts this holder to PackageModel.
        modelHolder = AccessorResolver.getInstance().createPackageElement(model);

        addTab(new MultipleStereotypeTabItem(this));
        
        // The model object must be a JDT package fragment, or this cast fails.
        IPackageFragment packageFragment = (IPackageFragment) model.getModelObject();
		if (PackageDialog.useDefaultTabs) {
			addTab(new PackageTabItem(this, packageFragment));
			
        } else {
    		// Add javadoc
            addTab(new JavadocTabItem());

    		String docComments = modelHolder.getDocumentation();
    		if (docComments == null | docComments.length() == 0) {
                // Documentation is generated only when the factory finds a provider for this
                // fragment; otherwise it stays as it was.
                CommentProvider provider = CommentProviderFactory.getProvider(packageFragment);
            	if (provider != null) {
            		String generated = provider.createComment(null);
            		modelHolder.setDocumentation(generated);
            	}
            }
        }
    }

    /**
     * The UML package is fetched before the command runs. The base changes run inside the command,
     * then the annotation's stereotypes are applied, and the result of the base changes is returned.
     */
    protected boolean applyChanges(final IProgressMonitor monitor) {

        final org.eclipse.uml2.uml.Package umlPackage = (org.eclipse.uml2.uml.Package) getModel().getSourceObject();
        // Create the command executor.
        TaskSequence commandHandler = new TaskSequence();
        // An anonymous Runnable may only capture final locals, so the base result is passed out
        // through this one-element array.
        final boolean[] applied = new boolean[1];
        commandHandler.addStep(DiagramNameHelper.getDiagramFactory()
                .getHolderOperation((PackageModel) modelHolder));
        commandHandler.runSteps(new Runnable() {
            public void run() {
                applied[0] = PackageDialog.super.applyChanges(monitor);
            }
        }, 2, monitor);
        
        IModelAnnotation annotation = modelHolder.getAnnotation();
        // Stereotypes are set on the package fetched at the start, taken from the annotation held
        // by the package element.
        DescriptionUtil.syncStereotypes(getProject(), umlPackage, annotation.getStereotypes());

        return applied[0];
    }

    protected String getTitleText() {
        return MessageBundle.getString(540);
    }

    public String getMessage() {
        return MessageBundle.getString(543);
    }

    protected String getShellTitle() {
        return MessageBundle.getString(892);
    }

    protected String[] getStereotypeKeywords() {
        return PACKAGE_STEREOTYPES;
    }

    protected int getKindMask() {
        return 32;
    }

    protected int getTargetMask() {
        return 1;
    }

    protected ModelDataHolder createDataHolder() {
        return new BaseElementData(modelHolder, getModel(), properties);
    }

}
