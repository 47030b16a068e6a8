/*
 * Carries a library's id, label, description, version, export flag and kind between three forms:
 * the details of a java annotation on a UML model or profile, the element's own resource and name,
 * and a PropertyDescription. The from methods build a descriptor by reading one form; writeToModel
 * and writeTo write it back. Annotation details are tried first, and a model or profile without
 * the annotation falls back to its resource URI and qualified name.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.PropertyDescription;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;

public class LibraryDescriptor {

	protected static final String ANNOTATION_SOURCE = "java"; //$NON-NLS-1$
	protected static final String VERSION_KEY = "version"; //$NON-NLS-1$
	protected static final String LABEL_KEY = "label"; //$NON-NLS-1$
	protected static final String KIND_KEY = "kind"; //$NON-NLS-1$
	protected static final String ID_KEY = "id"; //$NON-NLS-1$
	protected static final String DESCRIPTION_KEY = "description"; //$NON-NLS-1$
	protected static final String EXPORTED_KEY = "exported"; //$NON-NLS-1$
	protected String version;
	protected String id;
	protected String description;
	protected String label;
	protected boolean exported;
	/**
	 * Defaults to APPLICATION, so a descriptor that is built but never loaded still has a kind.
	 */
	protected LibraryKind kind = LibraryKind.APPLICATION;

	/**
	 * A missing "exported" reads as false and a missing "kind" as APPLICATION. Other absent keys leave
	 * their field null. Boolean.valueOf is true only for "true" in any case, so "yes" reads as
	 * false.
	 */
	protected void loadFromDetails(EMap details) {
		setId((String) details.get(ID_KEY));
		setDescription((String) details.get(DESCRIPTION_KEY));
		setVersion((String) details.get(VERSION_KEY));
		setLabel((String) details.get(LABEL_KEY));
		String exportedS = (String) details.get(EXPORTED_KEY);
		if (exportedS != null) {
			setExported(Boolean.valueOf(exportedS).booleanValue());
		} else {
			setExported(false);
		}
		String kindS = (String) details.get(KIND_KEY);
		if (kindS != null) {
			setKind(LibraryKind.forLiteral(kindS));
		} else {
			setKind(LibraryKind.APPLICATION);
		}
	}

	/**
	 * Scans the resource's top-level contents twice: first for a Model carrying the annotation,
	 * then for any named element, which may be a Model without it. Returns null when no top-level
	 * element is named.
	 */
	public static LibraryDescriptor fromResource(Resource resource) {
		for (Object element: resource.getContents()) {
			if (element instanceof Model) {
				Model model = (Model) element;
				EAnnotation annotation = model.getEAnnotation(ANNOTATION_SOURCE);
				if (annotation != null) {
					LibraryDescriptor descriptor = new LibraryDescriptor();
					descriptor.loadFromDetails(annotation.getDetails());
					return descriptor;
				}
			}
		}
		// Reached only when no annotated Model was found; the first named element wins.
		for (Object element: resource.getContents()) {
			if (element instanceof NamedElement) {
				NamedElement namedElement = (NamedElement) element;
				LibraryDescriptor descriptor = new LibraryDescriptor();
				descriptor.loadFromElement(namedElement);
				return descriptor;
			}
		}
		return null;
	}

	/**
	 * Description and version are not set here, so on a new descriptor they stay null.
	 */
	protected void loadFromElement(NamedElement namedElement) {
		// The id becomes the full resource URI as text, so it follows the file location rather
		// than the model name.
		setId(namedElement.eResource().getURI().toString());
		setKind(LibraryKind.APPLICATION);
		setLabel(namedElement.getQualifiedName());
		setExported(false);
	}

	/**
	 * Never returns null: a profile without the annotation is described by its resource URI and
	 * qualified name.
	 */
	public static LibraryDescriptor fromProfile(Profile profile) {
		LibraryDescriptor descriptor = new LibraryDescriptor();
		EAnnotation annotation = profile.getEAnnotation(ANNOTATION_SOURCE);
		if (annotation != null) {
			descriptor.loadFromDetails(annotation.getDetails());
		} else {
			descriptor.loadFromElement(profile);
		}
		return descriptor;
	}

	public static LibraryDescriptor fromPropertyDescription(PropertyDescription description) {
		LibraryDescriptor descriptor = new LibraryDescriptor();
		descriptor.readFrom(description);
		return descriptor;
	}

	/**
	 * Does nothing when fromResource finds no named top-level element; otherwise it uses the same
	 * field mapping as writeTo and also sets the vendor to the resource URI.
	 */
	public static void fillDescription(Resource resource, PropertyDescription description) {
		LibraryDescriptor libraryDescriptor = fromResource(resource);
		if (libraryDescriptor != null) {
			description.setName(libraryDescriptor.getId());
			description.setTitle(libraryDescriptor.getDescription());
			description.setPath(libraryDescriptor.getVersion());
			description.setUrl(libraryDescriptor.getLabel());
			description.setEnabled(libraryDescriptor.isExported());
			description.setKind(libraryDescriptor.getKind());
			description.setVendor(resource.getURI().toString());
		}
	}

	/**
	 * An existing annotation is reused, so keys not written here are kept. Null fields are
	 * skipped, which leaves any earlier value for that key in place. "exported" is written only
	 * when true and removed otherwise. The kind is always written.
	 */
	public void writeToModel(Model model) {
		EAnnotation annotation = model.getEAnnotation(ANNOTATION_SOURCE);
		if (annotation == null) {
			annotation = model.createEAnnotation(ANNOTATION_SOURCE);
		}
		if (getDescription() != null) {
			annotation.getDetails().put(DESCRIPTION_KEY, getDescription());
		}
		if (getLabel() != null) {
			annotation.getDetails().put(LABEL_KEY, getLabel());
		}
		if (getId() != null) {
			annotation.getDetails().put(ID_KEY, getId());
		}
		if (isExported()) {
			// The only value ever written here is the text true, since a false flag removes the
			// key instead.
			annotation.getDetails().put(EXPORTED_KEY, "" + isExported());
		} else {
			annotation.getDetails().removeKey(EXPORTED_KEY);
		}
		if (getVersion() != null) {
			annotation.getDetails().put(VERSION_KEY, getVersion());
		}
		annotation.getDetails().put(KIND_KEY, getKind().getName());
	}

	public void writeTo(PropertyDescription description) {
		description.setName(getId());
		description.setName(getId());
		description.setTitle(getDescription());
		description.setUrl(getLabel());
		description.setPath(getVersion());
		description.setEnabled(isExported());
		description.setKind(getKind());
	}

	/**
	 * Mirrors writeTo field for field, so writing a descriptor and reading it back gives the same
	 * values: id as name, description as title, label as url, version as path and exported as
	 * enabled.
	 */
	protected void readFrom(PropertyDescription description) {
		setId(description.getName());
		setDescription(description.getTitle());
		setLabel(description.getUrl());
		setVersion(description.getPath());
		setExported(description.isEnabled());
		setKind(description.getKind());
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public LibraryKind getKind() {
		return kind;
	}

	public void setKind(LibraryKind kind) {
		this.kind = kind;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
