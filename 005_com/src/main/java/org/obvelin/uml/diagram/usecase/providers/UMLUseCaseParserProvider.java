/*
 * Supplies label parsers for the use-case diagram's text views, each of which edits the "name"
 * attribute of a UML NamedElement. getParser resolves a visual ID from either a string hint or a
 * View. getParserByVisualId then maps nine IDs from 4001 to 4009 onto nine parser fields that are
 * built lazily. provides first requires the hint to resolve to a meta element in
 * UseCaseElementTypes and then requires a parser for it, so the provider declines any ID that does
 * not match.
 */
package org.obvelin.uml.diagram.usecase.providers;

import com.obvelin.uml.usecase.FeatureParser;
import com.obvelin.uml.usecase.UseCaseElementTypes;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.UMLPackage;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UMLUseCaseParserProvider extends AbstractProvider implements IParserProvider {

	private IParser nameParser1;

	/**
	 * Built on first request and then reused for every later lookup that maps to this field.
	 */
	private IParser getNameParser1() {
		if (nameParser1 == null) {
			nameParser1 = createNameParser1();
		}
		return nameParser1;
	}

	/**
	 * Each of the nine create methods builds a FeatureParser bound to the same NamedElement "name"
	 * attribute, which is looked up by name in the UML metamodel.
	 */
	public IParser createNameParser1() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	private IParser nameParser2;

	private IParser getNameParser2() {
		if (nameParser2 == null) {
			nameParser2 = createNameParser2();
		}
		return nameParser2;
	}

	public IParser createNameParser2() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	private IParser nameParser3;

	private IParser getNameParser3() {
		if (nameParser3 == null) {
			nameParser3 = createNameParser3();
		}
		return nameParser3;
	}

	public IParser createNameParser3() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	private IParser nameParser4;

	private IParser getNameParser4() {
		if (nameParser4 == null) {
			nameParser4 = createNameParser4();
		}
		return nameParser4;
	}

	public IParser createNameParser4() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	private IParser nameParser5;

	private IParser getNameParser5() {
		if (nameParser5 == null) {
			nameParser5 = createNameParser5();
		}
		return nameParser5;
	}

	public IParser createNameParser5() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	private IParser nameParser6;

	private IParser getNameParser6() {
		if (nameParser6 == null) {
			nameParser6 = createNameParser6();
		}
		return nameParser6;
	}

	public IParser createNameParser6() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	private IParser nameParser7;

	private IParser getNameParser7() {
		if (nameParser7 == null) {
			nameParser7 = createNameParser7();
		}
		return nameParser7;
	}

	public IParser createNameParser7() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	private IParser nameParser8;

	private IParser getNameParser8() {
		if (nameParser8 == null) {
			nameParser8 = createNameParser8();
		}
		return nameParser8;
	}

	public IParser createNameParser8() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	private IParser nameParser9;

	private IParser getNameParser9() {
		if (nameParser9 == null) {
			nameParser9 = createNameParser9();
		}
		return nameParser9;
	}

	public IParser createNameParser9() {
		return new FeatureParser(
				UMLPackage.eINSTANCE.getNamedElement().getEStructuralFeature(
						"name"));
	}

	public IParser getParser(IAdaptable adapter) {
		// A String adapter takes priority over a View and is parsed as a visual ID; a hint that
		// adapts to neither yields null.
		String vid = (String) adapter.getAdapter(String.class);
		if (vid != null) {
			return getParserByVisualId(UMLUseCaseVisualIDRegistry.parseVisualID(vid));
		}
		View view = (View) adapter.getAdapter(View.class);
		if (view != null) {
			return getParserByVisualId(UMLUseCaseVisualIDRegistry.getVisualID(view));
		}
		return null;
	}

	public IParser getParserByVisualId(int visualID) {
		// IDs and field numbers do not line up: 4003 uses nameParser9 and 4007 uses nameParser3,
		// for example. Any other ID returns null.
		switch (visualID) {
		case 4001:
			return getNameParser1();
		case 4002:
			return getNameParser2();
		case 4003:
			return getNameParser9();
		case 4004:
			return getNameParser6();
		case 4005:
			return getNameParser7();
		case 4006:
			return getNameParser8();
		case 4007:
			return getNameParser3();
		case 4008:
			return getNameParser4();
		case 4009:
			return getNameParser5();
		}
		return null;
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			// Checked before getParser, so a hint with no meta element is refused without
			// resolving a visual ID.
			if (UseCaseElementTypes.getMetaElement(hint) == null) {
				return false;
			}
			return getParser(hint) != null;
		}
		return false;
	}

}
