package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Helper methods for creating accessors.
 */
public abstract class AccessorGenerator implements ContentSource {
    
    /**
     * Both factories only wrap the pair; the subtype comes first and the type second in either
     * relation.
     */
    public TypeRelation createSubtypeRelation(IType subtype, IType type) {
        return new SubtypeRelation(subtype, type);
    }

    public TypeRelation createSupertypeRelation(IType subtype, IType type) {
        return new SupertypeRelation(subtype, type);
    }

    /**
     * Writes just the visibility string for an accessor.
     */
    public void writeVisibility(IMethod accessor, SourceAppender appender) {
        // On a JavaModelException nothing is appended. A package-private accessor appends an empty
        // string.
        int flags;
        try {
            flags = accessor.getFlags();
            if (Flags.isPublic(flags))
                appender.append("public");
            else if (Flags.isProtected(flags))
                appender.append("protected");
            else if (Flags.isPrivate(flags))
                appender.append("private");
            else
                appender.append("");
        } catch (JavaModelException e) {
        }
    }

    /**
     * Remove the accessor methods for this field and the field itself.
     */
    public void removeAccessorMethods(ICompilationUnitModifier cue, IField attr, Collection allAccessors, boolean delAttr, boolean delAccessors, boolean confirm, IProgressMonitor pm) {
        try {
            // Expects the dialog input to be an Object[] and hands it back as the element list.
            IStructuredContentProvider accessorSelector = new IStructuredContentProvider() {
                public void dispose() {
                }

                public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
                }

                public Object[] getElements(Object inputElement) {
                    return (Object[]) inputElement;
                }
            };

            // With no accessors only the field is removed. The field removal at the end runs
            // when delAttr is set and nothing throws.
            if (allAccessors.isEmpty() == false) {
                Object[] accessors = allAccessors.toArray();
                if (delAccessors) {
                    // The first accessor's parent names the type in the confirmation message, so
                    // all accessors are taken to belong to that one type.
                    IMethod m = (IMethod) (allAccessors.iterator().next());
                    IType type = (IType) (m.getParent());
                    if (confirm) {
                        // The user's choice replaces the array, so only the accessors returned
                        // here are removed below.
                        accessors = ElementSelector.select(Messages.getString(422), Messages.format(468, ResourceLoader.getElementLabel((IJavaElement) type)), accessors, accessorSelector, new JavaElementLabelProvider());
                    }
                }
                for (int i = 0; delAccessors && i < accessors.length; i++) {
                    cue.remove((IMethod) accessors[i]);
                }
            }
            if (delAttr)
                cue.remove(attr);
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
    }

