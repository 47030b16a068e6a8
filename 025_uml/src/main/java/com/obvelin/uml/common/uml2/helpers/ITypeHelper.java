/*
 * Declares type queries: owned attributes and operations, one attribute looked up by name,
 * supertypes and nested classifiers. It also holds shared UMLSwitch instances that dispatch on a
 * type's metaclass so that each case can call the owned-attribute or owned-operation accessor that
 * metaclass declares. An EMF switch tries the most specific metaclass first and then its
 * supertypes, and returns null when no case answers.
 */
package com.obvelin.uml.common.uml2.helpers;

import java.util.Collection;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLSwitch;

public interface ITypeHelper
{
	/**
	 * One unmodifiable empty EList shared by every user; calling add on it throws
	 * UnsupportedOperationException.
	 */
	EList EMPTY_LIST = new BasicEList.UnmodifiableEList(0, null);

	/**
	 * A static interface field, so this single instance is shared by all callers. A Class matches
	 * no case of its own and is answered by the StructuredClassifier case, and an Enumeration is
	 * answered by the DataType case.
	 */
	UMLSwitch attributesSwitch = new UMLSwitch()
	{
		public Object caseDataType(DataType object)
		{
			return object.getOwnedAttributes();
		}

		public Object caseInterface(Interface object)
		{
			return object.getOwnedAttributes();
		}

		public Object caseSignal(Signal object)
		{
			return object.getOwnedAttributes();
		}

		public Object caseArtifact(Artifact object)
		{
			return object.getOwnedAttributes();
		}

		public Object caseStructuredClassifier(StructuredClassifier object)
		{
			return object.getOwnedAttributes();
		}
	};

	/**
	 * A shared static instance whose name and type stay set between calls, so both must be set
	 * before each doSwitch or the previous caller's criteria apply.
	 */
	AttributeSwitch attributeSwitch = new AttributeSwitch();

	/**
	 * Switch answering the owned attribute with the configured name and type.
	 */
	class AttributeSwitch extends UMLSwitch
	{
		/**
		 * Unlike attributesSwitch this switch has no Artifact case, so an Artifact falls through
		 * to the default and yields null.
		 */
		public Object caseDataType(DataType object)
		{
			return object.getOwnedAttribute(attributeName, attributeType);
		}

		public Object caseInterface(Interface object)
		{
			return object.getOwnedAttribute(attributeName, attributeType);
		}

		public Object caseSignal(Signal object)
		{
			return object.getOwnedAttribute(attributeName, attributeType);
		}

		public Object caseStructuredClassifier(StructuredClassifier object)
		{
			return object.getOwnedAttribute(attributeName, attributeType);
		}

		/**
		 * Read by every case at switch time and left unchanged afterwards; the fields are public,
		 * so they can also be assigned without the setters.
		 */
		public String attributeName;

		public Type attributeType;

		public void setAttributeName(String attributeName)
		{
			this.attributeName = attributeName;
		}

		public void setAttributeType(Type attributeType)
		{
			this.attributeType = attributeType;
		}
	}

	/**
	 * Covers DataType, Interface, Enumeration and Class; because Enumeration is a DataType, its
	 * own case is tried first and returns the same kind of list.
	 */
	UMLSwitch operationSwitch = new UMLSwitch()
	{
		public Object caseDataType(DataType object)
		{
			return object.getOwnedOperations();
		}

		public Object caseInterface(Interface object)
		{
			return object.getOwnedOperations();
		}

		public Object caseEnumeration(Enumeration object)
		{
			return object.getOwnedOperations();
		}

		public Object caseClass(org.eclipse.uml2.uml.Class object)
		{
			return object.getOwnedOperations();
		}
	};

	EList getOwnedAttributes(Type type);
	
	/**
	 * Takes only a name, unlike AttributeSwitch, which matches on both name and type.
	 */
	Property getOwnedAttribute(Type type, String attributeName);
	
	EList getOwnedOperations(Type type);

	Collection getAllSupertypes(Type type);

	void collectAllSupertypes(Classifier cl, Collection result);

	/**
	 * Answer a list of nested classifiers.
	 *
	 * @param object A type.
	 * @return A list of classifiers.
	 */
	EList getNestedClassifiers(Type object);

	/**
	 * Find the nested classifier with the specified name in this type.
	 * @param type Type.
	 * @param name Nested classifier name.
	 */
	Type findNestedClassifier(Type type, String name);
}
