/*
 * Supplies UML item providers whose icons come from the Java tooling image set or from
 * IconCatalog, and whose labels leave out the type value. Each create method builds its provider
 * once, stores it in the field inherited from UMLItemProviderAdapterFactory and returns that same
 * instance on later calls. Images are fetched through imageFor from EMF's ExtendedImageRegistry
 * and then passed to the inherited overlayImage. Labels are shortened in one of two ways: by
 * overriding getText to use appendLabel alone, or by overriding appendType to append nothing.
 */
package com.obvelin.uml.editor;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.edit.providers.ClassItemProvider;
import org.eclipse.uml2.uml.edit.providers.EnumerationItemProvider;
import org.eclipse.uml2.uml.edit.providers.EnumerationLiteralItemProvider;
import org.eclipse.uml2.uml.edit.providers.InterfaceItemProvider;
import org.eclipse.uml2.uml.edit.providers.LiteralBooleanItemProvider;
import org.eclipse.uml2.uml.edit.providers.LiteralIntegerItemProvider;
import org.eclipse.uml2.uml.edit.providers.LiteralNullItemProvider;
import org.eclipse.uml2.uml.edit.providers.LiteralStringItemProvider;
import org.eclipse.uml2.uml.edit.providers.LiteralUnlimitedNaturalItemProvider;
import org.eclipse.uml2.uml.edit.providers.ModelItemProvider;
import org.eclipse.uml2.uml.edit.providers.OperationItemProvider;
import org.eclipse.uml2.uml.edit.providers.PackageItemProvider;
import org.eclipse.uml2.uml.edit.providers.ParameterItemProvider;
import org.eclipse.uml2.uml.edit.providers.PrimitiveTypeItemProvider;
import org.eclipse.uml2.uml.edit.providers.PropertyItemProvider;
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory;

public class ModelImageProviderFactory extends UMLItemProviderAdapterFactory {

	public ModelImageProviderFactory() {
	}

	public Adapter createClassAdapter() {
		// The provider is created on the first call and reused afterwards, so all Class objects
		// adapted by this factory share one provider instance.
		if (classItemProvider == null) {
			classItemProvider = new ClassItemProvider(this) {
				public Object getImage(Object object) {
					return overlayImage(object, (imageFor(ModelImageProviderFactory.this, JavaPluginImages.DESC_OBJS_CLASS)));
				}

				// Builds the label from appendLabel alone on a fresh buffer, in place of the
				// inherited getText.
				public String getText(Object object) {
					return appendLabel(new StringBuffer(), object).toString();
				}
			};
		}

		return classItemProvider;
	}

	/**
	 * Same pattern as createClassAdapter, but with the Java interface icon.
	 */
	public Adapter createInterfaceAdapter() {
		if (interfaceItemProvider == null) {
			interfaceItemProvider = new InterfaceItemProvider(this) {
				public Object getImage(Object object) {
					return overlayImage(object, (imageFor(ModelImageProviderFactory.this, JavaPluginImages.DESC_OBJS_INTERFACE)));
				}

				public String getText(Object object) {
					return appendLabel(new StringBuffer(), object).toString();
				}
			};
		}

		return interfaceItemProvider;
	}

	public Adapter createPackageAdapter() {
		if (packageItemProvider == null) {
			packageItemProvider = new PackageItemProvider(this) {
				public Object getImage(Object object) {
					// Starts with the Java package icon and switches to the empty-package icon
					// only for a Package that has no members and whose name is explicitly set.
					ImageDescriptor base = JavaPluginImages.DESC_OBJS_PACKAGE;
					if (object instanceof org.eclipse.uml2.uml.Package) {
						// Example: a named package with no members gets the empty icon, while an
						// unnamed empty package or a named one holding a class keeps the normal
						// icon.
						if (((org.eclipse.uml2.uml.Package) object).getMembers().isEmpty() && ((org.eclipse.uml2.uml.Package) object).isSetName()) {
							base = JavaPluginImages.DESC_OBJS_EMPTY_PACKAGE;
						}
					}

					return overlayImage(object, imageFor(ModelImageProviderFactory.this, base));
				}

				public String getText(Object object) {
					return appendLabel(new StringBuffer(), object).toString();
				}
			};
		}

		return packageItemProvider;
	}

