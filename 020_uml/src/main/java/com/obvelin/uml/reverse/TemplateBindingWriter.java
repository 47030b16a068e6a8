/*
 * Renders a UML element as readable text with its template part in angle brackets, such as a bound
 * type List<String -> E> when bindings are shown, or a template's own parameters like <K,V>. Each
 * public entry point points the inherited buffer at the output and then calls appendElement or
 * appendBinding. appendElement writes the name, the binding and any array brackets. appendBinding
 * calls appendElement for each actual argument, so nested generics recurse. The options map is
 * read throughout and is briefly changed while unbound parameters are written.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.helpers.ModelHelper;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.ValueSpecification;

class TemplateBindingWriter extends TemplateWriter {
	/**
	 * When true, appendBinding writes nothing for an element that has an owned signature but no
	 * binding.
	 */
	boolean omitParameters = false;

	public TemplateBindingWriter(TemplateHelper helper,
			IStereotypeHelper oHelper, Map options) {
		super(helper, oHelper, options);
	}

	/**
	 * Starts from a fresh buffer, so earlier output of this writer is not included.
	 */
	public String buildBindingString(TemplateableElement element) {
		buffer = new StringBuffer();
		appendElement(element);
		return buffer.toString();
	}
	

	
	public void appendElementString(StringBuffer buffer, 
		Element element)
	{
		// The caller's buffer becomes this writer's buffer, so text is appended after whatever it
		// already holds.
		this.buffer = buffer;
		appendElement(element);
	}

	public void appendTemplateableString(StringBuffer buffer, 
			TemplateableElement element)
	{
		// Same sharing as appendElementString: output goes at the end of the caller's buffer.
		this.buffer = buffer;
		appendBinding(element);
	}

    /**
     * Appends the UML Element name.
     * @param element a UML Element (must not be null)
     */
    private void appendElement(Element element)
    {
        // If it is a value specification, simply use the values as part of the signature.
        if (element instanceof ValueSpecification)
        {
        	appendValue((ValueSpecification)element);
        }
        else if (element instanceof NamedElement)
        {
        	NamedElement namedElement = (NamedElement)element;
            // A typed element is shown by its type.
        	if (element instanceof TypedElement)
	            namedElement = ((TypedElement)element).getType();
	
	        // An untyped TypedElement gives a null type here, and nothing at all is appended for
	        // it.
	        if (namedElement != null)
	        {
	            // Qualified names are used only when the "class qualified name" option is
	            // explicitly true.
	            String name = (TemplateHelper.isClassQualifiedName(options)) ? 
	                    ModelHelper.getUMLFullQualifiedName(namedElement) : namedElement.getName();
	            buffer.append(name);
				// Add the type binding (for generics) 
				if (namedElement instanceof  TemplateableElement)
					appendBinding((TemplateableElement)namedElement);

				// Add the array indicators ('[]') to the element.
				try
				{
		            // The dimension is read from the original element, not its type, so a
		            // parameter typed int with dimension 2 gives "int[][]"; an
		            // IllegalArgumentException from the helper just leaves out the brackets.
		            int dimensions = helper.getDimension(element);
		            for (int i=0; i<dimensions; i++)
		                buffer.append("[]");
				}
				catch (IllegalArgumentException e)
				{
					// No array indicators for this element
				}
	        }
        }
    }

	private void appendBinding(TemplateableElement element)
	{
		// A value specification is appended as its value.
		if (element instanceof ValueSpecification)
		{
			appendValue((ValueSpecification)element);
			return;
		} 

		// Only the first binding is rendered; with none, the element's own signature parameters
		// are listed instead.
		TemplateBinding templateBinding = TemplateHelper.getTemplateBinding(element);
		if (templateBinding != null)
		{
			buffer.append('<');
			// Append all substitution parameter names
			for (Iterator iter2 = templateBinding.getParameterSubstitutions().iterator(); iter2.hasNext(); )
			{
				TemplateParameterSubstitution sub = (TemplateParameterSubstitution) iter2.next();
				ParameterableElement pe = sub.getActual();
				if (pe instanceof TemplateableElement)
				{
					TemplateableElement te = (TemplateableElement)pe;
					appendElement(te);
					if (te instanceof Classifier)
						appendClassifier((Classifier)te);
				}
				else if (pe instanceof ValueSpecification)
					appendValue((ValueSpecification)pe);
				else
					buffer.append("unknown");
				// Shown unless the "show binding" option is explicitly false; a formal E bound to
				// String then reads "String -> E".
				if (TemplateHelper.isShowBinding(options))
				{
					ParameterableElement formalPE = sub.getFormal().getParameteredElement();
					if (formalPE instanceof NamedElement)
					{
						NamedElement formalType = (NamedElement) formalPE;
						buffer.append(" -> ");
						buffer.append(formalType.getName());
					}
				}
				// Commas go between arguments only, with no trailing comma or space.
				if (iter2.hasNext())
					buffer.append(',');
			}
			buffer.append('>');
		}
		else
		{
			TemplateSignature signature = element.getOwnedTemplateSignature();
			// Also returns for an element that is neither bound nor a template, so a plain type
			// keeps just its name.
			if (signature == null || omitParameters)
				return;
			if (signature.getParameters().isEmpty())
				return;
			StringUtil.appendSpaceAsNeeded(buffer);
			buffer.append('<');
			for (Iterator iter = signature.getParameters().iterator(); iter.hasNext(); )
			{
				TemplateParameter tp = (TemplateParameter) iter.next(); 
				ParameterableElement pe = tp.getParameteredElement(); 
				if (pe instanceof NamedElement)
				{
					NamedElement namedElement = (NamedElement)pe;
					// Parameter names follow the "variable qualified name" option; since options
					// is the caller's map, the class option is saved here and put back after the
					// name and its binding are written.
					boolean oldOption = TemplateHelper.isClassQualifiedName(options);
					TemplateHelper.setClassQualifiedName(options, TemplateHelper.isVariableQualifiedName(options));
			        String name = (TemplateHelper.isClassQualifiedName(options)) ? 
			                    ModelHelper.getUMLFullQualifiedName(namedElement) : namedElement.getName();
					buffer.append(name);
					if (!omitParameters)
					{
						// Add the type binding (for generics) 
						if (namedElement instanceof  TemplateableElement)
							appendBinding((TemplateableElement)namedElement);
						if (namedElement instanceof  Classifier)
							appendClassifier((Classifier)namedElement);
					}
					// Restore the caller's option
					TemplateHelper.setClassQualifiedName(options, oldOption);
				}
				else if (pe instanceof ValueSpecification)
					appendValue((ValueSpecification)pe);
				else
					buffer.append("unknown");
				if (iter.hasNext())
					buffer.append(',');
			}
			buffer.append('>');
		}
	}

	private void appendClassifier(Classifier classifier)
	{

	}

	private void appendValue(ValueSpecification value)
	{
		String s = value.stringValue();
		// Outside Java style, bounds are turned into UML notation: "? extends Number" becomes "? :
		// Number", and a whitespace-surrounded "super" is rewritten the same way.
		if (!templateHelper.isJavaStyle(options))
	    {
			s = s.replaceAll("\\sextends\\s", " : ");
			s = s.replaceAll("\\ssuper\\s", " : ");
	    }
		buffer.append(s);
	}

}
