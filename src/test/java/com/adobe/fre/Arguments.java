/*
 * Converts plain Java values into FREObjects and calls a context's function by name with them, so
 * tests can call extension functions the way ActionScript would.
 */
package com.adobe.fre;

/**
 * ActionScript arguments for the tests: strings, ints, doubles, booleans, and {name, value, ...}
 * arrays as objects with those properties.
 */
public class Arguments {
    public static FREObject value(Object value) throws Exception {
        if (value instanceof String) return FREObject.newObject((String) value);
        if (value instanceof Integer) return FREObject.newObject((Integer) value);
        if (value instanceof Double) return FREObject.newObject((Double) value);
        if (value instanceof Boolean) return FREObject.newObject((Boolean) value);
        // Any value that is not one of the four scalar types must be an Object array, or this cast
        // throws ClassCastException.
        Object[] properties = (Object[]) value;
        FREObject object = FREObject.newObject("Object", null);
        // The array alternates name and value, and each value is converted recursively; an
        // odd-length array throws on its last name.
        for (int i = 0; i < properties.length; i += 2) object.setProperty((String) properties[i], value(properties[i + 1]));
        return object;
    }

    public static FREObject call(FREContext context, String name, Object... args) throws Exception {
        FREObject[] values = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) values[i] = value(args[i]);
        return context.getFunctions().get(name).call(context, values);
    }
}
