package com.obvelin.uml.editing;

import java.util.Iterator;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.IMethodBinding;

/**
 * Describes an enum constant. 
 */
public class EnumConstantWrapper extends ExpressionHolder 
{
		
	public EnumConstantDeclaration declaration;
	
	/**
	 * Constructor for EnumConstantWrapper.
	 */
	public EnumConstantWrapper (EnumConstantDeclaration declaration)
	{
		super ();
		this.declaration = declaration;
		// Arguments are copied once; later changes to the declaration are not reflected, and
		// addArgument changes only this wrapper.
		for (Iterator it = declaration.arguments ().iterator (); it.hasNext ();)
		{
			Expression arg = (Expression) it.next ();
			arguments.add (new ExpressionItem (arg) );
		}
	}
	
	/**
	 * Adds an argument to the constructor call.
	 * 
	 * @return true if the argument was successfully added, false otherwise.
	 */
	public boolean addArgument (Expression expression)
	{
		return arguments.add (new ExpressionItem (expression) );
	}
	
	/**
	 * @return the arguments of the constructor call.
	 */
	public ExpressionItem[] getArguments ()
	{
		return (ExpressionItem[]) arguments.toArray (new ExpressionItem[arguments.size ()]);
	}

	/**
	 * @return the signature of the resolved constructor, or null if none could be found.
	 */
	public String getConstructorSignature ()
	{
		// Caches a found signature; a null result is retried on every call and needs resolvable
		// bindings.
		if (signature == null)
		{
			IMethodBinding binding = declaration.resolveConstructorBinding ();
			if (binding != null)
			{
				IMethod method = (IMethod) binding.getJavaElement ();
				if (method != null && method.exists ())
				{
					try 
					{
						// Name plus JDT signature, e.g. "Color(I)V" for a constructor of Color
						// taking an int.
						signature = method.getElementName () + method.getSignature ();
					} 
					catch (JavaModelException e) 
					{
						// On failure the signature stays null and the trace is printed.
						e.printStackTrace ();
					}
				}				
			}
		}
		return signature;
	}

	public EnumConstantDeclaration getDeclaration() 
	{
		return declaration;
	}
}
