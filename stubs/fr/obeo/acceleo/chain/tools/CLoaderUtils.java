// Stand-in for fr.obeo.acceleo.chain.tools.CLoaderUtils (Acceleo 2, not served): loads a chain file
// (XMI of the chain model in ChainFactory).
package fr.obeo.acceleo.chain.tools;

import fr.obeo.acceleo.chain.ChainFactory;
import fr.obeo.acceleo.chain.impl.spec.CChain;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class CLoaderUtils {

	public static CChain getCChainForChainFile(IFile file) {
		return getCChainForChainURI(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
	}

	/**
	 * Returns null when the file does not load or holds no chain.
	 */
	public static CChain getCChainForChainURI(URI uri) {
		// Registers the chain model before the file is read.
		ChainFactory.eINSTANCE.getClass();
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		try {
			Resource resource = set.getResource(uri, true);
			if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof CChain) {
				return (CChain) resource.getContents().get(0);
			}
		} catch (RuntimeException e) {
			// unreadable or missing file
		}
		return null;
	}
}
