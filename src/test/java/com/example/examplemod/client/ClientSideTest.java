/*
 * These tests boot an in-process game with Main.boot, drive it through summon, tick and run, and
 * then check the lines that the game and the client print into HostLog.LINES. The first test
 * follows a stalker through several stages: the head pose it sets on the client, the overlay
 * packet and chase sound when the player faces it, the stop-sounds packet when the player dies,
 * and the death image drawn over the death screen. The second test feeds ScreenOverlayPacket
 * straight through encode, decode and handle, and checks the overlay's timed expiry and hiding.
 * The third test checks the creepy sheep's fur layer and the creepy chicken's wing pose.
 */
package com.example.examplemod.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.renderer.ScreenOverlayRenderer;
import com.example.examplemod.entity.CreepyChicken;
import com.example.examplemod.entity.CreepySheep;
import com.example.examplemod.entity.StalkerEntity;
import com.example.examplemod.network.ScreenOverlayPacket;
import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.Main;
import net.minecraft.util.HostLog;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;

class ClientSideTest {
    /**
     * The game and every test write into this one static list, so each check clears it before the
     * step it inspects; otherwise lines from earlier steps could satisfy an assertion.
     */
    static final List<String> LOG = HostLog.LINES;

    static List<String> render(Main game) {
        LOG.clear();
        game.run("render");
        // The frame is copied so that later logging in the same test cannot change the lines a
        // caller is still checking.
        return List.copyOf(LOG);
    }

    /**
     * This builds the prefix of a blit line that covers the whole gui-scaled window. With the
     * stub's 854x480 window and automatic scale, the scale is 2 (427 ≥ 320 and 240 ≥ 240), so the
     * line reads "size 427x240 ". The trailing space stops a longer size from matching.
     */
    static String fullGui(String texture) {
        var w = Minecraft.m_91087_().m_91268_();
        return "[blit] examplemod:textures/" + texture + " at 0,0 size " + w.m_85445_() + "x" + w.m_85446_() + " ";
    }

    /**
     * Only the start of a line is matched, so the uv values and render state printed after it
     * don't matter.
     */
    static boolean has(List<String> lines, String start) {
        return lines.stream().anyMatch(l -> l.startsWith(start));
    }

    @Test
    void chaseOverlayDeathImageStopSoundsNoStarsAndClientLook() {
        Main game = Main.boot(12, 2);
        // The test starts with the overlay hidden, so the first assertion checks the frame without
        // it.
        ScreenOverlayRenderer.hideOverlay();
        assertFalse(has(render(game), fullGui("overlay.png")));

        StalkerEntity w = (StalkerEntity) game.summon("examplemod:stalker", 30.5, 64, 0.5);
        w.setMode(StalkerEntity.Mode.WINDOW_STARE); // its server tick leaves the head alone
        game.tick(1);
        assertEquals(90f, w.f_20886_, 0.01f);
        double dy = game.player.m_20188_() - w.m_20188_();
        // The expected value is -atan2(dy, 30) in degrees, where 30 is the horizontal distance
        // this test assumes between the two; for example, dy = 30 gives -45.
        assertEquals(-Math.toDegrees(Math.atan2(dy, 30)), w.m_146909_(), 0.01);
        w.m_146870_();

        LOG.clear();
        StalkerEntity s = (StalkerEntity) game.summon("examplemod:stalker", 0.5, 64, 10.5);
        game.run("face " + s.m_19879_());
        game.tick(1);
        assertTrue(LOG.contains("[packet] examplemod:main ScreenOverlayPacket (2 bytes) to Dev"));
        // The chase loop is stopped by name before it is played again.
        assertTrue(has(LOG, "[sound] client stops examplemod:stalker_chase in HOSTILE"));
        List<String> frame = render(game);
        assertTrue(has(frame, fullGui("overlay.png")), frame::toString);
        assertTrue(frame.contains("[stars] skipped: cancelled at HEAD by NoStarsMixin.removeStars"));
        assertFalse(has(frame, "[stars] drawn"));

        LOG.clear();
        // Ticks run until m_21223_ falls to 0, with a cap of 100 so that a stalker that never
        // kills fails the assertion instead of looping forever.
        for (int i = 0; i < 100 && game.player.m_21223_() > 0; i++) game.tick(1);
        assertEquals(0f, game.player.m_21223_());
        int pkt = LOG.indexOf("[packet] examplemod:main StopSoundsPacket (1 bytes) to Dev");
        assertTrue(pkt >= 0, LOG::toString);
        // The stop-all line must come right after the StopSoundsPacket line, which ties the
        // stopping of sounds to the arrival of that packet.
        String stopAll = LOG.get(pkt + 1);
        assertTrue(stopAll.startsWith("[sound] client stops all: [") && stopAll.contains("examplemod:stalker_hit")
                && stopAll.contains("examplemod:chase_start"), stopAll);

        frame = render(game);
        int screen = frame.indexOf("[screen] drawn DeathScreen \"You Died!\" "
                + Minecraft.m_91087_().m_91268_().m_85445_() + "x" + Minecraft.m_91087_().m_91268_().m_85446_());
        assertTrue(screen >= 0, frame::toString);
        // The search only looks at lines after the death screen, so the death image must be drawn
        // after the screen and not just somewhere in the frame.
        assertTrue(frame.subList(screen, frame.size()).stream().anyMatch(l -> l.startsWith(fullGui("gui/death.png"))));
    }

