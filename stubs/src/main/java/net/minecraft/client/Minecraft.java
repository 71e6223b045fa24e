// Stand-in for the host (Minecraft/Forge): the client, run in the same process as the server.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.HostLog;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.joml.Matrix4f;

public class Minecraft {
    /** Frames are drawn at the end of the latest tick. */
    private static final float PARTIAL_TICK = 1.0F;
    /** Full block and sky light, packed as block << 4 | sky << 20. */
    private static final int FULL_BRIGHT = 15 << 4 | 15 << 20;
    private static final float FOV = 70.0F;
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window = new Window(854, 480, 0);
    private SoundManager soundManager = new SoundManager();
    private final LevelRenderer levelRenderer = new LevelRenderer();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private ServerPlayer serverPlayer;

    /**
     * This creates the client on its first call. The real client's accessor only returns the
     * instance that was set when the client was constructed.
     */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /** Joins the server's level as the given player and builds the registered renderers. */
    public void start(ServerLevel level, ServerPlayer player) {
        serverPlayer = player;
        f_91080_ = null;
        soundManager = new SoundManager();
        f_91073_ = new ClientLevel(level);
        f_91074_ = new LocalPlayer(f_91073_, player);
        renderers.clear();
        renderers.putAll(EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()));
        renderers.forEach((type, renderer) -> HostLog.print("client", "renderer " + type + " -> " + name(renderer)));
        HostLog.print("client", "started: window " + window + ", " + renderers.size() + " renderers");
    }

    public void tick() {
        if (f_91074_ == null) {
            return;
        }
        f_91074_.follow();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        boolean dead = f_91074_.m_21223_() <= 0.0F;
        if (dead && !(f_91080_ instanceof DeathScreen)) {
            f_91080_ = new DeathScreen();
            f_91080_.init(window.m_85445_(), window.m_85446_());
            HostLog.print("screen", "opened " + f_91080_);
        } else if (!dead && f_91080_ != null) {
            HostLog.print("screen", "closed " + f_91080_);
            f_91080_ = null;
        }
    }

    /** One frame from where the player now is: entities, sky stars, gui, then the open screen. */
    public void render() {
        if (f_91073_ == null) {
            return;
        }
        f_91074_.follow();
        PoseStack poseStack = new PoseStack();
        Vec3 eye = f_91074_.m_146892_();
        float aspect = (float) window.m_85445_() / window.m_85446_();
        Frustum frustum = new Frustum(eye, f_91074_.m_146908_(), f_91074_.m_146909_(), FOV, aspect);
        for (Entity entity : f_91073_.entityList()) {
            if (entity == serverPlayer) {
                continue;
            }
            renderEntity(entity, frustum, eye, poseStack);
        }
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(FOV), aspect, 0.05F, 256.0F);
        levelRenderer.renderStars(poseStack, projection, PARTIAL_TICK, () -> { });
        GuiGraphics guiGraphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics));
        if (f_91080_ != null) {
            f_91080_.render(guiGraphics);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, guiGraphics));
        }
    }

    @SuppressWarnings("unchecked")
    private void renderEntity(Entity entity, Frustum frustum, Vec3 eye, PoseStack poseStack) {
        String what = "#" + entity.m_19879_() + " " + entity.m_6095_();
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
        if (renderer == null) {
            HostLog.print("render", what + " has no renderer");
            return;
        }
        if (!renderer.m_5523_(entity, frustum, eye.f_82479_, eye.f_82480_, eye.f_82481_)) {
            HostLog.print("render", what + " not drawn by " + name(renderer) + " (out of view)");
            return;
        }
        HostLog.print("render", what + " drawn by " + name(renderer) + " texture=" + renderer.m_5478_(entity));
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource(what);
        poseStack.pushPose();
        renderer.m_7392_(entity, entity.m_146908_(), PARTIAL_TICK, poseStack, buffers, FULL_BRIGHT);
        poseStack.popPose();
        buffers.endBatch();
    }

    private static String name(Object renderer) {
        Class<?> type = renderer.getClass();
        return type.isAnonymousClass() ? type.getSuperclass().getSimpleName() + "(" + type.getName() + ")" : type.getSimpleName();
    }
}
