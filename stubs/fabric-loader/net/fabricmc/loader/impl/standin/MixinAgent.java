// Stand-in for Fabric Loader's class loading hook: a java agent (Premain-Class of the stubs jar) that hands each mixin target to Mixin as it loads.
package net.fabricmc.loader.impl.standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.ISyntheticClassInfo;

public final class MixinAgent implements ClassFileTransformer {
    private static volatile Instrumentation instrumentation;

    private static Method defineClass;

    private final IMixinTransformer transformer;
    private final Set<String> targets;
    private final List<String> mixinPackages;

    private MixinAgent(IMixinTransformer transformer, Set<String> targets, List<String> mixinPackages) {
        this.transformer = transformer;
        this.targets = targets;
        this.mixinPackages = mixinPackages;
    }

    // -javaagent:<stubs jar>[=client|server]; with an argument the mixins are set up before main runs.
    public static void premain(String args, Instrumentation inst) {
        instrumentation = inst;
        if (args != null && !args.isBlank()) StandInLoader.boot(!args.trim().equals("server"));
    }

    static boolean isAttached() {
        return instrumentation != null;
    }

    static boolean isLoaded(String name) {
        for (Class<?> c : instrumentation.getAllLoadedClasses()) {
            if (c.getName().equals(name)) return true;
        }
        return false;
    }

    static void install(IMixinTransformer transformer, Set<String> targets, List<String> mixinPackages) {
        for (Class<?> c : instrumentation.getAllLoadedClasses()) {
            if (targets.contains(c.getName())) {
                throw new IllegalStateException("Mixin target " + c.getName() + " was loaded before the mixins were set up, so its mixins cannot apply");
            }
        }
        // Opens ClassLoader.defineClass to this agent, which defines the classes Mixin generates in the target's loader.
        instrumentation.redefineModule(Object.class.getModule(), Set.of(), Map.of(), Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        try {
            defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class, ProtectionDomain.class);
            defineClass.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        instrumentation.addTransformer(new MixinAgent(transformer, targets, mixinPackages));
    }

    @Override
    public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (internalName == null || redefined != null) return null;
        String name = internalName.replace('/', '.');
        if (!targets.contains(name) && mixinPackages.stream().noneMatch(name::startsWith)) {
            return null;
        }
        try {
            byte[] out = transformer.transformClassBytes(name, name, bytes);
            if (out == bytes) return null;
            defineSynthetic(loader, domain, out);
            return out;
        } catch (Throwable t) {
            // The JVM would ignore the exception and load the class unmixed, so the class is made to fail instead.
            return poisoned(bytes, StandInLoader.failed(name, t));
        }
    }

    // Defines the synthetic classes (mixins' inner classes, Args classes) that the mixed class refers to, as Fabric's class loader would on demand.
    private void defineSynthetic(ClassLoader loader, ProtectionDomain domain, byte[] bytes) throws ReflectiveOperationException {
        ClassReader reader = new ClassReader(bytes);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int i = 1; i < reader.getItemCount(); i++) {
            int offset = reader.getItem(i);
            if (offset == 0 || bytes[offset - 1] != 7) continue; // only CONSTANT_Class entries
            ISyntheticClassInfo info = transformer.getExtensions().getSyntheticClassRegistry().findSyntheticClass(reader.readUTF8(offset, buffer));
            if (info == null || info.isLoaded()) continue;
            byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), info.getClassName());
            defineClass.invoke(loader, info.getClassName(), generated, 0, generated.length, domain);
            defineSynthetic(loader, domain, generated);
        }
    }

    // The class as it was, but its static initializer throws: every use of it fails with the message.
    private static byte[] poisoned(byte[] bytes, String message) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        node.methods.removeIf(m -> m.name.equals("<clinit>"));
        MethodNode clinit = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
        clinit.visitTypeInsn(Opcodes.NEW, "java/lang/IllegalStateException");
        clinit.visitInsn(Opcodes.DUP);
        clinit.visitLdcInsn(message.length() > 8000 ? message.substring(0, 8000) : message);
        clinit.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/IllegalStateException", "<init>", "(Ljava/lang/String;)V", false);
        clinit.visitInsn(Opcodes.ATHROW);
        clinit.visitMaxs(3, 0);
        node.methods.add(clinit);
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        return writer.toByteArray();
    }
}
