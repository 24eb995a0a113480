/*
 * Drives Basilite's hit handlers directly and checks its static movement-mode and enemy-energy
 * bookkeeping.
 */
package syvafen;

import static org.junit.Assert.*;

import org.junit.Test;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;

public class BasiliteTest
{
	int round;
	Basilite robot = new Basilite() {
		public int getRoundNum() {
			return round;
		}
	};

	void hitByPower3(double ticksSinceReversal) {
		Basilite.deltaT = ticksSinceReversal;
		robot.onHitByBullet(new HitByBulletEvent(0, new Bullet(0, 0, 0, 3, "enemy", "syvafen.Basilite", true, 0)));
	}
	@Test
	public void weightedHitsSwitchMovementModeForGood() {
		// Statics outlive each test, so they are reset first. Hits six and seven leave mode 0, and
		// the eighth switches it to -1.
		Basilite.hits = Basilite.movementMode = 0;
		for (int i = 0; i < 5; i++) hitByPower3(30);
		hitByPower3(31);
		hitByPower3(31);
		assertEquals(0, Basilite.movementMode);
		hitByPower3(31);
		assertEquals(-1, Basilite.movementMode);
		round = 9;
		hitByPower3(31);
		assertEquals(-1, Basilite.movementMode);
	}
	@Test
	public void enemyEnergyTracksHitBonusAndDamage() {
		Basilite.enemyEnergy = 50;
		hitByPower3(0);
		// Hitting Basilite with power 3 returns 3 × 3 = 9 energy to the enemy, so 50 + 9 = 59.
		assertEquals(59, Basilite.enemyEnergy, 1e-9);
		robot.onBulletHit(new BulletHitEvent("enemy", 40, new Bullet(0, 0, 0, 2, "syvafen.Basilite", "enemy", false, 1)));
		// A power-2 hit deals 4 × 2 + 2 × (2 − 1) = 10 damage, so 59 − 10 = 49.
		assertEquals(49, Basilite.enemyEnergy, 1e-9);
	}
}
