// Stand-in for DataFixerUpper's Codec: encodes a value into a DynamicOps tree and decodes it back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<String> STRING = of(DynamicOps::createString, DynamicOps::getStringValue, "String");
    Codec<Integer> INT = num(DynamicOps::createInt, Number::intValue, "Int");
    Codec<Long> LONG = num(DynamicOps::createLong, Number::longValue, "Long");
    Codec<Float> FLOAT = num(DynamicOps::createFloat, Number::floatValue, "Float");
    Codec<Double> DOUBLE = num(DynamicOps::createDouble, Number::doubleValue, "Double");
    Codec<Boolean> BOOL = of(DynamicOps::createBoolean, DynamicOps::getBooleanValue, "Bool");

    interface Enc<A> { <T> T apply(DynamicOps<T> ops, A value); }
    interface Dec<A> { <T> DataResult<A> apply(DynamicOps<T> ops, T input); }

    private static <A> Codec<A> num(Enc<A> enc, Function<Number, A> f, String name) {
        return of(enc, new Dec<>() {
            public <T> DataResult<A> apply(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(f); }
        }, name);
    }

    private static <A> Codec<A> of(Enc<A> enc, Dec<A> dec, String name) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return input == null ? DataResult.error(() -> name + " value is null") : DataResult.success(enc.apply(ops, input));
            }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return dec.apply(ops, input); }
            public String toString() { return name; }
        };
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> out = new ArrayList<>();
                for (A a : input) {
                    DataResult<T> r = element.encodeStart(ops, a);
                    if (r.isError()) return DataResult.error(() -> r.error().get());
                    out.add(r.getOrThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    for (T t : (Iterable<T>) stream::iterator) {
                        DataResult<A> r = element.parse(ops, t);
                        // Decoding stops at the first failing element and returns no partial list;
                        // DataFixerUpper's list codec returns the elements that did decode along
                        // with the errors.
                        if (r.isError()) return DataResult.error(() -> r.error().get());
                        out.add(r.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }
        };
    }

    default Codec<List<A>> listOf() { return list(this); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return self.encodeStart(ops, from.apply(input)); }
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).map(to); }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> map) {
                T t = map.get(name);
                if (t == null) return DataResult.error(() -> "No key " + name + " in " + map.keySet());
                DataResult<A> r = self.parse(ops, t);
                return r.isError() ? DataResult.error(() -> name + ": " + r.error().get()) : r;
            }
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
                return self.encodeStart(ops, input).map(t -> { out.put(name, t); return out; });
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> map) {
                return map.containsKey(name) ? field.decode(ops, map).map(Optional::of) : DataResult.success(Optional.empty());
            }
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> out) {
                return input.isPresent() ? field.encode(input.get(), ops, out) : DataResult.success(out);
            }
        };
    }
}
