/*
 * Runs a set of ElementAnalysers over every compilation unit in the source folders of one Java
 * project and writes their results back into Javadoc. analyse initialises all analysers, walks
 * packages and units, then disposes the analysers; each phase restarts the progress monitor. For
 * each member of a unit's primary type the analysers are chained: each one sees the Javadoc left
 * by the one before. The stereotypes they report are appended as @uml.stereotype tags. Changes go
 * into one CompilationUnitRewriter per unit, which is committed only if some member changed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.std.external.profile.analyse.ElementAnalyser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.Javadoc;

public class ElementAnalyserRunner
{
    /**
     * This is the project whose source roots are walked. Each analyser also receives it in init.
     */
    private IJavaProject javaProject;

    public ElementAnalyserRunner(IJavaProject javaProject)
    {
        this.javaProject = javaProject;
    }

    /**
     * The three phases must run in this order: analysers get the project before any member reaches
     * them, and they are disposed only after all units are done.
     */
    public void analyse(ElementAnalyser[] analysers, IProgressMonitor monitor)
    {
        initAnalysers(analysers, monitor);

        analyseProjectTypes(analysers, monitor);

        disposeAnalysers(analysers, monitor);
    }

    private void disposeAnalysers(ElementAnalyser[] analysers, IProgressMonitor monitor)
    {
        // Each phase calls beginTask anew, with one unit of work per analyser.
        monitor.beginTask(Labels.getString(575), analysers.length);
        for (int i = 0; i < analysers.length; i++)
        {
            analysers[i].dispose();
            monitor.worked(1);
        }
    }

    private void initAnalysers(ElementAnalyser[] analysers, IProgressMonitor monitor)
    {
        monitor.beginTask(Labels.getString(576), analysers.length);
        for (int i = 0; i < analysers.length; i++)
        {
            analysers[i].init(javaProject, monitor);
            monitor.worked(1);
        }
    }

    private void analyseProjectTypes(ElementAnalyser[] analysers, IProgressMonitor monitor)
    {
        try
        {
            IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();

            // Total work is the number of direct children of the source roots, their package
            // fragments. This matches the single worked(1) per package in analyseElements.
            int numWorkable = 0;
            for (int i = 0; i < roots.length; i++)
            {
                IPackageFragmentRoot root = roots[i];
                // Only source roots are counted and walked; archive and binary roots are skipped.
                if (root.getKind() == IPackageFragmentRoot.K_SOURCE)
                {
                    numWorkable += root.getChildren().length;
                }
            }

            monitor.beginTask(Labels.getString(577), numWorkable);

            for (int i = 0; i < roots.length; i++)
            {
                IPackageFragmentRoot root = roots[i];
                if (root.getKind() == IPackageFragmentRoot.K_SOURCE)
                {
                    analyseElements(analysers, root.getChildren(), monitor);
                }
            }
        }
        catch (JavaModelException ex)
        {
            // A Java model failure ends the walk for the rest of the project and is only printed;
            // monitor.done still runs in the finally block.
            ex.printStackTrace();
        }
        finally
        {
            monitor.done();
        }
    }

    private void analyseElements(ElementAnalyser[] analysers, IJavaElement[] elements, IProgressMonitor monitor) throws JavaModelException
    {
        for (int i = 0; i < elements.length; i++)
        {
            IJavaElement element = elements[i];
            // Package fragments report progress and recurse into their children, and compilation
            // units are analysed. Any other child, such as a class file, is ignored.
            if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
            {
                monitor.setTaskName(Labels.format(578, element.getElementName()));
                monitor.worked(1);
                analyseElements(analysers, ((IPackageFragment) element).getChildren(), monitor);
            }
            else if (element.getElementType() == IJavaElement.COMPILATION_UNIT)
            {
                analyseUnit(analysers, (ICompilationUnit) element, monitor);
            }
        }
    }

    private void analyseUnit(ElementAnalyser[] analysers, ICompilationUnit unit, IProgressMonitor monitor) throws JavaModelException
    {
        // Units with no primary type, meaning no top-level type named after the file, are skipped.
        IType primary = unit.findPrimaryType();
        if (primary == null)
            return;

        // Members are visited in this order: fields, methods, nested types, then the primary type
        // itself. Only direct members of the primary type are visited, not the members of nested
        // types.
        List data = new ArrayList();
        data.addAll(Arrays.asList(primary.getFields()));
        data.addAll(Arrays.asList(primary.getMethods()));
        data.addAll(Arrays.asList(primary.getTypes()));
        data.add(primary);

        ICompilationUnitModifier prolog;
        // One rewriter collects the Javadoc changes for all members of the unit, so they are
        // committed together.
        prolog = new CompilationUnitRewriter(unit);

        prolog.setMerge(false);
        // Set once any member's Javadoc is queued, so an unchanged unit is never committed.
        boolean dirty = false;

        for (int ndx = 0; ndx < data.size(); ndx++)
        {
            IMember member = (IMember) data.get(ndx);
            Javadoc oldDoc = JavadocUtil.getJavadoc(member);

            // ogJavadoc keeps the original description for the change check below. javadoc is
            // handed along and replaced by each analyser in turn.
            String ogJavadoc = JavadocUtil.getDescription(oldDoc, false);
            String javadoc = ogJavadoc;
            // The existing UML annotation block is kept apart so that new stereotype tags can be
            // appended to it.
            String umlDocs = JavadocUtil.getUMLAnnotation(oldDoc);

            // Stereotype ids from all analysers are united here, and the set drops duplicates
            // reported by different analysers.
            Set newStereotypes = new HashSet();

            for (int i = 0; i < analysers.length; i++)
            {
                ElementAnalyser analyser = analysers[i];
                analyser.setJavadoc(javadoc);

                try
                {
                    analyser.analyse(member);
                }
                catch (Exception ex)
                {
                    // The chain continues after an analyser throws: its Javadoc and stereotypes
                    // are still read below.
                    TraceLog.log(ex);
                }

                javadoc = analyser.getJavadoc();
                newStereotypes.addAll(analyser.getAddedStereotypes());
                // Clearing after reading stops one member's stereotypes from carrying over to the
                // next member.
                analyser.clearStereotypes();
            }

            // only update if something's changed
            if (ogJavadoc.equals(javadoc) && newStereotypes.isEmpty())
                continue;

            if (!newStereotypes.isEmpty())
            {
                StringBuffer buf = new StringBuffer(100);
                // The buffer starts from the existing annotation text plus a line break, so the
                // duplicate check below also sees tags already in the Javadoc.
                buf.append(umlDocs).append(StringUtil.END_LINE);
                boolean wrote = false;

                for (Iterator it = newStereotypes.iterator(); it.hasNext();)
                {
                    String st = (String) it.next();
                    // Ids must be non-empty and contain "::", as in A::B; anything else is
                    // skipped.
                    if (st.length() == 0 || st.indexOf("::") == -1)
                    {
                        // bad stereotype!
                        continue;
                    }
                    st = "@uml.stereotype uml_id=\"" + st;

                    // Searching for the tag plus its closing quote matches only an exact existing
                    // id. For example, a new A::B is not taken as present just because A::BC is.
                    if (buf.indexOf(st + "\"") != -1)
                        continue;

                    buf.append(st).append('"');
                    wrote = true;
                    // A line break follows a tag only when the iterator has more ids.
                    if (it.hasNext())
                        buf.append(StringUtil.END_LINE);
                }

                // If every id was invalid or already present, the original annotation text is
                // kept, but the member is still rewritten below.
                if (wrote)
                    umlDocs = buf.toString();
            }

            // Merges the final chained description with the annotation block into the full Javadoc
            // text queued for this member.
            String newJavadoc = JavadocUtil.mergeJavaDocAnnotation("", javadoc, umlDocs);
            prolog.setJavadoc(member, newJavadoc);
            dirty = true;
        }

        if (dirty)
        {
            // One commit per changed unit writes all queued Javadoc edits and reports to the same
            // monitor.
            prolog.commit(true, false, monitor);
        }
    }

}
