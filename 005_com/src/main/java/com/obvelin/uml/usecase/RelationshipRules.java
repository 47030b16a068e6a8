/*
 * Static checks that decide whether an extend, include, generalization or association may be drawn
 * between two elements. Each check first evaluates an OCL rule, built once in the static
 * initializer, which requires the two ends to differ; the second end is bound to the variable
 * oppositeEnd, and a null first end passes. The checks then add structural rules. There is no
 * generalization between an actor and a use case, and no cycles between actors. There is no
 * association between two use cases, between two actors, or between types that are already
 * associated. Finally, there are no links between use cases already related by include, parent or
 * extend.
 */
package com.obvelin.uml.usecase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;
import org.obvelin.uml.diagram.usecase.part.Messages;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

public class RelationshipRules
{
	private static ConstraintExpression useCaseExtendRule;
	private static ConstraintExpression classifierGeneralRule;
	private static ConstraintExpression useCaseIncludeRule;
	private static ConstraintExpression typeAssociationRule;
	private static final String OPPOSITE_END_KEY = "oppositeEnd";

	public RelationshipRules()
	{
	}

	public static boolean canExtendUseCase(UseCase context, UseCase useCase0, UseCase useCase1)
	{
		if(!evaluateRule(useCaseExtendRule, useCase0, useCase1, false))
		{
			return false;
		}
		// With either end missing, as while a link is still being drawn, only the OCL rule
		// applies.
		if(useCase0 == null || useCase1 == null)
		{
			return true;
		}
		Set set = new HashSet();
		// Blocks an extend that would close a cycle: if useCase1 already reaches useCase0 through
		// a chain of extends, useCase0 may not extend useCase1.
		collectExtendedCases(useCase1, set);
		if(set.contains(useCase0))
		{
			return false;
		}
		return areUnrelated(useCase0, useCase1);
	}

	public static boolean canGeneralize(Classifier container, Classifier useCase, Classifier classifier0)
	{
		if(!evaluateRule(classifierGeneralRule, useCase, classifier0, false))
		{
			return false;
		}
		else if((useCase instanceof UseCase) && (classifier0 instanceof Actor))
		{
			return false;
		}
		else if((useCase instanceof Actor) && (classifier0 instanceof UseCase))
		{
			return false;
		}
		else if((useCase instanceof Actor) && (classifier0 instanceof Actor))
		{
			// Rejects the pair if either actor already lists the other among all its parents; for
			// example, if B is a parent of A, neither A to B nor B to A passes.
			Actor actor = (Actor)useCase;
			Actor actor1 = (Actor)classifier0;
			EList enList = actor.allParents();
			EList enList2 = actor1.allParents();
			for (int i = 0; i < enList.size(); i++)
			{				
				if (enList.get(i).equals(actor1))
					return false;
			}
			for (int i = 0; i < enList2.size(); i++)
			{				
				if (enList2.get(i).equals(actor))
					return false;
			}
			return true;
		}
		else if((useCase instanceof UseCase) && (classifier0 instanceof UseCase))
		{
			return areUnrelated((UseCase)useCase, (UseCase)classifier0);
		}
		else
		{
			// Any other pairing, including a null general end during a source-only check, passes
			// once the OCL rule has passed.
			return true;
		}
	}

	public static boolean canIncludeUseCase(UseCase useCase0, UseCase useCase1, UseCase useCase2)
	{
		if(!evaluateRule(useCaseIncludeRule, useCase1, useCase2, false))
		{
			return false;
		}
		else
		{
			return areUnrelated(useCase1, useCase2);
		}
	}

	public static boolean canAssociate(org.eclipse.uml2.uml.Package p, Type type, Type type0)
	{
		if(!evaluateRule(typeAssociationRule, type, type0, false))
		{
			return false;
		}
		else if((type instanceof UseCase) && (type0 instanceof UseCase))
		{
			return false;
		}
		else if((type instanceof Actor) && (type0 instanceof Actor))
		{
			return false;
		}		
		{
			// Blocks a second association between the same two types: any existing association of
			// type whose end types include type0 stops the link.
			EList enList1 =type.getAssociations();
			for (int i = 0; i < enList1.size(); i++)
			{				
				if (((Association)enList1.get(i)).getEndTypes().contains(type0))
					return false;
			}
			return true;
		}
	}

