package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;

import java.sql.SQLException;
import java.util.Date;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.context.Context;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.texen.Generator;

/**
 * An abstract template generator for all velocity template drived generator.
 * 
 * 
 */
public abstract class TemplateGenerator {

    /**
     * Velocity template name
     */
    private String templateName = null;

    /**
     * Template file directory
     */
    private String templateDirectory = null;

    /**
     * Constructor with template name and its directory
     * 
     * @param name
     *            the template file name
     * @param dir
     *            the template file directory
     */
    public TemplateGenerator(String name, String dir) {
        super();
        templateName = name;
        templateDirectory = dir;
    }

    /**
     * Get the file path to write the output to
     * 
     * @return the output file path
     */
    protected abstract String getOutputPath();

    /**
     * Set the Velocity template name to use
     * 
     * @param name
     *            the name of the template
     */
    public void setTemplateName(String name) {
        templateName = name;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * Set the template file directory
     * 
     * @param str
     *            the template file directory
     */
    public void setTemplateDirectory(String str) {
        templateDirectory = str;
    }

    public String getTemplateDirectory() {
        return templateDirectory;
    }

    /**
     * Create a VelocityContext for the template.
     * 
     * @return a context for the template
     */
    public Context createContext() {
        return new VelocityContext();
    }

    /**
     * Create the Velocity Context, merge the template and the data objects into
     * a template output file.
     */
    public void generate() {

        // Both checks run before any engine is built, so a missing directory or template name
        // fails with its own message instead of inside Velocity.
        if (templateDirectory == null) {
            throw new DatabaseException(Messages4
                    .getString(884));

        }

        if (templateName == null) {
            throw new DatabaseException(Messages4
                    .getString(885));
        }

        try {
            // Setup velocity engine
            VelocityEngine engine = new VelocityEngine();

            engine.setProperty("runtime.log.logsystem.class",
                    "com.obvelin.database.external.DatabaseVelocityLogSystem");

            if (templateDirectory != null) {
                engine.setProperty(
                        "file.resource.loader.path",
                        templateDirectory);
            }
            // Properties must be set before init, because the engine reads its configuration
            // during initialization.
            engine.init();

            Generator generator = Generator.getInstance();
            generator.setVelocityEngine(engine);
            generator.setOutputPath(getOutputPath());
            // Input and output share one encoding, read from the same message key.
            generator.setInputEncoding(Messages4
                    .getString(583));
            generator.setOutputEncoding(Messages4
                    .getString(583));

            if (templateDirectory != null) {
                generator.setTemplatePath(templateDirectory);
            }

            // The context is created and then filled; a subclass may override either step, and the
            // default only adds the date entry.
            Context context = createContext();
            populateContext(context);

            try {
                generator.parse(templateName, context);
            } finally {
                generator.shutdown();
            }

            // postProcess runs only after parse and shutdown both return without an exception.
            postProcess();
        } catch (DatabaseException de) {
            // Rethrown unchanged so the catch-all below does not wrap it a second time.
            throw de;
        } catch (MethodInvocationException e) {
            throw new DatabaseException(
                    Messages4
                            .getString(886), e);
        } catch (ParseErrorException e) {
            throw new DatabaseException(
                    Messages4
                            .getString(887), e);
        } catch (ResourceNotFoundException e) {
            throw new DatabaseException(
                    Messages4
                            .getString(888), e);
        } catch (Exception e) {
            // Any other failure, including a SQLException from postProcess, is wrapped with the
            // same message as a method invocation failure.
            throw new DatabaseException(
                    Messages4
                            .getString(886), e);
        }
    }

    /**
     * Method where client should add to the context information needed for the
     * specific template. Defaults to adding the date.
     */
    protected void populateContext(Context context) {
        // An override that calls super keeps this date entry; Date.toString uses the default time
        // zone.
        context.put(Messages4
                .getString(889), new Date().toString());
    }

    /**
     * Called once the template output has been generated; generate wraps anything thrown here in a
     * DatabaseException.
     */
    protected abstract void postProcess() throws SQLException;

}
