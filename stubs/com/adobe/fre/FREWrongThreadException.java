// Stand-in for the Adobe AIR runtime's exception for calls made off the runtime's thread (com.adobe.fre).
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
