package org.apache.ftpserver.gui;

/**
 * Holds the server settings that the OS specific functions read.
 */
public class ServerFrame {
    /** Address of the server's Java Web Start launch file. */
    public static final String SERVER_JNLP_URL = "http://localhost:8080/server.jnlp";
}
