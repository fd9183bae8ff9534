/*
 * Output modes for Debug.debug; broadcasting is the only one.
 */
package me.mivavio.reportsplus.utils.debug;

public enum DebugType {
    BROADCAST
}
