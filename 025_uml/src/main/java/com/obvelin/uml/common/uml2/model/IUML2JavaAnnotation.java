package com.obvelin.uml.common.uml2.model;

import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;

/**
 * The java annotation manager defines the structures and functions used to operate the UML java annotation.
 *
 */
public interface IUML2JavaAnnotation {
    /**
     * Update a model annotation for the java type, the <code>javadoc</code> <code>JAVA_ANNOTATION_PROP</code> comment <br>
     * will be changed. The annotation is the java type's property elements content. <br>
     * For example: <code></code>
     * 
     * <pre>
     *   /&#42;model:id=*&#42;/<br>
     *   private Account account;<br>
     *   private String type;<br>
     *   <br>
     *   /&#42;model:id=123454&#42;/<br>
     *   private Date date;<br>
     *   <br>
     *   /&#42;model:&#125;
     * </pre>
     * 
     * </code>update the annotation. are change to:<br>
     * <p>
     * <code>
     * <pre>
     *   /&#42;model:&#123;<br>
     *   id=*,<br>
     *   type=&quot;simple&quot;,<br>
     *   dimension=0<br>
     *   &#125;&#42;/<br>
     *   private Account account;<br>
     *   private String type;<br>
     *   <br>
     *   /&#42;model:&#125;<br>
     *   id=123454,<br>
     *   id=0<br>
     *   &#125;&#42;/<br>
     *   private Date date;<br>
     *   <br>
     *   /&#42;model:&#125;
     * </pre>
     * 
     * </code>
     * </p>
     * 
     * @param umlModel
     *            the uml classifier.
     * @exception JavaModelException
     *                if the java model exception occurs.
     */
    public void updateJavaAnnotation(Classifier umlModel) throws JavaModelException;
}
