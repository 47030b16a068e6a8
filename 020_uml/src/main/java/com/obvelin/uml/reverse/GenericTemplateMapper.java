/*
 * Maps the Java generic type parameters of one JDT type onto a UML template signature, and binds
 * type arguments as template parameter substitutions. applyTypeParameters rebuilds the host's
 * signature from javaType's type parameter signatures and creates a parameter classifier for each
 * bound. It then adds a generalization to each bound's type and binds that bound's type arguments.
 * Both public bind methods feed bindSubstitutions, which pairs arguments with the template's
 * formal parameters by position and recurses into nested arguments. Types are resolved through the
 * ITypeFinder, and the owning TemplateHelper supplies new template parameters and name resolution.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.model.ITypeFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

class GenericTemplateMapper {

	/**
	 * One bound collected for a type variable: the bound's type signature, the fresh classifier
	 * that stands for the parameter, and whether the bound names javaType itself.
	 */
	private class TemplateBound {
		protected String bound;
		protected Classifier classifier;
		protected boolean selfReference = false;

		public TemplateBound(String bound, Classifier classifier,
				boolean selfReference) {
			this.bound = bound;
			this.classifier = classifier;
			this.selfReference = selfReference;
		}
	}

	protected ITypeFinder typeFinder;
	protected IType javaType;
	final TemplateHelper owner;
	
	public GenericTemplateMapper(final TemplateHelper owner, ITypeFinder resolver,
			IType host) {
		this.owner = owner;
		this.typeFinder = resolver;
		this.javaType = host;
	}

	/**
	 * Extracts the type arguments of a parameterized signature, for example the two arguments of
	 * Map<String, V>, and binds them to template's formals. A signature without arguments yields
	 * an empty array and binds nothing.
	 */
	public void bindTypeArgumentsFromSignature(TemplateableElement host, TemplateableElement template, String signature) throws CoreException {
		String[] parameters = Signature.getTypeArguments(signature);
		bindSubstitutions(host, template, parameters);
	}

	public void bindTypeArgumentsFromArray(TemplateableElement host, TemplateableElement template, String[] signature) throws CoreException {
		bindSubstitutions(host, template, signature);
	}

	/**
	 * When javaType has no type parameters, the host's signature is removed. Otherwise a
	 * redefinable template signature is created if absent, or the existing one is reused after
	 * clearTemplateParameters.
	 */
	public void applyTypeParameters(TemplateableElement host) throws CoreException {
		TemplateSignature templateSignature = host.getOwnedTemplateSignature();

		String[] typeParamSigs = javaType.getTypeParameterSignatures();
		if (typeParamSigs.length > 0) {
			if (templateSignature == null) {
				templateSignature = host
						.createOwnedTemplateSignature(UMLPackage.eINSTANCE
								.getRedefinableTemplateSignature());
			} else {
				TemplateHelper.clearTemplateParameters(templateSignature);
			}
			TemplateParameter tParam;
			// Iterates a snapshot of the owned parameters, so existing ones are reused in order
			// and new ones are created only after they run out. Leftovers can then be removed from
			// the live list.
			Iterator tIterator = new ArrayList(
					templateSignature.getOwnedParameters()).iterator();
			List parameters;
			List bounds = new ArrayList();
			/*
			 * Process each type parameter of the java signature, reusing
			 * existing template parameters where possible.
			 */
			for (int parameterIndex = 0; parameterIndex < typeParamSigs.length; parameterIndex++) {
				String typeParameterSignature = typeParamSigs[parameterIndex];
				String typeVariable = Signature
						.getTypeVariable(typeParameterSignature);
				String[] typeParameterBounds = Signature
						.getTypeParameterBounds(typeParameterSignature);
				bounds.clear();
				// Each bound of an intersection takes its own template parameter, so <T extends
				// Number & Comparable<T>> yields two parameters, both named T. An unbounded
				// variable takes one parameter holding a DataType.
				if (typeParameterBounds.length > 0) {
					/* expand intersection bounds into independent bounds */
					for (int boundIndex = 0; boundIndex < typeParameterBounds.length; ++boundIndex) {
						tParam = tIterator.hasNext() ? (TemplateParameter) tIterator
								.next()
								: owner.createTemplateParameter(host);
						// An explicit Object bound is modelled like an unbounded variable, as a
						// DataType, and adds no entry to bounds.
						if (!"Ljava.lang.Object;".equals(typeParameterBounds[boundIndex])) {
							String typeErasure = Signature
									.getTypeErasure(typeParameterBounds[boundIndex]);
							boolean selfReference = TemplateHelper.matchesTypeSignature(javaType, typeVariable, typeParameterBounds[boundIndex]);
							// The resolved bound only decides whether the parameter classifier is
							// an Interface or a Class; a fresh classifier named after the type
							// variable is created either way. A self-referential bound takes the
							// host's kind.
							Classifier classifier = (selfReference ? (Classifier)host : (Classifier)typeFinder.internType(typeErasure));
							if (classifier instanceof Interface) {
								classifier = UMLFactory.eINSTANCE.createInterface();
							} else {
								classifier = UMLFactory.eINSTANCE.createClass();
							}
							classifier.setName(typeVariable);
							tParam.setOwnedParameteredElement(classifier);
							tParam.setParameteredElement(classifier);
							bounds.add(new TemplateBound(
									typeParameterBounds[boundIndex],
									classifier, selfReference));
						} else {
							DataType dataType = UMLFactory.eINSTANCE
									.createDataType();
							tParam.setOwnedParameteredElement(dataType);
							dataType.setName(typeVariable);
							tParam.setParameteredElement(dataType);
						}
					}
				} else {
					tParam = tIterator.hasNext() ? (TemplateParameter) tIterator
							.next()
							: owner.createTemplateParameter(host);
					DataType dataType = UMLFactory.eINSTANCE.createDataType();
					tParam.setOwnedParameteredElement(dataType);
					dataType.setName(typeVariable);
					tParam.setParameteredElement(dataType);
				}
				/* set base class and template binding */
				Classifier boundClassifier;
				for (Iterator iterator = bounds.iterator(); iterator.hasNext();) {
					TemplateBound tBound = (TemplateBound) iterator.next();
					// The full bound signature, type arguments included, is interned here. A bound
					// that does not resolve gets no generalization and no binding.
					boundClassifier = tBound.selfReference ? (Classifier)host : (Classifier)typeFinder.internType(tBound.bound);
					if (null != boundClassifier) {
						Generalization generalization = UMLFactory.eINSTANCE
								.createGeneralization();
						generalization.setGeneral(boundClassifier);
						generalization.setSpecific(tBound.classifier);
						// A self-referential bound resolves to the host, which is not bound
						// against its own signature.
						if (host != boundClassifier) {
							bindTypeArgumentsFromSignature(host,
									boundClassifier, tBound.bound);
						}
					}
				}
			}

			// Removes parameters left over from an earlier, longer signature.
			if (tIterator.hasNext()) {
				parameters = templateSignature.getOwnedParameters();
				while (tIterator.hasNext()) {
					tParam = (TemplateParameter) tIterator.next();
					parameters.remove(tParam);
				}
			}
		} else {
			host.setOwnedTemplateSignature(null);
		}
	}

	/**
	 * Returns unchanged when there are no arguments, when template has no signature, or when that
	 * signature has no parameters. Otherwise the counts must match, or an IllegalStateException
	 * names javaType. Argument i substitutes formal parameter i, and an existing binding and its
	 * substitutions on host are reused.
	 */
	private void bindSubstitutions(TemplateableElement host, TemplateableElement template, String[] templateArguments) throws CoreException {
		if (templateArguments.length == 0) {
			return;	/* simple classifier */
		}
		TemplateSignature templateSignature = template.getOwnedTemplateSignature();
		if (null == templateSignature) {
			return;
		}
		Object[] templateParameters = templateSignature.getOwnedParameters().toArray();
		if (templateParameters.length == 0) {
			return;
		}
		if (templateParameters.length != templateArguments.length) {
			throw new IllegalStateException("Template and Java generic signature mismatches in " + javaType.getFullyQualifiedName());
		}
		// get binding
		TemplateBinding templateBinding = TemplateHelper.getTemplateBinding(host);
		if (null == templateBinding) {
			templateBinding = host.createTemplateBinding(templateSignature);
		}
		// substitutions
		for (int i = 0; i < templateArguments.length; i++) {
			TemplateParameter formal = (TemplateParameter)templateParameters[i];
			TemplateParameterSubstitution substitution = HelperFactory.templateBinding.findParameterSubstitution(templateBinding, formal);
			if (null == substitution) {
				substitution = templateBinding.createParameterSubstitution();
				substitution.setTemplateBinding(templateBinding);
				templateBinding.getParameterSubstitutions().add(substitution);
				substitution.setFormal(formal);
			}
			// set the substitution
			Object actual;
			String signature = Signature.toString(templateArguments[i]);
			// wildcards are kept as literal strings
			if (Signature.getTypeSignatureKind(templateArguments[i]) == Signature.WILDCARD_TYPE_SIGNATURE) {
				LiteralString literal = (LiteralString) substitution.createOwnedActual(UMLPackage.eINSTANCE.getLiteralString());
				literal.setValue(signature);
				actual = literal;
			} else {
				// Resolution order: first a template parameter type of host, looked up by the
				// resolved qualified name, or by the readable signature if no name resolves. Next
				// comes the same lookup with the erased name, then the type interned from the full
				// argument. A literal string is the last resort, so actual is set only when
				// non-null.
				String typeName = this.owner.helperBridge.resolveQualifiedName(typeFinder.getProject(), javaType, templateArguments[i]);
				if (null == typeName) {
					actual = TemplateHelper.findTemplateParameterType(host, signature);
				} else {
					actual = TemplateHelper.findTemplateParameterType(host, typeName);
				}
				if (null == actual) {
					// signature is a StartList<Collection, E, T>
					// so it is a resolved type and we have to erasure it first like StartList<Collection, E, T> --> StartList
					String erasure = Signature.getTypeErasure(templateArguments[i]);
					typeName = this.owner.helperBridge.resolveQualifiedName(typeFinder.getProject(), javaType, erasure);
					if (null != typeName) {
						actual = TemplateHelper.findTemplateParameterType(host, typeName);
					}
				}
				if (null == actual) {
					actual = typeFinder.internType(templateArguments[i]);
				}
			}
			// default to literal string
			if (null == actual) {
				LiteralString literal = (LiteralString) substitution.createOwnedActual(UMLPackage.eINSTANCE.getLiteralString());
				literal.setValue(signature);
				actual = literal;
			}
			// add to the substitution and request next level
			substitution.setActual((ParameterableElement) actual);
			// loop
			if (actual instanceof TemplateableElement) {
				bindSubstitutions(host, (TemplateableElement)actual, Signature.getTypeArguments((templateArguments[i])));
			}
		}
	}

}
