/*
 * Runs shell commands as root through su to add or remove ip policy rules for an address. Each
 * call to exeRootCmd or exeRootCmdSilent starts its own su process, writes the command followed by
 * exit, and waits for the shell to end; the first returns standard output, the second the exit
 * status. addIpRule and delIpRule first probe for root with haveRoot, then read the current rule
 * list, adding a rule only when the address is absent and deleting only when it is present.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class RootCmd {
     private static final String TAG = "RootCmd";
     

    public static int addIpRule(Context context, String addIP, String tableNum) {
        String addrule = "ip rule add from " + shellQuote(addIP) + " lookup " + shellQuote(tableNum);
        if (haveRoot(context)) {
            Log.i(TAG, "start --- IpRoute");
            String IPRoute = exeRootCmd("ip rule");
            Log.i(TAG, "addIpRule: IPRoute = " + IPRoute);
            // contains is a plain substring test over the whole listing using the unquoted
            // address; if exeRootCmd failed it returns an empty string, so the add is attempted.
            if (!IPRoute.contains(addIP)) {
                int addResult = exeRootCmdSilent(addrule);
                Log.i(TAG, "addIpRule: addIP = " + addResult);
            }
            // Returns 0 whenever root is present, even if the add command failed; only the missing
            // root case gives -1.
            return 0;
        }
        Log.i(TAG, "addIpRule: no root");
        return -1;
    }
    
    public static void delIpRule(Context context, String IP) {
        String delrule = "ip rule del from " + shellQuote(IP);
        if (haveRoot(context)) {
            Log.i(TAG, "start --- IpRoute");
            String IPRoute = exeRootCmd("ip rule");
            Log.i(TAG, "delIpRule: IPRoute = " + IPRoute);
            if (IPRoute.contains(IP)) {
                int addResult = exeRootCmdSilent(delrule);
                Log.i(TAG, "delIpRule: del = " + addResult);
            }
        }
    }

    // Wraps an argument in single quotes so the root shell treats it as one literal word.
    private static String shellQuote(String arg) {
        // Each embedded quote closes the quoted run, adds an escaped quote and reopens it: a'b
        // becomes 'a'\''b'. A null argument becomes the word null.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * Root is assumed when a read-only listing run through su exits with status 0.
     */
    public static boolean haveRoot(Context context) {
        int cmd = 0;
        String pkgName = context.getPackageCodePath();
        // After exit the shell's status is that of ls, so 0 means su both started and ran the
        // command.
        cmd = exeRootCmdSilent("ls " + shellQuote(pkgName));
        if (cmd == 0) {
        	Log.i(TAG, "have root!");
            return true;
        }
        Log.i(TAG, "not root!");
        return false;
    }

    public static String exeRootCmd(String command) {
        StringBuilder sb = new StringBuilder();
        Process process = null;
        BufferedWriter dos = null;
        BufferedReader br = null;
        try {
            process = Runtime.getRuntime().exec("su root");
            dos = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Log.i(TAG, "modIpRule: " + command);
            dos.write(command + "\n");
            dos.flush();
            // Sending exit ends the su shell, which closes its output so the readLine loop below
            // can finish; standard error is not read.
            dos.write("exit\n");
            dos.flush();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            process.waitFor();
        } catch (Exception e) {
            String errmsg = "root been exception.";
            Log.d(TAG, errmsg + e.toString());
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                Log.i(TAG, "exeRootCmd: writer.close" + e.toString());
            }
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                Log.i(TAG, "exeRootCmd: writer.close" + e.toString());
            }
            if (process != null) {
                process.destroy();
            }
        }
        return sb.toString();
    }

    public static int exeRootCmdSilent(String command) {
        Process process = null;
        BufferedWriter dos = null;
        try {
            process = Runtime.getRuntime().exec("su root");
            dos = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
            Log.i(TAG, "exeRootCmdSilent: " + command);
            dos.write(command + "\n");
            dos.flush();
            dos.write("exit\n");
            dos.flush();
            process.waitFor();
            // Output is never read; waitFor blocks until the shell exits and its status is
            // returned, while -1 signals an exception.
            return process.exitValue();
        } catch (Exception e) {
            String errmsg = "root been exception.";
            Log.d(TAG, errmsg + e.toString());
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                Log.i(TAG, "exeRootCmd: writer.close" + e.toString());
            }
            if (process != null) {
                process.destroy();
            }
        }
        return -1;
    }
}
