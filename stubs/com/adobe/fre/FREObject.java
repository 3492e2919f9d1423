// Stand-in for the Adobe AIR runtime's ActionScript value (com.adobe.fre); the runtime itself is not rebuilt.
package com.adobe.fre;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ActionScript value: a string, int, number or boolean, or an object of a named class with its
 * constructor arguments and its properties. Reading a value as another type throws, as the runtime
 * does; a property that the object lacks reads as null.
 */
public class FREObject {
    private final Object value;
    private final String className;
    private final FREObject[] constructorArgs;
    private final Map<String, FREObject> properties = new LinkedHashMap<String, FREObject>();

    private FREObject(Object value, String className, FREObject[] constructorArgs) {
        this.value = value;
        this.className = className;
        this.constructorArgs = constructorArgs;
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value, null, null);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value, null, null);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value, null, null);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value, null, null);
    }

    public static FREObject newObject(String className, FREObject[] constructorArgs) throws FREWrongThreadException {
        return new FREObject(null, className, constructorArgs);
    }

    public String getAsString() throws FREWrongThreadException {
        return (String) value;
    }

    public int getAsInt() throws FREWrongThreadException {
        return ((Number) value).intValue();
    }

    public double getAsDouble() throws FREWrongThreadException {
        return ((Number) value).doubleValue();
    }

    public boolean getAsBool() throws FREWrongThreadException {
        return (Boolean) value;
    }

    public FREObject getProperty(String name) throws FREWrongThreadException {
        return properties.get(name);
    }

    public void setProperty(String name, FREObject propertyValue) throws FREWrongThreadException {
        properties.put(name, propertyValue);
    }

    @Override
    public String toString() {
        if (className == null) {
            return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
        }
        String args = constructorArgs == null ? "" : Arrays.toString(constructorArgs);
        return className + args + (properties.isEmpty() ? "" : properties.toString());
    }
}
