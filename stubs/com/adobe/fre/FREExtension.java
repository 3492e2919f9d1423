// Stand-in for the Adobe AIR runtime's extension interface (com.adobe.fre); the runtime itself is not rebuilt.
package com.adobe.fre;

/**
 * The class that the runtime loads: initialize(), then createContext(type) for each context.
 */
public interface FREExtension {
    void initialize();

    FREContext createContext(String type);

    void dispose();
}