	/**
	 * Walks extend relationships depth first, adding to set every use case reachable from useCase0
	 * through extended-case links.
	 */
	private static void collectExtendedCases(UseCase useCase0, Set set)
	{
		List list = useCase0.getExtends();
		for(int i = 0; i < list.size(); i++)
		{
			Extend extend = (Extend)list.get(i);
			List list1 = new ArrayList();
			list1.add(extend.getExtendedCase());
			// list1 always holds exactly one element, so this inner loop runs once for each
			// extend.
			for(int j = 0; j < list1.size(); j++)
			{
				UseCase useCase1 = (UseCase)list1.get(j);
				set.add(useCase1);
				collectExtendedCases(useCase1, set);
			}
		}

	}

	/**
	 * Null on either side counts as unrelated; otherwise the method looks at included use cases
	 * and all parents, but only at direct extends.
	 */
	private static boolean areUnrelated(UseCase useCase0, UseCase useCase1)
	{
		if(useCase0 != null && useCase1 != null)
		{
			// Check includes, parents and extends in both directions
			EList en1 = useCase0.allIncludedUseCases();
			EList en2 = useCase0.allParents();
			EList en3 = useCase0.getExtends();
			
			for (int i = 0; i < en1.size(); i++)
			{	
				if (en1.get(i).equals(useCase1))
				{
					return false;
				}
			}
			
			for (int i = 0; i < en2.size(); i++)
			{	
				if (en2.get(i).equals(useCase1))
				{					
					return false;
				}
			}
			
			for (int i = 0; i < en3.size(); i++)
			{	
				if (((Extend)en3.get(i)).getExtendedCase().equals(useCase1))
				{
					return false;
				}
			}
			
			EList enAll = useCase1.allIncludedUseCases();
			EList enAllP = useCase1.allParents();
			EList enExt = useCase1.getExtends();
			
			for (int i = 0; i < enAll.size(); i++)
			{	
				if (enAll.get(i).equals(useCase0))
				{	
					return false;
				}
				
			}
			
			for (int i = 0; i < enAllP.size(); i++)
			{	
				if (enAllP.get(i).equals(useCase0))
				{					
					return false;
				}
			}
			
			for (int i = 0; i < enExt.size(); i++)
			{	
				if (((Extend)enExt.get(i)).getExtendedCase().equals(useCase0))
				{					
					return false;
				}
			}
			
			return true;
		} else
		{
			return true;
		}
	}

	/**
	 * Evaluates the expression with context as self and oppositeEnd bound in a single-entry map. A
	 * null context passes. A result that is not a Boolean counts as false, and so does an
	 * exception, which is also logged.
	 */
	private static boolean evaluateRule(ConstraintExpression constraintExpression, Object context, Object oppositeEnd, boolean trueType)
	{
		if(context == null)
		{
			return true;
		}
		Map map = Collections.singletonMap(OPPOSITE_END_KEY, oppositeEnd);
		boolean condition = false;
		try
		{
			Object result = constraintExpression.evaluate(context, map);
			condition = result instanceof Boolean ? ((Boolean)result).booleanValue() : false;
		}
		catch(Exception e)
		{
			UMLUseCaseDiagramEditorPlugin.getInstance().logError(Messages.ConstraintEvaluationError, e);
		}
		return condition;
	}

	/**
	 * Each query is compiled against the metaclass of its context, and oppositeEnd is declared
	 * with that same metaclass so the inequality type-checks.
	 */
	static 
	{
		Map map = new HashMap(3);
		map.put(OPPOSITE_END_KEY, UMLPackage.eINSTANCE.getUseCase());
		useCaseExtendRule = OclQueries.createQuery("self <> oppositeEnd", UMLPackage.eINSTANCE.getUseCase(), map);
		Map classifierVariables = new HashMap(3);
		classifierVariables.put(OPPOSITE_END_KEY, UMLPackage.eINSTANCE.getClassifier());
		classifierGeneralRule = OclQueries.createQuery("self <> oppositeEnd", UMLPackage.eINSTANCE.getClassifier(), classifierVariables);
		Map useCaseVariables = new HashMap(3);
		useCaseVariables.put(OPPOSITE_END_KEY, UMLPackage.eINSTANCE.getUseCase());
		useCaseIncludeRule = OclQueries.createQuery("self <> oppositeEnd", UMLPackage.eINSTANCE.getUseCase(), useCaseVariables);
		Map typeVariables = new HashMap(3);
		typeVariables.put(OPPOSITE_END_KEY, UMLPackage.eINSTANCE.getType());
		typeAssociationRule = OclQueries.createQuery("self <> oppositeEnd", UMLPackage.eINSTANCE.getType(), typeVariables);
	}
}
