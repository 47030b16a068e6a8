/*
 * Edit part for a dependency wire, backed by a UML Dependency held in the inherited element field.
 * canCreateFrom reuses an existing usage dependency between the two schema objects, or creates one
 * through ProjectModelFacade. It then shows a dependency dialog and, on cancel, undoes only a
 * dependency it created. isModifiable and canEdit gate editing on read-only state and on whether
 * the source schema is hidden. runOperation hands the work to the source schema's layout host, and
 * clearState reopens the dialog when a dependency already exists.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Dependency edit part
 */
public class DependencyWireEditPart extends DependencyBaseEditPart implements ElementEditMarker {
	/**
	 * DependencyWireEditPart constructor
	 * @param model
	 * @param connectionKindName
	 * @param project
	 * @param context
	 */
	public DependencyWireEditPart(DependencyEditModel model, String connectionKindName,
            IProject project, EditContext context) {
        super(model, connectionKindName, project, context);        
    }
	
	/**
	 * DependencyWireEditPart constructor
	 * @param model
	 * @param element
	 * @param project
	 * @param context
	 */
	public DependencyWireEditPart(DependencyEditModel model, NamedElement element,
            IProject project, EditContext context) {
        super(model, element, project, context);        
    }
	
	/**
	 * query whether dependency element is editable
	 * @return whether dependency element is editable
	 */
	@Override
	public boolean isModifiable() {
        Dependency dependency = (Dependency) element;
        // With no dependency attached yet the wire counts as modifiable. Otherwise it needs
        // canEdit and a project that does not mark the dependency read-only.
        if(dependency == null)
            return true;
        if(canEdit() && !ProjectModelFacade
                .isReadOnly(getProject(), dependency))
            return true;
        return false;
    }
	
	/**
	 * query whether dependency element is available to edit
	 */
	@Override
	public boolean canEdit() {
        WireEditModel connectionModel = (WireEditModel) model;
        // Only a wire that already has an element is checked here. A source that is a
        // SchemaEditModel and is not hidden refuses editing before the inherited check runs.
        if(element != null) {
            GraphicalEditModel sourceModel = connectionModel.getSource();
            if((sourceModel instanceof SchemaEditModel) && 
               !((SchemaEditModel)sourceModel).isHidden())
                return false;
        }
        return super.canEdit();
    }
	
	/**
	 * clears the name of the dependency model after creation
	 * @param parent the new parent model
	 */
	@Override
	public void refreshNames(GraphicalEditModel parent) {
        // The inherited refresh runs first and the name is blanked afterwards, so whatever name it
        // set does not remain on the model.
        super.refreshNames(parent);
        ((DependencyEditModel) model).setName("");

    }
	
	/**
	 * query whether the dependency element can be created
	 * @param sourceModel the source model
	 * @return true or false
	 */
	@Override
	public boolean canCreateFrom(GraphicalEditModel sourceModel) {
        IProject project = getProject();
        DependencyEditModel editModel = (DependencyEditModel)model;
        GraphicalEditModel source = editModel.getSource();
        GraphicalEditModel target = editModel.getTarget();
        // Both ends are cast to SchemaEditModel, and any other end type throws ClassCastException
        // here.
        NamedElement sourceObject = (NamedElement)((SchemaEditModel) source)
                .getSourceObject();
        NamedElement targetObject = (NamedElement)((SchemaEditModel) target)
                .getSourceObject();
        // Only usage dependencies are looked up and created by this method.
        EClass dependencyKind = UMLPackage.eINSTANCE.getUsage();
        boolean openDialog = false;
        Dependency dependency = null;
        dependency = HelperFactory.dependency.findDependency(sourceObject, targetObject,
				dependencyKind);
        // An existing usage between the same two objects is reused only when preference option 9
        // is on. openDialog stays false, so a later cancel does not destroy the reused dependency.
        if(dependency != null && UMLPreferences.isDependencyOption9()){
        	element = dependency;
        	openDialog = false;
        }
        // Creation happens only when nothing was reused or set earlier, and openDialog marks the
        // new dependency as one this call must undo on cancel.
        if(element == null) {
        	element = ProjectModelFacade.createDependency(project, dependencyKind,
        			sourceObject, targetObject);
        	openDialog = true;
        }
        StereotypeSchema schemaDialog = DiagramNameHelper.getDiagramTypeRegistry().createDependencyDialog(
                UMLPlugin.getShell(), editModel, true);
        // On cancel a dependency created by this call is unlocked, destroyed and dropped, while a
        // reused or earlier element is kept. Creation is refused in both cases.
        if(schemaDialog.openDialog() == Window.CANCEL) {
        	if(openDialog) {
        		ProjectModelFacade.unlock(project, element);
        		if (element != null) {
        			element.destroy();
        		}
        		element = null;
        	}
        	return false;
        }
        // Names are refreshed only after the dialog was confirmed.
        refreshNames(sourceModel);
        return true;	
    }	
	/**
	 * Run the Operation
	 * 
	 * @param monitor
	 * @return
	 */
	@Override
	public Condition runOperation(IProgressMonitor monitor) {
	    DependencyEditModel dependencyModel = (DependencyEditModel) model;
	    // The source object is cast to Dependency. A null source, or a source end that is not a
	    // SchemaEditModel, returns Condition.ALWAYS without running anything.
	    Dependency source = (Dependency) this.model.getSourceObject();
	    if (source == null) {
	        return Condition.ALWAYS;
	    }
	    GraphicalEditModel owner = dependencyModel.getSource();
	    if (!(owner instanceof SchemaEditModel)) {
	        return Condition.ALWAYS;
	    }
	    SchemaEditHost container = ((SchemaEditModel) owner).getLayout();
	    // The schema's layout host is cast to DependencyWireAdapter, and this throws if the host
	    // is another kind.
	    DependencyWireAdapter connection = (DependencyWireAdapter) container;
	    Condition decision = connection.runDependency(source, monitor);
	    return decision;
	}

	@Override
	public boolean selectInEditor(CommandResult decision, IProgressMonitor monitor) {
        Object source = this.model.getSourceObject();
        if (source == null)
            return true;
        Dependency dependency = (Dependency) source;
        // res is true when the dependency cannot be removed. In that case, or with no source
        // object, true is returned without calling the inherited selectInEditor.
        boolean res = !ProjectModelFacade.canRemoveDependency(getProject(), dependency);
        if (!res) {
            res = super.selectInEditor(decision, monitor);
            return res;
        }
        return true;
    }
	
	@Override
	public void clearState() {
		DependencyEditModel dependencyEditModel = (DependencyEditModel) getEditModel();
		// With a backing dependency the dialog is created with the flag false, unlike the true
		// used in canCreateFrom, and the model is unlocked only on OK. Without one, the inherited
		// clearState runs instead.
		if (dependencyEditModel.getSourceObject() != null) {
			EditDialogFactory editServices = DiagramNameHelper
					.getDiagramTypeRegistry();
			StereotypeSchema openSchemaDialog = editServices
					.createDependencyDialog(UMLPlugin.getShell(), dependencyEditModel,
							false);
			openSchemaDialog.setSchema(dependencyEditModel);
			if (openSchemaDialog.openDialog() == Window.OK) {
				dependencyEditModel.unlock();
			}
		} else {
			super.clearState();
		}
	}
}
