// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a map codec for a record from its field codecs
// (each with a getter) and a constructor; group(...) takes 1 to 16 fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.datafixers.util.Function9;
import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function11;
import com.mojang.datafixers.util.Function12;
import com.mojang.datafixers.util.Function13;
import com.mojang.datafixers.util.Function14;
import com.mojang.datafixers.util.Function15;
import com.mojang.datafixers.util.Function16;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper, where this type is an applicative kind and Instance also offers point,
 * map and ap, this stub supports only group followed by apply. It encodes and decodes through a
 * plain string-keyed map rather than the library's MapLike and RecordBuilder.
 */
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> ctor) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<O>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> map) {
                Object[] args = new Object[fields.size()];
                for (int i = 0; i < args.length; i++) {
                    DataResult<?> r = fields.get(i).codec.decode(ops, map);
                    // Decoding stops at the first failing field and returns only that field's
                    // message, with no partial result. DataFixerUpper instead combines the field
                    // results and joins the messages of every failing field.
                    if (r.isError()) return DataResult.error(() -> r.error().get());
                    args[i] = r.getOrThrow();
                }
                return DataResult.success(ctor.apply(args));
            }
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> out) {
                for (RecordCodecBuilder<O, ?> f : fields) {
                    DataResult<Map<String, T>> r = f.encodeField(input, ops, out);
                    // Encoding also returns at the first failing field, and the earlier fields are
                    // already written into out. The library's record builder goes on through the
                    // remaining fields and gathers all of their errors.
                    if (r.isError()) return r;
                }
                return DataResult.success(out);
            }
        });
    }

    private <T> DataResult<Map<String, T>> encodeField(O input, DynamicOps<T> ops, Map<String, T> out) {
        return codec.encode(getter.apply(input), ops, out);
    }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> a1) { return new P1<>(List.of(a1)); }
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2) { return new P2<>(List.of(a1, a2)); }
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3) { return new P3<>(List.of(a1, a2, a3)); }
        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4) { return new P4<>(List.of(a1, a2, a3, a4)); }
        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5) { return new P5<>(List.of(a1, a2, a3, a4, a5)); }
        public <T1, T2, T3, T4, T5, T6> P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6) { return new P6<>(List.of(a1, a2, a3, a4, a5, a6)); }
        public <T1, T2, T3, T4, T5, T6, T7> P7<O, T1, T2, T3, T4, T5, T6, T7> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7) { return new P7<>(List.of(a1, a2, a3, a4, a5, a6, a7)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8> P8<O, T1, T2, T3, T4, T5, T6, T7, T8> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8) { return new P8<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9> P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8, RecordCodecBuilder<O, T9> a9) { return new P9<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8, a9)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8, RecordCodecBuilder<O, T9> a9, RecordCodecBuilder<O, T10> a10) { return new P10<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> P11<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8, RecordCodecBuilder<O, T9> a9, RecordCodecBuilder<O, T10> a10, RecordCodecBuilder<O, T11> a11) { return new P11<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> P12<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8, RecordCodecBuilder<O, T9> a9, RecordCodecBuilder<O, T10> a10, RecordCodecBuilder<O, T11> a11, RecordCodecBuilder<O, T12> a12) { return new P12<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> P13<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8, RecordCodecBuilder<O, T9> a9, RecordCodecBuilder<O, T10> a10, RecordCodecBuilder<O, T11> a11, RecordCodecBuilder<O, T12> a12, RecordCodecBuilder<O, T13> a13) { return new P13<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> P14<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8, RecordCodecBuilder<O, T9> a9, RecordCodecBuilder<O, T10> a10, RecordCodecBuilder<O, T11> a11, RecordCodecBuilder<O, T12> a12, RecordCodecBuilder<O, T13> a13, RecordCodecBuilder<O, T14> a14) { return new P14<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> P15<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8, RecordCodecBuilder<O, T9> a9, RecordCodecBuilder<O, T10> a10, RecordCodecBuilder<O, T11> a11, RecordCodecBuilder<O, T12> a12, RecordCodecBuilder<O, T13> a13, RecordCodecBuilder<O, T14> a14, RecordCodecBuilder<O, T15> a15) { return new P15<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15)); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> P16<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> group(RecordCodecBuilder<O, T1> a1, RecordCodecBuilder<O, T2> a2, RecordCodecBuilder<O, T3> a3, RecordCodecBuilder<O, T4> a4, RecordCodecBuilder<O, T5> a5, RecordCodecBuilder<O, T6> a6, RecordCodecBuilder<O, T7> a7, RecordCodecBuilder<O, T8> a8, RecordCodecBuilder<O, T9> a9, RecordCodecBuilder<O, T10> a10, RecordCodecBuilder<O, T11> a11, RecordCodecBuilder<O, T12> a12, RecordCodecBuilder<O, T13> a13, RecordCodecBuilder<O, T14> a14, RecordCodecBuilder<O, T15> a15, RecordCodecBuilder<O, T16> a16) { return new P16<>(List.of(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16)); }
    }

    public static class P<O> {
        final List<RecordCodecBuilder<O, ?>> fields;
        P(List<RecordCodecBuilder<O, ?>> fields) { this.fields = fields; }
    }

    public static final class P1<O, T1> extends P<O> {
        P1(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        /**
         * The Instance argument is ignored here, as it is in every Pn.apply. In DataFixerUpper,
         * apply builds the result through that applicative instance.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<T1, O> f) { return build(fields, a -> f.apply((T1) a[0])); }
    }
    public static final class P2<O, T1, T2> extends P<O> {
        P2(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<T1, T2, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1])); }
    }
    public static final class P3<O, T1, T2, T3> extends P<O> {
        P3(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function3<T1, T2, T3, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2])); }
    }
    public static final class P4<O, T1, T2, T3, T4> extends P<O> {
        P4(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function4<T1, T2, T3, T4, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3])); }
    }
    public static final class P5<O, T1, T2, T3, T4, T5> extends P<O> {
        P5(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function5<T1, T2, T3, T4, T5, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4])); }
    }
    public static final class P6<O, T1, T2, T3, T4, T5, T6> extends P<O> {
        P6(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function6<T1, T2, T3, T4, T5, T6, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5])); }
    }
    public static final class P7<O, T1, T2, T3, T4, T5, T6, T7> extends P<O> {
        P7(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function7<T1, T2, T3, T4, T5, T6, T7, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6])); }
    }
    public static final class P8<O, T1, T2, T3, T4, T5, T6, T7, T8> extends P<O> {
        P8(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function8<T1, T2, T3, T4, T5, T6, T7, T8, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7])); }
    }
    public static final class P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9> extends P<O> {
        P9(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8])); }
    }
    public static final class P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> extends P<O> {
        P10(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9])); }
    }
    public static final class P11<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> extends P<O> {
        P11(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10])); }
    }
    public static final class P12<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> extends P<O> {
        P12(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11])); }
    }
    public static final class P13<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> extends P<O> {
        P13(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function13<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12])); }
    }
    public static final class P14<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> extends P<O> {
        P14(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13])); }
    }
    public static final class P15<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> extends P<O> {
        P15(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function15<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13], (T15) a[14])); }
    }
    public static final class P16<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> extends P<O> {
        P16(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function16<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, O> f) { return build(fields, a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13], (T15) a[14], (T16) a[15])); }
    }
}
