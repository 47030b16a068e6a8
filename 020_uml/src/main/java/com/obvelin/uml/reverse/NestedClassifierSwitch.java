/*
 * UML switch that returns the nested classifiers of a class or interface directly from the model.
 * For an enumeration, it collects the classifiers in the enumeration's namespace whose names
 * continue its name after a dollar sign. Other kinds get the switch's default result.
 */
package com.obvelin.uml.reverse;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.util.UMLSwitch;

class NestedClassifierSwitch extends UMLSwitch {
	public Object caseInterface(Interface object) {
		return object.getNestedClassifiers();
	}

	public Object caseEnumeration(Enumeration enumeration) {
		Namespace owner = enumeration.getNamespace();
		// For an enumeration named Color, the prefix is Color$ and on is 6. Color$Inner matches,
		// but Color$Inner$Deep does not, because a further $ after the prefix marks a deeper
		// level.
		String enumName = enumeration.getName() + '$';
		int on = enumName.length();
		EList tmpList = UmlTypeHelper.EMPTY_LIST;
		for (Iterator iterator = owner.getOwnedMembers().iterator(); iterator
				.hasNext();) {
			NamedElement ne = (NamedElement) iterator.next();
			if (ne instanceof Classifier && ne != enumeration) {
				String neName = ((Classifier) ne).getName();
				if ((null != neName) && neName.startsWith(enumName)
						&& (-1 == neName.indexOf('$', on))) {
					// The shared empty list is swapped for a new list on the first match, so
					// nothing is ever added to it. It is returned only when nothing matches.
					if (tmpList == UmlTypeHelper.EMPTY_LIST) {
						tmpList = new BasicEList();
					}
					tmpList.add(ne);
				}
			}
		}
		return tmpList;
	}

	public Object caseClass(org.eclipse.uml2.uml.Class umlClass) {
		return umlClass.getNestedClassifiers();
	}
}
