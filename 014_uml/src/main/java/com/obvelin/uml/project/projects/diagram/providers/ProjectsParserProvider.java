/*
 * Maps the visual ids of label views to parsers that show and edit one attribute each: library
 * name, project name and version, a dependency's version requirement and exported flag, and an
 * extension's point. Each parser is a ProjectsStructuralFeatureParser built on first request and
 * then reused by this provider instance. A hint is turned into a visual id from its String adapter
 * or else from its View. provides() accepts a request only when the hint maps to a known element
 * type and a parser exists for its id.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.notation.View;

public class ProjectsParserProvider extends AbstractProvider implements
		IParserProvider {

	/**
	 * Filled lazily by the getter below; the public create method returns a new parser on every
	 * call.
	 */
	private IParser libraryNameParser;

	private IParser getLibraryNameParser() {
		if (libraryNameParser == null) {
			libraryNameParser = createLibraryNameParser();
		}
		return libraryNameParser;
	}

	public IParser createLibraryNameParser() {
		// The feature is looked up by its name string, which must match the Ecore attribute
		// exactly; an unknown name gives a null feature.
		return new ProjectsStructuralFeatureParser(ProjectsPackage.eINSTANCE
				.getLibrary().getEStructuralFeature("name")); //$NON-NLS-1$
	}

	private IParser projectNameParser;

	private IParser getProjectNameParser() {
		if (projectNameParser == null) {
			projectNameParser = createProjectNameParser();
		}
		return projectNameParser;
	}

	public IParser createProjectNameParser() {
		return new ProjectsStructuralFeatureParser(ProjectsPackage.eINSTANCE
				.getProject().getEStructuralFeature("name")); //$NON-NLS-1$
	}

	private IParser projectVersionParser;

	private IParser getProjectVersionParser() {
		if (projectVersionParser == null) {
			projectVersionParser = createProjectVersionParser();
		}
		return projectVersionParser;
	}

	public IParser createProjectVersionParser() {
		return new ProjectsStructuralFeatureParser(ProjectsPackage.eINSTANCE
				.getProject().getEStructuralFeature("version")); //$NON-NLS-1$
	}

	private IParser versionRequirementParser;

	private IParser getVersionRequirementParser() {
		if (versionRequirementParser == null) {
			versionRequirementParser = createVersionRequirementParser();
		}
		return versionRequirementParser;
	}

	public IParser createVersionRequirementParser() {
		return new ProjectsStructuralFeatureParser(ProjectsPackage.eINSTANCE
				.getDependency().getEStructuralFeature("versionRequirement")); //$NON-NLS-1$
	}

	private IParser exportedParser;

	private IParser getExportedParser() {
		if (exportedParser == null) {
			exportedParser = createExportedParser();
		}
		return exportedParser;
	}

	public IParser createExportedParser() {
		return new ProjectsStructuralFeatureParser(ProjectsPackage.eINSTANCE
				.getDependency().getEStructuralFeature("exported")); //$NON-NLS-1$
	}

	private IParser extensionPointParser;

	private IParser getExtensionPointParser() {
		if (extensionPointParser == null) {
			extensionPointParser = createExtensionPointParser();
		}
		return extensionPointParser;
	}

	public IParser createExtensionPointParser() {
		return new ProjectsStructuralFeatureParser(ProjectsPackage.eINSTANCE
				.getExtension().getEStructuralFeature("point")); //$NON-NLS-1$
	}

	public IParser getParser(int visualID) {
		// Any id without a case falls through to null, which makes provides refuse the hint.
		switch (visualID) {
		case 2001:
			return getLibraryNameParser();
		case 4001:
			return getProjectNameParser();
		case 4002:
			return getProjectVersionParser();
		case 4003:
			return getVersionRequirementParser();
		case 4004:
			return getExportedParser();
		case 4005:
			return getExtensionPointParser();
		}
		return null;
	}

	public IParser getParser(IAdaptable hint) {
		// A String adapter takes precedence over a View; when both are absent the result is null.
		String vid = (String) hint.getAdapter(String.class);
		if (vid != null) {
			return getParser(ProjectsVisualIDRegistry.parseVisualId(vid));
		}
		View view = (View) hint.getAdapter(View.class);
		if (view != null) {
			return getParser(ProjectsVisualIDRegistry.getVisualId(view));
		}
		return null;
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			// Checked first so hints whose element type is not one of this diagram's types are
			// refused before a visual id is read.
			if (ProjectsElementTypes.getElement(hint) == null) {
				return false;
			}
			return getParser(hint) != null;
		}
		return false;
	}

}
