// Stand-in for the Adobe AIR runtime's native function interface (com.adobe.fre).
package com.adobe.fre;

/**
 * A native function, called by name with the ActionScript arguments.
 */
public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
