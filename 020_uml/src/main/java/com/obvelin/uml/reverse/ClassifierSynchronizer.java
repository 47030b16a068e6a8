/*
 * Brings a UML classifier in line with a Java type. synchronize clears its per-call indexes,
 * indexes the classifier's existing properties by name and its operations through OperationIndex,
 * and then pairs them with Java members: annotated fields first, then accessor and association-end
 * methods, and finally annotated methods. Model elements with no Java partner form a pool that is
 * reused for Java members with no element. New elements are created when the pool runs out, and
 * whatever is still left in the pool is deleted. For enum types, the enum constants collected
 * during the field pass are then matched to enumeration literals in the same way. All indexes are
 * instance fields, so one instance handles one classifier at a time, and they are cleared at the
 * start and end of each call.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.model.MetadataTypeChanged;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * This is a key internal helper class for the synchronizer.
 *
 */
class ClassifierSynchronizer {
    
    /**
     * The manager whose mapper context, model repository and stereotype helper do the reading and
     * writing of model elements.
     */
    final UMLModelManager owner;
    
    /**
     * Existing properties of the classifier, keyed by name. Entries are removed as Java members
     * claim them, so what is left after the matching passes has no Java partner.
     */
    protected HashMap propertiesByName;
    /**
     * Indexes the classifier's operations by signature and by complete name. takeMatch removes
     * each operation it returns, so one operation is never paired with two methods.
     */
    protected OperationIndex operations;
    /**
     * Enum constants of the Java type, keyed by field name; filled during the field pass and
     * consumed by synchronizeEnumeration.
     */
    protected HashMap enumFieldsByName;
    
    /**
     * Literals with no constant of the same name; they are reused for new constants before any are
     * deleted.
     */
    protected Vector unmatchedLiterals;
    /**
     * Properties whose name was already indexed, later joined by leftover unmatched properties;
     * together they form the pool reused for unmatched Java members.
     */
    protected Vector duplicateProperties;
    /**
     * Operations that the index refused because their complete name was already registered, later
     * joined by every operation left unmatched.
     */
    protected Vector unmatchedOperations;	
    
    /**
     * Java type being synchronized; it is set only for the duration of synchronize.
     */
    protected IType type;
    /**
     * Created on each call from the type, so synchronizeEnumeration must run after synchronize has
     * set it.
     */
    protected IEnumMapper enumMapper;
    
    /**
     * The collections are created once and reused across calls; the Stack instances are used only
     * through the Vector interface.
     */
    ClassifierSynchronizer(UMLModelManager owner) {
        this.owner = owner;
        propertiesByName = new HashMap();
        operations = new OperationIndex(owner);
        enumFieldsByName = new HashMap();
        
        unmatchedLiterals = new Stack();
        duplicateProperties = new Stack();
        
        unmatchedOperations = new Vector();
    }	
    