    /**
     * Remove the accessor methods for this field and the field itself.
     */
    public void removeAccessors(IField attr, boolean delAttr, boolean confirm, IProgressMonitor pm) {
        // Removals are collected in this editor and reach the compilation unit only through the
        // commit below.
        CompilationUnitEditor cue = new CompilationUnitEditor(attr.getCompilationUnit());
        removeAccessorMethods(cue, attr, findFieldAccessors(attr), delAttr, true, confirm, pm);
        try {
            cue.commit(true, false, pm);
        } catch (JavaModelException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Find the accessors. If there is no actual field, then assume the name is
     * the member model name.
     */
    public final Collection findAccessors(MemberEditModel2 mm) {
        IField attr = mm.getField();
        if (attr != null && attr.exists())
            return findFieldAccessors(attr);
        // Without an existing field, the member name is used as the field name for matching by
        // name.
        String fieldName = mm.getMemberName();
        if (fieldName == null || fieldName.length() == 0)
            fieldName = mm.getMemberName();
        return findAccessorsNamed(mm.getDeclaringType(), fieldName);
    }

    /**
     * Find the accessors for a field name: the methods named get, put, remove,
     * set or is followed by the name.
     */
    public Collection findAccessorsNamed(IType classifier, String fieldName) {
        // Matching is by name only, so every overload with a listed name is returned. For "count"
        // the names are getCount, putcount, removeCount, setCount and isCount: "put" keeps the
        // field name as given. An empty name matches methods named exactly get, put, remove, set
        // or is. On a JavaModelException the methods found so far are returned.
        ArrayList res = new ArrayList();
        HashSet names = new HashSet();
        String capFieldName = "";
        if (fieldName.length() > 0) {
            capFieldName = new StringBuffer().append(Character.toUpperCase(fieldName.charAt(0))).append(fieldName.substring(1)).toString();
        }
        names.add(new StringBuffer().append("get").append(capFieldName).toString());
        names.add(new StringBuffer().append("put").append(fieldName).toString());
        names.add(new StringBuffer().append("remove").append(capFieldName).toString());
        names.add(new StringBuffer().append("set").append(capFieldName).toString());
        names.add(new StringBuffer().append("is").append(capFieldName).toString());
        try {
            IMethod[] methods = classifier.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (names.contains(methods[i].getElementName())) {
                    res.add(methods[i]);
                }
            }
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Find all of the accessors associated with an attribute.
     */
    public Collection findFieldAccessors(IField f) {
        String ap = getAttributeName(f);
        // An attribute with no derivable name yields the shared immutable empty set.
        if (ap == null)
            return Collections.EMPTY_SET;
        return findAccessorsNamed((IType) f.getParent(), ap);
    }

    /**
     * Find all of the accessors associated with an attribute, annotated
     * with the accessor role annotation.
     */
    public Collection findAnnotatedAccessors(IField f, IClassifierAnnotation cia) {
        IMemberAnnotation ma = (IMemberAnnotation) cia.findAttributeAnnotation(f);
        String fieldName = getAnnotatedAttributeName(f, ma);
        // Same rule as for plain fields: no name gives the immutable empty set.
        if (fieldName == null) {
            return Collections.EMPTY_SET;
        }
        return findAnnotatedAccessorsNamed((IType) f.getParent(), fieldName, cia);
    }

    /**
     * Return true if the field's type is java.util.Map or a subtype of it.
     */
    public boolean isMapField(IProject project, IField field) {
        try {
            String typeName = field.getTypeSignature();

            // The field's type signature is resolved against its declaring type. A type that
            // cannot be found counts as not a map.
            IType type = ResourceLoader.findType(project, ProjectModelFacade.resolveTypeName(project, field.getDeclaringType(), typeName));
            if (type == null) {
                return false;
            }
            // The Map class is looked up once and kept in the static field for later calls.
            Class mapClass = AccessorGenerator.mapClass;
            if (mapClass == null) {
                try {
                    mapClass = Class.forName("java.util.Map");
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                AccessorGenerator.mapClass = mapClass;
            }
            IType mapType = ResourceLoader.findType(project, mapClass.getName());
            if (mapType == null)
                return false;
            // A field declared as Map itself matches without a hierarchy check.
            if (type == mapType)
                return true;
            return JavaModelUtil2.isSubtype(type, mapType);
        } catch (JavaModelException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Change a field name to a map name
     */
    public static String appendMapSuffix(String name) {
        // For example "items" becomes "itemsMap".
        return new StringBuffer().append(name).append("Map").toString();
    }

    /**
     * Suggest a name for this field.
     * 
     * @param attrClassifier The classifier for this attribute
     * @param fieldName The initial suggestion for field name
     * @param isMap true if this is a map.
     */
    public String suggestFieldName(IType attrClassifier, String fieldName, boolean isMap, int narrowingPrefixCount, int numAffixes) {
        return suggestUniqueFieldName(attrClassifier, fieldName, isMap, narrowingPrefixCount, numAffixes);
    }

    /**
     * Longer strings sort first. Subtracting lengths cannot overflow because lengths are never
     * negative.
     */
    private static Comparator lengthDescending = new Comparator() {
        public int compare(Object firstObj, Object secondObj) {
            return ((String) secondObj).length() - ((String) firstObj).length();
        }

        public boolean equals(Object s) {
            return true;
        }
    };

    /**
     * Sorts each run of names of growing length so that the longer names
     * come first.
     */
    public static void sortByLengthDescending(String[] names) {
        // Arrays.sort on objects is stable, so names of equal length keep their order. A name
        // shorter than the one before it ends a run and starts the next one. For
        // ["a","ab","abc","x","xy"], both runs are reordered, giving ["abc","ab","a","xy","x"].
        int lastN = 0;
        int lastLength = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].length() < lastLength && i > 0) {
                Arrays.sort(names, lastN, i, lengthDescending);
                lastN = i;
            }
            lastLength = names[i].length();
        }
        if (lastN < names.length - 1) {
            Arrays.sort(names, lastN, names.length, lengthDescending);
        }
    }

    /**
     * Suggest a name for this field that no field of the classifier uses yet.
     * @param attrClassifier The classifier for this attribute
     * @param initialSuggestion The initial suggestion for field name
     * @param isMap true if this is a map.
     */
    public String suggestUniqueFieldName(IType attrClassifier, String initialSuggestion, boolean isMap, int narrowingPrefixCount, int numAffixes) {
        // If reading the fields fails, the names collected so far still count as taken.
        Collection fieldNames = new HashSet();
        try {
            IField[] fields = attrClassifier.getFields();
            for (int i = 0; i < fields.length; i++) {
                fieldNames.add(fields[i].getElementName());
            }
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        return suggestFreeName(attrClassifier.getJavaProject(), initialSuggestion, isMap, narrowingPrefixCount, numAffixes, fieldNames);
    }

    /**
     * Find an unused field name
     */
    public static String suggestFreeName(IJavaProject project, String initialSuggestion, boolean isMap, int narrowingPrefixCount, int numAffixes, Collection names) {
        // initialSuggestion must be non-empty: charAt(0) throws on "".
        String capAttrName = new StringBuffer().append(Character.toUpperCase(initialSuggestion.charAt(0))).append(initialSuggestion.substring(1)).toString();
        // Candidates come from the project's field naming settings, built on the capitalised base
        // name.
        String[] fieldNames = NamingConventions.suggestFieldNames(project.getJavaProject(), "", capAttrName, narrowingPrefixCount, numAffixes, null);
        if (fieldNames.length > 0) {
            // Within each run, longer candidates are tried before shorter ones.
            sortByLengthDescending(fieldNames);
            for (int i = 0; i < fieldNames.length; i++) {
                String suggestedName = fieldNames[i];
                // For maps, each candidate gets the "Map" suffix before the clash check.
                if (isMap) {
                    suggestedName = appendMapSuffix(fieldNames[i]);
                }
                if (names.contains(suggestedName) == false) {
                    return suggestedName;
                }
            }
            int nonMapOffset = 0;
            if (nonMapOffset >= fieldNames.length) {
                return initialSuggestion; // give up
            }
            // When every candidate is taken, the first sorted name becomes the base for numbering.
            String nonMapField = fieldNames[nonMapOffset];
            int digitIndex = 1;
            // For "item2" the base becomes "item" and counting starts at 2. A digit run beyond int
            // range makes parseInt throw.
            int digitStart = trailingDigitsIndex(nonMapField);
            if (digitStart != -1) {
                nonMapField = nonMapField.substring(0, digitStart);
                digitIndex = Integer.parseInt(fieldNames[nonMapOffset].substring(digitStart));
            }
            // Counts upward until the candidate is free. With base "item", taken names item1 and
            // item2, and start 1, the result is "item3" ("item3Map" for maps). The loop ends
            // because the name collection is finite.
            while (true) {
                String candidate = new StringBuffer().append(nonMapField).append(digitIndex).toString();
                if (isMap) {
                    candidate = appendMapSuffix(candidate);
                }
                if (names.contains(candidate) == false) {
                    return candidate;
                }
                digitIndex++;
            }
        }
        // With no suggestions from the naming settings, the initial name is returned unchecked.
        return initialSuggestion; // give up
    }

    /**
     * Returns the index at which the trailing digits of the name start, or -1
     * if the name does not end with a digit.
     */
    private static int trailingDigitsIndex(String name) {
        // For "field12" the result is 5, for "12" it is 0, and for "" it is -1.
        int digitIndex = -1;
        for (int i = name.length() - 1; i >= 0; i--) {
            if (Character.isDigit(name.charAt(i))) {
                digitIndex = i;
            } else {
                break;
            }
        }
        return digitIndex;
    }

    /**
     * Strip prefixes and suffixes from the name
     */
    public String stripFieldAffixes(IType classifier, String attrName, String affixes[]) {
        // Only the classifier's project settings are used. Modifier flags 0 select the rules for a
        // non-static field.
        return NamingConventions.removePrefixAndSuffixForFieldName(classifier.getJavaProject(), attrName, 0);
    }

    /**
     * Find the getter
     */
    public IMethod findGetter(IType classifier, String fieldName) {
        // The name is built as a non-boolean getter, so "is" forms are not searched.
        String getterName = NamingConventions.suggestGetterName(classifier.getJavaProject(), fieldName, 0, false, null);
        try {
            IMethod[] methods = classifier.getMethods();
            for (int i = 0; i < methods.length; i++) {
                IMethod m = methods[i];
                String mname = m.getElementName();
                String sig = m.getSignature();
                // The method name must be the getter name. The signature must contain
                // "()" and must not end in ")V", so the method takes no parameters and is not
                // void. The first match wins, and null means none was found or the lookup failed.
                if (mname.equals(getterName) && sig.indexOf("()") != -1 && !sig.endsWith(")V")) {
                    return m;
                }
            }
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only non-static fields of the method's own declaring type are checked.
     */
    public boolean isAccessorOf(IMethod m) {
        IType cls = (IType) m.getParent();
        try {
            IField[] fields = cls.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (!Flags.isStatic(fields[i].getFlags())) {
                    if (m.equals(GetterSetterUtil.getGetter(fields[i])) || m.equals(GetterSetterUtil.getSetter(fields[i])))
                        return true;
                }
            }
        } catch (JavaModelException e) {
            ExceptionHandler.handle(e);
        }
        return false;
    }

    /**
     * Return an accessor property for a getter. Search for the setter with the same name and parameter type.
     * 
     * @param getter The method must have zero parameters and a return type.
     * @return AccessorProperty on success, otherwise null.
     */
    public AccessorProperty createPropertyFromGetter(IMethod getter) {
        // "getFirstName" gives property "firstName" and looks for setFirstName. "isValid" gives
        // "valid". The prefix test is plain text, so "isolate" gives "olate". A name equal to the
        // prefix yields null.
        AccessorProperty res = null;
        String name = getter.getElementName();
        String[] params = getter.getParameterTypes();
        IType declaringType = getter.getDeclaringType();
        try {
            String returnType = getter.getReturnType();
            if (params.length != 0 || returnType.equals("V")) {
                return null;
            }
            // "get" is tried before "is", and the first prefix that matches ends the search.
            for (int i = 0; i < accessorPrefixes.length; i++) {
                int prefixLen = accessorPrefixes[i].length();
                if (name.startsWith(accessorPrefixes[i]) && name.length() > prefixLen) {
                    String propertyName = new StringBuffer().append(Character.toLowerCase(name.charAt(prefixLen))).append(name.substring(prefixLen + 1)).toString();
                    res = new AccessorProperty();
                    res.setName(propertyName);
                    res.setGetter(getter);
                    String setterName = new StringBuffer().append("set").append(name.substring(prefixLen)).toString();
                    IMethod[] allMethods = declaringType.getMethods();
                    for (int j = 0; j < allMethods.length; j++) {
                        String[] setterParams = allMethods[j].getParameterTypes();
                        // The setter parameter must equal the getter's return type signature as
                        // text. A getter without a setter still yields a property.
                        if (setterParams.length == 1 && setterName.equals(allMethods[j].getElementName()) && setterParams[0].equals(returnType)) {
                            res.setSetter(allMethods[j]);
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (JavaModelException e) {
            e.printStackTrace();
            return null;
        }
        return res;
    }

    /**
     * Prefixes of getter methods.
     */
    private static final String accessorPrefixes[] = { "get", "is" };

    /**
     * The set removes duplicates. Static fields are skipped, and fields without a getter or setter
     * add nothing.
     */
    public Collection getAllAccessors(IType cls) {
        Collection res = new HashSet();
        try {
            IField[] fields = cls.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (!Flags.isStatic(fields[i].getFlags())) {
                    IMethod getter = GetterSetterUtil.getGetter(fields[i]);
                    if (getter != null) {
                        res.add(getter);
                    }
                    IMethod setter = GetterSetterUtil.getSetter(fields[i]);
                    if (setter != null) {
                        res.add(setter);
                    }
                }
            }
        } catch (JavaModelException e) {
            ExceptionHandler.handle(e);
        }
        return res;
    }

    /**
     * The java.util.Map class, looked up on first use.
     */
    public static Class mapClass;
}
