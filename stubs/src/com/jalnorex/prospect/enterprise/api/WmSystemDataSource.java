/*
 * Stand-in for the WM data source server's client library: the system data source that
 * initializeSystem is given. Only the members that this application calls are here.
 */
package com.jalnorex.prospect.enterprise.api;

public class WmSystemDataSource
{
    private String name;
    private String hostName;
    private String fxDsPort;
    private String wmpmAdminPort;
    private String description;
    private String inetUserId;
    private String defaultGroup;
    private String roleName;

    public void setName(String name)
    {
        this.name = name;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public void setFxDsPort(String fxDsPort)
    {
        this.fxDsPort = fxDsPort;
    }

    public void setWmpmAdminPort(String wmpmAdminPort)
    {
        this.wmpmAdminPort = wmpmAdminPort;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setInetUserId(String inetUserId)
    {
        this.inetUserId = inetUserId;
    }

    public void setDefaultGroup(String defaultGroup)
    {
        this.defaultGroup = defaultGroup;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public String toString()
    {
        return "name=" + this.name + ", host=" + this.hostName + ", fxDsPort=" + this.fxDsPort
            + ", adminPort=" + this.wmpmAdminPort + ", description=" + this.description + ", user="
            + this.inetUserId + ", group=" + this.defaultGroup + ", role=" + this.roleName;
    }
}