    public void synchronize(Classifier classifier, IType type) throws CoreException {
        // Clearing first discards anything left over when an earlier call threw before reaching
        // its final cleanup.
        propertiesByName.clear();
        operations.clear();
        enumFieldsByName.clear();
        unmatchedLiterals.clear();
        duplicateProperties.clear();
        unmatchedOperations.clear();
        this.type = type;
        
        // Mapper for the enumeration literals of this type.
        //
        enumMapper = owner.mapperContext.createEnumMapper(type);
        
        // Prepare so that features can be changed.
        //
        SynchronizerTypeFinder finder = new SynchronizerTypeFinder(owner, type);
        // The same finder is passed to every later mapper call, so type names in properties and
        // operations resolve against this Java type.
        owner.mapperContext.setClassifierProperties(finder, type, classifier);
        
        // Populate the index of previously defined features.
        //
        for (Iterator it = classifier.getFeatures().iterator(); it.hasNext();) {
            Object feature = it.next();
            if (feature instanceof Property) {
                Property property = (Property) feature;
                String name = property.getName();
                // When two properties share a name, the first one seen stays indexed and later
                // ones go straight to the reuse pool; for example, features x, y, x index the
                // first x and y and queue the second x.
                if (propertiesByName.containsKey(name)) 
                    duplicateProperties.add(property);
                else
                    propertiesByName.put(name, property);
            }
            else if (feature instanceof Operation) {
                Operation operation = (Operation) feature;
                // register refuses an operation whose complete name is already indexed; such
                // operations are kept aside to be reused or deleted later.
                if (!operations.register(operation))
                    unmatchedOperations.add(operation);
            }
        }
        
        // Make sure the model element still matches the kind of the Java type.
        //
        if (type.isClass() && !(classifier instanceof org.eclipse.uml2.uml.Class))
            throw new MetadataTypeChanged(type.getElementName());
        
        boolean isEnum = type.isEnum();
        if (isEnum && !(classifier instanceof org.eclipse.uml2.uml.Enumeration))
            throw new MetadataTypeChanged(type.getElementName());
        
        if (type.isInterface() && !(classifier instanceof org.eclipse.uml2.uml.Interface))
            throw new MetadataTypeChanged(type.getElementName());
        
        // Obtain the classifier annotation for the Java type.
        //
        IClassifierAnnotation clsAnnotation = owner.getOrCreateClassifierAnnotation(type);
        // These collections are read once here; the literal-export branch below reads the method
        // annotations again from the classifier annotation.
        Collection attrAnnotations = clsAnnotation.getAttributeAnnotations();
        Collection opAnnotations = clsAnnotation.getMethodAnnotations();
        
        // With no attribute annotations, every property, name duplicates included, is deleted, and
        // no enum constants are collected here.
        if (attrAnnotations.isEmpty()) {
            // Remove the properties from the model.
            //
            for (Iterator ite = propertiesByName.values().iterator(); ite.hasNext();) {
                Property property = (Property) ite.next();                    
                owner.modelRepository.deleteProperty(property);
            }
            for (Iterator ite = duplicateProperties.iterator(); ite.hasNext();) {
                Property property = (Property) ite.next();
                owner.modelRepository.deleteProperty(property);
            }
            
        }
        else {
            // Build an index of the unmatched fields
            //
            HashSet matchedInsensitivePropertyNames = new HashSet();
            // Maps a property name to the Java field or method that has no property yet; each
            // entry later receives a pooled or new property.
            HashMap unmatchedFields = new HashMap();
            HashMap propertyAnnotByName = new HashMap();
            for (Iterator it = attrAnnotations.iterator(); it.hasNext();) {
                IPropertyAnnotation attrAnnotation = (IPropertyAnnotation) it.next();
                // Indexed by annotation name before the existence check, so later steps can look
                // up annotations by property name.
                propertyAnnotByName.put(attrAnnotation.getPropertyName(), attrAnnotation);
                Object javaElem = attrAnnotation.getJavaBinding().getElement();
                IField javaField = (IField)javaElem;
                // A field that no longer exists is ignored, so a property with its name stays in
                // propertiesByName and ends up in the reuse pool.
                if (!javaField.exists()) continue ;
                // Don't add enumeration fields to the properties index
                if (Flags.isEnum(javaField.getFlags())) {
                    enumFieldsByName.put(
                            javaField.getElementName(), 
                            javaField);
                }
                else {
                    String propertyName = null;
                    // An annotation bound to an existing property supplies that property's name;
                    // otherwise the mapper derives the name from the field.
                    if (attrAnnotation!=null && attrAnnotation.isExistingProperty())
                        propertyName = attrAnnotation.getPropertyName();
                    else 
                        propertyName = owner.mapperContext.getMemberPropertyName(javaField);
                    
                    Property property = (Property) propertiesByName.get(propertyName);
                    if (property==null)
                        unmatchedFields.put(
                                propertyName,
                                javaField);
                    else {
                        // Removing the entry keeps the matched property out of the reuse pool
                        // built later.
                        propertiesByName.remove(propertyName);
                        matchedInsensitivePropertyNames.add(propertyName);
                        owner.mapperContext.setPropertyProperties(
                                finder, 
                                property, 
                                attrAnnotation, 
                                propertyName);
                    }
                }
            }
            // Maps a getter to the property matched through it; those properties are updated only
            // after all methods have been seen.
            HashMap propertyByGetter = new HashMap();
            for (Iterator it = opAnnotations.iterator(); it.hasNext();) {
                IMethodAnnotation opAnnotation = (IMethodAnnotation) it.next();
                Object methodObj = opAnnotation.getJavaBinding().getElement();
                IMethod javaMethod = (IMethod)methodObj;
                if (!javaMethod.exists()) continue ;
                IAssociationEndAnnotation assocAnnotation = opAnnotation.getAssociationEndAnnotation();
                // An association end claims its name whether or not a property exists, so no later
                // accessor annotation can take that name again.
                if (assocAnnotation!=null) {
                    String assocEndName = assocAnnotation.getPropertyName();
                    if (assocEndName!=null) {
                        Property assocEnd = (Property) propertiesByName.get(assocEndName);
                        if (assocEnd==null)
                            unmatchedFields.put(
                                    assocEndName,
                                    javaMethod);
                        else {
                            propertiesByName.remove(assocEndName);
                            propertyByGetter.put(javaMethod, assocEnd);
                        }
                        matchedInsensitivePropertyNames.add(assocEndName);
                    }
                }
                else {
                    String attrName = opAnnotation.getPropertyName();
                    // Only annotations marked as existing are considered, and only for names not
                    // yet claimed by a field or an earlier accessor; the property is keyed by the
                    // getter the mapper finds for the name, not by the annotated method itself.
                    if (attrName!=null 
                            && !matchedInsensitivePropertyNames.contains(attrName)
                            && !unmatchedFields.containsKey(attrName)
                            && opAnnotation.isExistingAnnotation()){
                        Property property = (Property)propertiesByName.get(attrName);
                        IMethod getter = owner.mapperContext.getPropertyGetter(
                                type,
                                attrName,
                                clsAnnotation);
                        // Without a getter, the annotation is ignored and any property with that
                        // name stays unmatched.
                        if (getter!=null) {
                            if (property==null) {
                                if (!unmatchedFields.containsKey(attrName)) {
                                    unmatchedFields.put(
                                            attrName, 
                                            getter);
                                    matchedInsensitivePropertyNames.add(attrName);
                                }
                            }
                            else if (javaMethod!=null) {
                                propertiesByName.remove(attrName);
                                propertyByGetter.put(getter, property);
                                matchedInsensitivePropertyNames.add(attrName);
                            }
                        }
                    }
                }
            }
            // Update the properties that were matched through their accessors
            //
            for (Iterator ite = propertyByGetter.keySet().iterator(); ite.hasNext();) {
                IMethod method = (IMethod) ite.next();
                Property property = (Property) propertyByGetter.get(method);
                // Looked up by the property's current name; the value is null when no attribute
                // annotation has that name.
                IPropertyAnnotation attrAnnotation = (IPropertyAnnotation) propertyAnnotByName.get(property.getName()); 
                owner.mapperContext.setPropertyProperties(finder, property, method, attrAnnotation);
            }
            
            // Queue the remaining unmatched properties for reuse
            //
            for (Iterator ite = propertiesByName.values().iterator(); ite.hasNext();) 
                duplicateProperties.add((Property) ite.next());
            
            // Synchronize the remaining getters with the remaining properties
            //
            Iterator p = duplicateProperties.iterator();
            // p is created only after the pool is complete, so the additions above do not disturb
            // it. Pooled properties are handed out in pool order, while names come in HashMap
            // order. For example, three unmatched names and a pool of one reuse one property and
            // create two; a pool of five reuses three and leaves two for deletion below.
            Iterator jm = unmatchedFields.keySet().iterator();
            while (jm.hasNext()) {
                String propertyName = (String) jm.next();
                IJavaElement javaElem = (IJavaElement) unmatchedFields.get(propertyName);
                // Only fields and methods are ever stored in unmatchedFields, so no other element
                // type reaches these cases.
                switch (javaElem.getElementType()) {
                    case IJavaElement.FIELD : {
                        IField javaField = (IField)javaElem;
                        Property property = null;
                        if (p.hasNext()) property = (Property) p.next();
                        if (property==null) {
                            property = owner.modelRepository.createProperty(classifier);
                        }
                        // The property is first synchronized from the field, then its
                        // annotation-driven values are set from the annotation stored under the
                        // same name.
                        owner.syncFieldProperty(classifier, javaField, property);
                        // Set the annotation if there is any
                        if (javaField.exists()) {
                            IPropertyAnnotation attrAnnotation = (IPropertyAnnotation) propertyAnnotByName.get(propertyName);
                            owner.mapperContext.setPropertyProperties(
                                    finder, 
                                    property, 
                                    attrAnnotation, 
                                    propertyName);
                        }
                    }	
                    break ;
                    case IJavaElement.METHOD : {
                        IMethod javaMethod = (IMethod)javaElem;
                        Property property = null;
                        if (p.hasNext()) property = (Property) p.next();
                        if (property==null){
                            property = owner.modelRepository.createProperty(classifier);
                        }
                        // A method carries no field name, so the property takes the name it was
                        // queued under before it is mapped.
                        property.setName(propertyName);
                        // Found through the classifier annotation rather than propertyAnnotByName;
                        // it may be null when no annotation has this name.
                        IPropertyAnnotation attrAnnotation = clsAnnotation.findAttributeAnnotation(propertyName);
                        owner.mapperContext.setPropertyProperties(
                                finder, 
                                property, 
                                javaMethod, 
                                attrAnnotation);
                        owner.syncMethodProperty(classifier, javaMethod, propertyName, property);
                    }
                    break ;
                }
            }
            // Remove any remaining properties from the class.
            //
            while (p.hasNext()) {
                Property property = (Property) p.next();
                owner.modelRepository.deleteProperty(property);
            }
        }
        
        // Remove operations from the model that don't appear in the java type.
        //
        if (opAnnotations.isEmpty()) {
            for (Iterator ite=operations.operationIterator();ite.hasNext();) {
                Operation operation = (Operation) ite.next();
                owner.modelRepository.deleteOperation(operation);
            }
            for (Iterator ite=unmatchedOperations.iterator();ite.hasNext();) {
                Operation operation = (Operation) ite.next();
                owner.modelRepository.deleteOperation(operation);
            }
        }
        else {
            // Construct a default operation for each method that doesn't have one.
            //
            Collection mOpAnnotations = new HashSet(opAnnotations);
            //update properties' attributes first.
            if (owner.getCurrentState() == UMLModelManagerState.MODEL_EXPORTING_LITERAL) {
                // Owned attributes are indexed by name again, so each accessor can find its
                // property after the property pass has emptied the index.
                Collection attributes = HelperFactory.type.getOwnedAttributes(classifier);
                for (Iterator it = attributes.iterator();it.hasNext();){
                    Property attr = (Property) it.next();
                    propertiesByName.put(attr.getName(), attr);
                }
                for (Iterator it = clsAnnotation.getMethodAnnotations().iterator();it.hasNext();) {
                    IMethodAnnotation opAnnotation = (IMethodAnnotation) it.next();
                    if (!opAnnotation.isExistingProperty())
                        continue;
                    Object methodObj = opAnnotation.getJavaBinding().getElement();
                    IMethod javaMethod = (IMethod)methodObj;
                    if (javaMethod.exists()){
                        String pName = opAnnotation.getPropertyName();
                        Property attr = (Property)propertiesByName.get(pName);
                        if(attr!=null){
                            VisibilityKind visibility = UMLModelHelper.getVisibilityKind(javaMethod.getFlags());
                            VisibilityKind attrVisibility = attr.getVisibility();
                            // The method's visibility wins when the property has none, when the
                            // method is public (value 0 in UML2's VisibilityKind), or when its
                            // value is higher. For example, a private property (1) with a
                            // protected getter (2) becomes protected, while a protected property
                            // with a private getter stays protected.
                            if (attrVisibility==null || visibility.getValue()==0 || visibility.getValue()>attrVisibility.getValue())
                                attr.setVisibility(visibility);
                            mOpAnnotations.remove(opAnnotation);
                        }
                    }
                }
            }
            Vector unmatchedOpAnnotations = new Vector();
            for (Iterator it = mOpAnnotations.iterator(); it.hasNext();) {
                IMethodAnnotation opAnnotation = (IMethodAnnotation) it.next();
                Object methodObj = opAnnotation.getJavaBinding().getElement();
                IMethod javaMethod = (IMethod)methodObj;
                // takeMatch tries the signature first and then the complete name, and removes
                // whatever it returns from the index.
                Operation operation = operations.takeMatch(javaMethod);
                if (operation==null)
                    unmatchedOpAnnotations.add(opAnnotation);
                else {
                    owner.mapperContext.setOperationProperties(
                            finder, 
                            operation, 
                            type, 
                            javaMethod);
                    // Update the property name so that accessors are maintained
                    //
                    if (!javaMethod.isConstructor()){
                        String pName = opAnnotation.getPropertyName();
                        // Storing the property name on the operation keeps the link between an
                        // accessor operation and its property; constructors never get one.
                        if (pName!=null && opAnnotation.isExistingProperty()){
                                owner.stereotypeHelper.setPropertyName(operation, pName);
                        }
                    }
                }
            }
            
            // Queue the remaining unmatched operations for reuse
            //
            Iterator oRemaining = operations.operationIterator();
            // These operations are appended after the name duplicates, and o is created only after
            // this loop, so duplicates are reused first.
            while (oRemaining.hasNext()) 
                unmatchedOperations.add(oRemaining.next());
            
            // Reuse or create an operation for every method
            // (including the constructors) that doesn't have an operation yet.
            //
            Iterator o = unmatchedOperations.iterator(); 
            // Each unmatched method takes the next pooled operation or a new one; for example, two
            // unmatched methods and a pool of three reuse two operations and delete the third
            // below.
            for(int i=0;i<unmatchedOpAnnotations.size(); i++){
                IMethodAnnotation opAnnot = (IMethodAnnotation)unmatchedOpAnnotations.elementAt(i);
                Object methodObj = opAnnot.getJavaBinding().getElement();
                IMethod javaMethod = (IMethod)methodObj;
                
                Operation operation = null;
                // Reuse a leftover operation, or create a new one when none is left.
                //
                if (o.hasNext()) operation = (Operation) o.next();
                if (operation==null) operation = owner.modelRepository.createOperation(classifier);
                owner.mapperContext.setOperationProperties(finder, operation, type, javaMethod);
                // Also update the property name.
                if (!javaMethod.isConstructor()) {
                    String pName = opAnnot.getPropertyName();
                    if (pName!=null && opAnnot.isExistingProperty()){
                            owner.stereotypeHelper.setPropertyName(operation, pName);
                    }
                }
            }
            // Remove any remaining operations that do not appear in the java type.
            //
            while (o.hasNext()) {
                Operation operation = (Operation) o.next();
                owner.modelRepository.deleteOperation(operation);
            }
        }
        
        // Figure out if we need to set up the enumeration literals.
        //
        if (isEnum) synchronizeEnumeration((org.eclipse.uml2.uml.Enumeration) classifier, type);
        
        // Clear out collections between uses to save on memory
        //
        this.type = null;
        propertiesByName.clear();
        operations.clear();
        enumFieldsByName.clear();
        unmatchedLiterals.clear();
        duplicateProperties.clear();
        unmatchedOperations.clear();
    }
    
