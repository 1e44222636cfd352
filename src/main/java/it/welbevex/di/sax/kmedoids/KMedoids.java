package it.welbevex.di.sax.kmedoids;

import it.welbevex.di.sax.optics.DistanceMeter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * k-medoids clustering (PAM) over the distances of a DistanceMeter:
 * a greedy build of k medoids, then swaps of a medoid with a
 * non-medoid while the total distance of the objects to their
 * nearest medoid falls.
 *
 * @param <T> The type of object the algorithm has to handle.
 * 
 */
public class KMedoids<T> {

	/**
	 * the distance meter used for discriminating objects
	 */
	DistanceMeter<T> dm;

	public KMedoids(DistanceMeter<T> dm) {
		this.dm = dm;
	}

	/**
	 * 
	 * @param objects the objects to cluster
	 * @param k the number of clusters
	 * @return each medoid with the objects nearest to it, itself among them
	 */
	public Map<T, ArrayList<T>> doClustering(Collection<T> objects, int k) {
		ArrayList<T> objs = new ArrayList<T>(objects);
		ArrayList<T> medoids = new ArrayList<T>();
		// build: each new medoid is the object that lowers the total distance most
		while(medoids.size()<k && medoids.size()<objs.size()) {
			T best = null;
			double bestCost = Double.POSITIVE_INFINITY;
			for(T o : objs) {
				if(medoids.contains(o))
					continue;
				medoids.add(o);
				double c = cost(objs, medoids);
				medoids.remove(medoids.size()-1);
				if(c<bestCost) {
					bestCost = c;
					best = o;
				}
			}
			medoids.add(best);
		}
		// swap: take the best swap of a medoid with a non-medoid while it lowers the total distance
		double cost = cost(objs, medoids);
		int bestIndex;
		do {
			bestIndex = -1;
			T bestObject = null;
			for(int i=0; i<medoids.size(); i++) {
				T medoid = medoids.get(i);
				for(T o : objs) {
					if(medoids.contains(o))
						continue;
					medoids.set(i, o);
					double c = cost(objs, medoids);
					if(c<cost) {
						cost = c;
						bestIndex = i;
						bestObject = o;
					}
				}
				medoids.set(i, medoid);
			}
			if(bestIndex>=0)
				medoids.set(bestIndex, bestObject);
		} while(bestIndex>=0);

		HashMap<T, ArrayList<T>> clusters = new HashMap<T, ArrayList<T>>();
		for(T m : medoids)
			clusters.put(m, new ArrayList<T>());
		for(T o : objs)
			clusters.get(nearest(o, medoids)).add(o);
		return clusters;
	}

	protected T nearest(T o, ArrayList<T> medoids) {
		T nearest = null;
		double dist = Double.POSITIVE_INFINITY;
		for(T m : medoids) {
			double d = dm.distance(o, m);
			if(d<dist) {
				dist = d;
				nearest = m;
			}
		}
		return nearest;
	}

	/**
	 * @return the total distance of the objects to their nearest medoid
	 */
	protected double cost(ArrayList<T> objs, ArrayList<T> medoids) {
		double cost = 0;
		for(T o : objs)
			cost += dm.distance(o, nearest(o, medoids));
		return cost;
	}
}
