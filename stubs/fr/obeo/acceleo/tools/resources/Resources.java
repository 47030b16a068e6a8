// Stand-in for fr.obeo.acceleo.tools.resources.Resources (Acceleo 2, not served): URIs of
// workspace resources.
package fr.obeo.acceleo.tools.resources;

import org.eclipse.emf.common.util.URI;

public class Resources {

	public static URI createPlatformResourceURI(String fullPath) {
		return URI.createPlatformResourceURI(fullPath, true);
	}
}
