/*
 * Narrows the inherited ViewElementFilter selection to named elements that are neither ports nor
 * transitions, testing the inherited element field.
 */
package com.obvelin.uml.editor;

import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Transition;

public class NamedElementFilter2 extends ViewElementFilter
{
	@Override
	public boolean select(Object toTest)
	{
		if (super.select(toTest))
		{
			return element instanceof NamedElement
					&& !(element instanceof Port)
					&& !(element instanceof Transition);
		}

		return false;
	}
}