	/**
	 * Model elements use the package image from IconCatalog instead of a Java tooling image.
	 */
	public Adapter createModelAdapter() {
		if (modelItemProvider == null) {
			modelItemProvider = new ModelItemProvider(this) {

				public Object getImage(Object object) {
					return overlayImage(object, (imageFor(ModelImageProviderFactory.this, IconCatalog.packageImage)));
				}

				// Returns the buffer unchanged, so the type value is never appended to the
				// inherited label.
				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}

		return modelItemProvider;
	}

	/**
	 * Primitive types use IconCatalog's primitive type image and also append no type value.
	 */
	public Adapter createPrimitiveTypeAdapter() {
		if (primitiveTypeItemProvider == null) {
			primitiveTypeItemProvider = new PrimitiveTypeItemProvider(this) {

				public Object getImage(Object object) {
					return overlayImage(object, (imageFor(ModelImageProviderFactory.this, IconCatalog.primitiveTypeImage)));
				}

				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}
		return primitiveTypeItemProvider;
	}

	/**
	 * Properties and enumeration literals both use the DESC_FIELD_PUBLIC image.
	 */
	public Adapter createPropertyAdapter() {
		if (propertyItemProvider == null) {
			propertyItemProvider = new PropertyItemProvider(this) {

				public Object getImage(Object object) {
					return overlayImage(object, imageFor(ModelImageProviderFactory.this, JavaPluginImages.DESC_FIELD_PUBLIC));
				}

				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}

			};
		}

		return propertyItemProvider;
	}

	public Adapter createEnumerationLiteralAdapter() {
		if (enumerationLiteralItemProvider == null) {
			enumerationLiteralItemProvider = new EnumerationLiteralItemProvider(this) {

				public Object getImage(Object object) {
					return overlayImage(object, imageFor(ModelImageProviderFactory.this, JavaPluginImages.DESC_FIELD_PUBLIC));
				}

				public String getText(Object object) {
					return appendLabel(new StringBuffer(), object).toString();
				}
			};
		}
		return enumerationLiteralItemProvider;
	}

	/**
	 * Enumerations get the Java enum icon and the appendLabel-only label, as classes do.
	 */
	public Adapter createEnumerationAdapter() {
		if (enumerationItemProvider == null) {
			enumerationItemProvider = new EnumerationItemProvider(this) {
				public Object getImage(Object object) {
					return overlayImage(object, (imageFor(ModelImageProviderFactory.this, JavaPluginImages.DESC_OBJS_ENUM)));
				}

				public String getText(Object object) {
					return appendLabel(new StringBuffer(), object).toString();
				}
			};
		}

		return enumerationItemProvider;
	}

	/**
	 * Operations use the DESC_MISC_PUBLIC image and, like properties, append no type value.
	 */
	public Adapter createOperationAdapter() {
		if (operationItemProvider == null) {
			operationItemProvider = new OperationItemProvider(this) {
				public Object getImage(Object object) {
					return overlayImage(object, (imageFor(ModelImageProviderFactory.this, JavaPluginImages.DESC_MISC_PUBLIC)));
				}

				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}

		return operationItemProvider;
	}

	/**
	 * Parameters and the literal value elements below keep the inherited image and change only
	 * appendType, so that it appends nothing.
	 */
	public Adapter createParameterAdapter() {
		if (parameterItemProvider == null) {
			parameterItemProvider = new ParameterItemProvider(this) {
				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}

		return parameterItemProvider;
	}

	public Adapter createLiteralBooleanAdapter() {
		if (literalBooleanItemProvider == null) {
			literalBooleanItemProvider = new LiteralBooleanItemProvider(this) {
				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}

		return literalBooleanItemProvider;
	}

	public Adapter createLiteralNullAdapter() {
		if (literalNullItemProvider == null) {
			literalNullItemProvider = new LiteralNullItemProvider(this) {
				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}

		return literalNullItemProvider;
	}

	public Adapter createLiteralIntegerAdapter() {
		if (literalIntegerItemProvider == null) {
			literalIntegerItemProvider = new LiteralIntegerItemProvider(this) {
				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}

		return literalIntegerItemProvider;
	}

	public Adapter createLiteralStringAdapter() {
		if (literalStringItemProvider == null) {
			literalStringItemProvider = new LiteralStringItemProvider(this) {
				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}

		return literalStringItemProvider;
	}

	public Adapter createLiteralUnlimitedNaturalAdapter() {
		if (literalUnlimitedNaturalItemProvider == null) {
			literalUnlimitedNaturalItemProvider = new LiteralUnlimitedNaturalItemProvider(this) {
				public StringBuffer appendType(StringBuffer s, String typeValue) {
					return s;
				}
			};
		}

		return literalUnlimitedNaturalItemProvider;
	}

	/**
	 * Looks the descriptor up in EMF's shared ExtendedImageRegistry, which creates the Image for
	 * the descriptor and caches it for later lookups.
	 */
	private Image getRegistryImage(ImageDescriptor desc) {
		return ExtendedImageRegistry.getInstance().getImage(desc);
	}

	/**
	 * Static entry used by the anonymous providers; it needs a factory instance only to reach the
	 * private registry lookup.
	 */
	public static Image imageFor(ModelImageProviderFactory modelImageProviderFactory, ImageDescriptor base) {
		return modelImageProviderFactory.getRegistryImage(base);
	}

}