    static void roundTrip(boolean show) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        ScreenOverlayPacket.encode(new ScreenOverlayPacket(show), buf);
        // The encoded flag takes exactly one byte, and decode must use all of it.
        assertEquals(1, buf.readableBytes());
        ScreenOverlayPacket decoded = ScreenOverlayPacket.decode(buf);
        assertEquals(0, buf.readableBytes());
        NetworkEvent.Context ctx = new NetworkEvent.Context();
        ScreenOverlayPacket.handle(decoded, () -> ctx);
        // handle must mark the context as handled.
        assertTrue(ctx.getPacketHandled());
    }

    @Test
    void overlayRoundTripAndExpiry() throws InterruptedException {
        Main game = Main.boot(13, 2);
        roundTrip(true);
        assertTrue(has(render(game), fullGui("overlay.png")));
        // No tick runs between these two renders, so the overlay disappears through time passing
        // within 600 ms, not through game ticks.
        Thread.sleep(600);
        assertFalse(has(render(game), fullGui("overlay.png")));
        roundTrip(true);
        // A hide packet sent right after a show packet removes the overlay at once.
        roundTrip(false);
        assertFalse(has(render(game), fullGui("overlay.png")));
    }

    @Test
    void sheepWoolUnlessShearedAndChickenWingsFollowBob() {
        Main game = Main.boot(14, 2);
        CreepySheep sheep = (CreepySheep) game.summon("examplemod:creepy_sheep", 0.5, 64, 5.5);
        CreepyChicken chicken = (CreepyChicken) game.summon("examplemod:creepy_chicken", 2.5, 67, 6.5);
        game.tick(3);
        // The fur is a second buffer for the same sheep, and it uses the sheep fur texture from
        // the base game.
        String fur = "[buffer] #" + sheep.m_19879_() + " examplemod:creepy_sheep entity_cutout_no_cull minecraft:textures/entity/sheep/sheep_fur.png parts=head(";
        List<String> frame = render(game);
        assertTrue(frame.contains("[render] #" + sheep.m_19879_()
                + " examplemod:creepy_sheep drawn by CreepySheepRenderer texture=examplemod:textures/entity/creepy_sheep.png"));
        assertTrue(has(frame, fur), frame::toString);

        // The expected wing roll is (sin(flap) + 1) * flapSpeed. For example, flap = 0 and
        // flapSpeed = 1 give 1.000 on the right wing and -1.000 on the left. Requiring bob > 0
        // stops a zero pose from passing.
        float bob = (float) (Math.sin(chicken.flap) + 1) * chicken.flapSpeed;
        assertTrue(bob > 0);
        // Locale.ROOT keeps the decimal point the same as in VertexConsumer's own formatting.
        String wings = String.format(Locale.ROOT, " right_wing(0.000,0.000,%.3f) left_wing(0.000,0.000,%.3f)", bob, -bob);
        assertTrue(frame.stream().anyMatch(l -> l.startsWith("[buffer] #" + chicken.m_19879_()) && l.endsWith(wings)), frame::toString);

        sheep.setSheared(true);
        frame = render(game);
        assertFalse(has(frame, fur));
        // Once the sheep is sheared, only the fur layer goes away; the body is still drawn with
        // the creepy sheep texture.
        assertTrue(has(frame, "[buffer] #" + sheep.m_19879_() + " examplemod:creepy_sheep entity_cutout_no_cull examplemod:textures/entity/creepy_sheep.png"));
    }
}
