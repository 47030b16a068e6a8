package com.obvelin.uml.diagram;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Writes the UML2 packages of a resource as Ecore (XMI 2.0): each root package is converted by
 * UML2's Ecore converter, with the converter's default options unless they are switched off, and
 * the packages are saved to the file at the given path.
 */
public class EcoreModelExporter {

	private boolean defaultOption = true;

	public void setDefaultOption(boolean defaultOption) {
		this.defaultOption = defaultOption;
	}

	public void export(Resource resource, IPath filePath) {
		Map options = defaultOption ? null : new HashMap();
		Resource target = new XMIResourceFactoryImpl().createResource(URI.createFileURI(filePath.toString()));
		for (Iterator i = resource.getContents().iterator(); i.hasNext();) {
			Object root = i.next();
			if (root instanceof Package) {
				target.getContents().addAll(UMLUtil.convertToEcore((Package) root, options));
			}
		}
		try {
			target.save(null);
		} catch (IOException e) {
			ErrorReporter.showError(e);
		}
	}
}
