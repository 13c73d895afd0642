// Stand-in for the Mixin runtime's transformer (org.spongepowered.asm.mixin.transformer), as a build step (host stub, see README).
package org.spongepowered.asm.mixin.transformer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Weaves the mixin classes listed in the mod's mixin config into their target class files, after
 * compilation: {@code MixinWeaver <classes dir> <configs>}, the configs named as in the jar manifest's
 * MixinConfigs (comma-separated; the pom declares them once for both). Supported, as the mod uses them: the mixin's
 * interfaces; @Unique and plain fields (initialisers moved into the target's constructors) and
 * methods; @Shadow members bound by name; @Inject at HEAD or RETURN (cancellable at HEAD for void
 * methods) with a CallbackInfo; @Accessor and @Invoker of accessor interfaces, static ones too.
 * Member names go through the config's refmap when it exists (remap=true), else are used as written.
 * A woven target is marked, so a second run changes nothing. Both the common and the client lists
 * are woven: the stand-in JVM holds both sides.
 */
public final class MixinWeaver {
    private static final String PREFIX = "Lorg/spongepowered/asm/mixin/";
    private static final String WOVEN = PREFIX + "transformer/Woven;";
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    private final Path dir;
    private JsonObject refmap = new JsonObject();
    private final List<String> errors = new ArrayList<>();

    private MixinWeaver(Path dir) {
        this.dir = dir;
    }

    /**
     * Unlike the Mixin runtime, which transforms classes as the JVM loads them, this weaver
     * rewrites the .class files on disk once, as a build step after compilation.
     */
    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args[0]);
        MixinWeaver weaver = new MixinWeaver(dir);
        int woven = 0;
        for (String name : args[1].split(",")) {
            Path config = dir.resolve(name.strip());
            if (!Files.exists(config)) {
                System.out.println("[MixinWeaver] no " + name.strip() + " in " + dir + ": nothing woven");
                continue;
            }
            woven += weaver.run(JsonParser.parseString(Files.readString(config)).getAsJsonObject());
        }
        if (!weaver.errors.isEmpty()) {
            weaver.errors.forEach(e -> System.err.println("[MixinWeaver] ERROR " + e));
            throw new IllegalStateException(weaver.errors.size() + " mixin(s) could not be woven");
        }
        System.out.println("[MixinWeaver] " + woven + " mixin(s) woven");
    }

    private int run(JsonObject config) throws IOException {
        if (config.has("refmap") && Files.exists(dir.resolve(config.get("refmap").getAsString()))) {
            JsonObject map = JsonParser.parseString(Files.readString(dir.resolve(config.get("refmap").getAsString()))).getAsJsonObject();
            if (map.has("mappings")) refmap = map.getAsJsonObject("mappings");
        }
        String pkg = config.get("package").getAsString();
        int woven = 0;
        // The mixins, client and server lists are all woven into the same class files, whereas
        // Mixin applies the client list only on a client and the server list only on a dedicated
        // server.
        for (String list : new String[] {"mixins", "client", "server"}) {
            if (!config.has(list)) continue;
            for (JsonElement name : config.getAsJsonArray(list)) {
                try {
                    woven += weave((pkg + "." + name.getAsString()).replace('.', '/'));
                } catch (RuntimeException e) {
                    errors.add(name.getAsString() + ": " + e.getMessage());
                }
            }
        }
        return woven;
    }

    // ---- one mixin ----

    private int weave(String mixinName) throws IOException {
        ClassNode mixin = read(mixinName);
        if (mixin == null) throw new IllegalStateException("mixin class not found");
        AnnotationNode info = annotation(mixin.visibleAnnotations, mixin.invisibleAnnotations, "Mixin;");
        if (info == null) throw new IllegalStateException("no @Mixin");
        List<String> targets = new ArrayList<>();
        for (Object t : list(info, "value")) targets.add(((Type) t).getInternalName());
        for (Object t : list(info, "targets")) targets.add(((String) t).replace('.', '/'));
        int woven = 0;
        boolean mixinChanged = false;
        for (String targetName : targets) {
            ClassNode target = read(targetName);
            if (target == null) {
                System.out.println("[MixinWeaver] target " + targetName + " of " + mixinName + " is absent: skipped");
                continue;
            }
            boolean already = isWoven(target, mixinName);
            if ((mixin.access & Opcodes.ACC_INTERFACE) != 0) {
                mixinChanged |= applyAccessors(mixin, target, already);
            } else if (!already) {
                applyClassMixin(mixin, target);
            }
            if (!already) {
                List<String> added = new ArrayList<>(mixin.interfaces);
                if ((mixin.access & Opcodes.ACC_INTERFACE) != 0) added.add(0, mixinName);
                for (String itf : added) {
                    if (target.interfaces.contains(itf)) continue;
                    target.interfaces.add(itf);
                    if (target.signature != null) target.signature += "L" + itf + ";";
                }
                markWoven(target, mixinName);
                write(target);
                woven++;
            }
        }
        if (mixinChanged) write(mixin);
        return woven;
    }

    private void applyClassMixin(ClassNode mixin, ClassNode target) {
        Map<String, String> renames = new HashMap<>();
        String simple = mixin.name.substring(mixin.name.lastIndexOf('/') + 1);
        for (MethodNode m : mixin.methods) {
            if (has(m.visibleAnnotations, m.invisibleAnnotations, "injection/Inject;")
                    || (m.access & Opcodes.ACC_SYNTHETIC) != 0) {
                renames.put(m.name + m.desc, "mixin$" + simple + "$" + m.name);
            }
        }
        for (FieldNode f : mixin.fields) {
            if (has(f.visibleAnnotations, f.invisibleAnnotations, "Shadow;")) continue;
            if (findField(target, f.name) != null) throw new IllegalStateException("target already has field " + f.name);
            target.fields.add(new FieldNode(f.access, f.name, remapDesc(f.desc, mixin, target), f.signature, f.value));
        }
        for (MethodNode m : mixin.methods) {
            // Mixin merges a mixin's static initialiser into the target's static initialiser; this
            // weaver stops with an error instead.
            if (m.name.equals("<clinit>")) throw new IllegalStateException("static initialisers are not supported");
            if (m.name.equals("<init>") || (m.access & Opcodes.ACC_ABSTRACT) != 0
                    || has(m.visibleAnnotations, m.invisibleAnnotations, "Shadow;")) continue;
            String name = renames.getOrDefault(m.name + m.desc, m.name);
            MethodNode copy = copy(m, name, mixin, target, renames);
            MethodNode existing = findMethod(target, name, copy.desc);
            if (existing != null) {
                if (has(m.visibleAnnotations, m.invisibleAnnotations, "Unique;")) {
                    throw new IllegalStateException("@Unique " + name + copy.desc + " already exists in the target");
                }
                target.methods.remove(existing);
            }
            target.methods.add(copy);
        }
        moveInitialisers(mixin, target, renames);
        for (MethodNode m : mixin.methods) {
            AnnotationNode inject = annotation(m.visibleAnnotations, m.invisibleAnnotations, "injection/Inject;");
            if (inject != null) inject(mixin, target, inject, m, renames.get(m.name + m.desc));
        }
    }

    /** Copies the code after the super() call of the mixin's constructor into each target constructor that calls super(). */
    private void moveInitialisers(ClassNode mixin, ClassNode target, Map<String, String> renames) {
        MethodNode init = null;
        for (MethodNode m : mixin.methods) if (m.name.equals("<init>")) { init = m; break; }
        if (init == null) return;
        AbstractInsnNode superCall = constructorCall(init);
        InsnList body = new InsnList();
        Map<LabelNode, LabelNode> labels = new HashMap<>();
        for (AbstractInsnNode i = init.instructions.getFirst(); i != null; i = i.getNext()) {
            if (i instanceof LabelNode l) labels.put(l, new LabelNode());
        }
        for (AbstractInsnNode i = superCall.getNext(); i != null; i = i.getNext()) {
            if (i.getOpcode() == Opcodes.RETURN || i instanceof LineNumberNode || i instanceof FrameNode) continue;
            body.add(i.clone(labels));
        }
        remapCode(body, mixin, target, renames);
        if (body.size() == 0) return;
        for (MethodNode ctor : target.methods) {
            if (!ctor.name.equals("<init>")) continue;
            MethodInsnNode call = (MethodInsnNode) constructorCall(ctor);
            if (call.owner.equals(target.name)) continue;
            InsnList copy = new InsnList();
            Map<LabelNode, LabelNode> again = new HashMap<>();
            for (AbstractInsnNode i = body.getFirst(); i != null; i = i.getNext()) if (i instanceof LabelNode l) again.put(l, new LabelNode());
            for (AbstractInsnNode i = body.getFirst(); i != null; i = i.getNext()) copy.add(i.clone(again));
            ctor.instructions.insert(call, copy);
        }
    }

    /** The this(...) or super(...) call of a constructor: the first <init> call not paired with a NEW. */
    private static AbstractInsnNode constructorCall(MethodNode ctor) {
        int pending = 0;
        for (AbstractInsnNode i = ctor.instructions.getFirst(); i != null; i = i.getNext()) {
            if (i.getOpcode() == Opcodes.NEW) pending++;
            if (i instanceof MethodInsnNode m && m.getOpcode() == Opcodes.INVOKESPECIAL && m.name.equals("<init>")) {
                if (pending == 0) return m;
                pending--;
            }
        }
        throw new IllegalStateException("constructor without super() call");
    }

    private void inject(ClassNode mixin, ClassNode target, AnnotationNode inject, MethodNode handler, String handlerName) {
        String at = (String) value((AnnotationNode) list(inject, "at").get(0), "value", "");
        boolean cancellable = (Boolean) value(inject, "cancellable", false);
        boolean remap = (Boolean) value(inject, "remap", true);
        for (Object spec : list(inject, "method")) {
            String[] nd = resolve(mixin.name, (String) spec, remap);
            List<MethodNode> methods = new ArrayList<>();
            for (MethodNode m : target.methods) {
                if (m.name.equals(nd[0]) && (nd[1].isEmpty() || m.desc.equals(nd[1]))) methods.add(m);
            }
            if (methods.isEmpty()) throw new IllegalStateException("@Inject target " + nd[0] + nd[1] + " not found in " + target.name);
            for (MethodNode m : methods) {
                boolean isStatic = (m.access & Opcodes.ACC_STATIC) != 0;
                boolean isVoid = Type.getReturnType(m.desc) == Type.VOID_TYPE;
                // Mixin can cancel at any injection point and, through CallbackInfoReturnable, in
                // methods that return a value; here a cancellable injection is accepted only at
                // HEAD of a void method.
                if (cancellable && !(isVoid && at.equals("HEAD"))) {
                    throw new IllegalStateException("cancellable injection is supported at HEAD of void methods only");
                }
                int ci = m.maxLocals++;
                // Only HEAD and RETURN are woven here, while Mixin also has other points such as
                // TAIL and INVOKE; any other @At value ends in the error below.
                if (at.equals("HEAD")) {
                    m.instructions.insert(callHandler(target, m, handlerName, handler.desc, isStatic, ci, cancellable));
                } else if (at.equals("RETURN")) {
                    for (AbstractInsnNode i : m.instructions.toArray()) {
                        if (i.getOpcode() >= Opcodes.IRETURN && i.getOpcode() <= Opcodes.RETURN) {
                            m.instructions.insertBefore(i, callHandler(target, m, handlerName, handler.desc, isStatic, ci, false));
                        }
                    }
                } else {
                    throw new IllegalStateException("@At(\"" + at + "\") is not supported");
                }
            }
        }
    }

    private static InsnList callHandler(ClassNode target, MethodNode m, String handler, String handlerDesc,
                                        boolean isStatic, int ci, boolean cancellable) {
        InsnList code = new InsnList();
        // Every handler here gets a plain CallbackInfo, even at RETURN of a method with a result,
        // where Mixin would pass a CallbackInfoReturnable that holds the returned value.
        code.add(new TypeInsnNode(Opcodes.NEW, CALLBACK_INFO));
        code.add(new InsnNode(Opcodes.DUP));
        code.add(new LdcInsnNode(m.name));
        code.add(new InsnNode(cancellable ? Opcodes.ICONST_1 : Opcodes.ICONST_0));
        code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V", false));
        code.add(new VarInsnNode(Opcodes.ASTORE, ci));
        if (!isStatic) code.add(new VarInsnNode(Opcodes.ALOAD, 0));
        loadArguments(code, m.desc, isStatic ? 0 : 1);
        code.add(new VarInsnNode(Opcodes.ALOAD, ci));
        code.add(new MethodInsnNode(isStatic ? Opcodes.INVOKESTATIC : Opcodes.INVOKESPECIAL, target.name, handler, handlerDesc, false));
        if (cancellable) {
            LabelNode go = new LabelNode();
            code.add(new VarInsnNode(Opcodes.ALOAD, ci));
            code.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CALLBACK_INFO, "isCancelled", "()Z", false));
            code.add(new JumpInsnNode(Opcodes.IFEQ, go));
            code.add(new InsnNode(Opcodes.RETURN));
            code.add(go);
        }
        return code;
    }

    private static void loadArguments(InsnList code, String desc, int slot) {
        for (Type t : Type.getArgumentTypes(desc)) {
            code.add(new VarInsnNode(t.getOpcode(Opcodes.ILOAD), slot));
            slot += t.getSize();
        }
    }

    // ---- accessor interfaces ----

    /** Implements the @Accessor/@Invoker methods in the target; static ones through a bridge the interface calls. */
    private boolean applyAccessors(ClassNode mixin, ClassNode target, boolean already) throws IOException {
        boolean mixinChanged = false;
        for (MethodNode m : mixin.methods) {
            AnnotationNode accessor = annotation(m.visibleAnnotations, m.invisibleAnnotations, "gen/Accessor;");
            AnnotationNode invoker = annotation(m.visibleAnnotations, m.invisibleAnnotations, "gen/Invoker;");
            if (accessor == null && invoker == null) continue;
            boolean isStatic = (m.access & Opcodes.ACC_STATIC) != 0;
            String implName = isStatic ? "mixin$" + m.name : m.name;
            if (!already) {
                target.methods.add(accessor != null ? accessorBody(mixin, target, accessor, m, implName)
                        : invokerBody(mixin, target, invoker, m, implName));
            }
            if (isStatic) {
                m.instructions.clear();
                m.tryCatchBlocks.clear();
                if (m.localVariables != null) m.localVariables.clear();
                loadArguments(m.instructions, m.desc, 0);
                m.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, target.name, implName, m.desc, false));
                m.instructions.add(new InsnNode(Type.getReturnType(m.desc).getOpcode(Opcodes.IRETURN)));
                mixinChanged = true;
            }
        }
        return mixinChanged;
    }

    private MethodNode accessorBody(ClassNode mixin, ClassNode target, AnnotationNode a, MethodNode m, String implName) throws IOException {
        String name = (String) value(a, "value", "");
        if (name.isEmpty()) name = decapitalize(m.name.replaceFirst("^(get|is|set)", ""));
        name = resolve(mixin.name, name, (Boolean) value(a, "remap", true))[0];
        FieldNode field = null;
        for (ClassNode c = target; c != null && field == null; c = c.superName == null ? null : read(c.superName)) field = findField(c, name);
        if (field == null) throw new IllegalStateException("@Accessor field " + name + " not found in " + target.name + " or its supers");
        boolean fieldStatic = (field.access & Opcodes.ACC_STATIC) != 0;
        boolean getter = Type.getArgumentTypes(m.desc).length == 0;
        MethodNode impl = new MethodNode(Opcodes.ACC_PUBLIC | (m.access & Opcodes.ACC_STATIC), implName, m.desc, null, null);
        InsnList code = impl.instructions;
        if (!fieldStatic) code.add(new VarInsnNode(Opcodes.ALOAD, 0));
        if (getter) {
            code.add(new FieldInsnNode(fieldStatic ? Opcodes.GETSTATIC : Opcodes.GETFIELD, target.name, field.name, field.desc));
            code.add(new InsnNode(Type.getType(field.desc).getOpcode(Opcodes.IRETURN)));
        } else {
            loadArguments(code, m.desc, (m.access & Opcodes.ACC_STATIC) != 0 ? 0 : 1);
            code.add(new FieldInsnNode(fieldStatic ? Opcodes.PUTSTATIC : Opcodes.PUTFIELD, target.name, field.name, field.desc));
            code.add(new InsnNode(Opcodes.RETURN));
        }
        return impl;
    }

    /** A method calling the named target method. */
    private MethodNode invokerBody(ClassNode mixin, ClassNode target, AnnotationNode a, MethodNode m, String implName) throws IOException {
        String name = (String) value(a, "value", "");
        if (name.isEmpty()) name = decapitalize(m.name.replaceFirst("^(call|invoke)", ""));
        String[] nd = resolve(mixin.name, name, (Boolean) value(a, "remap", true));
        String desc = nd[1].isEmpty() ? m.desc : nd[1];
        MethodNode method = null;
        for (ClassNode c = target; c != null && method == null; c = c.superName == null ? null : read(c.superName)) method = findMethod(c, nd[0], desc);
        if (method == null) throw new IllegalStateException("@Invoker method " + nd[0] + desc + " not found in " + target.name + " or its supers");
        boolean isStatic = (method.access & Opcodes.ACC_STATIC) != 0;
        MethodNode impl = new MethodNode(Opcodes.ACC_PUBLIC | (m.access & Opcodes.ACC_STATIC), implName, m.desc, null, null);
        if (!isStatic) impl.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        loadArguments(impl.instructions, m.desc, (m.access & Opcodes.ACC_STATIC) != 0 ? 0 : 1);
        int op = isStatic ? Opcodes.INVOKESTATIC : (method.access & Opcodes.ACC_PRIVATE) != 0 ? Opcodes.INVOKESPECIAL : Opcodes.INVOKEVIRTUAL;
        impl.instructions.add(new MethodInsnNode(op, target.name, nd[0], desc, false));
        impl.instructions.add(new InsnNode(Type.getReturnType(m.desc).getOpcode(Opcodes.IRETURN)));
        return impl;
    }

    // ---- copying and remapping the mixin's code ----

    private MethodNode copy(MethodNode m, String name, ClassNode mixin, ClassNode target, Map<String, String> renames) {
        String[] exceptions = m.exceptions.toArray(new String[0]);
        MethodNode copy = new MethodNode(m.access, name, remapDesc(m.desc, mixin, target), remapDesc(m.signature, mixin, target), exceptions);
        m.accept(copy);
        copy.name = name;
        remapCode(copy.instructions, mixin, target, renames);
        if (copy.localVariables != null) {
            for (LocalVariableNode v : copy.localVariables) {
                v.desc = remapDesc(v.desc, mixin, target);
                v.signature = remapDesc(v.signature, mixin, target);
            }
        }
        return copy;
    }

    /** Moves references to the mixin (and super calls to its superclass) onto the target. */
    private static void remapCode(InsnList code, ClassNode mixin, ClassNode target, Map<String, String> renames) {
        for (AbstractInsnNode i = code.getFirst(); i != null; i = i.getNext()) {
            if (i instanceof FieldInsnNode f) {
                if (f.owner.equals(mixin.name)) f.owner = target.name;
                f.desc = remapDesc(f.desc, mixin, target);
            } else if (i instanceof MethodInsnNode mi) {
                if (mi.owner.equals(mixin.name)) {
                    mi.name = renames.getOrDefault(mi.name + mi.desc, mi.name);
                    mi.owner = target.name;
                } else if (mi.getOpcode() == Opcodes.INVOKESPECIAL && !mi.name.equals("<init>") && mi.owner.equals(mixin.superName)) {
                    mi.owner = target.superName;
                }
                mi.desc = remapDesc(mi.desc, mixin, target);
            } else if (i instanceof TypeInsnNode t && t.desc.equals(mixin.name)) {
                t.desc = target.name;
            } else if (i instanceof LdcInsnNode l && l.cst instanceof Type t && t.getInternalName().equals(mixin.name)) {
                l.cst = Type.getObjectType(target.name);
            }
        }
    }

    private static String remapDesc(String desc, ClassNode mixin, ClassNode target) {
        return desc == null ? null : desc.replace("L" + mixin.name + ";", "L" + target.name + ";");
    }

    // ---- names, annotations, marks ----

    /** name or name(desc) through the refmap when remapping; returns {name, desc-or-empty}. */
    private String[] resolve(String mixin, String spec, boolean remap) {
        if (remap && refmap.has(mixin) && refmap.getAsJsonObject(mixin).has(spec)) {
            // "Lowner;name(desc)" for a method, "Lowner;name:desc" for a field
            spec = refmap.getAsJsonObject(mixin).get(spec).getAsString();
            if (spec.startsWith("L") && spec.indexOf(';') > 0) spec = spec.substring(spec.indexOf(';') + 1);
            int colon = spec.indexOf(':');
            if (colon >= 0) return new String[] {spec.substring(0, colon), ""};
        }
        int paren = spec.indexOf('(');
        return paren < 0 ? new String[] {spec, ""} : new String[] {spec.substring(0, paren), spec.substring(paren)};
    }

    private static String decapitalize(String s) {
        return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static AnnotationNode annotation(List<AnnotationNode> visible, List<AnnotationNode> invisible, String suffix) {
        for (List<AnnotationNode> list : List.of(visible == null ? List.<AnnotationNode>of() : visible,
                invisible == null ? List.<AnnotationNode>of() : invisible)) {
            for (AnnotationNode a : list) if (a.desc.equals(PREFIX + suffix)) return a;
        }
        return null;
    }

    private static boolean has(List<AnnotationNode> visible, List<AnnotationNode> invisible, String suffix) {
        return annotation(visible, invisible, suffix) != null;
    }

    private static Object value(AnnotationNode a, String key, Object fallback) {
        if (a.values != null) {
            for (int k = 0; k < a.values.size(); k += 2) if (a.values.get(k).equals(key)) return a.values.get(k + 1);
        }
        return fallback;
    }

    private static List<?> list(AnnotationNode a, String key) {
        return (List<?>) value(a, key, List.of());
    }

    private static boolean isWoven(ClassNode target, String mixin) {
        AnnotationNode mark = target.invisibleAnnotations == null ? null
                : target.invisibleAnnotations.stream().filter(a -> a.desc.equals(WOVEN)).findFirst().orElse(null);
        return mark != null && list(mark, "mixins").contains(mixin);
    }

    private static void markWoven(ClassNode target, String mixin) {
        if (target.invisibleAnnotations == null) target.invisibleAnnotations = new ArrayList<>();
        AnnotationNode mark = target.invisibleAnnotations.stream().filter(a -> a.desc.equals(WOVEN)).findFirst().orElse(null);
        if (mark == null) {
            mark = new AnnotationNode(WOVEN);
            mark.values = new ArrayList<>(List.of("mixins", new ArrayList<String>()));
            target.invisibleAnnotations.add(mark);
        }
        @SuppressWarnings("unchecked")
        List<Object> mixins = (List<Object>) mark.values.get(1);
        mixins.add(mixin);
    }

    private static FieldNode findField(ClassNode c, String name) {
        for (FieldNode f : c.fields) if (f.name.equals(name)) return f;
        return null;
    }

    private static MethodNode findMethod(ClassNode c, String name, String desc) {
        for (MethodNode m : c.methods) if (m.name.equals(name) && m.desc.equals(desc)) return m;
        return null;
    }

    // ---- class files ----

    private final Map<String, byte[]> cache = new HashMap<>();

    /** The class from the classes directory, else from the classpath; null when absent. */
    private byte[] bytes(String name) throws IOException {
        if (cache.containsKey(name)) return cache.get(name);
        Path file = dir.resolve(name + ".class");
        byte[] data = null;
        if (Files.exists(file)) {
            data = Files.readAllBytes(file);
        } else {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            try (InputStream in = loader == null ? ClassLoader.getSystemResourceAsStream(name + ".class")
                    : loader.getResourceAsStream(name + ".class")) {
                if (in != null) data = in.readAllBytes();
            }
        }
        cache.put(name, data);
        return data;
    }

    private ClassNode read(String name) throws IOException {
        byte[] data = bytes(name);
        if (data == null) return null;
        ClassNode node = new ClassNode();
        new ClassReader(data).accept(node, 0);
        return node;
    }

    private void write(ClassNode node) throws IOException {
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected String getCommonSuperClass(String a, String b) {
                return commonSuperClass(a, b);
            }
        };
        node.accept(writer);
        byte[] data = writer.toByteArray();
        Files.write(dir.resolve(node.name + ".class"), data);
        cache.put(node.name, data);
    }

    private String superName(String name) {
        try {
            byte[] data = bytes(name);
            return data == null ? null : new ClassReader(data).getSuperName();
        } catch (IOException e) {
            return null;
        }
    }

    private String commonSuperClass(String a, String b) {
        try {
            byte[] da = bytes(a), db = bytes(b);
            if (da == null || db == null) return "java/lang/Object";
            if ((new ClassReader(da).getAccess() & Opcodes.ACC_INTERFACE) != 0
                    || (new ClassReader(db).getAccess() & Opcodes.ACC_INTERFACE) != 0) return "java/lang/Object";
        } catch (IOException e) {
            return "java/lang/Object";
        }
        Set<String> chain = new HashSet<>();
        for (String s = a; s != null; s = superName(s)) chain.add(s);
        for (String s = b; s != null; s = superName(s)) if (chain.contains(s)) return s;
        return "java/lang/Object";
    }
}
