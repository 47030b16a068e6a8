package com.obvelin.uml.usecase;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ocl.expressions.ExpressionsFactory;
import org.eclipse.emf.ocl.expressions.OCLExpression;
import org.eclipse.emf.ocl.expressions.Variable;
import org.eclipse.emf.ocl.helper.HelperUtil;
import org.eclipse.emf.ocl.helper.IOCLHelper;
import org.eclipse.emf.ocl.helper.OCLParsingException;
import org.eclipse.emf.ocl.parser.EcoreEnvironment;
import org.eclipse.emf.ocl.parser.EcoreEnvironmentFactory;
import org.eclipse.emf.ocl.parser.EvaluationEnvironment;
import org.eclipse.emf.ocl.query.Query;
import org.eclipse.emf.ocl.query.QueryFactory;
import org.eclipse.emf.ocl.types.util.Types;

public class OclQueryExpression extends ConstraintExpression {

	/**
	 * Held weakly so the parsed query can be reclaimed under memory pressure; getQuery parses
	 * again once the reference is cleared.
	 */
	private WeakReference cachedQuery;
	
	public OclQueryExpression(String expressionText, EClassifier context, Map environment) {
		super(expressionText, context, environment);
	}
	
	/**
	 * Gets the parsed <code>Query</code> implied by this expression.
	 * 
	 * @return the parse OCL expression as a <code>Query</code>
	 */
	public Query getQuery() {
		Query result = null;
		
		// is our cached copy still around?
		if (cachedQuery != null) {
			result = (Query) cachedQuery.get();
		}
		
		// Reached on first use, after the query was reclaimed, or after an earlier parse error,
		// because a failed parse caches nothing.
		if (result == null) {
			// create the helper, and the query
			IOCLHelper helper = getEnvironment().isEmpty()
				? HelperUtil.createOCLHelper()
				: HelperUtil.createOCLHelper(createEnvironmentFactory(
						getEnvironment()));

			helper.setContext(getContext());
			
			try {
				OCLExpression exp = helper.createQuery(getExpressionText());
				
				result = QueryFactory.eINSTANCE.createQuery(exp);
				cachedQuery = new WeakReference(result);
				// collectAllInstances checks this status before touching the query.
				setStatus(Status.OK, null, null);
			} catch (OCLParsingException e) {
				// The result stays null here, so evaluate returns null for unparsable text.
				setStatus(Status.ERROR, e.getMessage(), e);
			}
		}
		
		return result;
	}
	
	/**
	 * Obtains the results of evaluating this constraint expression on the
	 * specified object.
	 * 
	 * @param context the object to evaluate the constraint on
	 * @param variables a map of names bound to object values to pass as variables to
	 *    the evaluation
	 * 
	 * @return the result of evaluating the constraint
	 * 
	 * @see Query#evaluate(Object)
	 */
	@Override
	public Object evaluate(Object context, Map variables) {
		// evaluate the query
		Query query = getQuery();
		
		if (query == null) {
			return null;
		}
		
		// set the value of all variables in the query
		EvaluationEnvironment env = query.getEvaluationEnvironment();
		
		// variables must be non-null and keyed by String; a non-String key fails the cast.
		for (Iterator iter = variables.entrySet().iterator(); iter.hasNext();) {
			Map.Entry var = (Map.Entry) iter.next();
			
			env.replace((String) var.getKey(), var.getValue());
		}
		try {
	        // pre-cache extent map of all instances required by the expression
	        collectAllInstances(context);
			Object result = query.evaluate(context);
			
			// an OCL invalid result really should eval to null, in this
			//    context
			return result != Types.OCL_INVALID
				? result
				: null;
		} finally {
			// reset the environment
			env.clear();
	        // clear the extent map
	        query.setExtentMap(Collections.EMPTY_MAP);
		}
	}
	
    /**
     * {@inheritDoc}
     * <p>
     * This implementation special-cases the handling of EEnumLiteral values
     * to extract the nominal enumeration value.
     */
    @Override
    public Object normalizeValue(Object value, ETypedElement typedElement) {
        if ((typedElement.getEType() instanceof EEnum) && (value instanceof EEnumLiteral)) {
        	EEnumLiteral literal = (EEnumLiteral) value;
            // A literal with no instance object is returned as the literal itself.
            return (literal.getInstance() != null) ? literal.getInstance() : literal;
        } else {
            return super.normalizeValue(value, typedElement);
        }
    }

	/**
     * Resets the extent map and, for queries using allInstances, lets a
     * visitor collect the extents needed for the evaluation.
     */
    private void collectAllInstances(Object context) {
        // Skipped after a failed parse or for a null context. The allInstances test is a plain
        // substring match on the query text.
        if (getStatus().isOK() && context != null) {
            Query query = getQuery();
            query.setExtentMap(Collections.EMPTY_MAP);
            if (query.queryText() != null && query.queryText().indexOf("allInstances") >= 0) {
                ExtentMapVisitor visitor = new ExtentMapVisitor(this, query, context);
                query.getExpression().accept(visitor);
            }
        }
    }
	
	private static EcoreEnvironmentFactory createEnvironmentFactory(Map env) {
		return new MappedEnvironmentFactory(env);
	}
	
	private static Variable newVariable(String name, EClassifier type) {
		Variable result = ExpressionsFactory.eINSTANCE.createVariable();
		
		result.setName(name);
		result.setType(EcoreEnvironment.getOCLType(type));
		
		return result;
	}
	
	/**
	 * Creates a new <code>Variable</code> for use in conjunction with constraints
	 * that apply to externally provided context element(s).
	 * 
	 * @param name the name of the variable
	 * @param type the variable's type
	 * 
	 * @return the variable
	 */
	public static Variable createVariable(String name, EClassifier type) {
		return newVariable(name, type);
	}
}
