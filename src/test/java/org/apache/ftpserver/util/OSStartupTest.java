/*
 * Tests OSStartup's OS detection and startup-entry toggling by overriding the os.name system
 * property, which an after-each hook restores to the value captured when the test instance was
 * built. The second test reads the file named by the REGISTRY environment variable to check what
 * enabling and disabling startup leave there.
 */
package org.apache.ftpserver.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.ftpserver.gui.ServerFrame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class OSStartupTest {
    private final String osName = System.getProperty("os.name");

    @AfterEach
    public void restoreOsName() {
        System.setProperty("os.name", osName);
    }

    @Test
    public void detectsOs() {
        System.setProperty("os.name", "Windows 10");
        assertTrue(OSStartup.isWindowsOS());
        assertFalse(OSStartup.isMacOS());
        System.setProperty("os.name", "Mac OS X");
        assertFalse(OSStartup.isWindowsOS());
        assertTrue(OSStartup.isMacOS());
        System.setProperty("os.name", "Linux");
        // A platform that is neither Windows nor Mac makes setStartup report false.
        assertFalse(OSStartup.setStartup(true));
        // With os.name absent, both checks must still answer false.
        System.clearProperty("os.name");
        assertFalse(OSStartup.isWindowsOS());
        assertFalse(OSStartup.isMacOS());
    }

    @Test
    public void setsAndDeletesRunEntry() throws Exception {
        Class.forName("java.lang.ProcessImpl");
        Path registry = Paths.get(System.getenv("REGISTRY"));
        // Deleting first means the file holds only what this run writes.
        Files.deleteIfExists(registry);
        System.setProperty("os.name", "Windows 10");
        assertTrue(OSStartup.setStartup(true));
        String entry = new String(Files.readAllBytes(registry), "UTF-8");
        assertTrue(entry.startsWith("[HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Run]\""));
        // The entry's data must be the javaws command with the JNLP URL wrapped in escaped quotes,
        // ending in a newline.
        assertTrue(entry.endsWith("=\"javaws.exe -Xnosplash -offline \\\"" + ServerFrame.SERVER_JNLP_URL + "\\\"\"\n"));
        assertTrue(OSStartup.setStartup(false));
        // Disabling startup must leave the file empty, not delete it.
        assertEquals(0, Files.size(registry));
    }
}
