package it.welbevex.di.sax.optics;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Both OPTICS classes on six points, eps 10 and minPts 2, visited in the order A, Z, T, Q, R, P.
 * A has only T within eps, so it is no core object and T is not queued from it; Z has no
 * neighbour. T's nearest are A (already emitted) and Q at 7, its core distance, so from T, Q is
 * queued at 7, R at sqrt(73) and P at sqrt(89). Q's core distance is 7 (P at sqrt(26), T at 7):
 * it lowers P to 7, below R, and leaves R (sqrt(80) from Q). So P leaves the queue before R.
 */
public class OpticsTest {
	static final Point A = new Point(6, 10), Z = new Point(60, 60), T = new Point(10, 10),
			Q = new Point(17, 10), R = new Point(13, 2), P = new Point(18, 15);
	static final double INF = Double.POSITIVE_INFINITY;

	ArrayList<Point> emitted = new ArrayList<Point>();
	ArrayList<Double> reachabilities = new ArrayList<Double>();
	ClusterListener<Point> listener = o -> {
		emitted.add(o.getOriginalObject());
		reachabilities.add(o.getReachabilityDistance());
	};

	@Test
	public void jOpticsEmitsEachObjectOnceInOpticsOrder() {
		JOptics<Point> optics = new JOptics<Point>(new PointsDistanceMeter());
		optics.addClusterListener(listener);
		optics.optics(Arrays.asList(A, Z, T, Q, R, P), 10, 2);
		assertOpticsOrder();
	}

	@Test
	public void anotherOpticsEmitsEachObjectOnceInOpticsOrder() {
		AnotherOptics<Point> optics = new AnotherOptics<Point>(new PointsDistanceMeter());
		optics.addClusterListener(listener);
		optics.optics(Arrays.asList(A, Z, T, Q, R, P), 10, 2);
		assertOpticsOrder();
	}

	void assertOpticsOrder() {
		assertEquals(Arrays.asList(A, Z, T, Q, P, R), emitted);
		List<Double> expected = Arrays.asList(INF, INF, INF, 7.0, 7.0, Math.sqrt(73));
		for(int i=0; i<expected.size(); i++)
			assertEquals(emitted.get(i).toString(), expected.get(i), reachabilities.get(i), 1e-9);
	}
}
