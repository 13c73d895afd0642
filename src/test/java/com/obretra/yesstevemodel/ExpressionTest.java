/*
 * Evaluates pack scripts through ExpressionParser.parse and evaluateFloat against a Bone built
 * around a remote player in a client level. The tests check operator precedence, statements,
 * namespaces and error reporting. Before each test a new Minecraft, level, player and bone are set
 * up, and after it the current Minecraft is cleared. eval parses the script anew on every call.
 */
package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Pack scripts: parsed once by ExpressionParser, evaluated against an entity of the stand-in world
 * (pack functions, {@code fn}, are evaluated in AnimationJobsTest, from a pack's descriptor).
 */
class ExpressionTest {
    private RemotePlayer player;
    private Bone<RemotePlayer> bone;

    @BeforeEach
    void world() {
        Minecraft mc = new Minecraft("Dev", true, false);
        Minecraft.setCurrent(mc);
        ClientLevel level = new ClientLevel(mc);
        mc.f_91073_ = level;
        player = new RemotePlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        level.m_104739_(player);
        VehicleAnimationLayer layer = new VehicleAnimationLayer(player);
        AnimationParams<VehicleAnimationLayer> params = new AnimationParams<>(layer, 0, 0, 0, 0.5F, 0.5F, false, false, new PoseFrame());
        bone = new Bone<>(player, layer, params, params.getFrame());
        bone.setRuntime(new ScriptRuntime(null));
        bone.setRandom(RandomSource.m_216327_());
    }

    @AfterEach
    void leave() {
        // Clears the current Minecraft so that the next test starts with none left over.
        Minecraft.setCurrent(null);
    }

    private float eval(String script) throws Exception {
        // A fresh parse on each call, so whatever carries over between calls, like v variables,
        // lives outside the parsed expression.
        return ExpressionParser.parse(script).evaluateFloat(BehaviourTarget.wrap(bone));
    }

    @Test
    void operatorsFollowMolangPrecedence() throws Exception {
        assertEquals(7, eval("1 + 2 * 3"));
        assertEquals(9, eval("(1 + 2) * 3"));
        // Subtraction and division group to the left: (10 − 4) − 3 = 3 and (8 / 2) / 2 = 2.
        assertEquals(3, eval("10 - 4 - 3"));
        assertEquals(2, eval("8 / 2 / 2"));
        assertEquals(-6, eval("-2 * 3"));
        assertEquals(1, eval("2 * 3 > 5 && 1 == 1"));
        // && binds tighter than ||: !0 || (0 && 0) is 1 || 0, which is 1.
        assertEquals(1, eval("!0 || 0 && 0"));
        assertEquals(10, eval("1 < 2 ? 10 : 20"));
        // A conditional with no else part yields 0 when its condition is false.
        assertEquals(0, eval("0 ? 5"));
        assertEquals(7, eval("t.unset ?? 7"));
        assertEquals(1.5F, eval("1.5e0"));
        assertEquals(1, eval("'a' == 'a'"));
    }

    @Test
    void statementsScopesLoopsAndReturn() throws Exception {
        // Trace: i = 1 adds 1, i = 2 skips, then 3, 4 and 5 bring s to 4, 8 and 13, and i = 6
        // breaks, giving 13.
        assertEquals(13, eval("t.s = 0; t.i = 0; loop(10, { t.i = t.i + 1; t.i > 5 ? break; t.i == 2 ? continue; t.s = t.s + t.i; }); return t.s;"));
        assertEquals(5, eval("return 5; return 6;"));
        // With no return the script yields 0.
        assertEquals(0, eval("t.a = 1;"));
        // A t variable set inside a block stays visible after it.
        assertEquals(2, eval("{ t.a = 2; }; return t.a;"));
    }

    @Test
    void namespacesReachTheEntityAndKeepVariables() throws Exception {
        // math.sin takes degrees: sin 90° = 1.
        assertEquals(1, eval("math.sin(90)"), 1e-4);
        assertEquals((float) Math.PI, eval("math.pi"), 1e-6);
        assertEquals(20, eval("q.health"));
        assertEquals(20, eval("query.max_health"));
        assertEquals(2, eval("ysm.vec3(1, 2, 3).y"));
        // v.count persists into the next, separate evaluation; t.count does not, and reads 0.
        eval("v.count = 3;");
        assertEquals(4, eval("v.count + 1"));
        assertEquals(0, eval("t.count"));
    }

    @Test
    void errorsReportPositionArgumentCountAndUnknownNames() throws Exception {
        // Syntax errors come at parse time; column 4 is the offset of '*' counting from 0.
        ContextualIOException syntax = assertThrows(ContextualIOException.class, () -> ExpressionParser.parse("1 + * 2"));
        assertTrue(syntax.getMessage().contains("column 4"), syntax.getMessage());
        // Argument counts are also checked at parse time, and the message names the function.
        ContextualIOException arity = assertThrows(ContextualIOException.class, () -> ExpressionParser.parse("math.sin(1, 2)"));
        assertTrue(arity.getMessage().contains("math.sin"), arity.getMessage());
        // Unknown queries and unknown ysm functions evaluate to 0 rather than throwing.
        assertEquals(0, eval("q.no_such_query"));
        assertEquals(0, eval("ysm.no_such_function(1)"));
        // isTrivial holds for a script that only touches t variables and fails once the script
        // writes a v variable.
        assertTrue(ExpressionParser.isTrivial("t.a = 1; return t.a;"));
        assertTrue(!ExpressionParser.isTrivial("v.a = 1;"));
    }
}
