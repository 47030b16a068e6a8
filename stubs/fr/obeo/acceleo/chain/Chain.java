// Stand-in for fr.obeo.acceleo.chain.Chain (Acceleo 2, not served): a generation chain, an EMF
// object of the chain model that ChainFactory defines (repository of files, sets of actions).
package fr.obeo.acceleo.chain;

import org.eclipse.emf.ecore.EObject;

public interface Chain extends EObject {
}
