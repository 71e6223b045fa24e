// Stand-in for the host (Minecraft/Forge): FML's loading of the mod, as the game does it.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.util.HostLog;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<String> HOST_PACKAGES = List.of("net.minecraft.", "net.minecraftforge.", "com.mojang.");
    private static boolean loaded;

    private ModLoader() {
    }

    /** Constructs the @Mod class, binds the subscribers, then fires the registry, attribute and renderer events once. */
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        List<Class<?>> classes = modClasses();
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin();
        IEventBus modBus = context.getModEventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            try {
                type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + mod.value(), e);
            }
            HostLog.print("fml", "constructed mod " + mod.value() + " (" + type.getName() + ")");
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's Dist values and modid are not checked, unlike Forge, which binds a
            // subscriber only when the running side is among its Dist values.
            if (subscriber == null) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // RegisterEvent fires only for these two registries, while Forge fires it once for each
        // registry.
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        ForgeRegistries.ENTITY_TYPES.getEntries().keySet().forEach(id -> HostLog.print("fml", "registered entity type " + id));
        ForgeRegistries.SOUND_EVENTS.getEntries().keySet().forEach(id -> HostLog.print("fml", "registered sound " + id));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** The mod's compiled classes: every class beside this one that is not part of the host. */
    private static List<Class<?>> modClasses() {
        try {
            Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String path = root.relativize(file).toString();
                    String name = path.substring(0, path.length() - ".class".length()).replace(file.getFileSystem().getSeparator(), ".");
                    if (HOST_PACKAGES.stream().anyMatch(name::startsWith)) continue;
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
