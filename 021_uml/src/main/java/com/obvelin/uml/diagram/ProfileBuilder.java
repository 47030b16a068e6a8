package com.obvelin.uml.diagram;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Builds a dynamic profile from the stereotypes applied to model elements.
 */
public class ProfileBuilder {

	/**
	 * Appended to profileName, for example "demo" gives "demo.properties". A relative name
	 * resolves against the working directory.
	 */
	public static final String PROPERTIES_SUFFIX = ".properties"; //$NON-NLS-1$
	/**
	 * Maps a stereotype keyword to its StereotypeBuilder.
	 */
	public HashMap stereotypes = new HashMap();
	public KeywordResolver keywordResolver;
	public String profileName;

	/**
	 * The model must belong to a resource in a resource set. With an empty profiles array nothing
	 * is loaded or applied.
	 */
	public ProfileBuilder(KeywordResolver resolver, String profileName,
			Model model, String[] profiles) {
		this.keywordResolver = resolver;
		this.profileName = profileName;
		ResourceSet resourceSet = model.eResource().getResourceSet();
		Collection importedProfiles = new ArrayList();

		for (int i = 0; i < profiles.length; i++) {
			URI profileURI = URI.createURI(profiles[i]);
			Resource resource = ResourceLoader.getResource(resourceSet,
					profileURI, true);
			for (TreeIterator iter = resource.getAllContents(); iter.hasNext();) {
				Object contents = iter.next();
				if (contents instanceof Stereotype) {
					Stereotype stereotype = (Stereotype) contents;
					String keyword = stereotype.getKeyword();

					// When several loaded stereotypes share a keyword, the first one found wins.
					if (stereotypes.get(keyword) == null) {
						StereotypeBuilder stereotypeBuilder = new StereotypeBuilder(
								stereotype);
						stereotypes.put(keyword, stereotypeBuilder);
					}
				}
				if (contents instanceof Profile) {
					importedProfiles.add(contents);
				}
			}
		}
		// Every profile found in the loaded resources is applied, only after all of them have been
		// scanned.
		for (Iterator iter = importedProfiles.iterator(); iter.hasNext();) {
			model.applyProfile((Profile) iter.next());
		}
	}

	/**
	 * Records the named stereotype for an element in the {@link #stereotypes}
	 * table. The stereotype is applied to the element when the dynamic profile
	 * is generated.
	 * 
	 * @param owner
	 *            the element to which the stereotype is applied.
	 * @param stereotypeName
	 *            the stereotype keyword that is to be applied.
	 */
	public void applyStereotype(Element owner, String stereotypeName) {
		// Builders are stored under the resolved name, so names that resolve to the same keyword
		// share one builder.
		String resolvedName = keywordResolver.resolve(stereotypeName);
		StereotypeBuilder sb = (StereotypeBuilder) stereotypes
				.get(resolvedName);
		if (sb == null) {
			sb = new StereotypeBuilder(stereotypeName);
			stereotypes.put(resolvedName, sb);
		}
		// The element is only recorded here. The stereotype is applied in generateProfile.
		sb.addElement(owner, resolvedName);
	}

	/**
	 * Create and initialize a dynamic profile for the stereotypes that are
	 * applied to the specified package.
	 * 
	 * @param model
	 *            the package(model) for which the profile be created.
	 * 
	 * @exception IOException
	 *                if the profile or the properties file cannot be saved.
	 */
	public void generateProfile(Model model) throws IOException {

		// For example, profileName "demo" gives the URI "demo.profile.uml".
		URI profileURI = URI.createURI(profileName + '.' + "profile.uml"); //$NON-NLS-1$
		ResourceSet resourceSet = model.eResource().getResourceSet();
		Resource profileResource = ResourceLoader.createResource(resourceSet,
				profileURI);
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName(profileName);

		profileResource.getContents().add(profile);

		UmlProfiles.importMetamodel(resourceSet, profile);

		boolean canApply = false;
		// For each of the stereotypes recorded define a stereotype in the
		// profile.
		for (Iterator i = stereotypes.values().iterator(); i.hasNext();) {
			StereotypeBuilder st = (StereotypeBuilder) i.next();
			if (st.hasUnappliedElements()) {
				canApply = true;
			}
			// Every recorded stereotype is defined, even those with no elements left to apply.
			st.defineInProfile(profile);

		}
		// Nothing is defined or saved unless some stereotype has elements to apply.
		if (canApply == false) {
			return;
		}
		// Define the profile. This resolves extensions and type
		// references.
		profile.define();
		profileResource.save(Collections.EMPTY_MAP);

		// Save the a record of the stereotypes in a properties file.
		OutputStream fos = new FileOutputStream(profileName
				+ PROPERTIES_SUFFIX);
		try {
			for (Iterator i = stereotypes.values().iterator(); i.hasNext();) {
				StereotypeBuilder st = (StereotypeBuilder) i.next();
				st.writeDefinition(fos);

			}
		} finally {
			fos.close();
		}

		Iterator it;

		// Apply the profile to the model so that it's
		// available for the application of generated stereotypes.
		model.applyProfile(profile);

		// apply the generated stereotypes to all the marked elements.
		for (it = stereotypes.values().iterator(); it.hasNext();) {
			StereotypeBuilder st = (StereotypeBuilder) it.next();
			st.applyStereotypes();
		}
	}

}
