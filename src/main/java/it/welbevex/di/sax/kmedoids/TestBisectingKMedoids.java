/*
 * Builds 30 fixed points, runs JOptics over them with eps 30 and an OnLineRoundClusters listener
 * attached, then prints each cluster the listener collected. The listener is registered before
 * optics() runs and is read only afterwards, so getClusters() returns what that run reported to
 * it. Each member is printed with its Euclidean distance to its map key.
 */
package it.welbevex.di.sax.kmedoids;

import it.welbevex.di.sax.optics.DistanceMeter;
import it.welbevex.di.sax.optics.JOptics;
import it.welbevex.di.sax.optics.PointsDistanceMeter;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class TestBisectingKMedoids {

	public static void main(String[] args) {
		// The first nine points lie at y 72 to 93 and the rest at y 18 to 56. Neighbouring points
		// sit a few units apart, e.g. (26,72) to (35,74) is about 9.2.
		ArrayList<Point> objs = new ArrayList<Point>();
		objs.add(new Point(26,  72));
		objs.add(new Point(35,  74));
		objs.add(new Point(43,  73));
		objs.add(new Point(30,  80));
		objs.add(new Point(24,  85));
		objs.add(new Point(36,  86));
		objs.add(new Point(42,  83));
		objs.add(new Point(24,  92));
		objs.add(new Point(33,  93));
		objs.add(new Point(24,  22));
		objs.add(new Point(36,  26));
		objs.add(new Point(52,  24));
		objs.add(new Point(58,  18));
		objs.add(new Point(29,  29));
		objs.add(new Point(22,  34));
		objs.add(new Point(32,  37));
		objs.add(new Point(44,  34));
		objs.add(new Point(56,  34));
		objs.add(new Point(56,  42));
		objs.add(new Point(74,  25));
		objs.add(new Point(88,  28));
		objs.add(new Point(75,  36));
		objs.add(new Point(94,  34));
		objs.add(new Point(80,  40));
		objs.add(new Point(74,  44));
		objs.add(new Point(85,  43));
		objs.add(new Point(96,  47));
		objs.add(new Point(78,  53));
		objs.add(new Point(84,  52));
		objs.add(new Point(95,  56));											
		DistanceMeter<Point> dm = new DistanceMeter<Point>() {

			@Override
			public double distance(Point o1, Point o2) {
				return o1.distance(o2);
			}

			@Override
			public Collection<Point> neighbors(Point core,
					Collection<Point> objects, double eps) {
				return null;
			}
		};
		// Measured in the same units as Point.distance, so two points up to 30 apart in
		// straight-line distance count as within eps.
		double eps = 30;
		// The listener and the visit each get their own PointsDistanceMeter, and the same eps of
		// 30 is used by the visit and by the listener; dm only measures the printed distances.
		OnLineRoundClusters<Point> roundClusters = new OnLineRoundClusters<Point>(new PointsDistanceMeter(), eps);
		JOptics<Point> optics = new JOptics<Point>(new PointsDistanceMeter());
		optics.addClusterListener(roundClusters);
		
		optics.optics(objs, eps, 5);
		HashMap<Point, ArrayList<Point> > cls = roundClusters.getClusters();
		for(Point c: cls.keySet()) {
			System.out.println("Centroid: "+c);
			// The D value is the straight-line distance, e.g. key (30,80) and member (24,85) print
			// D of about 7.8.
			for(Point v : cls.get(c))
				System.out.println("  "+v+" D:"+dm.distance(c, v));
		}
	}

}
