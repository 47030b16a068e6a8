// Stand-in for fr.obeo.acceleo.chain.ChainCall (Acceleo 2, not served): the action that runs
// another chain, given by path, with file and pattern arguments.
package fr.obeo.acceleo.chain;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ChainCall extends EObject {

	void setChainPath(String path);

	void setDocumentation(String documentation);

	EList getArgumentsFiles();

	EList getArgumentsPatterns();
}
