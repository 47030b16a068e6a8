package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Holds the editing state of one structural feature of eClass. Subclasses supply the feature
 * itself through getFeature.
 */
public abstract class AbstractFeatureEditor {

	private IProject project;
	private String baseName;
	private EClassifier classifier;
	private boolean visible;
	private boolean enabled;

	private boolean required;
	private boolean modifiable;
	private boolean removable;
	private boolean renamed;

	private int position;

	private int index;

	private EClass eClass;

	private boolean creating = false;

	/**
	 * 构造器
	 * 
	 * @param project
	 *            工程
	 */
	public AbstractFeatureEditor(IProject project, EClass eClass) {
		super();
		// Starts empty rather than null, so getExistingFeatureNames can build and check a name
		// before setName is called.
		baseName = ""; //$NON-NLS-1$
		this.project = project;
		this.eClass = eClass;
	}

	/**
	 * Collects the feature names of the class. A new feature gets a name that
	 * is not taken yet; an existing feature's own name is left out.
	 * 
	 * @return 已存在的其他feature的名称列表。
	 */
	public Collection getExistingFeatureNames() {
		HashSet names = new HashSet();
		for (Iterator iter = eClass.getEStructuralFeatures().iterator(); iter
				.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) iter.next();
			String name = feature.getName();
			if (!names.contains(name))
				names.add(name);
		}

		// Suffix counter for a new feature. With base "attr" and names {attr, attr0}, the loop
		// tries attr0, then attr1, and stops at "attr1".
		int ix = 0;
		// 可能是一个已存在的结构特征。
		String name = getBaseName();

		// 这是一个新的名称。
		if (isNewFeature()) {
			String newName = name;
			while (names.contains(newName)) {
				newName = name + ix;
				ix++;
			}
			name = newName;
			// setName also renames the underlying feature when one exists.
			setName(name);
		} else {
			// An existing feature's own name is taken out, so it does not clash with itself.
			names.remove(name);
		}
		return names;
	}

	/**
	 * 设置工程
	 * 
	 * @param project
	 *            工程
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * @return 工程
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * @return 结构特征名
	 */
	public String getBaseName() {
		return baseName;
	}

	/**
	 * @return 类型
	 */
	public EClassifier getClassifier() {
		return classifier;
	}

	/**
	 * @return Whether this feature is visible.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @return Whether this feature is enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * 设置结构特征名。
	 * 
	 * @param name
	 *            结构特征名
	 */
	public void setName(String name) {
		baseName = name;

		EStructuralFeature feature = getFeature();
		if (feature != null) {
			String oldName = feature.getName();
			// The feature is renamed only when the name really changes; a null old name counts as
			// a change.
			if ((oldName == null && name != null)
					|| (oldName != null && !oldName.equals(name)))
				feature.setName(name);
		}
	}

	/**
	 * 设置类型。
	 * 
	 * @param classifier
	 *            类型
	 */
	public void setClassifier(EClassifier classifier) {
		this.classifier = classifier;
	}

	/**
	 * Sets whether this feature is visible.
	 * 
	 * @param is
	 *            visible flag
	 */
	public void setVisible(boolean is) {
		visible = is;
	}

	/**
	 * Sets whether this feature is enabled.
	 * 
	 * @param is
	 *            enabled flag
	 */
	public void setEnabled(boolean is) {
		enabled = is;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * @return 位置。
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * @param position
	 *            位置。
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return 依不同子类，返回属性、引用或<code>null<code>。
	 */
	public abstract EStructuralFeature getFeature();

	/**
	 * @return Whether the feature is missing or not yet contained in a
	 *         resource.
	 */
	public boolean isNewFeature() {
		// A feature that is null, or not yet in a resource, counts as new.
		EStructuralFeature feature = getFeature();
		if (feature != null && feature.eResource() != null)
			return false;
		return true;
	}

	/**
	 * @return Whether this feature is renamed.
	 */
	public boolean isRenamed() {
		return renamed;
	}

	/**
	 * @return Whether this feature is modifiable.
	 */
	public boolean isModifiable() {
		return modifiable;
	}

	/**
	 * Sets whether this feature is modifiable.
	 * 
	 * @param modifiable
	 *            modifiable flag
	 */
	public void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
	}

	/**
	 * Sets whether this feature is renamed.
	 * 
	 * @param renamed
	 *            renamed flag
	 */
	public void setRenamed(boolean renamed) {
		this.renamed = renamed;
	}

	/**
	 * @return Whether this feature is removable.
	 */
	public boolean isRemovable() {
		return removable;
	}

	/**
	 * @return Whether this feature is being created.
	 */
	public boolean isCreating() {
		return creating;
	}

	/**
	 * Sets whether this feature is being created.
	 * 
	 * @param creating
	 *            creating flag
	 */
	public void setCreating(boolean creating) {
		this.creating = creating;
	}

}
