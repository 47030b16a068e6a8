/*
 * Declares lookup of the substitution that a template binding supplies for one given template
 * parameter.
 */
package com.obvelin.uml.common.uml2.helpers;

import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;

public interface ITemplateBindingHelper {

    TemplateParameterSubstitution findParameterSubstitution(
			TemplateBinding templateBinding, TemplateParameter pm);

}
