/*
 * Gives label parsers for diagram elements that show and edit a UML element's name. Eight lazily
 * created parsers, configured identically on the NamedElement name feature, are each tied to one
 * visual id. getParser resolves a hint to a visual id, taken first from a String adapter and
 * otherwise from a View. provides() accepts a request only when the hint resolves to an element
 * and to a parser.
 */
package org.eclipse.uml2.diagram.statemachine.providers;

import com.obvelin.uml.statemachine.ElementNameParser;
import com.obvelin.uml.statemachine.StateMachineElementTypes;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.statemachine.part.UMLVisualIDRegistry;
import org.eclipse.uml2.uml.UMLPackage;

public class UMLParserProvider extends AbstractProvider implements IParserProvider {

	/**
	 * Null until first requested. After that the same instance is reused for visual id 5001.
	 */
	private IParser nameParser;

	private IParser getNameParser() {
		if (nameParser == null) {
			nameParser = createNameParser();
		}
		return nameParser;
	}

	/**
	 * Binds the parser to the NamedElement name feature and uses the single-placeholder pattern
	 * for both editing and display.
	 */
	public IParser createNameParser() {
		ElementNameParser parser = new ElementNameParser(UMLPackage.eINSTANCE.getNamedElement_Name());
		parser.setEditPattern("{0}");
		parser.setViewPattern("{0}");
		return parser;
	}
	

	/**
	 * A separate instance with the same setup as the first, kept for visual id 5004.
	 */
	private IParser nameParser2;

	private IParser getNameParser2() {
		if (nameParser2 == null) {
			nameParser2 = createNameParser2();
		}
		return nameParser2;
	}

	public IParser createNameParser2() {
		ElementNameParser parser = new ElementNameParser(UMLPackage.eINSTANCE.getNamedElement_Name());
		parser.setEditPattern("{0}");
		parser.setViewPattern("{0}");
		return parser;
	}
	

	/**
	 * Kept for visual id 5008. The numbering of the parser fields does not follow the visual id
	 * order.
	 */
	private IParser nameParser3;

	private IParser getNameParser3() {
		if (nameParser3 == null) {
			nameParser3 = createNameParser3();
		}
		return nameParser3;
	}

	public IParser createNameParser3() {
		ElementNameParser parser = new ElementNameParser(UMLPackage.eINSTANCE.getNamedElement_Name());
		parser.setEditPattern("{0}");
		parser.setViewPattern("{0}");
		return parser;
	}
	

	private IParser nameParser4;

	private IParser getNameParser4() {
		if (nameParser4 == null) {
			nameParser4 = createNameParser4();
		}
		return nameParser4;
	}

	public IParser createNameParser4() {
		ElementNameParser parser = new ElementNameParser(UMLPackage.eINSTANCE.getNamedElement_Name());
		parser.setEditPattern("{0}");
		parser.setViewPattern("{0}");
		return parser;
	}
	

	private IParser nameParser5;

	private IParser getNameParser5() {
		if (nameParser5 == null) {
			nameParser5 = createNameParser5();
		}
		return nameParser5;
	}

	public IParser createNameParser5() {
		ElementNameParser parser = new ElementNameParser(UMLPackage.eINSTANCE.getNamedElement_Name());
		parser.setEditPattern("{0}");
		parser.setViewPattern("{0}");
		return parser;
	}
	

	private IParser nameParser6;

	private IParser getNameParser6() {
		if (nameParser6 == null) {
			nameParser6 = createNameParser6();
		}
		return nameParser6;
	}

	public IParser createNameParser6() {
		ElementNameParser parser = new ElementNameParser(UMLPackage.eINSTANCE.getNamedElement_Name());
		parser.setEditPattern("{0}");
		parser.setViewPattern("{0}");
		return parser;
	}
	

	private IParser nameParser7;

	private IParser getNameParser7() {
		if (nameParser7 == null) {
			nameParser7 = createNameParser7();
		}
		return nameParser7;
	}

	public IParser createNameParser7() {
		ElementNameParser parser = new ElementNameParser(UMLPackage.eINSTANCE.getNamedElement_Name());
		parser.setEditPattern("{0}");
		parser.setViewPattern("{0}");
		return parser;
	}
	

	/**
	 * Kept for visual id 5005.
	 */
	private IParser nameParser8;

	private IParser getNameParser8() {
		if (nameParser8 == null) {
			nameParser8 = createNameParser8();
		}
		return nameParser8;
	}

	public IParser createNameParser8() {
		ElementNameParser parser = new ElementNameParser(UMLPackage.eINSTANCE.getNamedElement_Name());
		parser.setEditPattern("{0}");
		parser.setViewPattern("{0}");
		return parser;
	}
	

	/**
	 * Returns the parser for the given visual id, or null if none applies.
	 */
	public IParser getParser2(int visualID) {
		// The ids do not map in order: 5005 goes to parser 8, 5006 to 6, 5007 to 7, 5008 to 3,
		// 5009 to 4 and 5010 to 5. Any unlisted id, such as 5002 or 5003, gives null.
		switch (visualID) {
		case 5001:
			return getNameParser();
		case 5004:
			return getNameParser2();
		case 5005:
			return getNameParser8();
		case 5006:
			return getNameParser6();
		case 5007:
			return getNameParser7();
		case 5008:
			return getNameParser3();
		case 5009:
			return getNameParser4();
		case 5010:
			return getNameParser5();
		}
		return null;
	}

	public IParser getParser(IAdaptable hint) {
    // A String adapter is a view type, which the registry turns into the int visual id. It takes
    // precedence over any View adapter.
    String vid = (String) hint.getAdapter(String.class);

    if (vid != null) {
      return getParser2(UMLVisualIDRegistry.getType(vid));
    }

    // When no type string is present, the visual id is read from the notation view instead.
    View view = (View) hint.getAdapter(View.class);

    if (view != null) {
      return getParser2(UMLVisualIDRegistry.getVisualID(view));
    }

			// A hint that adapts to neither a String nor a View gets no parser.
			return null;	

	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
            // Both checks must pass: the hint must resolve to an element, and its visual id must
            // be one of the eight mapped above.
            if (StateMachineElementTypes.getHintElement(hint)==null) {
				return false;
			}
            if (getParser(hint)==null) {
				return false;
			}
			return true;
		}
		return false;
	}

}
