/*
 * Runs real Robocode battles of syvafen.Basilite against sample robots. A listener scans each
 * turn's snapshot to raise the wall and missed-shot flags and keeps the indexed results when the
 * battle ends. The tests assert on both.
 */
package syvafen;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSetup;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.BulletState;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.RobotState;

/** Real battles in Robocode, on the robot jar that the build puts in target/robots. */
public class BasiliteIT
{
	/**
	 * These flags are only ever set to true. JUnit 4 makes a fresh instance per test, so each test
	 * starts with both false.
	 */
	boolean hitWall, missedLiveEnemy;
	BattleResults[] results;

	BattleResults basilite(String enemy, int rounds, RobotSetup... setups) {
		RobocodeEngine engine = new RobocodeEngine(new File("target"));
		engine.addBattleListener(new BattleAdaptor() {
			public void onTurnEnded(TurnEndedEvent e) {
				for (IRobotSnapshot robot : e.getTurnSnapshot().getRobots())
					hitWall |= robot.getName().startsWith("syvafen.") && robot.getState() == RobotState.HIT_WALL;
				for (IBulletSnapshot bullet : e.getTurnSnapshot().getBullets())
					missedLiveEnemy |= bullet.getOwnerIndex() == 0 && bullet.getState() == BulletState.HIT_WALL && e.getTurnSnapshot().getRobots()[1].getState() != RobotState.DEAD;
			}
			public void onBattleCompleted(BattleCompletedEvent e) {
				results = e.getIndexedResults();
			}
		});
		// Passing null instead of an empty array leaves starting positions to the engine, and the
		// true flag blocks until the battle finishes.
		engine.runBattle(new BattleSpecification(new BattlefieldSpecification(800, 600), rounds, 450, 0.1, 100, false, engine.getLocalRepository("syvafen.Basilite," + enemy), setups.length > 0 ? setups : null), true);
		engine.close();
		assertEquals("syvafen.Basilite", results[0].getTeamLeaderName());
		return results[0];
	}
	@Test
	public void movementKeepsOffTheWallsAndWins() {
		// results[1], the enemy's result, is read only after basilite has refilled results.
		assertTrue(basilite("sample.TrackFire", 3).getFirsts() > results[1].getFirsts());
		assertFalse(hitWall);
	}
	@Test
	public void gunWinsEveryRoundAgainstWalls() {
		assertEquals(10, basilite("sample.Walls", 10).getFirsts());
	}
	@Test
	public void gunHitsASittingDuckFromTheFirstShotsOn() {
		basilite("sample.SittingDuck", 1, new RobotSetup(100.0, 300.0, 0.0), new RobotSetup(700.0, 300.0, 0.0));
		assertFalse(missedLiveEnemy);
	}
}
