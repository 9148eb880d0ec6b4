/*
 * Adds or removes a boot-time entry that launches the server through Java Web Start, by writing a
 * Windows registry script to a temporary file and importing it silently with regedit. On other
 * systems setStartup does nothing and returns false; OS detection checks the lowercased "os.name"
 * property prefix.
 */
package org.apache.ftpserver.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.ftpserver.gui.ServerFrame;

/**
 * Provides with the functions that deals with OS specifics, such as configuring: autostartup at boot etc.
 *
 */
public class OSStartup {
    /**
     * Sets/unsets server startup at boot.
     * @param startAtBoot <tt>true</tt> If the system should start server at boot, <tt>false</tt> otherwise.
     * @return <tt>true</tt> Indicates success, <tt>false</tt> otherwise.
     */
    public static boolean setStartup(boolean startAtBoot) {
        if (isWindowsOS()) {
            try {
                File tempFile = File.createTempFile("reg", ".reg");
                PrintWriter writer = new PrintWriter(new FileWriter(tempFile));
                writer.println("REGEDIT4");
                writer.println("[HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Run]");
                writer.print("\"CrossFTP Server\"=");
                if (startAtBoot) {
                    writeWindowsRegValue(writer);
                } else {
                    // In a REGEDIT4 script, "-" as the value deletes the named entry instead of
                    // setting it.
                    writer.print("-");
                }

                writer.println();
                // Closing flushes the script to disk before regedit reads it.
                writer.close();
                Process process = Runtime.getRuntime().exec(
                        new String[]{"regedit", "/s", tempFile.getCanonicalPath()});
                // Waiting keeps the file from being deleted mid-import; regedit's exit code is
                // ignored, so true only means the import ran.
                process.waitFor();
                tempFile.delete();
                return true;
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }

    private static void writeWindowsRegValue(PrintWriter writer)
            throws IOException {
        // Inner quotes are escaped as \" so the stored command quotes the URL argument.
        writer.write("\"javaws.exe -Xnosplash -offline \\\"");
        writer.write(ServerFrame.SERVER_JNLP_URL);
        writer.write("\\\"\"");

    }

    public static boolean isWindowsOS() {
        String osName = System.getProperty("os.name");

        if (osName != null) {
            // "Windows 10" lowercases to "windows 10" and matches; a null property yields false.
            return osName.toLowerCase().startsWith("windows");
        }
        return false;
    }

    public static boolean isMacOS() {
        String osName = System.getProperty("os.name");

        if (osName != null) {
            return osName.toLowerCase().startsWith("mac os");
        }
        return false;
    }
}
