package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseHibernateMapping;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Generates the JavaBeans of the classes that Hibernate (2) mapping files map, below a source
 * folder on disk: a field with its getter and setter per id, key, property, association,
 * component and collection; a subclass extends the class it is nested in.
 * <p>
 * In the default mode the options apply: the class option lets existing classes be rewritten
 * (else they are kept), the mapping option copies each mapping file beside its classes. Out of
 * the default mode classes are always written, plain classes without java.io.Serializable, and
 * mapping generation copies only the mapping files beside the classes they map. An output folder
 * (relative to the source folder, or absolute) takes the classes instead of the source folder.
 */
public class MappingFilesGenerator {

	/**
	 * Java types of Hibernate's basic type names; other names are taken as Java types.
	 */
	static final Map TYPES = new HashMap();

	static {
		String[][] types = { { "string", "String" }, { "text", "String" }, { "character", "char" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				{ "integer", "Integer" }, { "int", "int" }, { "long", "Long" }, { "short", "Short" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				{ "float", "Float" }, { "double", "Double" }, { "byte", "Byte" }, { "boolean", "Boolean" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				{ "yes_no", "Boolean" }, { "true_false", "Boolean" }, { "big_decimal", "java.math.BigDecimal" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				{ "date", "java.util.Date" }, { "time", "java.util.Date" }, { "timestamp", "java.util.Date" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				{ "calendar", "java.util.Calendar" }, { "calendar_date", "java.util.Calendar" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{ "binary", "byte[]" }, { "serializable", "java.io.Serializable" }, { "clob", "java.sql.Clob" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				{ "blob", "java.sql.Blob" }, { "locale", "java.util.Locale" }, { "timezone", "java.util.TimeZone" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				{ "currency", "java.util.Currency" }, { "class", "Class" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		for (int i = 0; i < types.length; i++) {
			TYPES.put(types[i][0], types[i][1]);
		}
	}

	private List mappings;

	private IPath rootLocation;

	private IPath outputFolder;

	private boolean defaultMode = true;

	private boolean classOption;

	private boolean mappingOption;

	private boolean plainClasses;

	private boolean mappingGeneration;

	public MappingFilesGenerator(List mappings, IPath rootLocation) {
		this(mappings, rootLocation, null);
	}

	public MappingFilesGenerator(List mappings, IPath rootLocation, IPath outputFolder) {
		this.mappings = mappings;
		this.rootLocation = rootLocation;
		this.outputFolder = outputFolder;
	}

	public void setDefaultMode(boolean defaultMode) {
		this.defaultMode = defaultMode;
	}

	public void setClassOption(boolean classOption) {
		this.classOption = classOption;
	}

	public void setMappingOption(boolean mappingOption) {
		this.mappingOption = mappingOption;
	}

	public void setPlainClasses(boolean plainClasses) {
		this.plainClasses = plainClasses;
	}

	public void setMappingGeneration(boolean mappingGeneration) {
		this.mappingGeneration = mappingGeneration;
	}

	public void generate() throws Exception {
		IPath classRoot = rootLocation;
		if (outputFolder != null) {
			classRoot = outputFolder.isAbsolute() ? outputFolder : rootLocation.append(outputFolder);
		}
		SAXBuilder builder = new SAXBuilder(false);
		// The mapping DTD is not read: the documents are taken as they are.
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader("")); //$NON-NLS-1$
			}
		});
		for (int i = 0; mappings != null && i < mappings.size(); i++) {
			IPath location = ((DatabaseHibernateMapping) mappings.get(i)).getLocation();
			Element root = builder.build(location.toFile()).getRootElement();
			String packageName = root.getAttributeValue("package"); //$NON-NLS-1$
			for (Iterator classes = root.getChildren().iterator(); classes.hasNext();) {
				Element element = (Element) classes.next();
				if (isClass(element)) {
					String name = qualify(element.getAttributeValue("name"), packageName); //$NON-NLS-1$
					if (mappingGeneration || (defaultMode && mappingOption)) {
						IPath target = classRoot.append(packagePath(name)).append(location.lastSegment());
						target.toFile().getParentFile().mkdirs();
						Files.copy(location.toFile().toPath(), target.toFile().toPath(),
								java.nio.file.StandardCopyOption.REPLACE_EXISTING);
					}
					if (!mappingGeneration) {
						writeClass(classRoot, element, name, null, packageName);
					}
				}
			}
		}
	}

	private static boolean isClass(Element element) {
		return "class".equals(element.getName()) || "subclass".equals(element.getName()) //$NON-NLS-1$ //$NON-NLS-2$
				|| "joined-subclass".equals(element.getName()); //$NON-NLS-1$
	}

	private void writeClass(IPath classRoot, Element element, String name, String superClass, String packageName)
			throws IOException {
		File file = classRoot.append(packagePath(name)).append(simpleName(name) + ".java").toFile(); //$NON-NLS-1$
		StringBuffer fields = new StringBuffer();
		StringBuffer methods = new StringBuffer();
		for (Iterator children = element.getChildren().iterator(); children.hasNext();) {
			Element child = (Element) children.next();
			if (isClass(child)) {
				writeClass(classRoot, child, qualify(child.getAttributeValue("name"), packageName), name, packageName); //$NON-NLS-1$
			} else if ("composite-id".equals(child.getName()) && child.getAttributeValue("name") == null) { //$NON-NLS-1$ //$NON-NLS-2$
				for (Iterator keys = child.getChildren().iterator(); keys.hasNext();) {
					addProperty(fields, methods, (Element) keys.next(), packageName);
				}
			} else {
				addProperty(fields, methods, child, packageName);
			}
		}
		if (file.exists() && defaultMode && !classOption) {
			return;
		}
		StringBuffer source = new StringBuffer();
		if (name.lastIndexOf('.') > 0) {
			source.append("package ").append(name.substring(0, name.lastIndexOf('.'))).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		source.append("public class ").append(simpleName(name)); //$NON-NLS-1$
		if (superClass != null) {
			source.append(" extends ").append(superClass); //$NON-NLS-1$
		}
		if (!plainClasses && superClass == null) {
			source.append(" implements java.io.Serializable"); //$NON-NLS-1$
		}
		source.append(" {\n\n").append(fields).append("\tpublic ").append(simpleName(name)).append("() {\n\t}\n\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append(methods).append("}\n"); //$NON-NLS-1$
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(source.toString().getBytes("UTF-8")); //$NON-NLS-1$
		} finally {
			out.close();
		}
	}

	/**
	 * A field with its getter and setter for a mapped property; other elements (generators,
	 * columns, caches...) name none.
	 */
	private static void addProperty(StringBuffer fields, StringBuffer methods, Element element, String packageName) {
		String property = element.getAttributeValue("name"); //$NON-NLS-1$
		String kind = element.getName();
		String type;
		if ("id".equals(kind) || "property".equals(kind) || "key-property".equals(kind) || "version".equals(kind) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "timestamp".equals(kind)) { //$NON-NLS-1$
			type = element.getAttributeValue("type"); //$NON-NLS-1$
			if (type == null) {
				type = "timestamp".equals(kind) ? "java.util.Date" : "String"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} else if (TYPES.containsKey(type)) {
				type = (String) TYPES.get(type);
			}
		} else if ("many-to-one".equals(kind) || "one-to-one".equals(kind) || "key-many-to-one".equals(kind) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| "component".equals(kind) || "composite-id".equals(kind)) { //$NON-NLS-1$ //$NON-NLS-2$
			type = qualify(element.getAttributeValue("class"), packageName); //$NON-NLS-1$
		} else if ("set".equals(kind)) { //$NON-NLS-1$
			type = "java.util.Set"; //$NON-NLS-1$
		} else if ("bag".equals(kind) || "list".equals(kind) || "idbag".equals(kind)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			type = "java.util.List"; //$NON-NLS-1$
		} else if ("map".equals(kind)) { //$NON-NLS-1$
			type = "java.util.Map"; //$NON-NLS-1$
		} else {
			return;
		}
		if (property == null || type == null) {
			return;
		}
		String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		fields.append("\tprivate ").append(type).append(' ').append(property).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		methods.append("\tpublic ").append(type).append(" get").append(suffix).append("() {\n\t\treturn ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append(property).append(";\n\t}\n\n\tpublic void set").append(suffix).append('(').append(type) //$NON-NLS-1$
				.append(' ').append(property).append(") {\n\t\tthis.").append(property).append(" = ").append(property) //$NON-NLS-1$ //$NON-NLS-2$
				.append(";\n\t}\n\n"); //$NON-NLS-1$
	}

	/**
	 * A class name without a package takes the mapping's package.
	 */
	private static String qualify(String name, String packageName) {
		if (name == null || name.indexOf('.') >= 0 || packageName == null || packageName.length() == 0) {
			return name;
		}
		return packageName + "." + name; //$NON-NLS-1$
	}

	private static String simpleName(String name) {
		return name.substring(name.lastIndexOf('.') + 1);
	}

	private static IPath packagePath(String name) {
		return name.lastIndexOf('.') > 0 ? new Path(name.substring(0, name.lastIndexOf('.')).replace('.', '/')) : Path.EMPTY;
	}
}
