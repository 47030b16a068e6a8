/*
 * Visitor that maps connection edit models to menu contributor objects. Associations get a
 * CreateElementMenuContributor and generalizations a ClassifierMenuContributor, while for
 * dependencies the contributor is chosen by the dependency's target.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

class EditModelFactoryVisitor extends AbstractEditModelVisitor {
    
    final ConfiguredEditPartFactory owner;
    
    EditModelFactoryVisitor(ConfiguredEditPartFactory owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public Object visitAssociation(AssociationEditModel model) {
        return new CreateElementMenuContributor();
    }
    
    @Override
    public Object visitGeneralization(GeneralizationEditModel model) {
        return new ClassifierMenuContributor();
    }
    
    @Override
    public Object visitDependency(DependencyEditModel model) {
        Object edit = model.getTarget();
        // A dependency whose target is a PackageEditModel gets a DataTypeMenuContributor. Any
        // other target, including null, gets an AddElementMenuContributor.
        if (edit instanceof PackageEditModel) {
            return new DataTypeMenuContributor();
        }
        return new AddElementMenuContributor();
    }
    
}
