// Stand-in for the host (Minecraft/Forge): the launcher that plays the game's part and takes typed commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.HostLog;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    private final int op;

    private Main(long seed, int op) {
        this.op = op;
        ModLoader.loadMods();
        HostLog.LINES.clear();
        this.server = new MinecraftServer(seed);
        this.level = server.overworld();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().m_82094_()));
        this.player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(("Dev" + seed).getBytes()), "Dev"), op);
        player.m_7678_(0.5, 64, 0.5, 0.0F, 0.0F);
        level.m_7967_(player);
        Minecraft.m_91087_().start(level, player);
    }

    /** Loads the mod (once per process) and starts a new world with player Dev at (0.5, 64, 0.5). */
    public static Main boot(long seed, int op) {
        return new Main(seed, op);
    }

    /**
     * Takes only --seed and --op pairs, then runs typed lines until quit or end of input;
     * Minecraft's server Main instead parses its own options and starts a dedicated server.
     */
    public static void main(String[] args) throws IOException {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        long seed = 0;
        int op = 2;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--seed")) seed = Long.parseLong(args[i + 1]);
            if (args[i].equals("--op")) op = Integer.parseInt(args[i + 1]);
        }
        Main game = boot(seed, op);
        HostLog.print("game", "ready: seed " + seed + ", op level " + op + "; type commands, 'quit' to leave");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            if (line.trim().equals("quit")) break;
            try {
                game.run(line.trim());
            } catch (RuntimeException e) {
                HostLog.print("error", e.toString());
            }
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            Minecraft.m_91087_().tick();
        }
    }

    public Entity entity(int id) {
        for (Entity entity : level.entityList()) {
            if (entity.m_19879_() == id) return entity;
        }
        throw new IllegalArgumentException("No entity #" + id);
    }

    /** Runs one typed line. */
    public void run(String line) {
        if (line.startsWith("/")) {
            server.getCommands().performCommand(new CommandSourceStack(player, op), line.substring(1));
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "console" -> server.getCommands().performCommand(new CommandSourceStack(null, 4),
                    line.substring("console".length()).trim().replaceFirst("^/", ""));
            case "tick" -> tick(Integer.parseInt(a[1]));
            case "time" -> {
                level.setDayTime(Long.parseLong(a[2]));
                HostLog.print("time", "day time " + level.m_46468_() + " (day " + level.m_46468_() / 24000L + ")");
            }
            case "tp" -> {
                float yaw = a.length > 5 ? Float.parseFloat(a[4]) : player.m_146908_();
                float pitch = a.length > 5 ? Float.parseFloat(a[5]) : player.m_146909_();
                player.m_7678_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), yaw, pitch);
                player.m_5616_(yaw);
                HostLog.print("move", player.describe());
            }
            case "face" -> {
                Entity target = entity(Integer.parseInt(a[1]));
                double dx = target.m_20185_() - player.m_20185_();
                double dy = target.m_20188_() - player.m_20188_();
                double dz = target.m_20189_() - player.m_20189_();
                float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
                float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
                player.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), yaw, pitch);
                player.m_5616_(yaw);
                HostLog.print("move", player.describe());
            }
            case "setblock" -> level.m_7731_(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), parseBlock(a[4]), 3);
            case "fill" -> {
                BlockState state = parseBlock(a[7]);
                int[] c = new int[6];
                for (int i = 0; i < 6; i++) c[i] = Integer.parseInt(a[i + 1]);
                for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
                    for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                        for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
                            level.m_7731_(new BlockPos(x, y, z), state, 3);
                        }
                    }
                }
            }
            case "summon" -> summon(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            case "sleep" -> {
                MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(player));
                player.setSleeping(true);
                HostLog.print("sleep", "Dev is sleeping");
            }
            case "wake" -> {
                MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
                player.setSleeping(false);
                HostLog.print("sleep", "Dev woke up");
            }
            case "hit" -> entity(Integer.parseInt(a[1])).m_6469_(DamageSource.attack(player), (float) player.m_21133_(Attributes.f_22281_));
            case "give" -> give(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
            case "use" -> {
                if (!(entity(Integer.parseInt(a[1])) instanceof Mob mob)) throw new IllegalArgumentException("Not a mob: #" + a[1]);
                HostLog.print("use", player.m_21205_() + " on #" + a[1] + ": " + mob.m_6096_(player, InteractionHand.MAIN_HAND)
                        + ", now holding " + player.m_21205_());
            }
            case "list" -> level.entityList().forEach(e -> HostLog.print("list", e.describe()));
            case "render" -> Minecraft.m_91087_().render();
            default -> HostLog.print("error", "unknown command: " + a[0]);
        }
    }

    public Entity summon(String typeName, double x, double y, double z) {
        EntityType<?> type = EntityType.byId(new ResourceLocation(typeName));
        if (type == null) throw new IllegalArgumentException("Unknown entity type " + typeName);
        Entity entity = type.m_20615_(level);
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    /** Puts the stack in the main hand; what was held goes to the inventory. */
    private void give(String name, int count) {
        Item item = Items.BY_NAME.get(new ResourceLocation(name).m_135815_());
        if (item == null) throw new IllegalArgumentException("Unknown item " + name);
        if (!player.m_21205_().m_41619_()) player.m_150109_().m_36054_(player.m_21205_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        HostLog.print("inventory", "Dev holds " + player.m_21205_());
    }

    private static BlockState parseBlock(String spec) {
        int bracket = spec.indexOf('[');
        String name = new ResourceLocation(bracket < 0 ? spec : spec.substring(0, bracket)).m_135815_();
        Block block = Blocks.BY_NAME.get(name);
        if (block == null) throw new IllegalArgumentException("Unknown block " + name);
        BlockState state = block.m_49966_();
        if (bracket >= 0) {
            for (String prop : spec.substring(bracket + 1, spec.length() - 1).split(",")) {
                String[] kv = prop.split("=");
                state = state.with(kv[0].trim(), kv[1].trim());
            }
        }
        return state;
    }
}
