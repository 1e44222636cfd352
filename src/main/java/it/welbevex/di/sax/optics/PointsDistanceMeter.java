/*
 * Measures java.awt.Point objects by Euclidean distance. neighbors scans the whole collection,
 * keeps each point other than core that lies within eps, and returns them sorted nearest first.
 */
package it.welbevex.di.sax.optics;

import java.awt.Point;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * Implementation of a DistanceMeter suited on
 * Java Point.
 * 
 * 
 */
public class PointsDistanceMeter implements DistanceMeter<Point>{

	@Override
	public double distance(Point o1, Point o2) {
		return o1.distance(o2);
	}

	@Override
	public Collection<Point> neighbors(Point core,Collection<Point> objects, double eps) {
		Vector<Point> neighbors = new Vector<Point>();
		// Caches each kept point's distance so that the sort below does not have to recompute it.
		final Hashtable<Point, Double> distances = new Hashtable<Point, Double>();
		Iterator<Point> i = objects.iterator();
		while(i.hasNext()) {
			Point o = i.next();
			// Points equal to core, meaning same coordinates, are skipped, so copies of core never
			// count as its neighbours.
			if(!o.equals(core)) {
				double dist = distance(o, core);
				// The bound is inclusive: with core (0,0) and eps 5, (3,4) is kept but (6,0) is
				// not.
				if(dist<=eps) {
					distances.put(o, dist);
					neighbors.add(o);
				}
			}
		}
		Collections.sort(neighbors, new Comparator<Point>() {
			@Override
			public int compare(Point o1, Point o2) {
				return distances.get(o1).compareTo(distances.get(o2));
			}
		});
		return neighbors;
	}
}
