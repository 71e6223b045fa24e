// Stand-in for the host (Minecraft/Forge): the sky renderer, running the mod's HEAD injections.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;
import net.minecraft.util.HostLog;
import org.joml.Matrix4f;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class LevelRenderer {
    private static final String MIXIN_DESC = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final Class<?>[] RENDER_STARS = {PoseStack.class, Matrix4f.class, float.class, Runnable.class};
    private List<Injection> starInjections;

    /** A handler method and the mixin instance it runs on (null for a static handler). */
    private record Injection(Method method, Object self, boolean cancellable) {
    }

    /**
     * Handlers are found by reflection on the first call of each instance and invoked one by one,
     * whereas Mixin weaves them into the bytecode when the class loads, so no lookup happens at
     * render time.
     */
    public void renderStars(PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Runnable fogSetup) {
        if (starInjections == null) {
            starInjections = findHeadInjections("renderStars", RENDER_STARS);
        }
        for (Injection injection : starInjections) {
            CallbackInfo ci = new CallbackInfo("renderStars", injection.cancellable());
            try {
                // Each handler runs on a separately constructed mixin object, while woven handlers
                // run with this bound to the LevelRenderer itself, so shadowed target fields are
                // not shared here.
                injection.method().invoke(injection.self(), poseStack, projectionMatrix, partialTick, fogSetup, ci);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Injection " + injection.method() + " failed", e);
            }
            if (ci.isCancelled()) {
                HostLog.print("stars", "skipped: cancelled at HEAD by " + injection.method().getDeclaringClass().getSimpleName()
                        + "." + injection.method().getName());
                return;
            }
        }
        // In place of drawing the star buffer as Minecraft does, this stub only runs fogSetup and
        // logs.
        fogSetup.run();
        HostLog.print("stars", "drawn (partial tick " + partialTick + ")");
    }

    /** The @Inject(method = target, at = @At("HEAD")) handlers of the mixins on this class, from every mixin config. */
    private static List<Injection> findHeadInjections(String target, Class<?>[] params) {
        List<Injection> found = new ArrayList<>();
        for (String config : mixinConfigs()) {
            JsonObject json = readJson(config);
            String pkg = json.get("package").getAsString();
            for (String list : new String[] {"mixins", "client"}) {
                JsonElement names = json.get(list);
                if (names == null) {
                    continue;
                }
                for (JsonElement name : names.getAsJsonArray()) {
                    addInjections(config, pkg + "." + name.getAsString(), target, params, found);
                }
            }
        }
        return found;
    }

    private static void addInjections(String config, String className, String target, Class<?>[] params, List<Injection> found) {
        if (!mixinTargets(className).contains(Type.getInternalName(LevelRenderer.class))) {
            return;
        }
        try {
            Class<?> mixin = Class.forName(className);
            Object self = null;
            for (Method method : mixin.getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                if (inject == null || !targets(inject, target)) {
                    continue;
                }
                Class<?>[] expected = Arrays.copyOf(params, params.length + 1);
                expected[params.length] = CallbackInfo.class;
                if (!Arrays.equals(method.getParameterTypes(), expected)) {
                    // A mismatched handler signature throws IllegalStateException here; Mixin
                    // rejects it with its own injection error when applying the config.
                    throw new IllegalStateException("Injection " + method + " does not match " + target + Arrays.toString(params));
                }
                method.setAccessible(true);
                if (!Modifier.isStatic(method.getModifiers()) && self == null) {
                    var constructor = mixin.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    self = constructor.newInstance();
                }
                found.add(new Injection(method, Modifier.isStatic(method.getModifiers()) ? null : self, inject.cancellable()));
                HostLog.print("mixin", config + ": " + mixin.getSimpleName() + "." + method.getName() + " at HEAD of LevelRenderer." + target
                        + (inject.cancellable() ? " (cancellable)" : ""));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin " + className + " from " + config + " cannot be loaded", e);
        }
    }

    private static boolean targets(Inject inject, String target) {
        boolean method = Arrays.stream(inject.method()).anyMatch(m -> m.equals(target) || m.startsWith(target + "("));
        // Only HEAD points are honoured; Mixin also applies other @At points such as TAIL and
        // RETURN, which are skipped here without notice.
        boolean head = Arrays.stream(inject.at()).map(At::value).anyMatch("HEAD"::equals);
        return method && head;
    }

    /** Internal names of the classes a mixin targets; @Mixin is CLASS-retained, so it is read from the class bytes. */
    private static List<String> mixinTargets(String className) {
        List<String> targets = new ArrayList<>();
        try (InputStream in = resource(className.replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            List<AnnotationNode> annotations = new ArrayList<>();
            if (node.invisibleAnnotations != null) {
                annotations.addAll(node.invisibleAnnotations);
            }
            if (node.visibleAnnotations != null) {
                annotations.addAll(node.visibleAnnotations);
            }
            for (AnnotationNode annotation : annotations) {
                if (!annotation.desc.equals(MIXIN_DESC) || annotation.values == null) {
                    continue;
                }
                for (int i = 0; i + 1 < annotation.values.size(); i += 2) {
                    String key = (String) annotation.values.get(i);
                    for (Object value : (List<?>) annotation.values.get(i + 1)) {
                        if (key.equals("value")) {
                            targets.add(((Type) value).getInternalName());
                        } else if (key.equals("targets")) {
                            targets.add(((String) value).replace('.', '/'));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read mixin class " + className, e);
        }
        return targets;
    }

    /** Mixin configs named by MixinConfigs in jar manifests, and *.mixins.json files at the roots of class folders. */
    private static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        ClassLoader loader = LevelRenderer.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (names != null) {
                        Arrays.stream(names.split(",")).map(String::trim).filter(n -> !n.isEmpty() && !configs.contains(n)).forEach(configs::add);
                    }
                }
            }
            for (URL url : Collections.list(loader.getResources(""))) {
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                String[] files = new File(url.toURI()).list((dir, n) -> n.endsWith(".mixins.json"));
                for (String file : files == null ? new String[0] : files) {
                    if (!configs.contains(file)) {
                        configs.add(file);
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot list mixin configs", e);
        }
        return configs;
    }

    private static JsonObject readJson(String name) {
        try (InputStream in = resource(name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = LevelRenderer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IOException(name + " is not on the classpath");
        }
        return in;
    }
}
