/*
 * Drives a one-on-one Robocode robot that orbits its target, keeps the radar locked, and aims by
 * pattern matching over a log of the target's lateral velocity. Each scan turns the body, may
 * reverse the orbit, moves when the target's energy drops, then aims and fires. The bullet
 * handlers adjust the stored target energy, and being hit can set movementMode to -1. Static
 * fields keep their values across rounds.
 */
package syvafen;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Basilite extends AdvancedRobot
{
	/**
	 * direction is +1 or -1 and sets the orbit sense.
	 */
	static double enemyBulletVelocity, hits, enemyEnergy, deltaT, lastDeltaT, lastReverseTime, direction = 1;
	static int movementMode;
	/**
	 * Holds one char per scan, newest first, each a rounded lateral velocity; the preset tail
	 * gives the search history before any scans.
	 */
	static String enemyLog = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\10\10\10\10\10\10\10\10\10\10\10\10\10\10\10\7\6\5\4\3\2\1\0\0\10\10\10\7\6\5\4\3\2\1\0\1\2\3\4\5\6\7\10\10\10\7\6\5\4\3\2\1\0\0";
	public void run() {
		setAdjustRadarForGunTurn(true);
		setAdjustGunForRobotTurn(true);
		setBodyColor(new Color(40, 100, 100));
		setGunColor(new Color(34, 50, 50));
		setRadarColor(new Color(0, 255, 0));
		setScanColor(new Color(0, 255, 0));
		turnRadarRightRadians(Double.POSITIVE_INFINITY);
		while (true) {
			scan();
		}
	}
	public void onScannedRobot(ScannedRobotEvent e) {
		double angle, distance, a, bearing;
		// theta starts at 2 (3 when movementMode is -1), plus 1 within 100 px, and drops 0.02 per
		// failed field test.
		double theta = 2 - movementMode + (int)(100.0 / (distance = e.getDistance()));
		double absoluteBearing = getHeadingRadians() + e.getBearingRadians();
		// wall smoothing: rotate the movement angle until the projected position lies inside the field
		while (! new Rectangle2D.Double(18, 18, 764, 564).contains(getX() + 160 * Math.sin(angle = absoluteBearing + direction * (theta -= 0.02)), getY() + 160 * Math.cos(angle)));
		// tan keeps the turn within ±pi/2, so the cosine in setAhead picks forward or reverse.
		setTurnRightRadians(Math.tan(angle -= getHeadingRadians()));
		deltaT = getTime() - lastReverseTime;
		// With movementMode 0 the left side is zero, so only theta below 0.8 triggers a reversal.
		if (movementMode * -Math.random() > Math.pow(a = 0.5952 * enemyBulletVelocity / distance, a) + (int)(100.0 / distance) || theta < 0.8) {
			if (deltaT >= lastDeltaT + 2 || deltaT <= lastDeltaT - 2) {
				direction *= -1;
				lastDeltaT = deltaT;
				lastReverseTime = getTime();
			}
		}
		double energyDrop = enemyEnergy - (enemyEnergy = e.getEnergy());
		// Moves after a drop, e.g. a drop of 2 gives (3+3)*8 = 48 px times cos(angle).
		if ((energyDrop + (int)(100.0 / distance)) > movementMode)
			setAhead((3 + (int)(energyDrop * 1.999999)) * 8 * Math.cos(angle));
		int backSight = 30;
		// Estimated bullet flight ticks, e.g. 400 px at power 2: 400/14 = 28.
		int p = (int)(distance / (20.0 - 3.0 * Math.min(3.0, Math.min(2.0, Math.min(getEnergy() / 8.0, e.getEnergy() / 4.0)) + 3 * (int)(100.0 / distance))));
		enemyLog = (char)Math.round(e.getVelocity() * Math.sin(e.getHeadingRadians() - (bearing = getHeadingRadians() + e.getBearingRadians()))) + enemyLog;
		int i;
		// find the longest recent movement pattern that also occurs earlier in the log
		while ((i = enemyLog.indexOf(enemyLog.substring(0, backSight--), p)) < 0) {}
		do {
			bearing += Math.asin((byte) enemyLog.charAt(i--) / distance);
			p--;
		} while (p > 0);
		setTurnGunRightRadians(Utils.normalRelativeAngle(bearing - getGunHeadingRadians()) + (Math.random() > 0.5 ? 0.6 : -0.6) / distance);
		if (getEnergy() > 0.4) setFire(Math.min(3, Math.min(2, Math.min(getEnergy() / 8, e.getEnergy() / 4)) + 3 * (int)(100.0 / e.getDistance())));
		setTurnRadarRightRadians(Utils.normalRelativeAngle(absoluteBearing - getRadarHeadingRadians()));
	}
	public void onHitByBullet(HitByBulletEvent e) {
		enemyEnergy += Rules.getBulletHitBonus(e.getPower());
		// Counts hits only when more than 30 ticks have passed since the last reversal.
		if ((hits += Math.abs(deltaT) > 30 ? 5 / (enemyBulletVelocity = e.getVelocity()) : 0) > getRoundNum() + 1) movementMode = -1;
	}
	public void onBulletHit(BulletHitEvent e) {
		// Keeps our hits from being read as enemy fire.
		enemyEnergy -= Rules.getBulletDamage(e.getBullet().getPower());
	}
}
