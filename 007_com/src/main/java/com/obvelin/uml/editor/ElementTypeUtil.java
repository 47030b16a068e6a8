/*
 * Resolves GMF element types for model objects and maps the element types an object can contain to
 * the references that contain them. Client contexts come from the semantic element of the owning
 * edit part's notation view. The mapContainedTypes variants share one loop over all references of
 * the object's EClass and differ only in which references they skip. isCompatible supplies that
 * test.
 */
package com.obvelin.uml.editor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.ClientContextManager;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ElementTypeUtil
{
    /**
     * The client context comes from the owner's view element, not from sourceObject itself.
     */
    public static IElementType getElementType(EObject sourceObject, IGraphicalEditPart owner)
    {
        IClientContext context = ClientContextManager.getInstance().getClientContextFor(
                owner.getNotationView().getElement());
        return ElementTypeRegistry.getInstance().getElementType(sourceObject, context);
    }

    /**
     * Same as getElementType, looked up by EClass.
     */
    public static IElementType getElementTypeForEClass(EClass eClass, IGraphicalEditPart owner)
    {
        IClientContext context = ClientContextManager.getInstance().getClientContextFor(
                owner.getNotationView().getElement());
        return ElementTypeRegistry.getInstance().getElementType(eClass, context);
    }

    /**
     * @param sourceObject
     * @param parentType
     *            (EClassifier instance)
     * @return map with entries of types contained in parent type and EReferences that create
     *         containment
     */
    public static Map mapContainedTypes(
            EObject sourceObject,
            EClassifier parentType,
            Collection allowedParents)
    {
        Map result = new HashMap();
        Iterator features = sourceObject.eClass().getEAllReferences().iterator();
        while (features.hasNext()) {
            EReference nextFeature = (EReference) features.next();
            // A reference is skipped when its type is compatible with any member of
            // allowedParents, or when it is not compatible with parentType; see the collection
            // form of isCompatible.
            if (!isCompatible(nextFeature.getEType(), parentType, allowedParents)) {
                continue;
            }
            IElementType[] childTypes = ElementTypeRegistry.getInstance().getContainedTypes(
                    sourceObject,
                    nextFeature);

            // A type that is reachable through more than one reference keeps only the last
            // reference met in getEAllReferences order.
            for (IElementType type : childTypes) {
                result.put(type, nextFeature);
            }
        }
        return result;
    }

    /**
     * @param sourceObject
     * @param parentType
     *            (EClassifier instance)
     * @return map with entries of types contained in parent type and EReferences that create
     *         containment
     */
    public static Map mapContainedTypes(EObject sourceObject, EClassifier parentType)
    {
        // The cast selects the EClassifier overload, because a bare null would also fit the
        // Collection overload. A null excludedParents skips no reference.
        return mapContainedTypes(sourceObject, parentType, (EClassifier) null);
    }

    /**
     * @param sourceObject
     * @param parentType
     *            (EClassifier instance)
     * @param excludedParents
     *            (EClassifier instance)
     * @return map with entries of types contained in parent type and EReferences that create
     *         containment
     */
    public static Map mapContainedTypes(
            EObject sourceObject,
            EClassifier parentType,
            EClassifier excludedParents)
    {
        Map result = new HashMap();
        Iterator features = sourceObject.eClass().getEAllReferences().iterator();
        while (features.hasNext()) {
            EReference nextFeature = (EReference) features.next();
            EClassifier featureType = nextFeature.getEType();
            // By operator precedence this reads: skip when the type is not compatible with
            // parentType, or when excludedParents is given and the type is compatible with it.
            if (!isCompatible(featureType, parentType)
                    || excludedParents != null
                    && isCompatible(featureType, excludedParents)) {
                continue;
            }
            IElementType[] childTypes = ElementTypeRegistry.getInstance().getContainedTypes(
                    sourceObject,
                    nextFeature);
            for (IElementType type : childTypes) {
                result.put(type, nextFeature);
            }
        }
        return result;
    }

    public static boolean isCompatible(
            EClassifier featureType,
            EClassifier parentType,
            Collection excluded)
    {
        // A null parentType accepts every feature type before the exclusions are looked at, so
        // excluded has no effect in that case.
        if (parentType == null) {
            return true;
        }
        if (excluded != null) {
            Iterator it = excluded.iterator();
            while (it.hasNext()) {
                EClassifier nextExcluded = (EClassifier) it.next();
                if (isCompatible(featureType, nextExcluded)) {
                    return false;
                }
            }
        }
        return isCompatible(featureType, parentType);
    }

    /**
     * True when parentType is null or is the same classifier, or, for two EClasses, when
     * featureType is a supertype of parentType, so a reference of that type can hold a parentType
     * instance. Example: a reference typed Element accepts parentType Class, but one typed Class
     * does not accept Element. Classifiers that are not EClasses match only by identity.
     */
    public static boolean isCompatible(EClassifier featureType, EClassifier parentType)
    {
        if (parentType == null) {
            return true;
        }
        if (featureType == parentType) {
            return true;
        }
        if (featureType instanceof EClass && parentType instanceof EClass) {
            return ((EClass) featureType).isSuperTypeOf((EClass) parentType);
        }
        else {
            return false;
        }
    }

}
