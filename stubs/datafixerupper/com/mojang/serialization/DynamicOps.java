// Stand-in for DataFixerUpper's DynamicOps: reads and writes one tree format (JSON, NBT, ...).
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number n);
    default T createInt(int v) { return createNumeric(v); }
    default T createLong(long v) { return createNumeric(v); }
    default T createFloat(float v) { return createNumeric(v); }
    default T createDouble(double v) { return createNumeric(v); }
    default T createBoolean(boolean v) { return createNumeric((byte) (v ? 1 : 0)); }
    T createString(String v);
    T createList(Stream<T> values);
    /** Keys in insertion order. */
    T createMap(Map<String, T> map);

    DataResult<Number> getNumberValue(T input);
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    /**
     * Map keys are plain strings here; DataFixerUpper keys maps by T values and reads them back as
     * MapLike.
     */
    DataResult<Map<String, T>> getMap(T input);
}
