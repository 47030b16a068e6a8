/*
 * Builds, saves and loads Acceleo chain models and writes a key=value properties file. createChain
 * loads the bundled java.chain through loadChain to learn its parameters and wraps it in a new
 * chain holding a single call; saveChain then serialises that chain as XMI to a workspace path.
 * saveChain and writeProperties log failures instead of throwing them.
 */
package com.obvelin.uml.generation;

import fr.obeo.acceleo.chain.ActionSet;
import fr.obeo.acceleo.chain.Chain;
import fr.obeo.acceleo.chain.ChainCall;
import fr.obeo.acceleo.chain.ChainFactory;
import fr.obeo.acceleo.chain.Repository;
import fr.obeo.acceleo.chain.impl.spec.CChain;
import fr.obeo.acceleo.chain.tools.CLoaderUtils;
import fr.obeo.acceleo.ecore.factories.EFactory;
import fr.obeo.acceleo.ecore.factories.FactoryException;
import fr.obeo.acceleo.tools.plugins.AcceleoModuleProvider;
import fr.obeo.acceleo.tools.resources.Resources;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.obvelin.generation.acceleo.Activator;

public class ChainSupport {

	/**
	 * Looked up first as a workspace path and otherwise through AcceleoModuleProvider, see
	 * loadChain.
	 */
	private static final String javaChainPath = "org.obvelin.generation.acceleo/chains/java.chain";

	/**
	 * Builds a chain calling the java chain: the file parameters come first,
	 * the remaining values are passed as patterns.
	 */
	public static Chain createChain(String[] files) throws FactoryException,
			CoreException {
		Chain main = ChainFactory.eINSTANCE.createChain();
		Repository repository = ChainFactory.eINSTANCE.createRepository();
		EFactory.eSet(main, "repository", repository);
		ActionSet actions = ChainFactory.eINSTANCE.createActionSet();
		EFactory.eAdd(main, "actions", actions);
		ChainCall call = ChainFactory.eINSTANCE.createChainCall();
		call.setChainPath(javaChainPath);
		call
				.setDocumentation("It runs : " + javaChainPath);
		// Loaded only to read its declared parameter lists; it is not added to the new chain.
		CChain chain = loadChain(new Path(javaChainPath));
		int index = 0;
		if (chain != null) {
			// A count mismatch is only logged, and processing continues with the given array.
			if (files.length != chain.getParametersFiles().size()
					+ chain.getParametersPatterns().size()) {
				Activator
						.logError("Parameters not valid for the called chain : "
								+ javaChainPath);
			}
			// Each file parameter is copied, so the loaded chain's objects keep their own paths;
			// the copy gets the next value from files and is added both to the repository and as a
			// call argument. Example: with one declared file parameter and three values, files[0]
			// becomes a file argument and files[1] and files[2] become patterns.
			for (Iterator iterator = chain.getParametersFiles().iterator(); iterator
					.hasNext();) {
				EObject param = (EObject) iterator.next();
				EObject copy = EcoreUtil.copy(param);
				EFactory.eSet(copy, "path", files[index]);
				repository.getFiles().add(copy);
				call.getArgumentsFiles().add(copy);
				index++;
			}
			for (; index < files.length; index++) {
				call.getArgumentsPatterns().add(files[index]);
			}
		} else {
			// Without the called chain, the call has no arguments but is still added and returned.
			Activator.logError("Called chain not found : " + javaChainPath);
		}

		actions.getActions().add(call);
		return main;
	}

	public static void saveChain(IPath path, Chain chain) {
		try {
			org.eclipse.emf.common.util.URI uri = Resources
					.createPlatformResourceURI(path.toString());
			ResourceSet set = new ResourceSetImpl(); 
			// The wildcard key maps every file extension to XMI, so a name such as .uml.chain is
			// still saved as XMI.
			set.getResourceFactoryRegistry().getExtensionToFactoryMap()
					.put("*", new XMIResourceFactoryImpl());
			Resource r = set.createResource(uri);
			r.getContents().add(chain);
			r.save(Collections.EMPTY_MAP);
			// Clearing and unloading after the save detaches the chain from this resource set.
			r.getContents().clear();
			r.unload();
		} catch (Exception e) {
			Activator.logError(e);
		}
	}

	public static void writeProperties(IPath path, Map properties) {

		try {
			File f = path.toFile();
			FileWriter w = new FileWriter(f.getAbsolutePath());
			Set set = properties.entrySet();
			Map.Entry entry;
			for (Iterator it = set.iterator(); it.hasNext();) {
				entry = (Map.Entry) it.next();
				// Pairs are written as raw key=value lines without escaping; a value that is not a
				// String makes the cast fail, and the exception is logged.
				w.write(entry.getKey() + "=" + ((String) entry.getValue())
						+ "\n");
			}
			w.close();
		} catch (Exception e) {
			Activator.logError(e);
		}
	}

	public static CChain loadChain(IPath path) {
		CChain chain = null;
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = ws.getRoot();
		IFile file = root.getFile(path);
		// Returns null when the path exists neither in the workspace nor through the module
		// provider.
		if (file.exists()) {
			chain = CLoaderUtils.getCChainForChainFile(file);
		} else {
			File filee = AcceleoModuleProvider.getDefault().getFile(path);
			if (filee != null) {
				if (filee.exists()) {
					chain = CLoaderUtils.getCChainForChainURI(URI
							.createFileURI(filee.getAbsolutePath()));
				}
			}
		}
		return chain;

	}

}
