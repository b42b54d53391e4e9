/*
 * Runs the plugin on the in-process server: before each test, standard output is captured, the
 * plugin is loaded into a fresh temporary folder and a stone block is set at (0, 63, 0). Tests
 * create players, fire events or dispatch commands, then check printed messages, event
 * cancellation and the ban list. For the ban command they also check a row in a MySQL bans table
 * on localhost.
 */
package com.cytaza.wildwolf;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.*;
import org.bukkit.potion.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class WildWolfTest {
    /**
     * Every sender prints to standard output, so said() matches any message printed earlier in the
     * same test.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final World world = new World();
    private JavaPlugin plugin;

    @BeforeEach
    void start(@TempDir File plugins) throws Exception {
        // Redirected before loading, so messages sent while the plugin enables are captured too.
        System.setOut(new PrintStream(out, true, UTF_8));
        plugin = Bukkit.load(plugins);
        world.getBlockAt(0, 63, 0).setType(Material.STONE);
    }

    private Location at(double x, double y, double z) { return new Location(world, x, y, z, 0, 0); }

    private Player join(String name, double x) {
        // An x below 1 gives y 64, standing on the stone; any other x gives y 70 in the air, so
        // join("Riser", 10) stands at (10, 70, 0.5).
        Player player = new Player(name, at(x, x < 1 ? 64 : 70, 0.5));
        player.ticksLived = 100;
        return player;
    }

    private boolean said(String message) { return out.toString(UTF_8).contains(message); }

    private boolean console(String line, String answer) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
        return said("[CONSOLE] " + answer);
    }

    private <T extends Event> T fire(T event) throws Exception {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    private void move(Player player, double up, double forward) throws Exception {
        Location from = player.getLocation();
        // Player locations stay fixed, so each move starts from the join spot; move(riser, 0.7, 0)
        // goes from y 70 to 70.7.
        fire(new PlayerMoveEvent(player, from, at(from.x(), from.y() + up, from.z() + forward)));
    }

    private BanEntry ban(String name) { return Bukkit.getBanList(BanList.Type.NAME).getBanEntry(name); }

    private void assertBanned(String name, String reason, long hours) {
        assertEquals(reason, ban(name).reason());
        // The expiry must equal now plus the hours in milliseconds, within 5000 ms; 72 hours gives
        // 259,200,000 ms.
        assertEquals(System.currentTimeMillis() + hours * 3_600_000, ban(name).expiration().getTime(), 5000);
    }

    private List<Object> row(String name) throws Exception {
        try (var conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/wildwolf", "root", "<DB_PASSWORD>");
             var ps = conn.prepareStatement("SELECT reason, expiry FROM bans WHERE player_name = ?")) {
            ps.setString(1, name);
            var rs = ps.executeQuery();
            return rs.next() ? List.of(rs.getString(1), rs.getLong(2)) : List.of();
        }
    }

    @Test
    void enableAndWwReloadNeedsAdmin() throws Exception {
        assertTrue(console("ww", "§e/ww reload"));
        Files.writeString(plugin.getDataFolder().toPath().resolve("config.yml"), "alerts: false");
        Bukkit.dispatchCommand(join("Guest", 0), "ww reload");
        assertTrue(said("[Guest] §c你没有权限"));
        assertTrue(console("ww reload", "§a[WildWolf]"));
        assertEquals(false, plugin.getConfig().get("alerts"));
    }

    @Test
    void banAndUnbanWorkAndRefuseBadArguments() throws Exception {
        Player cheater = join("Cheater", 0);
        join("Witness", 0);
        // 3d must become 72 hours, and the words after the duration form the reason.
        console("ban Cheater 3d fly hack", "");
        assertBanned("Cheater", "fly hack", 72);
        assertEquals(List.of("fly hack", ban("Cheater").expiration().getTime()), row("Cheater"));
        assertFalse(cheater.isOnline());
        assertTrue(said("[Witness] §8[§4WildWolf§8] §eCheater"));
        assertTrue(console("unban Cheater", "§a已成功解封玩家: Cheater"));
        assertEquals(List.of(), row("Cheater"));
        assertNull(ban("Cheater"));
        // A missing reason gives the usage line; an unknown unit such as w gives a format error.
        assertTrue(console("ban Someone 1d", "§c用法: /ban"));
        assertTrue(console("ban Someone 3w too fast", "§c时间格式错误"));
        assertTrue(console("unban", "§c用法: /unban"));
    }

    @Test
    void autoClickerBansAboveTwentyClicksASecond() throws Exception {
        Player clicker = join("Clicker", 0);
        // Twenty clicks within a second pass; the twenty-first, of either click action, bans for
        // 24 hours with the count in the reason.
        for (int i = 0; i < 20; i++) fire(new PlayerInteractEvent(clicker, Action.LEFT_CLICK_AIR));
        assertNull(ban("Clicker"));
        fire(new PlayerInteractEvent(clicker, Action.LEFT_CLICK_BLOCK));
        assertBanned("Clicker", "AutoClicker (CPS: 21)", 24);
    }

    @Test
    void killAuraBansAndCancelsHitsBehind() throws Exception {
        // Fighter stands at (0.5, 64, 0.5) with yaw 0, so it faces +z: the target at z 3 is ahead
        // and the one at z -3 is behind.
        Player fighter = join("Fighter", 0.5);
        assertFalse(fire(new EntityDamageByEntityEvent(fighter, () -> at(0.5, 64, 3))).isCancelled());
        assertTrue(fire(new EntityDamageByEntityEvent(fighter, () -> at(0.5, 64, -3))).isCancelled());
        assertBanned("Fighter", "KillAura (Angle Check)", 168);
    }

    @Test
    void fastBreakBansQuickSecondBreakUnlessCreative() throws Exception {
        Player builder = join("Builder", 0), miner = join("Miner", 0);
        builder.gameMode = GameMode.CREATIVE;
        var block = world.getBlockAt(0, 63, 0);
        var grass = world.getBlockAt(0, 64, 1);
        grass.setType(Material.SHORT_GRASS);
        // Breaking leaves the block in place, so the same block can be broken again; grass of
        // hardness 0 may be broken twice in a row.
        fire(new BlockBreakEvent(grass, miner));
        assertFalse(fire(new BlockBreakEvent(grass, miner)).isCancelled());
        // The creative builder breaks the stone twice without a ban, while the miner's second
        // quick stone break is cancelled.
        fire(new BlockBreakEvent(block, builder));
        fire(new BlockBreakEvent(block, builder));
        assertFalse(fire(new BlockBreakEvent(block, miner)).isCancelled());
        assertTrue(fire(new BlockBreakEvent(block, miner)).isCancelled());
        assertNull(ban("Builder"));
        assertBanned("Miner", "FastBreak", 1);
    }

    @Test
    void diamondOreAlertsAdminsOnly() throws Exception {
        join("Admin", 0).permissions.add("wildwolf.admin");
        var ore = world.getBlockAt(0, 64, 1);
        ore.setType(Material.DEEPSLATE_DIAMOND_ORE);
        fire(new BlockBreakEvent(ore, join("Digger", 0)));
        assertTrue(said("[Admin] §6[!] §eDigger"));
        assertFalse(said("[Digger]"));
    }

    @Test
    void flyChecksBanOverAirAndSpareBypassAndNewPlayers() throws Exception {
        // Players stand 10 blocks apart on x; only Walker, at x 0.5, is on the stone.
        Player walker = join("Walker", 0.5), riser = join("Riser", 10), hoverer = join("Hoverer", 20);
        Player vip = join("Vip", 30), fresh = join("Fresh", 40), glider = join("Glider", 50);
        Player jumper = join("Jumper", 60), bouncer = join("Bouncer", 70);
        vip.permissions.add("wildwolf.bypass");
        fresh.ticksLived = 99;
        glider.gliding = true;
        jumper.effects.add(PotionEffectType.JUMP);
        world.getBlockAt(70, 60, 0).setType(Material.SLIME_BLOCK);
        // Each player rises 0.7 blocks in one move; only Riser, in the air with no exemption,
        // should be banned for it.
        for (Player player : List.of(walker, riser, vip, fresh, glider, jumper, bouncer)) move(player, 0.7, 0);
        move(walker, 0, 0.5);
        move(hoverer, 0, 0.5);
        // This is a hit behind the player, which Vip's bypass permission must keep from causing a
        // ban.
        fire(new EntityDamageByEntityEvent(vip, () -> at(30, 70, -3)));
        for (String name : List.of("Walker", "Vip", "Fresh", "Glider", "Jumper", "Bouncer")) assertNull(ban(name), name);
        assertBanned("Riser", "Fly (Vertical)", 1);
        assertBanned("Hoverer", "Fly (Horizontaling)", 1);
    }
}
