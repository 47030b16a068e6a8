package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Edit model for an EReference Access functions to the model.
 */
public class EReferenceEditModel extends AbstractFeatureModel {
	/**
	 * Indicates if the object has been loaded from an EReference.
	 */
	private boolean loaded;

	private EReference reference;

	private AssociationEndEditModel endModel;
	private boolean containment;

	private boolean resolveProxies;

	public EReferenceEditModel(IProject project, EClass context) {
		super(project, context);
	}

	/**
	 * Loads a reference.
	 * 
	 * @param aReference
	 *            the reference.
	 */
	public void loadReference(EReference aReference) {
		// A null reference leaves the model unchanged and loaded false.
		if (aReference != null) {
			loaded = true;
			this.reference = aReference;
			String name = aReference.getName();
			if (name == null) {
				name = ""; //$NON-NLS-1$
			}
			setName(name);
			setType(aReference.getEType());
			// The inherited slots carry the reference flags under other names: required holds
			// transient, many holds volatile, transient holds unique, changed holds changeable.
			// Position and length hold the lower and upper bound, and the upper bound may be -1,
			// EMF's unbounded value. describeReference prints them with the same pairing.
			setRequired(aReference.isTransient());
			setMany(aReference.isVolatile());
			setTransient(aReference.isUnique());
			setChanged(aReference.isChangeable());
			setContainment(aReference.isContainment());
			setResolveProxies(aReference.isResolveProxies());
			setPosition(aReference.getLowerBound());
			setLength(aReference.getUpperBound());
		}
	}

	@Override
	public boolean isNewFeature() {
		// A reference not yet contained in any resource still counts as new.
		if (reference == null || reference.eResource() == null) {
			return true;
		}
		return false;
	}

	/**
	 * Load the reference from two ends in the model.
	 * 
	 * @param reference
	 *            The selected EReference object.
	 * @param classEditModel
	 */
	public void loadReferenceInModel(EReference reference,
			ClassEditModel classEditModel, AssociationEndEditModel cEnd) {
		if (reference == null) {
			return;
		}
		this.reference = reference;

		// classEditModel and cEnd must be non-null. The name comes from the association end, not
		// the reference.
		setProject(classEditModel.getProject());
		String name = cEnd.getName();
		if (name == null) {
			name = ""; //$NON-NLS-1$
		}
		setName(name);
		// The cast requires the reference type to be an EClass. loadReference takes the type
		// without a cast.
		setType((EClass) reference.getEType());

		setRequired(reference.isTransient());
		setMany(reference.isVolatile());
		setTransient(reference.isUnique());
		setChanged(reference.isChangeable());
		setContainment(reference.isContainment());
		setResolveProxies(reference.isResolveProxies());
		setPosition(reference.getLowerBound());
		setLength(reference.getUpperBound());

		// Unlike loadReference, this never sets loaded.
		this.endModel = cEnd;
	}

	/**
	 * Describes the new Reference.
	 */
	public void describeReference() {
		StringBuffer buffer = new StringBuffer("New reference:\n"); //$NON-NLS-1$
		buffer.append("Name : ").append(getName()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("Type : ").append(getType()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("Transient : ").append(isRequired()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("Volatile : ").append(isMany()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("Unique : ").append(isTransient()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("UpperBound : ").append(getLength()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("LowerBound : ").append(getPosition()).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
		Log.logDebug(buffer.toString());
	}

	public EReference getReference() {
		return reference;
	}

	public void setReference(EReference reference) {
		this.reference = reference;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * @return Returns the containment.
	 */
	public boolean isContainment() {
		return containment;
	}

	/**
	 * @return Returns the resolveProxies.
	 */
	public boolean isResolveProxies() {
		return resolveProxies;
	}

	/**
	 * @param containment
	 *            The containment to set.
	 */
	public void setContainment(boolean containment) {
		this.containment = containment;
	}

	/**
	 * @param resolveProxies
	 *            The resolveProxies to set.
	 */
	public void setResolveProxies(boolean resolveProxies) {
		this.resolveProxies = resolveProxies;
	}

	@Override
	protected EStructuralFeature getFeature() {
		return reference;
	}
}
