/*
 * Chooses how a diagram file is generated from the Ecore type of the element given to doSwitch. An
 * EClass goes through the exporter's generateDiagram and an EPackage through
 * DiagramResourceHelper.createClassDiagramFile. Both branches use the edit model's controller, the
 * exporter's project and UMLPlugin's progress monitor. Any other type gets the EcoreSwitch default
 * result.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreSwitch;

class ModelDiagramSwitch extends EcoreSwitch {
    final ClassDiagramExporter owner;
    private final ENamedElement element;
    private final IFile file;
    private final ClassDiagramOptions options;

    ModelDiagramSwitch(ClassDiagramExporter owner, ENamedElement element, IFile file, ClassDiagramOptions options) {
        this.owner = owner;
        this.element = element;
        this.file = file;
        this.options = options;
    }

    /**
     * The stored element is used rather than the switch argument; export passes the same object to
     * both, so they agree.
     */
    @Override
    public Object caseEClass(EClass object) {
        return owner.generateDiagram(owner.editModel.getController(), (EClass) element, owner.project, file, options,
                UMLPlugin.progressMonitor);
    }

    @Override
    public Object caseEPackage(EPackage object) {
        return DiagramResourceHelper.createClassDiagramFile(owner.editModel.getController(), (EPackage) element, owner.project, file,
                options, UMLPlugin.progressMonitor);
    }
}
