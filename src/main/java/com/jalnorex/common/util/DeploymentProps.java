package com.jalnorex.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The branding of this deployment, read once from deployment.properties at the root of the class
 * path.
 */
public final class DeploymentProps
{
    /** The properties file. */
    private static final String RESOURCE = "/deployment.properties";

    /** The one instance. */
    private static DeploymentProps instance;

    /** The values read. */
    private final Properties props = new Properties();

    private DeploymentProps() throws IOException
    {
        try (InputStream is = DeploymentProps.class.getResourceAsStream(RESOURCE))
        {
            if (is == null)
            {
                throw new IOException(RESOURCE + " is missing");
            }
            this.props.load(is);
        }
    }

    /**
     * @return the instance, loaded on first use
     * @throws IOException
     *           when the properties file can't be read
     */
    public static synchronized DeploymentProps getInstance() throws IOException
    {
        if (instance == null)
        {
            instance = new DeploymentProps();
        }
        return instance;
    }

    public String getProductName()
    {
        return this.props.getProperty("product.name");
    }

    public String getReleaseNumber()
    {
        return this.props.getProperty("release.number");
    }
}
