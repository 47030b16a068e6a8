package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.EclipseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * Base of the dialog models of classes, members and properties: the project, the model
 * annotation (created by the subclass on first use) and the stereotype string.
 */
public abstract class MemberModelBase {

	private IProject project;
	private IModelAnnotation annotation;
	private String stereotype = "";
	private String stereotypeName = "";
	private String name = "";
	private String javaDoc = "";

	/**
	 * @return the annotation this model starts with when none was given
	 */
	protected abstract IModelAnnotation createAnnotation();

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJavaDoc() {
		return javaDoc;
	}

	public void setJavaDoc(String javaDoc) {
		this.javaDoc = javaDoc;
	}

	/**
	 * The documentation is the description the annotation carries; "" when it carries none.
	 */
	public String getDocumentation() {
		IModelAnnotation a = getCachedAnnotation();
		return a == null || a.getDescription() == null ? "" : a.getDescription();
	}

	public void setDocumentation(String documentation) {
		IModelAnnotation a = getCachedAnnotation();
		if (a != null) {
			a.setDescription(documentation);
		}
	}

	/**
	 * @return the annotation read from the Java source
	 */
	public IModelAnnotation getJavaModel() {
		return getCachedAnnotation();
	}

	public boolean isReadOnly() {
		return isInReadOnlyResource();
	}

	/**
	 * The annotation is created on first use when none was set.
	 */
	protected IModelAnnotation getCachedAnnotation() {
		if (annotation == null) {
			annotation = createAnnotation();
		}
		return annotation;
	}

	public IModelAnnotation getAnnotation() {
		return getCachedAnnotation();
	}

	public IModelAnnotation getModelAnnotation() {
		return getCachedAnnotation();
	}

	/**
	 * Puts each stereotype with its attribute values on the annotation.
	 */
	public void setProperties(Map properties) {
		for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			String id = (String) entry.getKey();
			getModelAnnotation().putStereotype(id, AnnotationFactory.INSTANCE.createStereotypeAnnotation(id, (Map) entry.getValue()));
		}
	}

	public void updateDependency(String supplier, DependencyKind kind, Collection stereotypeNames) {
		IDependencyAnnotation dependency = getModelAnnotation().findDependencyAnnotation(supplier, kind);
		if (dependency == null) {
			dependency = AnnotationFactory.INSTANCE.createDependencyAnnotation(supplier);
			dependency.setKind(kind);
			getModelAnnotation().addDependences(dependency);
		}
		List stereotypes = new ArrayList();
		for (Iterator i = stereotypeNames.iterator(); i.hasNext();) {
			stereotypes.add(new StereotypeAnnotation((String) i.next()));
		}
		dependency.setStereotypes(stereotypes);
	}

	public void setAnnotation(IModelAnnotation annotation) {
		this.annotation = annotation;
	}

	protected void initAnnotation(IModelAnnotation annotation) {
		setAnnotation(annotation);
	}

	/**
	 * Takes the stereotypes the annotation names as the model's stereotype string.
	 */
	protected void applyAnnotation(IModelAnnotation annotation) {
		if (annotation != null) {
			setStereotype(HelperFactory.stereotypeString.merge(annotation.getStereotypeNames()));
		}
	}

	public String getStereotype() {
		return stereotype;
	}

	public void setStereotype(String stereotype) {
		this.stereotype = stereotype;
	}

	public String getStereotypeName() {
		return stereotypeName;
	}

	public void setStereotypeName(String stereotypeName) {
		this.stereotypeName = stereotypeName;
	}

	/**
	 * Adds the model's stereotypes to those the subclasses collected.
	 * 
	 * @return all of them as one stereotype string
	 */
	public String collectStereotypes(Set result) {
		if (stereotype != null) {
			result.addAll(Arrays.asList(HelperFactory.stereotypeString.asArray(stereotype)));
		}
		return HelperFactory.stereotypeString.merge(result);
	}

	/**
	 * @return the constraints given in the set as one string
	 */
	public String getConstraint(Set set) {
		return HelperFactory.stereotypeString.merge(set);
	}

	/**
	 * A model is read-only when its project is.
	 */
	public boolean isInReadOnlyResource() {
		return project != null && EclipseUtils.isReadOnly(project);
	}
}
