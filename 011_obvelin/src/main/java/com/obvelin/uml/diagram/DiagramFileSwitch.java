/*
 * Dispatches on the Ecore type of the generator's element to produce the diagram file. An EClass
 * goes to the generator's buildDiagram, and an EPackage goes to
 * DiagramResourceHelper.createClassDiagramFile. Both cases first look up an EditContext through
 * EditorRegistry with the same key. They then pass on the file, the options and the plugin's
 * shared progress monitor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreSwitch;

class DiagramFileSwitch extends EcoreSwitch {
	private final IFile file;
	private final ClassDiagramOptions options;
	final DiagramGenerator generator;

	DiagramFileSwitch(DiagramGenerator generator, IFile diagramFile, ClassDiagramOptions options) {
		this.generator = generator;
		this.file = diagramFile;
		this.options = options;
	}

	public Object caseEClass(EClass clazz) {
		EditContext diagramContext = null;
		String refKey = "emf-1.0";
        if(refKey != null){
        	 diagramContext = EditorRegistry.findEditor(refKey,"a");
        }
		// The cast reads generator.element rather than the clazz argument. When this is called
		// from generate, both are the same object, because generate switches on that element.
		return generator.buildDiagram(diagramContext, (EClass) generator.element, generator.project, file, options,UMLPlugin.progressMonitor);
	}

	public Object caseEPackage(EPackage ePackage) {
		EditContext buildget = null;
		String refKey =  "emf-1.0";
        if(refKey != null){
        	buildget = EditorRegistry.findEditor(refKey,"a");
        }
		return DiagramResourceHelper.createClassDiagramFile(buildget, (EPackage) generator.element, generator.project, file, options,UMLPlugin.progressMonitor);
	}
}
