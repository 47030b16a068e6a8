/*
 * Looks up, within one template binding, the parameter substitution whose formal parameter is the
 * given template parameter.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.ITemplateBindingHelper;

import java.util.Iterator;

import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;

public class TemplateBindingHelperImpl implements ITemplateBindingHelper {
	public TemplateParameterSubstitution findParameterSubstitution(
			TemplateBinding binding, TemplateParameter parameter) {
		for (Iterator iterator = binding.getParameterSubstitutions().iterator(); iterator.hasNext();) {
			TemplateParameterSubstitution parameterSubstitution = (TemplateParameterSubstitution) iterator
					.next();
			// The match uses reference identity, not equals, so only the very same parameter
			// object qualifies; the first such substitution in list order is returned, and null
			// means the binding has none.
			if (parameterSubstitution.getFormal() == parameter)
				return parameterSubstitution;
		}

		return null;
	}
}
