/*
 * Reads and writes Java-profile stereotypes on UML2 model elements, and keeps an element's set of
 * applied stereotypes in step with a requested set. Instance methods look up a profile stereotype
 * from the first element they receive, cache it in a public field and pass it to a static
 * counterpart. When the static JavaProfile methods can find no stereotype, they return null, 0 or
 * false, or do nothing, instead of throwing. Transient, native, volatile and deprecated are
 * modelled only as applied or not, while dimension, Java type and property name live in tag
 * values. The sync methods mark each stereotype they add with an Analysis stereotype applied to
 * the stereotype itself, and that mark is how user-defined and auto-detected stereotypes are told
 * apart later.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IStereotypeAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

public class DescriptionUtil implements IStereotypeHelper {

    /**
     * Each stereotype field starts null and is filled by the first instance getter or setter that
     * needs it, from the stereotypes applicable to whatever element that call received. Later
     * calls reuse the cached value for every element.
     */
    public Stereotype multidimensionalArrayStereotype;

    public Stereotype transientStereotype;

    public Stereotype javaTypeStereotype;

    public Stereotype nativeStereotype;

    public Stereotype volatileStereotype;

    public Stereotype deprecatedStereotype;

    public Stereotype autoDetectedStereotype;

    public Stereotype userDefinedStereotype;

    public Stereotype propertyStereotype;

    /**
     * Throws IllegalArgumentException when the JavaType stereotype is not applicable to the first
     * element seen, whereas getJavaTypeValue returns null in that case.
     */
    public String getJavaType(Property element) {
        if (javaTypeStereotype == null) {
            javaTypeStereotype = element.getApplicableStereotype("JavaProfile::JavaType"); //$NON-NLS-1$
            if (javaTypeStereotype == null) {
                throw new IllegalArgumentException("javaTypeStereotype"); //$NON-NLS-1$
            }
        }
        return getJavaTypeValue(element, javaTypeStereotype);
    }

    public void setJavaType(Property element, String javaType) {
        if (javaTypeStereotype == null) {
            javaTypeStereotype = element.getApplicableStereotype("JavaProfile::JavaType"); //$NON-NLS-1$
            if (javaTypeStereotype == null) {
                throw new IllegalArgumentException("javaTypeStereotype"); //$NON-NLS-1$
            }
        }
        setJavaTypeValue(element, javaTypeStereotype, javaType);
    }

    /**
     * Throws when the stereotype cannot be resolved. Otherwise it returns 0 for an element that
     * carries no dimension, through getDimensionValue.
     */
    public int getDimension(Element element) {
        if (multidimensionalArrayStereotype == null) {
            multidimensionalArrayStereotype = element.getApplicableStereotype("JavaProfile::MultidimensionalArray"); //$NON-NLS-1$
            if (multidimensionalArrayStereotype == null) {
                throw new IllegalArgumentException("dimensionalArrayStereotype"); //$NON-NLS-1$
            }
        }
        return getDimensionValue(element, multidimensionalArrayStereotype);
    }

    public void setDimension(Element element, int dimension) {
        if (multidimensionalArrayStereotype == null) {
            multidimensionalArrayStereotype = element.getApplicableStereotype("JavaProfile::MultidimensionalArray"); //$NON-NLS-1$
            if (multidimensionalArrayStereotype == null) {
                throw new IllegalArgumentException("dimensionalArrayStereotype"); //$NON-NLS-1$
            }
        }
        applyDimension(element, multidimensionalArrayStereotype, dimension);
    }

    /**
     * Throws when the Property stereotype is not applicable to the first element seen. Otherwise
     * it returns null when the stereotype is not applied to this operation.
     */
    public String getPropertyName(Operation element) {
        if (propertyStereotype == null) {
            propertyStereotype = element.getApplicableStereotype("JavaProfile::Property"); //$NON-NLS-1$
            if (propertyStereotype == null) {
                throw new IllegalArgumentException("propertyStereotype"); //$NON-NLS-1$
            }
        }
        return getPropertyNameValue(element, propertyStereotype);
    }

    public void setPropertyName(Operation element, String name) {
        
    }

    /**
     * The transient flag is only whether the stereotype is applied, and no tag value is read.
     */
    public boolean isTransient(Element element) {
        if (transientStereotype == null) {
            transientStereotype = element.getApplicableStereotype("JavaProfile::Transient"); //$NON-NLS-1$
            if (transientStereotype == null) {
                throw new IllegalArgumentException("transientStereotype"); //$NON-NLS-1$
            }
        }
        return isTransientValue(element, transientStereotype);
    }

    /**
     * True applies the stereotype and false unapplies it, through setStereotypeApplied.
     */
    public void setTransient(Element element, boolean isTransient) {
        if (transientStereotype == null) {
            transientStereotype = element.getApplicableStereotype("JavaProfile::Transient"); //$NON-NLS-1$
            if (transientStereotype == null) {
                throw new IllegalArgumentException("transientStereotype"); //$NON-NLS-1$
            }
        }
        setTransientValue(element, transientStereotype, isTransient);
    }

    /**
     * True when any stereotype on the dependency is itself marked Analysis::UserDefined. A
     * dependency carrying stereotypes of both kinds reports true here and in isAutoDetected.
     */
    public boolean isUserDefined(Dependency element) {
        for (Iterator it = element.getAppliedStereotypes().iterator(); it.hasNext();) {
            Stereotype stereo = (Stereotype) it.next();
            if (isUserDefinedStereotype(stereo)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoDetected(Dependency element) {
        for (Iterator it = element.getAppliedStereotypes().iterator(); it.hasNext();) {
            Stereotype stereo = (Stereotype) it.next();
            if (isAutoDetectedStereotype(stereo)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNative(Element element) {
        if (nativeStereotype == null) {
            nativeStereotype = element.getApplicableStereotype("JavaProfile::Native"); //$NON-NLS-1$
            if (nativeStereotype == null) {
                throw new IllegalArgumentException("nativeStereotype"); //$NON-NLS-1$
            }
        }
        return isNativeValue(element, nativeStereotype);
    }

    public void setNative(Element element, boolean isNative) {
        if (nativeStereotype == null) {
            nativeStereotype = element.getApplicableStereotype("JavaProfile::Native"); //$NON-NLS-1$
            if (nativeStereotype == null) {
                throw new IllegalArgumentException("nativeStereotype"); //$NON-NLS-1$
            }
        }
        setNativeValue(element, nativeStereotype, isNative);
    }

    public boolean isDeprecated(Element element) {
        if (deprecatedStereotype == null) {
            deprecatedStereotype = element.getApplicableStereotype("JavaProfile::Deprecated"); //$NON-NLS-1$
            if (deprecatedStereotype == null) {
                throw new IllegalArgumentException("deprecatedStereotype"); //$NON-NLS-1$
            }
        }
        return isDeprecatedValue(element, deprecatedStereotype);
    }

    public void setDeprecated(Element element, boolean isDeprecated) {
        if (deprecatedStereotype == null) {
            deprecatedStereotype = element.getApplicableStereotype("JavaProfile::Deprecated"); //$NON-NLS-1$
            if (deprecatedStereotype == null) {
                throw new IllegalArgumentException("deprecatedStereotype"); //$NON-NLS-1$
            }
        }
        setDeprecatedValue(element, deprecatedStereotype, isDeprecated);
    }

    public boolean isVolatile(Element element) {
        if (volatileStereotype == null) {
            volatileStereotype = element.getApplicableStereotype("JavaProfile::Volatile"); //$NON-NLS-1$
            if (volatileStereotype == null) {
                throw new IllegalArgumentException("volatileStereotype"); //$NON-NLS-1$
            }
        }
        return isVolatileValue(element, volatileStereotype);
    }

    public void setVolatile(Element element, boolean isVolatile) {
        if (volatileStereotype == null) {
            volatileStereotype = element.getApplicableStereotype("JavaProfile::Volatile"); //$NON-NLS-1$
            if (volatileStereotype == null) {
                throw new IllegalArgumentException("volatileStereotype"); //$NON-NLS-1$
            }
        }
        setVolatileValue(element, volatileStereotype, isVolatile);
    }

    /**
     * Splits the list with the shared stereotype string helper and maps every name to an empty
     * attribute map, so syncStereotypes applies and removes stereotypes but writes no tag values.
     * Names absent from the list are removed, so an empty list removes every stereotype the
     * project facade reports for the element.
     */
    public static void applyStereotypes(IProject project, Element element, String stereotypeList) {
        String[] stereotypes = HelperFactory.stereotypeString.asArray(stereotypeList);
        Map map = new HashMap(stereotypes.length);
        for (int i = 0; i < stereotypes.length; i++) {
            map.put(stereotypes[i], Collections.EMPTY_MAP);
        }
        syncStereotypes(project, element, map);
    }

    /**
     * Makes the applied stereotypes match the map's keys, which are qualified names. The set
     * starts with the names now applied, and each requested name is either removed from it or, if
     * missing, applied as user-defined. Whatever is left in the set is unapplied. Example: with
     * A::X and A::Y applied and keys A::X and A::Z, A::Z is applied, values are written for both
     * keys and A::Y is removed. A Map or annotation value supplies tag values; any other value,
     * null included, only applies the stereotype.
     */
    public static void syncStereotypes(IProject project, Element element, Map stereotypes) {
        Set set = new HashSet();
        Collection current = ProjectModelFacade.getAppliedStereotypes(project, element);
        for (Iterator iter = current.iterator(); iter.hasNext();) {
            Stereotype element2 = (Stereotype) iter.next();
            set.add(element2.getQualifiedName());
        }

        for (Iterator iter = stereotypes.keySet().iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            // Set.remove returns false when the name was not applied. Removing a present name also
            // keeps it out of the removal pass at the end.
            if (!set.remove(name)) { // it's not already applied
                applyUserDefinedStereotype(element, name);
            }
            Object attributes = stereotypes.get(name);
            // set values of given element's stereotype
            if (attributes instanceof Map) {
                setStereotypeValues(element, name, (Map) attributes);
            }
            if (attributes instanceof IStereotypeAnnotation) {
                applyAnnotationValues(element, name, (IStereotypeAnnotation) attributes);
            }
        }

        for (Iterator iter = set.iterator(); iter.hasNext();) {
            removeStereotype(element, (String) iter.next());
        }
    }

    /**
     * Like syncStereotypes but for annotation values. Keys first pass through resolveProfileAlias,
     * and auto-detected stereotypes are kept out of the removal set. An auto-detected stereotype
     * therefore stays applied unless a key names it, in which case its values are written.
     */
    public static void applyAnnotatedStereotypes(IProject project, Element element, Map stereotypes) {
        boolean hasChanged = false;
        Set set = new HashSet();
        Collection current = ProjectModelFacade.getAppliedStereotypes(project, element);
        for (Iterator iter = current.iterator(); iter.hasNext();) {
            Stereotype element2 = (Stereotype) iter.next();
            if (!isAutoDetectedStereotype(element2)) {
                // leave auto detected out of the game (except if overriden below)
                set.add(element2.getQualifiedName());
            }
        }

        for (Iterator iter = stereotypes.keySet().iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            IStereotypeAnnotation value = (IStereotypeAnnotation) stereotypes.get(name);
            String qualifiedName = resolveProfileAlias(name);
            if (!set.remove(qualifiedName)) { // it's not already applied, just
                // user defined.
                applyUserDefinedStereotype(element, qualifiedName);
            }
            applyAnnotationValues(element, qualifiedName, value);
            // Every key counts as a change, even one already applied with the same values, so a
            // non-empty map always leads to the notification.
            hasChanged = true;
        }
        for (Iterator iter = set.iterator(); iter.hasNext();) {
            removeStereotype(element, (String) iter.next());
            hasChanged = true;
        }
        if (hasChanged) {
            // Sends one SET notification, with no feature or values, to the element's adapters
            // after the whole batch. Nothing is sent when the map is empty and nothing was
            // removed.
            element.eNotify(new NotificationImpl(Notification.SET, null, null));
        }
    }

    /**
     * Maps a profile name found before the first separator to the profile that replaces it.
     * Several names can point to the same target.
     */
    private final static Map profileAliases = new HashMap();
    private static final String NAMESPACE_SEPARATOR = "::"; //$NON-NLS-1$

    static {
        profileAliases.put("Omondo", "Obvelin");
        profileAliases.put("Basic", "Standard");
        profileAliases.put("Intermediate", "Standard");
        profileAliases.put("Complete", "Standard");
    }

    /**
     * Only the text before the first '::' is looked up. For example, Basic::Entity becomes
     * Standard::Entity and Basic::a::b becomes Standard::a::b. A name without a separator, or with
     * a profile not in the table, is returned unchanged.
     */
    private static String resolveProfileAlias(String profileQualifiedName) {
        int index = profileQualifiedName.indexOf(NAMESPACE_SEPARATOR);
        if (index == -1) {
            // no profile prefix
            return profileQualifiedName;
        }
        String profile = profileQualifiedName.substring(0, index);
        String replacement = null;
        replacement = (String) profileAliases.get(profile);
        if (replacement == null) {
            // no alter ego
            return profileQualifiedName;
        }
        String stereotype = profileQualifiedName.substring(index + NAMESPACE_SEPARATOR.length());
        return replacement + NAMESPACE_SEPARATOR + stereotype;
    }

    /**
     * Iterates over a copy because unapplying a stereotype changes the element's live list of
     * applied stereotypes.
     */
    public static void removeAutoDetectedStereotypes(Dependency element) {
        List stereotypes = new ArrayList(element.getAppliedStereotypes());
        for (Iterator it = stereotypes.iterator(); it.hasNext();) {
            Stereotype stereo = (Stereotype) it.next();
            if (isAutoDetectedStereotype(stereo)) {
                element.unapplyStereotype(stereo);
            }
        }
    }

    /**
     * Same copy-then-unapply pattern as removeAutoDetectedStereotypes, selecting stereotypes
     * marked UserDefined instead.
     */
    public static void removeUserDefinedStereotypes(Dependency element) {
        List stereotypes = new ArrayList(element.getAppliedStereotypes());
        for (Iterator it = stereotypes.iterator(); it.hasNext();) {
            Stereotype stereo = (Stereotype) it.next();
            if (isUserDefinedStereotype(stereo)) {
                element.unapplyStereotype(stereo);
            }
        }
    }

    public static void applyUserDefinedStereotype(Element element, String qualifiedName) {
        applyAnalysisStereotype(element, qualifiedName, false);
    }

    /**
     * Returns silently when the name is not applicable to the element. Otherwise the Analysis
     * marker is applied to the stereotype definition, not to the element, and
     * isAutoDetectedStereotype and isUserDefinedStereotype look for it there. A missing marker is
     * logged, but the stereotype is still applied to the element.
     */
    public static void applyAnalysisStereotype(Element element, String qualifiedName, boolean isAutoDetected) {
        Stereotype appliedStereo = element.getApplicableStereotype(qualifiedName);
        if (appliedStereo == null) {
            return;
        }
        Stereotype side = appliedStereo.getApplicableStereotype(isAutoDetected ? "Analysis::AutoDetected" //$NON-NLS-1$
                : "Analysis::UserDefined"); //$NON-NLS-1$

        if (side != null) {
            applyStereotypeQuietly(appliedStereo, side);
        } else {
            PluginLog.logError("cannot apply AutoDetected/userDefined Stereotype '" + qualifiedName + "'");
        }
        applyStereotypeQuietly(element, appliedStereo);
    }

    /**
     * UML2 throws IllegalArgumentException for a stereotype that is not applicable or already
     * applied. Swallowing it makes re-marking a stereotype, or re-applying one, a no-op.
     */
    private static void applyStereotypeQuietly(Element element, Stereotype side) {
        try {
            element.applyStereotype(side);
        } catch (IllegalArgumentException e) {
            // unable to apply for whatever reasons
            return;
        }
    }

    /**
     * Writes the annotation's property map as tag values, so that map must hold strings, as
     * setStereotypeValues expects.
     */
    private static void applyAnnotationValues(Element element, String name, IStereotypeAnnotation annotation) {
        setStereotypeValues(element, name, annotation.getProperty());
    }

    /**
     * Sets the given tag values on the applied stereotype; enumeration tags get the matching literal.
     * @param element
     * @param qualifiedName
     * @param fixedProperties
     */
    private static void setStereotypeValues(Element element, String qualifiedName, Map fixedProperties) {
        // Does nothing unless the stereotype is already applied, which is why the sync methods
        // apply it before writing values.
        Stereotype stereotype = element.getAppliedStereotype(qualifiedName);
        if (stereotype == null)
            return;
        for (Iterator it = fixedProperties.keySet().iterator(); it.hasNext();) {
            String tagname = (String) it.next();
            // Each value is cast to String, so the map may hold only strings.
            String val = (String) fixedProperties.get(tagname);
            // Tag names that the stereotype does not define as attributes are skipped.
            Property prop = stereotype.getAttribute(tagname, null);
            if (prop != null) {
                Type propType = prop.getType();
                if (propType instanceof Enumeration) {
                    // An enumeration tag takes the literal named by the string, the same form
                    // getAttributeValues produces when it reads literals back.
                    element.setValue(stereotype, tagname, ((Enumeration) propType).getOwnedLiteral(val));
                } else {
                    element.setValue(stereotype, tagname, val);
                }
            }
        }
    }

    /**
     * A name that is not applied is ignored, and a failed unapply is swallowed, so the caller gets
     * no signal in either case.
     */
    public static void removeStereotype(Element element, String qualifiedName) {
        Stereotype stereotype = element.getAppliedStereotype(qualifiedName);
        if (stereotype == null) {
            return;
        }
        try {
            element.unapplyStereotype(stereotype);
        } catch (IllegalArgumentException e) {
            // can't be done for any reason
        }
    }

    /**
     * Applies the stereotype with the given dimension, or removes it when the dimension is 0.
     * @param element
     * @param dimensionalStereotype
     * @param dimension
     */
    public static void applyDimension(Element element, Stereotype dimensionalStereotype, int dimension) {
        // A null stereotype is looked up from the element, and the call does nothing if it is
        // still null. Zero unapplies the stereotype; any other number applies it and stores the
        // number as an Integer in the dimension tag.
        if (dimensionalStereotype == null) {
            dimensionalStereotype = element.getApplicableStereotype("JavaProfile::MultidimensionalArray"); //$NON-NLS-1$
        }
        if (dimensionalStereotype == null) {
            return;
        }
        try {
            if (dimension == 0) {
                element.unapplyStereotype(dimensionalStereotype);
            } else {
                element.applyStereotype(dimensionalStereotype);
                element.setValue(dimensionalStereotype, "dimension", new Integer(dimension)); //$NON-NLS-1$
            }
        } catch (IllegalArgumentException e) {
            return;
        }
    }

    /**
     * Resolves the Property stereotype when it is null and does nothing if none is applicable.
     * Otherwise the name tag is written whether or not the stereotype was already applied.
     */
    public static void applyPropertyName(Operation operation, Stereotype propertyStereotype, String name) {
        if (propertyStereotype == null) {
            propertyStereotype = operation.getApplicableStereotype("JavaProfile::Property"); //$NON-NLS-1$
        }
        if (propertyStereotype == null) {
            return;
        }
        try {
            // applyStereotype throws for a stereotype already applied, whose name is still written.
            if (!operation.isStereotypeApplied(propertyStereotype)) {
                operation.applyStereotype(propertyStereotype);
            }
            operation.setValue(propertyStereotype, "name", name);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * Returns 0 when no stereotype is available, or when UML2 getValue throws
     * IllegalArgumentException, as it does for a stereotype not applied to the element. A value
     * that is not an Integer raises IllegalStateException, which the catch does not cover.
     */
    public static int getDimensionValue(Element element, Stereotype dimensionalStereotype) {
        if (dimensionalStereotype == null) {
            dimensionalStereotype = element.getApplicableStereotype("JavaProfile::MultidimensionalArray"); //$NON-NLS-1$
        }
        if (dimensionalStereotype == null) {
            return 0;
        }
        try {
            Object value = element.getValue(dimensionalStereotype, "dimension"); //$NON-NLS-1$
            if (value instanceof Integer) {
                return (Integer) value;
            }
            throw new IllegalStateException("JavaProfile::MultidimensionalArray dimension"); //$NON-NLS-1$
        } catch (IllegalArgumentException e) {
            return 0;
        }

    }

    /**
     * Returns null when no JavaType stereotype is applicable. Otherwise the value tag is read
     * through getStringStereotypeValue, which also yields null when the stereotype is not applied.
     */
    public static String getJavaTypeValue(Property element, Stereotype javaTypeStereotype) {
        if (javaTypeStereotype == null) {
            javaTypeStereotype = element.getApplicableStereotype("JavaProfile::JavaType"); //$NON-NLS-1$
        }
        if (javaTypeStereotype == null) {
            return null;
        }
        return getStringStereotypeValue(element, javaTypeStereotype, "value"); //$NON-NLS-1$
    }

    /**
     * A null type unapplies the stereotype. Any other string applies it and writes the value tag.
     * An IllegalArgumentException from UML2 ends the call quietly.
     */
    public static void setJavaTypeValue(Property element, Stereotype javaTypeStereotype, String javaType) {
        if (javaTypeStereotype == null) {
            javaTypeStereotype = element.getApplicableStereotype("JavaProfile::JavaType"); //$NON-NLS-1$
        }
        if (javaTypeStereotype == null) {
            return;
        }
        try {
            if (javaType == null) {
                element.unapplyStereotype(javaTypeStereotype);
            } else {
                element.applyStereotype(javaTypeStereotype);
                element.setValue(javaTypeStereotype, "value", javaType);
            }
        } catch (IllegalArgumentException e) {
            return;
        }
    }

    /**
     * Same pattern as getDimensionValue with the name tag. It returns null when there is no
     * stereotype or it is not applied, and throws IllegalStateException for a value that is not a
     * String.
     */
    public static String getPropertyNameValue(Operation method, Stereotype propertyStereotype) {
        if (propertyStereotype == null) {
            propertyStereotype = method.getApplicableStereotype("JavaProfile::Property"); //$NON-NLS-1$
        }
        if (propertyStereotype == null) {
            return null;
        }
        try {
            Object value = method.getValue(propertyStereotype, "name"); //$NON-NLS-1$
            if (value instanceof String) {
                return (String) value;
            }
            throw new IllegalStateException("JavaProfile::Property name"); //$NON-NLS-1$
        } catch (IllegalArgumentException e) {
            return null;
        }

    }

    /**
     * Turns a marker stereotype on or off and ignores a null stereotype. The exception UML2 throws
     * for applying a stereotype twice, or unapplying one that is not applied, is swallowed, so
     * repeating a call changes nothing.
     */
    public static void setStereotypeApplied(Element element, Stereotype useStereotype, boolean visible) {
        if (useStereotype == null) {
            return;
        }
        try {
            if (visible) {
                element.applyStereotype(useStereotype);
            } else {
                element.unapplyStereotype(useStereotype);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * False when either argument is null, so a stereotype that could not be resolved reads as not
     * set.
     */
    public static boolean hasStereotype(Element element, Stereotype useStereotype) {
        return ((useStereotype != null) && (element != null)) ? (element.isStereotypeApplied(useStereotype)) : false;
    }

    /**
     * @param element
     * @param stereotype
     * @param tagName
     * @return
     */
    private static String getStringStereotypeValue(Element element, Stereotype stereotype, String tagName) {
        // Unlike the public getters, this throws on a null stereotype, so callers resolve it
        // first.
        if (stereotype == null) {
            throw new IllegalArgumentException("stereotype"); //$NON-NLS-1$
        }
        try {
            Object value = element.getValue(stereotype, tagName);
            if (value instanceof String) {
                return (String) value;
            }
            throw new IllegalStateException(stereotype + " " + tagName); //$NON-NLS-1$
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Transient, native, volatile and deprecated are pure marker stereotypes. Their setters
     * resolve the stereotype when it is null and delegate to setStereotypeApplied, and the
     * matching is…Value readers delegate to hasStereotype.
     */
    public static void setTransientValue(Element element, Stereotype transientStereotype, boolean value) {
        if (transientStereotype == null) {
            transientStereotype = element.getApplicableStereotype("JavaProfile::Transient"); //$NON-NLS-1$
        }
        setStereotypeApplied(element, transientStereotype, value);
    }

    public static boolean isTransientValue(Element element, Stereotype transientStereotype) {
        if (transientStereotype == null) {
            transientStereotype = element.getApplicableStereotype("JavaProfile::Transient"); //$NON-NLS-1$
        }
        return hasStereotype(element, transientStereotype);
    }

    /**
     * Matches the exact qualified name of each stereotype applied to the given stereotype
     * definition, so a marker with the same simple name under another profile does not count.
     */
    public static boolean isAutoDetectedStereotype(Stereotype element) {
        // AutoDetected stereotype is applied to autoDetected stereotype
        for (Iterator it = element.getAppliedStereotypes().iterator(); it.hasNext();) {
            Stereotype stereo = (Stereotype) it.next();
            if ("Analysis::AutoDetected".equals(stereo.getQualifiedName())) { //$NON-NLS-1$
                return true;
            }
        }
        return false;
    }

    public static boolean isUserDefinedStereotype(Stereotype element) {
        // UserDefined stereotype is applied to userDefined stereotype
        for (Iterator it = element.getAppliedStereotypes().iterator(); it.hasNext();) {
            Stereotype stereo = (Stereotype) it.next();
            if ("Analysis::UserDefined".equals(stereo.getQualifiedName())) { //$NON-NLS-1$
                return true;
            }
        }
        return false;
    }

    public static void setNativeValue(Element element, Stereotype nativeStereotype, boolean value) {
        if (nativeStereotype == null) {
            nativeStereotype = element.getApplicableStereotype("JavaProfile::Native"); //$NON-NLS-1$
        }
        setStereotypeApplied(element, nativeStereotype, value);
    }

    public static boolean isNativeValue(Element element, Stereotype nativeStereotype) {
        if (nativeStereotype == null) {
            nativeStereotype = element.getApplicableStereotype("JavaProfile::Native"); //$NON-NLS-1$
        }
        return hasStereotype(element, nativeStereotype);
    }

    public static void setVolatileValue(Element element, Stereotype volatileStereotype, boolean value) {
        if (volatileStereotype == null) {
            volatileStereotype = element.getApplicableStereotype("JavaProfile::Volatile"); //$NON-NLS-1$
        }
        setStereotypeApplied(element, volatileStereotype, value);
    }

    public static boolean isVolatileValue(Element element, Stereotype volatileStereotype) {
        if (volatileStereotype == null) {
            volatileStereotype = element.getApplicableStereotype("JavaProfile::Volatile"); //$NON-NLS-1$
        }
        return hasStereotype(element, volatileStereotype);
    }

    public static void setDeprecatedValue(Element element, Stereotype deprecatedStereotype, boolean value) {
        if (deprecatedStereotype == null) {
            deprecatedStereotype = element.getApplicableStereotype("JavaProfile::Deprecated"); //$NON-NLS-1$
        }
        setStereotypeApplied(element, deprecatedStereotype, value);
    }

    public static boolean isDeprecatedValue(Element element, Stereotype deprecatedStereotype) {
        if (deprecatedStereotype == null) {
            deprecatedStereotype = element.getApplicableStereotype("JavaProfile::Deprecated"); //$NON-NLS-1$
        }
        return hasStereotype(element, deprecatedStereotype);
    }

    /**
     * Collects keywords in the collection's iteration order and hands them to the shared
     * stereotype string helper. joinNames and joinQualifiedNames do the same with simple and
     * qualified names.
     */
    public static String joinKeywords(Collection stereotypes) {
        List keywords = new ArrayList();
        for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
            Stereotype element = (Stereotype) iter.next();
            keywords.add(element.getKeyword());
        }
        return HelperFactory.stereotypeString.merge(keywords);
    }

    public static String joinNames(Collection stereotypes) {
        List names = new ArrayList();
        for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
            Stereotype element = (Stereotype) iter.next();
            names.add(element.getName());
        }
        return HelperFactory.stereotypeString.merge(names);
    }

    /**
     * Reads the applied stereotypes from the project facade, the same source syncStereotypes
     * compares against.
     */
    public static String joinQualifiedNames(IProject project, Element element) {
        Collection stereotypes = ProjectModelFacade.getAppliedStereotypes(project, element);
        List names = new ArrayList();
        for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
            Stereotype s = (Stereotype) iter.next();
            names.add(s.getQualifiedName());
        }
        return HelperFactory.stereotypeString.merge(names);
    }

    /**
     * Same names in the same order as getQualifiedNames, copied into an array sized to fit.
     */
    public static String[] getQualifiedNameArray(IProject project, Element element) {
        List names = getQualifiedNames(project, element);
        return (String[]) names.toArray(new String[names.size()]);
    }

    public static List getQualifiedNames(IProject project, Element element) {
        Collection stereotypes = ProjectModelFacade.getAppliedStereotypes(project, element);
        List names = new ArrayList();
        for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
            Stereotype s = (Stereotype) iter.next();
            names.add(s.getQualifiedName());
        }
        return names;
    }

    /**
     * Keys are attribute names, and attributes that are association ends are skipped.
     * Named-element values, such as enumeration literals, are reduced to their names, the form
     * setStereotypeValues accepts. The stereotype should be applied to the element, since getValue
     * is called without a guard. The result is a HashMap, so attribute order is not kept.
     */
    public static Map getAttributeValues(Element element, Stereotype stereotype) {
        Map attributeValues = new HashMap();
        for (Iterator iter = stereotype.getAttributes().iterator(); iter.hasNext();) {
            Property attribute = (Property) iter.next();
            if (attribute.getAssociation() == null) {
                Object object = element.getValue(stereotype, attribute.getName());
                if (object instanceof NamedElement) {
                    object = ((NamedElement) object).getName();
                }
                attributeValues.put(attribute.getName(), object);
            }
        }
        return attributeValues;
    }

    /**
     * The outer map keeps the collection's order through createOrderedMap. Two stereotypes with
     * the same qualified name share one entry, and the later one wins.
     */
    public static Map getStereotypeValues(Element element, Collection stereotypes) {
        Map stereotypeValues = createOrderedMap();
        for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
            Stereotype stereotype = (Stereotype) iter.next();
            stereotypeValues.put(stereotype.getQualifiedName(), getAttributeValues(element, stereotype));
        }
        return stereotypeValues;
    }

    /**
     * Uses the same association-end filter as getAttributeValues and keeps the order of the
     * stereotype's attribute list.
     */
    public static List getOwnAttributes(Stereotype stereotype) {
        List attributes = new ArrayList();
        for (Iterator attIt = stereotype.getAttributes().iterator(); attIt.hasNext();) {
            Property att = (Property) attIt.next();
            if (att.getAssociation() == null) { // only real attributes
                attributes.add(att);
            }
        }
        return attributes;
    }

    /**
     * A LinkedHashMap keeps insertion order, which getStereotypeValues relies on.
     */
    public static Map createOrderedMap() {
        return new LinkedHashMap();
    }

}
