/*
 * Wraps a notation View together with a parent and a read-only flag. Platform adaptation turns the
 * wrapper into its View whether View or EObject is requested. Equality and hashing use the view's
 * EMF URI, so two wrappers around views with the same URI are equal.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.usecase.AdaptableWrapper;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

public class ViewElementWrapper extends AdaptableWrapper {

	static {
		// The static block registers the factory once, when the class loads. Any adapter type
		// other than View or EObject yields null.
		final Class[] adapterClasses = new Class[] { View.class, EObject.class };

		Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {

			public Object getAdapter(Object adaptableObject,
					@SuppressWarnings("rawtypes") Class adapterType) {
				if (adaptableObject instanceof ViewElementWrapper) {
					if (adapterType == View.class
							|| adapterType == EObject.class) {
						return ((ViewElementWrapper) adaptableObject).getView();
					}
				}
				return null;
			}

			public Class[] getAdapterList() {
				return adapterClasses;
			}
		}, ViewElementWrapper.class);
	}

	private View view;

	private boolean readOnly = false;

	public ViewElementWrapper(View view, Object parent, boolean readOnly) {
		super(parent);
		this.view = view;
		this.readOnly = readOnly;
	}

	public View getView() {
		return view;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof ViewElementWrapper) {
			// Wrappers are compared by the URIs of their views rather than by identity. Any other
			// kind of object falls back to super.equals.
			return EcoreUtil.getURI(getView()).equals(
					EcoreUtil.getURI(((ViewElementWrapper) object).getView()));
		}
		return super.equals(object);
	}

	@Override
	public int hashCode() {
		// Built from the same URI as equals, so equal wrappers have equal hash codes.
		return EcoreUtil.getURI(getView()).hashCode();
	}
}
