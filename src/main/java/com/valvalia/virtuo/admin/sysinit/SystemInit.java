package com.valvalia.virtuo.admin.sysinit;

import com.jalnorex.prospect.enterprise.api.WmSystemDataSource;
import com.jalnorex.prospect.enterprise.api.client.WmDataSourceSession;
import com.jalnorex.prospect.enterprise.api.client.WmDataSourceSessionHome;

import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides utility methods for initialising/configuring the system.
 *
 */
public final class SystemInit
{
    /** The service home. */
    private static final String SERVICE_HOME = "WmDataSourceHome";

    /** The FxDs port. */
    private static final String FXDSPORT = "8054";

    /** The WMPM admin port. */
    private static final String ADMINPORT = "1";

    /** The group name. */
    private static final String USERGROUP = "Admin";

    /** The role name. */
    private static final String ROLENAME = "SystemAdministrator";

    /** The security protocol. */
    @SuppressWarnings("unused")
    private static final String SECURITY_PROTOCOL = "wmLdap";

    /** The name of the JVM property for the host name configuration value. */
    @SuppressWarnings("unused")
    private static final String HOST_PROPNAME = "comnitel.env.WMCHOST";

    /**
     * The constructor
     */
    public SystemInit()
    {
        /*
         * Create the logger.
         */
        this.logger = LogFactory.getLog(this.getClass());
    }

    /**
     * Performs the system initialisation for the given user and host.
     *
     * @param userId
     *          The user id.
     * @param host
     *          The host.
     * @throws Exception
     *           Thrown by the server
     */
    public void init(final String userId, final String host) throws Exception
    {
        // Both values are required, and a null in either one fails before any naming lookup is
        // made.
        if ((userId == null) || (host == null))
        {
            throw new IllegalArgumentException("Username/Host is NULL");
        }

        if (this.logger.isDebugEnabled())
        {
            this.logger.debug("User: " + userId + ", Host: " + host);
        }

        WmDataSourceSession session = null;
        InitialContext context = null;

        try
        {
            context = new InitialContext();

            WmDataSourceSessionHome home = (WmDataSourceSessionHome) context.lookup(SERVICE_HOME);

            session = home.create();

            WmSystemDataSource sds = new WmSystemDataSource();

            // The host string is used as description, host name and data source name.
            sds.setDescription(host);
            sds.setHostName(host);
            // The port, group and role values are fixed here, so they are the same for every host
            // initialised.
            sds.setFxDsPort(FXDSPORT);
            sds.setName(host);
            sds.setWmpmAdminPort(ADMINPORT);
            sds.setInetUserId(userId);
            sds.setDefaultGroup(USERGROUP);
            sds.setRoleName(ROLENAME);

            session.initializeSystem(sds);
        }
        catch (Exception e)
        {
            this.logger.error(e.getMessage());

            // The message is logged first, then the exception is wrapped so callers get one
            // checked type with the cause kept.
            throw new Exception(e);
        }
        finally
        {
            if (session != null)
            {
                // Cleanup failures are ignored so they cannot replace an exception already thrown
                // from the try block.
                try
                {
                    session.remove();
                }
                catch (Exception e)
                {
                }
            }

            if (context != null)
            {
                try
                {
                    context.close();
                }
                catch (Exception e)
                {
                }
            }
        }

        // This line is reached only when initializeSystem returns without throwing.
        this.logger.info("System Initialisation Operation Succeeded");
    }

    /**
     * Log instance.
     */
    private Log logger;
}