    /**
     * Relies on enumMapper and enumFieldsByName prepared by synchronize, which calls this method
     * before clearing them. Unmatched literals are reused for new constants, and the rest are
     * deleted.
     */
    public void synchronizeEnumeration(org.eclipse.uml2.uml.Enumeration enumeration, IType type) throws CoreException {
        IClassifierAnnotation clsAnnot = owner.getOrCreateClassifierAnnotation(type);
        enumMapper.initialize(type, clsAnnot, enumFieldsByName);
        
        // Create an array of the literals that we haven't matched and
        // remove the ones that that we have.
        //
        for (Iterator it = enumeration.getOwnedLiterals().iterator(); it.hasNext();) {
            EnumerationLiteral literal = (EnumerationLiteral) it.next();
            String literalName = literal.getName();
            // Literals pair with constants by exact name; a matched constant is removed, so the
            // constants left in the map have no literal.
            IField javaField = (IField) enumFieldsByName.get(literalName);
            if (javaField==null) 
                unmatchedLiterals.add(literal);
            else {
                enumMapper.mapLiteral(
                        enumeration, 
                        literal, 
                        javaField);
                enumFieldsByName.remove(literalName);
            }
        }
        
        // Create literals for all of the remaining fields
        //
        Iterator e = unmatchedLiterals.iterator();
        // e is created after every unmatched literal is collected; for example, two leftover
        // literals and one new constant reuse one literal and delete the other below.
        for (Iterator ite = enumFieldsByName.values().iterator(); ite.hasNext();) {
            IField javaField = (IField) ite.next();
            EnumerationLiteral literal = null;
            // Reuse an unmatched literal, or create a new one when none is left.
            //
            if (e.hasNext()) literal = (EnumerationLiteral) e.next();
            else literal = owner.modelRepository.createEnumerationLiteral(enumeration);
            
            enumMapper.mapLiteral(enumeration, literal, javaField);
        }
        
        // Remove and delete the enumeration literals that don't
        // have a corresponding java field
        //
        while (e.hasNext()) {
            Element element = (Element) e.next();
            owner.modelRepository.deleteObject(element);
        }	
    }
}
