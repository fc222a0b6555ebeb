/*
 * Stand-in for the Windows registry library that Affiliates reads (no registry serves it, and
 * this machine has no Windows registry). It acts as a registry that holds no keys: every key
 * fails to open with Windows' "file not found" code, and its handle 0 lists no values.
 */
package org.snipecode.reg;

public class RegUtil {

    public static final int HKEY_CURRENT_USER = 0x80000001;
    public static final int HKEY_LOCAL_MACHINE = 0x80000002;
    static final int ERROR_FILE_NOT_FOUND = 2;

    /** Returns {handle, error}: no key is found. */
    public static int[] RegOpenKey(int root, String path, int access) {
        return new int[] {0, ERROR_FILE_NOT_FOUND};
    }

    /** Returns {error, subkeys, values, max subkey length, max value name length}. */
    public static int[] RegQueryInfoKey(int handle) {
        return new int[] {ERROR_FILE_NOT_FOUND, 0, 0, 0, 0};
    }

    /** The name of value number index; null, since no key holds values. */
    public static byte[] RegEnumValue(int handle, int index, int maxLen) {
        return null;
    }

    /** The data of a named value; null, since no key holds values. */
    public static byte[] RegQueryValueEx(int handle, byte[] name) {
        return null;
    }

    public static int RegCloseKey(int handle) {
        return ERROR_FILE_NOT_FOUND;
    }
}
