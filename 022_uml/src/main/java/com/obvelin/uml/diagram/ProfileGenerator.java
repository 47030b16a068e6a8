/*
 * Builds a UML profile from stereotype names attached to model elements and applies it to a model.
 * The constructor loads the given profile resources and seeds stereotypeMap with one mapping per
 * keyword found in them. It then applies those profiles to the model. addStereotype records
 * elements under a keyword. generate creates the new profile, saves it together with a properties
 * file, and applies the stereotypes. All three steps share stereotypeMap, keyed by keyword.
 */
package com.obvelin.uml.diagram;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Create and apply new profile generated from annotated elements
 */
public class ProfileGenerator {

	/**
	 * The properties file is named profileName followed by this suffix.
	 */
	public static final String EXTENSION = ".properties"; //$NON-NLS-1$

	public ContentModel owner;

	public String profileName;

	public HashMap stereotypeMap = new HashMap();

	public ProfileGenerator(ContentModel owner, String profileName, Model model, String[] profiles) {
		this.owner = owner;
		this.profileName = profileName;
		ResourceSet resourceSet = model.eResource().getResourceSet();
		Collection profileList = new ArrayList();
		for (int n = 0; n < profiles.length; ++n) {
			URI uri = URI.createURI(profiles[n]);
			Resource resource = UMLJavaBridge.getResource(resourceSet, uri, true);
			for (Iterator i = resource.getAllContents(); i.hasNext();) {
				Object o = i.next();
				if (o instanceof Stereotype) {
					Stereotype ste = (Stereotype) o;
					String keyword = ste.getKeyword();
					// The first stereotype found for a keyword is kept, and later ones with the
					// same keyword are ignored.
					StereotypeMapping mapping = (StereotypeMapping) stereotypeMap.get(keyword);
					if (mapping == null) {
						mapping = new StereotypeMapping(ste);
						stereotypeMap.put(keyword, mapping);
					}
				}
				if (o instanceof Profile) {
					profileList.add(o);
				}
			}
		}

		// Profiles are applied only after every given resource has been scanned.
		for (Iterator i = profileList.iterator(); i.hasNext();) {
			model.applyProfile((Profile) i.next());
		}
	}

	public void addStereotype(Element e, String s) {
		// find existing rule to apply
		String keyword = owner.toKeyword(s);
		StereotypeMapping mapping = (StereotypeMapping) stereotypeMap.get(keyword);
		if (mapping == null) {
			mapping = new StereotypeMapping(s);
			stereotypeMap.put(keyword, mapping);
		}
		mapping.addElement(e, keyword);
	}

	public void generate(Model model) throws IOException {
		// For example, profileName "p" gives the URI "p.profile.uml".
		URI uri = URI.createURI(profileName + "." + "profile.uml"); //$NON-NLS-1$ //$NON-NLS-2$
		ResourceSet resourceSet = model.eResource().getResourceSet();
		Resource resource = UMLJavaBridge.createResource(resourceSet, uri);
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName(profileName);
		resource.getContents().add(profile);
		UMLProfiles.loadUmlMetamodel(resourceSet, profile);
		// This stays true unless some mapping has plain elements. In that case generate returns
		// after creating stereotypes, without defining, saving, writing or applying anything.
		boolean noStability = true;
		for (Iterator i = stereotypeMap.values().iterator(); i.hasNext();) {
			StereotypeMapping mapping = (StereotypeMapping) i.next();
			if (mapping.hasPlainElements()) {
				noStability = false;
			}
			mapping.createStereotypes(profile);
		}
		if (noStability) {
			return;
		}
		// The profile is defined before it is saved, so the saved resource contains its
		// definition.
		profile.define();
		resource.save(Collections.EMPTY_MAP);

		// save as properties file
		OutputStream out = new FileOutputStream(profileName + EXTENSION);
		try {
			for (Iterator i = stereotypeMap.values().iterator(); i.hasNext();) {
				((StereotypeMapping) i.next()).write(out);
			}
		} finally {
			out.close();
		}

		// Stereotypes are applied only after the new profile itself has been applied to the model.
		model.applyProfile(profile);
		for (Iterator i = stereotypeMap.values().iterator(); i.hasNext();) {
			((StereotypeMapping) i.next()).applyStereotypes();
		}
	}

}
