/*
 * Finds the Velocity template path to use for a UML element. At construction it scans rootDir
 * recursively and records every .vm file as a path relative to the root, with forward slashes.
 * resolve hands the element to TemplateSwitch, which calls back into resolvePropertyTemplate or
 * resolveElementTemplate. These build an ordered list of candidate file names from the element's
 * metaclass chain, keep it in a ResultCache, and search the candidates from the element's
 * namespace folder up to the root. resolveUnitTemplate does the same folder climb for the single
 * {Unit}.vm name.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.templates.IProjectService;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class TemplateResolver {

    /**
     * Lifetime in milliseconds of a ResultCache window; 5000 ms after a window starts, the next
     * lookup drops every cached candidate list.
     */
    static final long CACHE_TIMEOUT_MS = 5000;

    public static final String TEMPLATE_SUFFIX = ".vm"; //$NON-NLS-1$

    public static final String UNIT_TEMPLATE_NAME = "{Unit}" + TEMPLATE_SUFFIX; //$NON-NLS-1$

    protected String rootDir;

    protected HashSet templatePaths;

    protected IProjectService projectService;

    protected ResultCache cache = new ResultCache(this);

    /**
     * Given this resolver so its cases can call the protected resolve methods.
     */
    UMLSwitch switcher = new TemplateSwitch(this);

    public TemplateResolver(IProjectService projectService, String rootDir) {
        this.projectService = projectService;
        this.rootDir = rootDir;
        // Template paths are read only here or on a later explicit scanTemplates call; setRootDir
        // alone does not rescan.
        scanTemplates();
    }

    public String resolve(NamedElement element) {
        return (String)switcher.doSwitch(element);
    }

    protected String resolvePropertyTemplate(Property element) {
        // Namespace "::" separators become folders, so "model::shop" gives "model/shop". The
        // property must have a namespace.
        String elementNameSpace = element.getNamespace().getQualifiedName();

        if (elementNameSpace == null)
            elementNameSpace = ""; //$NON-NLS-1$
        else
            elementNameSpace = elementNameSpace.replaceAll("::", "/"); //$NON-NLS-1$ //$NON-NLS-2$
        // Candidate names depend only on the element, so they are reused from the cache while the
        // current window lasts.
        String[] candidateTmpls = cache.lookup(element);
        if (candidateTmpls == null) {
            Collection superMetaclasses = DiagramResourceHelper
                    .collectSuperTypes(element.eClass(), UMLPackage.eINSTANCE
                            .getProperty(), UMLPackage.eINSTANCE.getElement());

            Type base = element.getType();
            Collection candidates = new ArrayList();
            Collection superTypes = HelperFactory.type.getAllSupertypes(base);

            String containerType = ClassifierPropertyApplier
                    .getContainerType(element, (Stereotype) null);

            // without an explicit container type, derive one from the
            // multiplicity and the qualifiers
            if ((containerType == null)
                    && ClassifierPropertyApplier.getTypeKind(element,
                            (Stereotype) null) == 0) {

                // An upper bound above one, or -1 for unbounded, means a collection: ordered gives
                // java.util.List, otherwise java.util.Collection. For example, upper -1 and
                // ordered give List.
                if (element.getUpper() > 1 || element.getUpper() == -1) {
                    if (element.isOrdered()) {
                        containerType = List.class.getName();
                    } else {
                        containerType = Collection.class.getName();
                    }
                }
                EList qualifiers = element.getQualifiers();
                // Any qualifier turns the container into java.util.Map, overriding the List or
                // Collection choice.
                if (!qualifiers.isEmpty()) {
                    containerType = Map.class.getName();
                }
            }

            // A positive type kind clears the container type in every case, including one given
            // explicitly.
            if (ClassifierPropertyApplier.getTypeKind(element,
                    (Stereotype) null) > 0)
                containerType = null;

            Collection additions = projectService
                    .containerResolutionTypes(containerType);
            // The property's own metaclass contributes candidates first, then each super metaclass
            // in the order collectSuperTypes returns them, so more specific names are tried
            // earlier.
            addCandidates(element.eClass(), additions, base, superTypes,
                    candidates);
            Iterator iter = superMetaclasses.iterator();
            while (iter.hasNext()) {
                EClass superClass = (EClass)iter.next();
                addCandidates(superClass, additions, base, superTypes,
                        candidates);
            }
            candidateTmpls = new String[candidates.size()];
            candidates.toArray(candidateTmpls);
            cache.store(element, candidateTmpls);
        }
        return findTemplateFromCandidates(elementNameSpace, candidateTmpls);
    }

    protected void addCandidates(EClass eClass, Collection additions, Type base,
            Collection superTypes, Collection candidates) {
        // Order per metaclass: one name per container resolution type, then the property's own
        // type, then each of its supertypes, then the bare metaclass name. With metaclass path P
        // and type lib::Money, this yields P-lib.Money.vm before P.vm.
        String template = DiagramResourceHelper.getNamePath(eClass);
        // first for container resolutions plus extra stuff
        for (Iterator j = additions.iterator(); j.hasNext();) {
            candidates.add(new StringBuilder().append(template).append(

                    "-").append(j.next()).append(
                    TEMPLATE_SUFFIX).toString());
        }

        if (base != null) {
            String basePath = base.getQualifiedName();
            // A type without a qualified name falls back to the bare metaclass name, which may
            // therefore appear more than once in the list.
            if (basePath == null)
                candidates.add(new StringBuilder().append(template).append(

                        TEMPLATE_SUFFIX).toString());
            else
                candidates
                        .add(new StringBuilder().append(template).append(

                                "-").append(basePath.replaceAll("::", "."))
                                .append(TEMPLATE_SUFFIX).toString());
        }

        for (Iterator k = superTypes.iterator(); k.hasNext();) {
            Type base2 = (Type)k.next();
            String basePath = base2.getQualifiedName();
            if (basePath == null)
                candidates.add(new StringBuilder().append(template).append(

                        TEMPLATE_SUFFIX).toString());
            else
                candidates
                        .add(new StringBuilder().append(template).append(

                                "-").append(basePath.replaceAll("::", "."))
                                .append(TEMPLATE_SUFFIX).toString());
        }
        // now some default ones.
        candidates.add(new StringBuilder().append(template).append(

                TEMPLATE_SUFFIX).toString());
    }

    public String resolveUnitTemplate(NamedElement element) {
        Namespace elementNs;
        // A namespace element searches from its own folder, and any other element from its owner's
        // folder.
        if (element instanceof Namespace)
            elementNs = (Namespace)element;
        else
            elementNs = element.getNamespace();
        String elementNameSpace = elementNs.getQualifiedName();
        if (elementNameSpace == null)
            elementNameSpace = ""; //$NON-NLS-1$
        else
            elementNameSpace = elementNameSpace.replaceAll("::", "/"); //$NON-NLS-1$ //$NON-NLS-2$
        return findTemplate(elementNameSpace, UNIT_TEMPLATE_NAME);
    }

    protected String resolveElementTemplate(NamedElement element) {
        String elementNameSpace;
        // Features are searched from their owner's folder and other elements from a folder named
        // after themselves, so class p::C starts at p/C.
        if (element instanceof Feature) {
            elementNameSpace = element.getNamespace().getQualifiedName();
        } else {
            elementNameSpace = element.getQualifiedName();
        }
        if (elementNameSpace == null)
            elementNameSpace = ""; //$NON-NLS-1$
        else
            elementNameSpace = elementNameSpace.replaceAll("::", "/"); //$NON-NLS-1$ //$NON-NLS-2$
        String[] candidateTmpls = cache.lookup(element);
        if (candidateTmpls == null) {
            String defaultTmpl = new StringBuilder().append(
                    DiagramResourceHelper.getNamePath(element.eClass()))
                    .append(TEMPLATE_SUFFIX).toString();
            Collection superMetaclasses = DiagramResourceHelper
                    .collectSuperTypes(element.eClass(), UMLPackage.eINSTANCE
                            .getNamedElement(), UMLPackage.eINSTANCE
                            .getElement());

            // One slot for the element's own metaclass plus one for each super metaclass, filled
            // most specific first.
            candidateTmpls = new String[1 + superMetaclasses.size()];
            int i = 0;
            candidateTmpls[i++] = defaultTmpl;

            Iterator iter = superMetaclasses.iterator();
            while (iter.hasNext()) {
                EClass superClass = (EClass)iter.next();
                candidateTmpls[i++] = new StringBuilder().append(
                        DiagramResourceHelper.getNamePath(superClass)).append(
                        TEMPLATE_SUFFIX).toString();
            }
            cache.store(element, candidateTmpls);
        }
        return findTemplateFromCandidates(elementNameSpace, candidateTmpls);
    }

    protected String findTemplate(String path, String templateName) {
        String resPath;
        // Example: path a/b with name {Unit}.vm tries a/b/{Unit}.vm, then a/{Unit}.vm, then
        // {Unit}.vm, and then returns null.
        if (path == null || path.equals("")) //$NON-NLS-1$
            resPath = templateName;
        else
            resPath = new StringBuilder().append(path).append(

            "/").append(templateName).toString();
        if (templatePaths.contains(resPath))
            return resPath;
        // Dropping the last segment climbs one folder. A path with no slash moves to null, which
        // tries the bare name once and then stops.
        if (path != null) {
            int index = path.lastIndexOf("/"); //$NON-NLS-1$
            if (index != -1)
                return findTemplate(path.substring(0, index), templateName);
            else
                return findTemplate(null, templateName);
        }
        return null;
    }

    protected String findTemplateFromCandidates(String path, String[] candidates) {
        // Every candidate is tried at one folder before climbing, so a general candidate in a
        // deeper folder wins over a specific one in a higher folder.
        for (int i = 0; i < candidates.length; i++) {
            String resPath;
            if (path == null || path.equals("")) //$NON-NLS-1$
                resPath = candidates[i];
            else
                resPath = new StringBuilder().append(path).append(

                "/").append(candidates[i]).toString();

            if (templatePaths.contains(resPath))
                return resPath;
        }

        if (path != null) {
            int index = path.lastIndexOf("/"); //$NON-NLS-1$
            if (index != -1)
                return findTemplateFromCandidates(path.substring(0, index),
                        candidates);
            else
                return findTemplateFromCandidates(null, candidates);
        }
        return null;
    }

    protected void scanTemplates() {
        // The set is replaced first, so a missing root or a malformed URL leaves it empty and
        // every search returns null.
        templatePaths = new HashSet();
        File rootDirFile = new File(rootDir);
        // nothing to scan when the root directory does not exist
        if (rootDirFile.exists() == false)
            return;
        try {
            // For an existing directory, File.toURL ends with a slash. Cutting the root URL from
            // each file URL therefore leaves a relative path such as uml/x.vm with no leading
            // slash, matching the joins in the find methods.
            scanDirectory(rootDirFile, rootDirFile.toURL().toString());
        } catch (MalformedURLException e) {}
    }

    protected void scanDirectory(File dir, String rootUrl) {
        File[] entries = dir.listFiles();
        // listFiles returns null for a non-directory or a read error, and such a folder is
        // skipped.
        if (entries == null)
            return;

        for (int i = 0; i < entries.length; i++) {
            File entry = entries[i];
            if (entry.isFile()) {
                try {
                    String url = entry.toURL().toString();
                    url = url.substring(rootUrl.length());
                    // Only names ending in .vm are recorded; other files are ignored, but every
                    // subfolder is scanned.
                    if (url.endsWith(TEMPLATE_SUFFIX))
                        templatePaths.add(url);
                } catch (MalformedURLException e) {}
            } else
                scanDirectory(entry, rootUrl);
        }
    }

    public String getRootDir() {
        return rootDir;
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    public HashSet getTemplatePaths() {
        return templatePaths;
    }
}
