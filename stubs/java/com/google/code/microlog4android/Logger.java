// Stand-in for microlog4android's Logger: the callers only hold one; it logs nothing itself.
package com.google.code.microlog4android;

public class Logger {
}
