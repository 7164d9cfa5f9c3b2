/*
 * Stand-in for the WM data source server: an in-process server, bound in JNDI by
 * stubs/jetty-env.xml, that keeps each system data source it initialises for as long as it runs.
 */
package com.jalnorex.prospect.enterprise.api.client;

import com.jalnorex.prospect.enterprise.api.WmSystemDataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WmDataSourceSessionHome
{
    /** The system data sources initialised, in order. */
    public final List<WmSystemDataSource> systems = new CopyOnWriteArrayList<WmSystemDataSource>();

    public WmDataSourceSession create()
    {
        return new WmDataSourceSession(this);
    }
}
