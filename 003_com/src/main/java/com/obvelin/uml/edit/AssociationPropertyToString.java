/*
 * Turns a binary UML association into label text for one of its end properties. Each nested
 * renderer first maps the association to a single end through asProperty, then appends one aspect
 * of that end: visibility with the derived marker and name, the multiplicity, or the modifier
 * block. Each renderer also lists the structural features whose change should refresh the text,
 * and the model elements to watch besides the association. Rendering and refreshing therefore work
 * from the same end property.
 */
package com.obvelin.uml.edit;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.diagram.common.parser.property.PropertyToString;
import org.eclipse.uml2.diagram.parser.ExternalToString;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Renders parts of one end property of a binary association.
 */
public abstract class AssociationPropertyToString extends PropertyToString {

    /**
     * Passed unchanged to BinaryPropertyFactory on every lookup, so a renderer built with true or
     * false picks ends the same way for its whole life.
     */
    private final boolean ignoreDirection;

    public AssociationPropertyToString(final boolean ignoreDirection) {
        this.ignoreDirection = ignoreDirection;
    }

    public Property asProperty(final EObject modelElement) {
        return toBinaryAssociationProperty(modelElement, ignoreDirection);
    }

    /**
     * Throws IllegalStateException for any element that is not an Association and for any
     * association that is not binary, so a renderer attached to such an element fails on its first
     * use instead of returning text.
     */
    public static Property toBinaryAssociationProperty(final EObject modelElement, final boolean ignoreDirection) {
        if (!(modelElement instanceof Association)) {
            throw new IllegalStateException("I can not provide toString for: " + modelElement);
        }
        final Association association = (Association) modelElement;

        if (association.isBinary()) {
            return BinaryPropertyFactory.getAssociationEnd(association, ignoreDirection);
        } else {
            throw new IllegalStateException("I can not provide toString for not binary association: " + modelElement);
        }
    }

    public static class PropertyVisibilityToString extends AssociationPropertyToString implements
            ExternalToString.WithReferences {

        public PropertyVisibilityToString(final boolean ignoreDirection) {
            super(ignoreDirection);
        }

        /**
         * Name is listed along with visibility and derived because getToString prints all three,
         * so a rename of the end property must also redraw the label.
         */
        private static final List visibilityFeatures = Arrays.asList(UMLPackage.eINSTANCE
                .getNamedElement_Visibility(), UMLPackage.eINSTANCE.getProperty_IsDerived(), UMLPackage.eINSTANCE
                .getNamedElement_Name());

        /**
         * Appends visibility, then the derived marker, then the name, in that fixed order, all
         * read from the one end chosen by asProperty.
         */
        public String getToString(final EObject element, final int flags) {
            final Property anElement = asProperty(element);
            final StringBuffer result = new StringBuffer();
            appendVisibility(result, anElement);
            appendIsDerived(result, anElement);
            appendName(result, anElement);
            return result.toString();
        }

        public boolean isAffectingFeature(final EStructuralFeature feature) {
            return visibilityFeatures.contains(feature);
        }

        /**
         * Only the end property is returned, since the three printed values are held on it
         * directly and not on separate owned objects.
         */
        public List getAdditionalReferencedElements(final EObject element) {
            final Property anElement = asProperty(element);
            final List result = new LinkedList();
            result.add(anElement);
            return result;
        }
    }

    public static class PropertyMultiplicityToString extends AssociationPropertyToString implements
            ExternalToString.WithReferences {

        public PropertyMultiplicityToString(final boolean ignoreDirection) {
            super(ignoreDirection);
        }

        /**
         * Holds the bound references on the end and also the value features of integer, unlimited
         * natural and string literals. A bound is a separate value object, so editing the number
         * inside it changes the literal, not the property.
         */
        private static final List multiplicityFeatures = Arrays.asList(UMLPackage.eINSTANCE
                .getMultiplicityElement_UpperValue(), UMLPackage.eINSTANCE.getMultiplicityElement_LowerValue(),
                UMLPackage.eINSTANCE.getLiteralUnlimitedNatural_Value(), UMLPackage.eINSTANCE.getLiteralInteger_Value(),
                UMLPackage.eINSTANCE.getLiteralString_Value());

        public String getToString(final EObject element, final int flags) {
            final Property anElement = asProperty(element);
            final StringBuffer result = new StringBuffer();
            appendMultiplicity(result, anElement);
            return result.toString();
        }

        public boolean isAffectingFeature(final EStructuralFeature feature) {
            return multiplicityFeatures.contains(feature);
        }

        /**
         * The upper and lower value objects are added only when set, so that changes to their own
         * values are watched; with no bounds the list holds just the end property.
         */
        public List getAdditionalReferencedElements(final EObject element) {
            final Property anElement = asProperty(element);
            final List result = new LinkedList();
            result.add(anElement);
            if (anElement.getUpperValue() != null) {
                result.add(anElement.getUpperValue());
            }
            if (anElement.getLowerValue() != null) {
                result.add(anElement.getLowerValue());
            }
            return result;
        }
    }

    public static class PropertyModifiersToString extends AssociationPropertyToString implements
            ExternalToString.WithReferences {

        public PropertyModifiersToString(final boolean ignoreDirection) {
            super(ignoreDirection);
        }

        /**
         * Subsetted and redefined elements appear here and are also returned as referenced
         * elements, so the modifier text updates when one of those other properties changes its
         * name through the shared name feature.
         */
        private static final List modifierFeatures = Arrays.asList(UMLPackage.eINSTANCE
                .getMultiplicityElement_IsOrdered(), UMLPackage.eINSTANCE.getMultiplicityElement_IsUnique(),
                UMLPackage.eINSTANCE.getProperty_IsDerivedUnion(), UMLPackage.eINSTANCE
                        .getProperty_SubsettedProperty(), UMLPackage.eINSTANCE.getRedefinableElement_RedefinedElement(),
                UMLPackage.eINSTANCE.getNamedElement_Name());

        public boolean isAffectingFeature(final EStructuralFeature feature) {
            return modifierFeatures.contains(feature);
        }

        public String getToString(final EObject element, final int flags) {
            final Property anElement = asProperty(element);
            final StringBuffer result = new StringBuffer();
            appendPropertyModifiers(result, anElement);
            return result.toString();
        }

        /**
         * Order is the end itself, then each subsetted property, then each redefined element; an
         * empty collection adds nothing.
         */
        public List getAdditionalReferencedElements(final EObject element) {
            final Property anElement = asProperty(element);
            final List result = new LinkedList();
            result.add(anElement);
            result.addAll(anElement.getSubsettedProperties());
            result.addAll(anElement.getRedefinedElements());
            return result;
        }

    }

}
