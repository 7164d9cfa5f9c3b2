/*
 * Checks that SystemInit.init rejects a null user or a null host with IllegalArgumentException,
 * using a fresh instance each time.
 */
package com.valvalia.virtuo.admin.sysinit;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SystemInitTest
{
    @Test
    public void refusesANullUserOrHost()
    {
        assertThrows(IllegalArgumentException.class, () -> new SystemInit().init(null, "host"));
        assertThrows(IllegalArgumentException.class, () -> new SystemInit().init("admin", null));
    }
}
