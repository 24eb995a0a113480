package syvafen;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.RobotState;

/** Real battles in Robocode, on the robot jar that the build puts in target/robots. */
public class BasiliteIT
{
	boolean hitWall;
	BattleResults[] results;

	BattleResults basilite(String enemy, int rounds) {
		RobocodeEngine engine = new RobocodeEngine(new File("target"));
		engine.addBattleListener(new BattleAdaptor() {
			public void onTurnEnded(TurnEndedEvent e) {
				for (IRobotSnapshot robot : e.getTurnSnapshot().getRobots())
					hitWall |= robot.getName().startsWith("syvafen.") && robot.getState() == RobotState.HIT_WALL;
			}
			public void onBattleCompleted(BattleCompletedEvent e) {
				results = e.getIndexedResults();
			}
		});
		engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600), engine.getLocalRepository("syvafen.Basilite," + enemy)), true);
		engine.close();
		assertEquals("syvafen.Basilite", results[0].getTeamLeaderName());
		return results[0];
	}
	@Test
	public void movementKeepsOffTheWallsAndWins() {
		assertTrue(basilite("sample.TrackFire", 3).getFirsts() > results[1].getFirsts());
		assertFalse(hitWall);
	}
	@Test
	public void gunWinsEveryRoundAgainstWalls() {
		assertEquals(10, basilite("sample.Walls", 10).getFirsts());
	}
}
