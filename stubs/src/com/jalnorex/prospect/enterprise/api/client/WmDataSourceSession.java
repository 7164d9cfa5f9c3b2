/*
 * Stand-in for a session with the WM data source server (see WmDataSourceSessionHome).
 */
package com.jalnorex.prospect.enterprise.api.client;

import com.jalnorex.prospect.enterprise.api.WmSystemDataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WmDataSourceSession
{
    private static final Log LOG = LogFactory.getLog(WmDataSourceSession.class);

    /** The server, or null once the session is removed. */
    private WmDataSourceSessionHome server;

    WmDataSourceSession(WmDataSourceSessionHome server)
    {
        this.server = server;
    }

    public void initializeSystem(WmSystemDataSource sds)
    {
        if (this.server == null)
        {
            throw new IllegalStateException("The session has been removed");
        }
        this.server.systems.add(sds);
        LOG.info("Initialised system data source: " + sds);
    }

    public void remove()
    {
        this.server = null;
    }
}
