/*
 * Node edit model for an Ecore named element. After the inherited name refresh, it copies the
 * alias from ResourceUtil onto the inherited schemaModel field, not the parameter of the same
 * name, and only when the element is an EPackage.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;

/**
 * Edit model of an Ecore package node.
 */
public class EPackageEditModel extends NodeEditPartBase implements ModelElementHelper {

    public EPackageEditModel(ModuleEditModel parent, String semanticType, IProject project,
            EditContext context) {
        super(parent, semanticType, project, context);
    }

    public EPackageEditModel(ModuleEditModel parent, ENamedElement eobj, IProject project,
            EditContext context) {
        super(parent, eobj, project, context);
    }

    @Override
    public void refreshNames(GraphicalEditModel schemaModel) {
        super.refreshNames(schemaModel);
        // getElement must return an ENamedElement or the cast throws ClassCastException. A null
        // element passes the cast and skips the alias step.
        ENamedElement originEmodelElement = (ENamedElement) getElement();
        if (originEmodelElement instanceof EPackage) {
            this.schemaModel
                    .setAlias(ResourceUtil.getAlias(originEmodelElement));
        }
    }
}
