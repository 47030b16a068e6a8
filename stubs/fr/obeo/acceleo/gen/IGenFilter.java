// Stand-in for fr.obeo.acceleo.gen.IGenFilter (Acceleo 2, not served): tells the generator whether
// a template runs on a model element.
package fr.obeo.acceleo.gen;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

public interface IGenFilter {

	boolean filter(File templateFile, IFile targetFile, EObject context) throws CoreException;
}
