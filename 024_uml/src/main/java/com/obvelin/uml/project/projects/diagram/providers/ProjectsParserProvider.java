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

/**
 * Hands out text parsers for this diagram's labels. Each parser is a
 * ProjectsStructuralFeatureParser bound to one feature, looked up by name in the ProjectsPackage
 * metamodel. Each parser is created on first request and then reused for the provider's lifetime.
 * getParser resolves a visual id from either a String hint or a View, and selectParser maps that
 * id to a parser. provides() claims a GetParserOperation only when the hint maps to a known
 * element type and a parser exists for its id.
 */
public class ProjectsParserProvider extends AbstractProvider implements
		IParserProvider {

	private IParser featureNameParser;

	/**
	 * Created on the first call and cached in the field. The five getters below follow the same
	 * pattern for their own fields.
	 */
	private IParser getFeatureNameParser() {
		if (featureNameParser == null) {
			featureNameParser = createFeatureNameParser();
		}
		return featureNameParser;
	}

	protected IParser createFeatureNameParser() {
		// The feature is looked up by its string name on the Project class, so renaming that
		// attribute in the metamodel would break this lookup.
		IParser parser = new ProjectsStructuralFeatureParser(
				ProjectsPackage.eINSTANCE.getProject().getEStructuralFeature("name")); //$NON-NLS-1$
		return parser;
	}

	private IParser packageNameParser;

	private IParser getPackageNameParser() {
		if (packageNameParser == null) {
			packageNameParser = createPackageNameParser();
		}
		return packageNameParser;
	}

	protected IParser createPackageNameParser() {
		IParser parser = new ProjectsStructuralFeatureParser(
				ProjectsPackage.eINSTANCE.getPackage().getEStructuralFeature("name")); //$NON-NLS-1$
		return parser;
	}

	private IParser packageVersionParser;

	private IParser getPackageVersionParser() {
		if (packageVersionParser == null) {
			packageVersionParser = createPackageVersionParser();
		}
		return packageVersionParser;
	}

	protected IParser createPackageVersionParser() {
		IParser parser = new ProjectsStructuralFeatureParser(
				ProjectsPackage.eINSTANCE.getPackage().getEStructuralFeature("version")); //$NON-NLS-1$
		return parser;
	}

	private IParser requirementParser;

	private IParser getRequirementParser() {
		if (requirementParser == null) {
			requirementParser = createRequirementParser();
		}
		return requirementParser;
	}

	protected IParser createRequirementParser() {
		// The requirement's version constraint and its exported flag (in createExportedParser) are
		// features of the same Requirement class, each with its own parser.
		IParser parser = new ProjectsStructuralFeatureParser(
				ProjectsPackage.eINSTANCE.getRequirement().getEStructuralFeature("versionRequirement")); //$NON-NLS-1$
		return parser;
	}

	private IParser exportedParser;

	private IParser getExportedParser() {
		if (exportedParser == null) {
			exportedParser = createExportedParser();
		}
		return exportedParser;
	}

	protected IParser createExportedParser() {
		IParser parser = new ProjectsStructuralFeatureParser(
				ProjectsPackage.eINSTANCE.getRequirement().getEStructuralFeature("exported")); //$NON-NLS-1$
		return parser;
	}

	private IParser pointParser;

	private IParser getPointParser() {
		if (pointParser == null) {
			pointParser = createPointParser();
		}
		return pointParser;
	}

	protected IParser createPointParser() {
		IParser parser = new ProjectsStructuralFeatureParser(
				ProjectsPackage.eINSTANCE.getPointOwner().getEStructuralFeature("point")); //$NON-NLS-1$
		return parser;
	}

	/**
	 * Returns the parser for the given visual id, or null if there is none.
	 */
	protected IParser selectParser(int visualID) {
		// Each listed id selects one label's parser; for example, 4002 gives the package version
		// parser, and any id not listed gives null.
		switch (visualID) {
		case 2001:
			return getFeatureNameParser();
		case 4001:
			return getPackageNameParser();
		case 4002:
			return getPackageVersionParser();
		case 4003:
			return getRequirementParser();
		case 4004:
			return getExportedParser();
		case 4005:
			return getPointParser();
		}
		return null;
	}

	public IParser getParser(IAdaptable hint) {
		// The String adapter is checked first, so a hint that adapts to both a visual id string
		// and a View is resolved by the string alone.
		String vid = (String) hint.getAdapter(String.class);
		if (vid != null) {
			return selectParser(ProjectsVisualIDRegistry.parseVisualId(vid));
		}
		View view = (View) hint.getAdapter(View.class);
		if (view != null) {
			return selectParser(ProjectsVisualIDRegistry.getVisualId(view));
		}
		return null;
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			// Hints that ProjectsElementTypes cannot map to an element of this diagram are refused
			// before any parser is looked up.
			if (ProjectsElementTypes.getElement(hint) == null) {
				return false;
			}
			return getParser(hint) != null;
		}
		return false;
	}

}
