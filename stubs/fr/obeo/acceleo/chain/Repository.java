// Stand-in for fr.obeo.acceleo.chain.Repository (Acceleo 2, not served): the files a chain works on.
package fr.obeo.acceleo.chain;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Repository extends EObject {

	EList getFiles();
}
